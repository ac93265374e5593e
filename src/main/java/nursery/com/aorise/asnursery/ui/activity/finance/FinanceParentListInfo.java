/*
 * Pairs a list of payment rows with the pay, refund and combined totals for the same query. Each
 * row names the scheme, amount, time, state and the child's grade, class and name. Nothing here is
 * computed; the values are held as delivered, with no setters.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import java.util.List;

/**
 * Payments with the totals of the same query.
 */
public class FinanceParentListInfo {

    private List<DataListBean> dataList;
    private SumInfoBean sumInfo;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public SumInfoBean getSumInfo() {
        return sumInfo;
    }

    /**
     * One payment row, identified by id.
     */
    public static class DataListBean {
        private int id;
        private String schemaName;
        private double schemaAmt;
        private String payTime;
        /**
         * The lists check 2 and -1; only -1 shows the state label.
         */
        private int payStatus;
        private String gradeName;
        private String className;
        private String studentName;

        public int getId() {
            return id;
        }

        public String getSchemaName() {
            return schemaName;
        }

        public double getSchemaAmt() {
            return schemaAmt;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getPayStatus() {
            return payStatus;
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
    }

    /**
     * Totals as delivered; payAndRefundSum is not derived here from the other two.
     */
    public static class SumInfoBean {
        private double paySum;
        private double refundSum;
        private double payAndRefundSum;

        public double getPaySum() {
            return paySum;
        }

        public double getRefundSum() {
            return refundSum;
        }

        public double getPayAndRefundSum() {
            return payAndRefundSum;
        }
    }
}
