package nursery.com.aorise.asnursery.ui.activity.babyonline;

/**
 * One camera row for BabyOnlineAdapter: the class name and where the camera is.
 */
public class BabyOnlineInfo {

    private int id;
    private String cName;
    private String vLocation;

    public int getId() {
        return id;
    }

    public String getCName() {
        return cName;
    }

    public String getVLocation() {
        return vLocation;
    }
}
