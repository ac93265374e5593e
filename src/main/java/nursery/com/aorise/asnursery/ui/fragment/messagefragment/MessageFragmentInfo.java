/*
 * Carries one page of posts for a list. Each row is a summary of one post: id, sender, view count,
 * time, title, video, cover and images.
 */
package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

import java.util.List;

/**
 * One page of circle posts.
 */
public class MessageFragmentInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String sendName;
        private int pageview;
        private String createTime;
        private String mTitle;
        private String mVideo;
        private String mCover;
        /**
         * Already a list of image addresses, unlike the detail's mPhoto, which is a single
         * comma-separated string.
         */
        private List<String> mPhotoList;

        /**
         * Getters return fields as parsed, so this is 0 and the strings and lists are null when
         * the response omits them.
         */
        public int getId() {
            return id;
        }

        public String getSendName() {
            return sendName;
        }

        public int getPageview() {
            return pageview;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMTitle() {
            return mTitle;
        }

        public String getmVideo() {
            return mVideo;
        }

        public String getmCover() {
            return mCover;
        }

        public List<String> getMPhotoList() {
            return mPhotoList;
        }
    }
}
