package nursery.com.aorise.asnursery.ui.activity.onlineleave;

import java.util.List;

/**
 * Leave requests of a child (parent view) or of a teacher's classes.
 */
public class OnlineLeaveRecordInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "OnlineLeaveRecordInfo{" +
                "list=" + list +
                '}';
    }

    public static class ListBean {
        private int id;
        private String stuName;
        /**
         * 1 sick leave, 2 personal leave.
         */
        private int lType;
        private int countDays;
        private String createTime;
        /**
         * 1 waiting, 2 confirmed by the teacher.
         */
        private int lConfirmed;
        private String lStartTime;
        private String lEndTime;
        private String lReason;

        public int getId() {
            return id;
        }

        public String getStuName() {
            return stuName;
        }

        public int getLType() {
            return lType;
        }

        public int getCountDays() {
            return countDays;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLConfirmed() {
            return lConfirmed;
        }

        public String getLStartTime() {
            return lStartTime;
        }

        public String getLEndTime() {
            return lEndTime;
        }

        public String getLReason() {
            return lReason;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "id=" + id +
                    ", stuName='" + stuName + '\'' +
                    ", lType=" + lType +
                    ", countDays=" + countDays +
                    ", createTime='" + createTime + '\'' +
                    ", lConfirmed=" + lConfirmed +
                    ", lStartTime='" + lStartTime + '\'' +
                    ", lEndTime='" + lEndTime + '\'' +
                    ", lReason='" + lReason + '\'' +
                    '}';
        }
    }
}
