/*
 * Carries one post for its detail view: title and body, the sender's name and photo, counters,
 * tags, an optional video with its cover, images and the reader's like state. The fields are only
 * read here. How mContent is shown depends on mSource, and how mPhoto is split depends on its
 * comma format.
 */
package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

import java.util.List;

/**
 * One circle post as seen by the current user.
 */
public class MessageFragmentDetailInfo {

    private String mTitle;
    /**
     * Plain text when mSource is 1, HTML when it is 2.
     */
    private String mContent;
    private int mSource;
    private String sendName;
    private String sendPhoto;
    private String createTime;
    /**
     * The view, comment and like counts arrive as ints and are neither checked nor updated here.
     */
    private int pageview;
    private int commentSum;
    private int likesSum;
    private List<TagListBean> tagList;
    private String mVideo;
    private String mCover;
    /**
     * Comma-separated image addresses.
     */
    private String mPhoto;
    /**
     * 2 when the current user has already liked the post, else 1.
     */
    private int doLiked;

    public String getMTitle() {
        return mTitle;
    }

    public String getMContent() {
        return mContent;
    }

    public int getMSource() {
        return mSource;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhoto() {
        return sendPhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPageview() {
        return pageview;
    }

    public int getCommentSum() {
        return commentSum;
    }

    public int getLikesSum() {
        return likesSum;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public String getmVideo() {
        return mVideo;
    }

    public String getmCover() {
        return mCover;
    }

    public String getMPhoto() {
        return mPhoto;
    }

    public int getDoLiked() {
        return doLiked;
    }

    /**
     * A tag attached to the post, with its id and display name.
     */
    public static class TagListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
