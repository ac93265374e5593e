package nursery.com.aorise.asnursery.ui.activity.finance;

/**
 * One option of the class picker: an id and its label.
 */
public class PickerInfo {

    private int id;
    private String name;

    public PickerInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
