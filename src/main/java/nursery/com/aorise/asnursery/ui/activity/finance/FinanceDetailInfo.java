/*
 * Read-only record of a single payment: the nursery, pay time, the child's grade, class and name,
 * the scheme with its total, and the itemised amounts. None of the fields has a setter, so they
 * are filled reflectively or stay at their defaults.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import java.util.List;

/**
 * One payment with its items.
 */
public class FinanceDetailInfo {

    private String nurseryName;
    private String payTime;
    private String gradeName;
    private String className;
    private String studentName;
    private String schemaName;
    /**
     * The total is held as given and is not summed from detailList here.
     */
    private double schemaAmt;
    private List<DetailListBean> detailList;

    public String getNurseryName() {
        return nurseryName;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public double getSchemaAmt() {
        return schemaAmt;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    /**
     * One line of the payment: an item name, its amount and an optional remark.
     */
    public static class DetailListBean {
        private String proName;
        /**
         * Free text, shown after the name of an item called "其他".
         */
        private String proRemark;
        private double proAmt;

        public String getProName() {
            return proName;
        }

        public String getProRemark() {
            return proRemark;
        }

        public double getProAmt() {
            return proAmt;
        }
    }
}
