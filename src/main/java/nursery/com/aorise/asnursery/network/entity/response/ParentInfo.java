package nursery.com.aorise.asnursery.network.entity.response;

/**
 * One parent bound to a child. psPrimary 1 marks the user's own account, isParent 1 the main
 * parent.
 */
public class ParentInfo {

    private int id;
    private int sysUserId;
    private int psPrimary;
    private int isParent;
    private String pPhone;
    private String pName;
    private String relation;

    public int getId() {
        return id;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public int getPsPrimary() {
        return psPrimary;
    }

    public int getIsParent() {
        return isParent;
    }

    public String getPPhone() {
        return pPhone;
    }

    public String getPName() {
        return pName;
    }

    public String getRelation() {
        return relation;
    }
}
