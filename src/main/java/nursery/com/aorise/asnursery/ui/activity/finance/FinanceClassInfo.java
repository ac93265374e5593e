/*
 * Carries a class id with its grade and class names, with no setters.
 */
package nursery.com.aorise.asnursery.ui.activity.finance;

/**
 * A class offered when choosing whom a payment is for.
 */
public class FinanceClassInfo {

    private int classId;
    private String gradeName;
    private String className;

    public int getClassId() {
        return classId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public String toString() {
        // Both names are quoted, for example FinanceClassInfo{classId=3, gradeName='x',
        // className='y'}.
        return "FinanceClassInfo{" +
                "classId=" + classId +
                ", gradeName='" + gradeName + '\'' +
                ", className='" + className + '\'' +
                '}';
    }
}
