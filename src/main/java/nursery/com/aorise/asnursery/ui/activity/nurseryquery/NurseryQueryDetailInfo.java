/*
 * Carries the detail of one nursery as read-only values: its name, teacher and student totals,
 * location fields from province down to address, contact person and phone, the four proportion
 * strings and the per-class breakdown. Only getters are offered, so nothing on this class changes
 * a value once it is filled. toString prints every field except niContent, with StuClassMapBean
 * included through its own toString.
 */
package nursery.com.aorise.asnursery.ui.activity.nurseryquery;

/**
 * One nursery with its head counts. The s/t Male/Female proportions are counts of students and
 * teachers sent as text; the screen parses them for its pie charts.
 */
public class NurseryQueryDetailInfo {

    private String tenantName;
    private int teaCount;
    private int stuCount;
    /**
     * HTML introduction.
     */
    private String niContent;
    private String province;
    private String city;
    private String county;
    private String town;
    private String address;
    private String leader;
    private String phone;
    /**
     * Each proportion is text, so whoever reads it must parse it into a number and deal with a
     * blank or non-numeric value itself.
     */
    private String sMaleProportion;
    private String sFemaleProportion;
    private String tMaleProportion;
    private String tFemaleProportion;
    /**
     * toString prints "null" for this when it is unset.
     */
    private StuClassMapBean stuClassMap;

    public String getTenantName() {
        return tenantName;
    }

    public int getTeaCount() {
        return teaCount;
    }

    public int getStuCount() {
        return stuCount;
    }

    public String getNiContent() {
        return niContent;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public String getAddress() {
        return address;
    }

    public String getLeader() {
        return leader;
    }

    public String getPhone() {
        return phone;
    }

    public String getSMaleProportion() {
        return sMaleProportion;
    }

    public String getSFemaleProportion() {
        return sFemaleProportion;
    }

    public String getTMaleProportion() {
        return tMaleProportion;
    }

    public String getTFemaleProportion() {
        return tFemaleProportion;
    }

    public StuClassMapBean getStuClassMap() {
        return stuClassMap;
    }

    /**
     * niContent is left out, so the HTML body never appears in this string.
     */
    @Override
    public String toString() {
        return "NurseryQueryDetailInfo{" +
                "tenantName='" + tenantName + '\'' +
                ", teaCount=" + teaCount +
                ", stuCount=" + stuCount +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", town='" + town + '\'' +
                ", address='" + address + '\'' +
                ", leader='" + leader + '\'' +
                ", phone='" + phone + '\'' +
                ", sMaleProportion='" + sMaleProportion + '\'' +
                ", sFemaleProportion='" + sFemaleProportion + '\'' +
                ", tMaleProportion='" + tMaleProportion + '\'' +
                ", tFemaleProportion='" + tFemaleProportion + '\'' +
                ", stuClassMap=" + stuClassMap +
                '}';
    }

    /**
     * Students per class for the bar chart: class names and counts, each comma-separated and in
     * the same order.
     */
    public static class StuClassMapBean {
        /**
         * name and value must hold the same number of comma-separated items: name "A,B" with value
         * "12,9" pairs class A with 12 and class B with 9.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "StuClassMapBean{" +
                    "name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
