package nursery.com.aorise.asnursery.network.entity.response;

import java.io.Serializable;

/**
 * A class (id, cName, gradeName) or an area (aCode, aName) in the range picker. Serializable
 * because the picked list travels back in an Intent. select is local UI state, never sent.
 */
public class ClassInfo implements Serializable {

    private int id;
    private String cName;
    private String gradeName;
    private String aName;
    private String aCode;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCName() {
        return cName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getaName() {
        return aName;
    }

    public String getaCode() {
        return aCode;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
