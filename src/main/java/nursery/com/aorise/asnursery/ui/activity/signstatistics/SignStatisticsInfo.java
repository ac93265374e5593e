package nursery.com.aorise.asnursery.ui.activity.signstatistics;

/**
 * Attendance totals of the nursery or of a class. The two rates are percentages shown as sent.
 */
public class SignStatisticsInfo {

    private int recordCount;
    private String attendance;
    private int leaveCount;
    private String leaveRate;

    public int getRecordCount() {
        return recordCount;
    }

    public String getAttendance() {
        return attendance;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public String getLeaveRate() {
        return leaveRate;
    }
}
