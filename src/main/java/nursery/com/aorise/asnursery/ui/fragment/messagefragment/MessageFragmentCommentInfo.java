/*
 * Carries one page of comments on a post as a list of rows. Each row holds the commenter's name,
 * the content, a photo address and the creation time, all as strings exactly as sent.
 */
package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

import java.util.List;

/**
 * One page of comments on a circle post.
 */
public class MessageFragmentCommentInfo {

    /**
     * Null when the page arrives without a list, since the getter returns the field as is.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cCommenter;
        private String cContent;
        private String cPhoto;
        private String createTime;

        public String getCCommenter() {
            return cCommenter;
        }

        public String getCContent() {
            return cContent;
        }

        public String getCPhoto() {
            return cPhoto;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
