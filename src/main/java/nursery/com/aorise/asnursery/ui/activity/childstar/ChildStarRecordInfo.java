/*
 * Carries the letters of the principal's mailbox as a single list with no page count. Each row has
 * an id, title, content, sender name and a receive status.
 */
package nursery.com.aorise.asnursery.ui.activity.childstar;

import java.util.List;

/**
 * Letters to the principal's mailbox.
 */
public class ChildStarRecordInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String content;
        private String sendName;
        /**
         * 1 unread, 2 read by the principal.
         */
        private int receiveStatus;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendName() {
            return sendName;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }

        /**
         * This is the only setter in the row, so receive status is the one value a caller can
         * change after parsing, for example from 1 to 2.
         */
        public void setReceiveStatus(int receiveStatus) {
            this.receiveStatus = receiveStatus;
        }
    }
}
