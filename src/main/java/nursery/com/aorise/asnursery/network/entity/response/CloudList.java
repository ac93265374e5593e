/*
 * Carries one page of cloud resources: the total page count plus rows that hold an id, title,
 * content text, a permission level, a recommend photo and a format. All values are read through
 * getters only, with no setters.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * One page of cloud resources. ListBean is also the element of CloudHome's lists.
 */
public class CloudList {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String rTitle;
        private String rContent;
        /**
         * 2 means VIP only.
         */
        private int rPermission;
        /**
         * The photo and the format are plain text. Nothing here checks their values, so an empty
         * string or null passes through unchanged.
         */
        private String recommendPhoto;
        private String rFormat;

        public int getId() {
            return id;
        }

        public String getRTitle() {
            return rTitle;
        }

        public String getRContent() {
            return rContent;
        }

        public int getRPermission() {
            return rPermission;
        }

        public String getRecommendPhoto() {
            return recommendPhoto;
        }

        public String getRFormat() {
            return rFormat;
        }
    }
}
