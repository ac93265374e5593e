/*
 * Full record of one application as read from a response. It adds gender and comment to the list
 * row's fields, and every field is read only through its getter.
 */
package nursery.com.aorise.asnursery.network.entity.response;

/**
 * One enrolment application. gender 1 is male; status 1..5 as in ApplyInfo.
 */
public class ApplyInfoDetail {

    private String parentName;
    private String phone;
    private String studentName;
    /**
     * A primitive, so it reads 0 when the response leaves it out.
     */
    private int age;
    private int gender;
    private String createTime;
    private int status;
    /**
     * Has no setter; left unset, it reads as null.
     */
    private String comment;

    public String getParentName() {
        return parentName;
    }

    public String getPhone() {
        return phone;
    }

    public String getStudentName() {
        return studentName;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }
}
