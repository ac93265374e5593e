/*
 * Holds the parsed list of medication reminders; each ListBean carries an id, remind time, a
 * student name, the explanation text and the confirmation state. Every field is read-only except
 * mConfirmed, whose setter lets a held entry be marked confirmed in place.
 */
package nursery.com.aorise.asnursery.ui.activity.medicationremind;

import java.util.List;

/**
 * Medication reminders of a child (parent view) or of a teacher's classes.
 */
public class MedicationRemindRecordInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String mRemindTime;
        private String sName;
        private String mRemindExplain;
        /**
         * 2 once a teacher has confirmed the reminder.
         */
        private int mConfirmed;

        public int getId() {
            return id;
        }

        public String getMRemindTime() {
            return mRemindTime;
        }

        public String getSName() {
            return sName;
        }

        public String getMRemindExplain() {
            return mRemindExplain;
        }

        public int getMConfirmed() {
            return mConfirmed;
        }

        public void setMConfirmed(int mConfirmed) {
            this.mConfirmed = mConfirmed;
        }
    }
}
