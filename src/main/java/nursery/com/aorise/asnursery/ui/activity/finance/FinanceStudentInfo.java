package nursery.com.aorise.asnursery.ui.activity.finance;

/**
 * A child of a class, with its parent, offered when choosing whom a payment is for.
 */
public class FinanceStudentInfo {

    private int studentId;
    private String studentName;
    private String parentName;

    public int getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getParentName() {
        return parentName;
    }
}
