/*
 * Holds a payment scheme's total amount and its item list, each item a name with an amount. The
 * fields are private with no setters or constructor, so their values can only be written
 * reflectively.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

import java.util.List;

/**
 * A payment scheme with its items. The item list is passed on to FinanceAddActivity02 as JSON.
 */
public class FanganAddMingxiInfo {

    private double schemaAmt;
    private List<DetailListBean> detailList;

    public double getSchemaAmt() {
        return schemaAmt;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    @Override
    public String toString() {
        // Prints the list through each DetailListBean.toString, for example
        // FanganAddMingxiInfo{schemaAmt=300.0, detailList=[DetailListBean{proName='a',
        // proAmt=300.0}]}.
        return "FanganAddMingxiInfo{" +
                "schemaAmt=" + schemaAmt +
                ", detailList=" + detailList +
                '}';
    }

    public static class DetailListBean {
        private String proName;
        private double proAmt;

        public String getProName() {
            return proName;
        }

        public double getProAmt() {
            return proAmt;
        }

        @Override
        public String toString() {
            return "DetailListBean{" +
                    "proName='" + proName + '\'' +
                    ", proAmt=" + proAmt +
                    '}';
        }
    }
}
