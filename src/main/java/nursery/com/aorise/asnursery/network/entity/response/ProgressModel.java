package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * One page of the nurseries an education-bureau notice went to, filtered by receive status.
 */
public class ProgressModel {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String nName;
        private String nLeader;
        private String nPhone;

        public String getNName() {
            return nName;
        }

        public String getNLeader() {
            return nLeader;
        }

        public String getNPhone() {
            return nPhone;
        }
    }
}
