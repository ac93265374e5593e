package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * One page of the user's collected cloud resources.
 */
public class MyCollect {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id is the resource, collectId the collect record that delCollect removes.
         */
        private int id;
        private int collectId;
        private String rTitle;
        private String rContent;
        /**
         * 1 free, 2 VIP only.
         */
        private int rPermission;
        private String recommendPhoto;
        /**
         * Local edit-mode tick, never sent by the server.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public int getCollectId() {
            return collectId;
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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
