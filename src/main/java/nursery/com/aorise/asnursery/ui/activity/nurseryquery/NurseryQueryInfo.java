/*
 * Wraps search results as a list of ListBean entries, each giving a tenant id, the nursery name,
 * leader, phone, county and town; every field is reached through a getter only.
 */
package nursery.com.aorise.asnursery.ui.activity.nurseryquery;

import java.util.List;

/**
 * Nurseries found by the nursery search.
 */
public class NurseryQueryInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Uses ListBean.toString for each entry, so the printed list shows every field of every
     * result.
     */
    @Override
    public String toString() {
        return "NurseryQueryInfo{" +
                "list=" + list +
                '}';
    }

    public static class ListBean {
        private int tenantId;
        private String tenantName;
        private String leader;
        private String phone;
        private String county;
        private String town;

        public int getTenantId() {
            return tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }

        public String getLeader() {
            return leader;
        }

        public String getPhone() {
            return phone;
        }

        public String getCounty() {
            return county;
        }

        public String getTown() {
            return town;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "tenantId=" + tenantId +
                    ", tenantName='" + tenantName + '\'' +
                    ", leader='" + leader + '\'' +
                    ", phone='" + phone + '\'' +
                    ", county='" + county + '\'' +
                    ", town='" + town + '\'' +
                    '}';
        }
    }
}
