/*
 * Holds a class's id, class name and grade name, read by getters only; with no setters or
 * constructor arguments, the fields stay 0 and null unless set by reflection.
 */
package nursery.com.aorise.asnursery.ui.activity.signstatistics;

/**
 * A class of the nursery, offered in the attendance class picker.
 */
public class ClassInfo {

    private int id;
    private String cName;
    private String gradeName;

    public int getId() {
        return id;
    }

    public String getCName() {
        return cName;
    }

    public String getGradeName() {
        return gradeName;
    }

    @Override
    public String toString() {
        // Null names print as the text null.
        return "ClassInfo{" +
                "id=" + id +
                ", cName='" + cName + '\'' +
                ", gradeName='" + gradeName + '\'' +
                '}';
    }
}
