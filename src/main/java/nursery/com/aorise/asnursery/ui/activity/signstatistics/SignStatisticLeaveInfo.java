/*
 * Wraps one nested bean that sorts a day's students into three lists (leave, absence, attendance),
 * each entry holding an id and a student name. Nothing here initialises the fields, so the bean
 * and each list stay null unless set by reflection.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

import java.util.List;

/**
 * The students of a class on one day, split by attendance status.
 */
public class SignStatisticLeaveInfo {

    private StudentRecordStatusListBean studentRecordStatusList;

    public StudentRecordStatusListBean getStudentRecordStatusList() {
        return studentRecordStatusList;
    }

    @Override
    public String toString() {
        // The nested bean's toString calls each StudentBean's toString, so one call prints every
        // student of all three lists.
        return "SignStatisticLeaveInfo{" +
                "studentRecordStatusList=" + studentRecordStatusList +
                '}';
    }

    /**
     * The three lists are independent, and nothing here stops one student from appearing in more
     * than one list or a list from being null or empty.
     */
    public static class StudentRecordStatusListBean {
        private List<StudentBean> leave;
        private List<StudentBean> absence;
        private List<StudentBean> attendance;

        public List<StudentBean> getLeave() {
            return leave;
        }

        public List<StudentBean> getAbsence() {
            return absence;
        }

        public List<StudentBean> getAttendance() {
            return attendance;
        }

        @Override
        public String toString() {
            return "StudentRecordStatusListBean{" +
                    "leave=" + leave +
                    ", absence=" + absence +
                    ", attendance=" + attendance +
                    '}';
        }
    }

    public static class StudentBean {
        private int id;
        private String studentName;

        public int getId() {
            return id;
        }

        public String getStudentName() {
            return studentName;
        }

        @Override
        public String toString() {
            return "StudentBean{" +
                    "id=" + id +
                    ", studentName='" + studentName + '\'' +
                    '}';
        }
    }
}
