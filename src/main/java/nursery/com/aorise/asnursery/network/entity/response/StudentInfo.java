/*
 * Holds one student record: id, class and grade ids and names, name, number, birthday, gender
 * code, card number, sVipValidity, photo and state. Each field is a private value with a plain
 * getter and setter, and nothing parses the date strings or checks the codes. toString prints
 * every field, including gradeId and gradeName, which are declared at the end of the class.
 */
package nursery.com.aorise.asnursery.network.entity.response;

public class StudentInfo {
    /*     "id": 1,
             "classId": "1",
             "className": "一班",
             "sNumber": "1",
             "sBirthday": "2012-11-12",
             "sGender": "1",
             "sCardNumber": "12334567",
             "sVipValidity": "2017-07-20",
             "state": "1",*/

    private int id;
    private int classId;

    private String className;
    private String sName;
    private String sNumber;
    /**
     * sBirthday and sVipValidity hold the date text exactly as received, in the year-month-day
     * form the sample shows; callers compare or parse them themselves.
     */
    private String sBirthday;
    private int    sGender;
    private String sCardNumber;
    private String sVipValidity;
    /**
     * sPhoto does not appear in the sample; it stays null until set.
     */
    private String sPhoto;
    private int    state;

    @Override
    public String toString() {
        return "StudentInfo{" +
                "id=" + id +
                ", classId=" + classId +
                ", className='" + className + '\'' +
                ", sName='" + sName + '\'' +
                ", sNumber='" + sNumber + '\'' +
                ", sBirthday='" + sBirthday + '\'' +
                ", sGender=" + sGender +
                ", sCardNumber='" + sCardNumber + '\'' +
                ", sVipValidity='" + sVipValidity + '\'' +
                ", sPhoto='" + sPhoto + '\'' +
                ", state=" + state +
                ", gradeId=" + gradeId +
                ", gradeName='" + gradeName + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Accessors capitalise the letter after s, as getSName for sName.
     */
    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSNumber() {
        return sNumber;
    }

    public void setSNumber(String sNumber) {
        this.sNumber = sNumber;
    }

    public String getSBirthday() {
        return sBirthday;
    }

    public void setSBirthday(String sBirthday) {
        this.sBirthday = sBirthday;
    }

    public int getSGender() {
        return sGender;
    }

    public void setSGender(int sGender) {
        this.sGender = sGender;
    }

    public String getSCardNumber() {
        return sCardNumber;
    }

    public void setSCardNumber(String sCardNumber) {
        this.sCardNumber = sCardNumber;
    }

    public String getSVipValidity() {
        return sVipValidity;
    }

    public void setSVipValidity(String sVipValidity) {
        this.sVipValidity = sVipValidity;
    }

    public String getSPhoto() {
        return sPhoto;
    }

    public void setSPhoto(String sPhoto) {
        this.sPhoto = sPhoto;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    /**
     * gradeId and gradeName are declared after the accessors but work like the other fields;
     * gradeId reads 0 when never set, and toString prints it as 0.
     */
    private int    gradeId;
    private String gradeName;
}
