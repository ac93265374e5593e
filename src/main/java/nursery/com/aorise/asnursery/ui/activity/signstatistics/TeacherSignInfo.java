/*
 * Holds one day's teacher attendance as read from a response: a record count, a percentage string,
 * one clock-time row per teacher and, grouped by status, the teachers under each status. Nothing
 * in the class sets its fields. Every getter therefore returns what parsing filled in, which is
 * null for an absent list or string and 0 for an absent count.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

import java.util.List;

/**
 * Teacher attendance on one day: totals, each teacher's clock times and the teachers per status.
 */
public class TeacherSignInfo {

    private int recordCount;
    /**
     * A percentage shown as sent.
     */
    private String attendance;
    /**
     * One entry per teacher, giving the first and last clock times as strings together with the
     * teacher's name and phone.
     */
    private List<TeacherRecordListBean> teacherRecordList;
    /**
     * A single object, not a list. It is its six fields that split the teachers by status.
     */
    private TeacherRecordStatusListBean teacherRecordStatusList;

    public int getRecordCount() {
        return recordCount;
    }

    public String getAttendance() {
        return attendance;
    }

    public List<TeacherRecordListBean> getTeacherRecordList() {
        return teacherRecordList;
    }

    public TeacherRecordStatusListBean getTeacherRecordStatusList() {
        return teacherRecordStatusList;
    }

    /**
     * Each list prints through its own toString. Because the beans define no toString, each
     * element shows as its class name and hash.
     */
    @Override
    public String toString() {
        return "TeacherSignInfo{" +
                "recordCount=" + recordCount +
                ", attendance='" + attendance + '\'' +
                ", teacherRecordList=" + teacherRecordList +
                ", teacherRecordStatusList=" + teacherRecordStatusList +
                '}';
    }

    /**
     * startDate and endDate are kept as the strings sent. Nothing here parses them or checks their
     * order.
     */
    public static class TeacherRecordListBean {
        private String teacherName;
        private String startDate;
        private String endDate;
        private String phone;

        public String getTeacherName() {
            return teacherName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * The six lists are separate fields, and nothing here checks that a teacher appears in only
     * one of them.
     */
    public static class TeacherRecordStatusListBean {
        private List<LateBean> late;
        private List<AbsenceBean> absence;
        private List<LeaveBean> leave;
        private List<EarlyBean> early;
        private List<AttendanceBean> attendance;
        private List<LackBean> lack;

        public List<LateBean> getLate() {
            return late;
        }

        public List<AbsenceBean> getAbsence() {
            return absence;
        }

        public List<LeaveBean> getLeave() {
            return leave;
        }

        public List<EarlyBean> getEarly() {
            return early;
        }

        public List<AttendanceBean> getAttendance() {
            return attendance;
        }

        public List<LackBean> getLack() {
            return lack;
        }

        /**
         * A teacher in one status list. The six element types below differ only by name.
         */
        public static class TeacherBean {
            /**
             * id and teacherName are the only data that every status element carries, since the
             * subclasses add nothing.
             */
            private int id;
            private String teacherName;

            public int getId() {
                return id;
            }

            public String getTeacherName() {
                return teacherName;
            }
        }

        public static class LateBean extends TeacherBean {
        }

        public static class AbsenceBean extends TeacherBean {
        }

        public static class LeaveBean extends TeacherBean {
        }

        public static class EarlyBean extends TeacherBean {
        }

        public static class AttendanceBean extends TeacherBean {
        }

        public static class LackBean extends TeacherBean {
        }
    }
}
