/*
 * Holds one teacher record: id, name, gender code, birthday, phone, photo, state, audit fields, a
 * sysUserId and a classInfoStr text. Each field has a plain getter and setter with no checks, and
 * toString prints them all in declaration order. Ids and codes are ints that default to 0, while
 * dates, phone and photo stay as strings exactly as received.
 */
package nursery.com.aorise.asnursery.network.entity.response;

public class TeacherInfo
{
   /* "id":"4",
            "tName":"test",
            "tGender":"1",
            "tBirthday":"2017-06-30",
            "tPhoto":"1",
            "state":"1",
            "createTime":"2017-06-30 14:12:21",
            "createUser":"1",
            "editTime":"2017-06-30 14:12:21",
            "editUser":"1"*/
    private int    id;
    private String tName;
    private int    tGender;
    private String tBirthday;
    /**
     * tPhone is a String, so a leading zero or plus sign in the number is kept.
     */
    private String tPhone;
    private String tPhoto;
    private int    state;
    private String createTime;
    private int    createUser;
    private String editTime;
    private int    editUser;
    /**
     * sysUserId is a numeric id separate from id; both default to 0 when unset, so 0 cannot be
     * told apart from a missing value.
     */
    private int    sysUserId;
    /**
     * classInfoStr holds class information as one piece of text, and nothing here splits it into
     * separate classes.
     */
    private String classInfoStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accessors capitalise the t after get, as getTName for tName.
     */
    public String getTName() {
        return tName;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }

    public int getTGender() {
        return tGender;
    }

    public void setTGender(int tGender) {
        this.tGender = tGender;
    }

    public String getTBirthday() {
        return tBirthday;
    }

    public void setTBirthday(String tBirthday) {
        this.tBirthday = tBirthday;
    }

    public String getTPhone() {
        return tPhone;
    }

    public void setTPhone(String tPhone) {
        this.tPhone = tPhone;
    }

    public String getTPhoto() {
        return tPhoto;
    }

    public void setTPhoto(String tPhoto) {
        this.tPhoto = tPhoto;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public int getEditUser() {
        return editUser;
    }

    public void setEditUser(int editUser) {
        this.editUser = editUser;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }

    public String getClassInfoStr() {
        return classInfoStr;
    }

    public void setClassInfoStr(String classInfoStr) {
        this.classInfoStr = classInfoStr;
    }

    @Override
    public String toString() {
        return "TeacherInfo{" +
                "id=" + id +
                ", tName='" + tName + '\'' +
                ", tGender=" + tGender +
                ", tBirthday='" + tBirthday + '\'' +
                ", tPhone='" + tPhone + '\'' +
                ", tPhoto='" + tPhoto + '\'' +
                ", state=" + state +
                ", createTime='" + createTime + '\'' +
                ", createUser=" + createUser +
                ", editTime='" + editTime + '\'' +
                ", editUser=" + editUser +
                ", sysUserId=" + sysUserId +
                ", classInfoStr='" + classInfoStr + '\'' +
                '}';
    }
}
