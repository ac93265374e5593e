/*
 * Carries one page of recommended circle posts: the total page count plus rows holding an id,
 * title, recommend time, view count, sender name, a cover and a single photo.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * One page of recommended circle posts for the home page.
 */
public class HomeCircle {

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
        private String mTitle;
        /**
         * The recommend time arrives as text, and nothing here parses it.
         */
        private String recommendTime;
        private int pageview;
        private String sendName;
        /**
         * Cover and photo are separate fields. Their getters use a lower-case m (getmCover,
         * getmPhoto), unlike getMTitle.
         */
        private String mCover;
        /**
         * A single image path.
         */
        private String mPhoto;

        public int getId() {
            return id;
        }

        public String getMTitle() {
            return mTitle;
        }

        public String getRecommendTime() {
            return recommendTime;
        }

        public int getPageview() {
            return pageview;
        }

        public String getSendName() {
            return sendName;
        }

        public String getmCover() {
            return mCover;
        }

        public String getmPhoto() {
            return mPhoto;
        }
    }
}
