package nursery.com.aorise.asnursery.ui.activity.nurseryquery;

/**
 * An area (town) to filter the nursery list by. The screen also adds a local "全部" entry.
 */
public class NurseryChooseAreaInfo {

    private String aName;
    private String aCode;

    public String getAName() {
        return aName;
    }

    public void setAName(String aName) {
        this.aName = aName;
    }

    public String getACode() {
        return aCode;
    }

    public void setACode(String aCode) {
        this.aCode = aCode;
    }

    @Override
    public String toString() {
        return "NurseryChooseAreaInfo{" +
                "aName='" + aName + '\'' +
                ", aCode='" + aCode + '\'' +
                '}';
    }
}
