package nursery.com.aorise.asnursery.network.entity.response;

/**
 * One contact-book row: a teacher (t*) or a student with a parent (s*, p*).
 */
public class ContactModel {

    private String tName;
    private String tPhone;
    private String sName;
    private String psRelation;
    private String pName;
    private String pPhone;

    public String getTName() {
        return tName;
    }

    public String getTPhone() {
        return tPhone;
    }

    public String getsName() {
        return sName;
    }

    public String getPsRelation() {
        return psRelation;
    }

    public String getpName() {
        return pName;
    }

    public String getpPhone() {
        return pPhone;
    }
}
