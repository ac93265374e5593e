package nursery.com.aorise.asnursery.ui.activity.signstatistics;

/**
 * One name in the attendance grid, built locally. state: 1 leave, 2 absence, 3 present, 4 late,
 * 5 left early, 6 missing card.
 */
public class SignStatisticLeaveAllInfo {

    private int id;
    private String name;
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
