/*
 * Holds a week of records grouped by weekday, together with a list of date strings. Each of the
 * seven day fields holds its own list of RMondayBean, one bean per record. The getters and setters
 * pass these lists in and out by reference, with no copying. toString prints every list, and each
 * list prints its beans through their own toString.
 */
package nursery.com.aorise.asnursery.ui.activity.shuttlerecord;

import java.util.List;

public class RecordInfo {
    /**
     * All seven days use the same RMondayBean type, and any of them may be null if it was never
     * set.
     */
    private List<RMondayBean> rMonday;
    private List<RMondayBean> rTuesday;
    private List<RMondayBean> rWednesday;
    private List<RMondayBean> rThursday;
    private List<RMondayBean> rFriday;
    private List<RMondayBean> rSaturday;
    private List<RMondayBean> rSunday;
    /**
     * Nothing in this class links dateList's entries to the day lists; its order and length depend
     * only on whoever fills it.
     */
    private List<String> dateList;

    @Override
    public String toString() {
        // A null list prints as "null", so a day left unset still appears in the output.
        return "RecordInfo{" +
                "rMonday=" + rMonday +
                ", rTuesday=" + rTuesday +
                ", rWednesday=" + rWednesday +
                ", rThursday=" + rThursday +
                ", rFriday=" + rFriday +
                ", rSaturday=" + rSaturday +
                ", rSunday=" + rSunday +
                ", dateList=" + dateList +
                '}';
    }

    public List<RMondayBean> getrMonday() {
        // Returns the stored list itself, not a copy, so changes made through it change this
        // object.
        return rMonday;
    }

    public void setrMonday(List<RMondayBean> rMonday) {
        // Stores the caller's list without copying it, so later edits to that list show up here.
        this.rMonday = rMonday;
    }

    public List<RMondayBean> getrTuesday() {
        return rTuesday;
    }

    public void setrTuesday(List<RMondayBean> rTuesday) {
        this.rTuesday = rTuesday;
    }

    public List<RMondayBean> getrWednesday() {
        return rWednesday;
    }

    public void setrWednesday(List<RMondayBean> rWednesday) {
        this.rWednesday = rWednesday;
    }

    public List<RMondayBean> getrThursday() {
        return rThursday;
    }

    public void setrThursday(List<RMondayBean> rThursday) {
        this.rThursday = rThursday;
    }

    public List<RMondayBean> getrFriday() {
        return rFriday;
    }

    public void setrFriday(List<RMondayBean> rFriday) {
        this.rFriday = rFriday;
    }

    public List<RMondayBean> getrSaturday() {
        return rSaturday;
    }

    public void setrSaturday(List<RMondayBean> rSaturday) {
        this.rSaturday = rSaturday;
    }

    public List<RMondayBean> getrSunday() {
        return rSunday;
    }

    public void setrSunday(List<RMondayBean> rSunday) {
        this.rSunday = rSunday;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    /**
     * One record in a day's list; unset ints default to 0 and unset strings to null.
     */
    public static class RMondayBean {
        private int id;
        private int studentId;
        /**
         * The field name starts with a capital letter, while its accessors are getStudentName and
         * setStudentName.
         */
        private String StudentName;
        private String cStampTime;
        private String cEquipment;
        private int cType;
        private String cPhoto;
        private String createTime;
        private String editTime;
        private int state;

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and ints are not, so a null string prints as
            // 'null'.
            return "RMondayBean{" +
                    "id=" + id +
                    ", studentId=" + studentId +
                    ", StudentName='" + StudentName + '\'' +
                    ", cStampTime='" + cStampTime + '\'' +
                    ", cEquipment='" + cEquipment + '\'' +
                    ", cType=" + cType +
                    ", cPhoto='" + cPhoto + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", editTime='" + editTime + '\'' +
                    ", state=" + state +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return StudentName;
        }

        public void setStudentName(String StudentName) {
            this.StudentName = StudentName;
        }

        /**
         * The accessor names capitalise the c prefix (getCStampTime) while the field is
         * cStampTime.
         */
        public String getCStampTime() {
            return cStampTime;
        }

        public void setCStampTime(String cStampTime) {
            this.cStampTime = cStampTime;
        }

        public String getCEquipment() {
            return cEquipment;
        }

        public void setCEquipment(String cEquipment) {
            this.cEquipment = cEquipment;
        }

        public int getCType() {
            return cType;
        }

        public void setCType(int cType) {
            this.cType = cType;
        }

        public String getCPhoto() {
            return cPhoto;
        }

        public void setCPhoto(String cPhoto) {
            this.cPhoto = cPhoto;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEditTime() {
            return editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public int getState() {
            return state;
        }

        /**
         * Accepts any int with no range check; the meaning of the value is not defined here.
         */
        public void setState(int state) {
            this.state = state;
        }
    }
}
