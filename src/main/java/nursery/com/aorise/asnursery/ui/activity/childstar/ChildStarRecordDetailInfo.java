/*
 * Holds one letter's title, content, sender name, creation time and photo field, all as read-only
 * text.
 */
package nursery.com.aorise.asnursery.ui.activity.childstar;

/**
 * One letter to the principal.
 */
public class ChildStarRecordDetailInfo {

    private String title;
    private String content;
    private String sendName;
    /**
     * The creation time is kept as text exactly as received, and nothing here parses it.
     */
    private String createTime;
    /**
     * Comma-separated image addresses, or null.
     */
    private String photo;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendName() {
        return sendName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPhoto() {
        return photo;
    }
}
