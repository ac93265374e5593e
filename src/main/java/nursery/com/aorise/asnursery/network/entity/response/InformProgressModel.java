package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * One page of the receivers of a sent notice: who has read it and who has not.
 */
public class InformProgressModel {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String phone;
        private String className;
        private int receiveStatus;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getClassName() {
            return className;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }
    }
}
