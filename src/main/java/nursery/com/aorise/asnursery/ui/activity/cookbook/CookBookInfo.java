package nursery.com.aorise.asnursery.ui.activity.cookbook;

import java.util.List;

/**
 * A menu of five days: one text per day and the list of dates shown with them.
 */
public class CookBookInfo {

    private String oneContent;
    private String twoContent;
    private String threeContent;
    private String fourContent;
    private String fiveContent;
    private List<String> dateLists;

    public String getOneContent() {
        return oneContent;
    }

    public String getTwoContent() {
        return twoContent;
    }

    public String getThreeContent() {
        return threeContent;
    }

    public String getFourContent() {
        return fourContent;
    }

    public String getFiveContent() {
        return fiveContent;
    }

    public List<String> getDateLists() {
        return dateLists;
    }
}
