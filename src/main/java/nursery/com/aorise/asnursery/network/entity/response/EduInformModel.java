/*
 * Holds one education notice: title, content, photo, sender name, area codes, state, audit fields,
 * read statistics and an optional attachment described by address, name, format and size. It
 * implements Serializable, so whole instances can be written and read through Java object
 * serialization. Most numeric fields are boxed Integer and can be null, while percent is a
 * primitive double that reads 0.0 until set. toString prints every field and shows null for unset
 * ones.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialised before the change then fail to deserialise.
 */
public class EduInformModel implements Serializable
{
    /**
     * Unboxing any of these Integer fields into an int, as in int id = getId(), throws
     * NullPointerException when the field was never set.
     */
    private Integer id;
    private String iTitle;
    private String iContent;
    private String iPhoto;
    private String sendName;
    private String iCountyCode;
    private String towCode;
    private Integer state;
    private String createTime;
    private Integer createUser;
    private String editTime;
    private Integer editUser;
    /**
     * totle, isRead and percent sit together; percent is a double, so a fraction such as 0.5 is
     * kept, but nothing here computes it from totle or isRead.
     */
    private Integer totle;
    private Integer isRead;
    private double percent;
    /**
     * educationDb is plain text passed through unchanged.
     */
    private String educationDb;

    /**
     * The four atta fields describe one attachment; all are strings, so attaSize carries whatever
     * size text arrives rather than a number.
     */
    private String iAtta;
    private String attaName;
    private String attaFormat;
    private String attaSize;

    @Override
    public String toString() {
        // Concatenation turns null fields into the text null and shows percent in double form,
        // such as 0.0 when unset.
        return "EduInformModel{" +
                "id=" + id +
                ", iTitle='" + iTitle + '\'' +
                ", iContent='" + iContent + '\'' +
                ", iPhoto='" + iPhoto + '\'' +
                ", sendName='" + sendName + '\'' +
                ", iCountyCode='" + iCountyCode + '\'' +
                ", towCode='" + towCode + '\'' +
                ", state=" + state +
                ", createTime='" + createTime + '\'' +
                ", createUser=" + createUser +
                ", editTime='" + editTime + '\'' +
                ", editUser=" + editUser +
                ", totle=" + totle +
                ", isRead=" + isRead +
                ", percent=" + percent +
                ", educationDb='" + educationDb + '\'' +
                ", iAtta='" + iAtta + '\'' +
                ", attaName='" + attaName + '\'' +
                ", attaFormat='" + attaFormat + '\'' +
                ", attaSize='" + attaSize + '\'' +
                '}';
    }

    /**
     * Accessors for i-prefixed fields keep the lowercase letter, as getiAtta for iAtta, unlike
     * CloudDetail's getRTitle style.
     */
    public String getiAtta() {
        return iAtta;
    }

    public void setiAtta(String iAtta) {
        this.iAtta = iAtta;
    }

    public String getAttaName() {
        return attaName;
    }

    public void setAttaName(String attaName) {
        this.attaName = attaName;
    }

    public String getAttaFormat() {
        return attaFormat;
    }

    public void setAttaFormat(String attaFormat) {
        this.attaFormat = attaFormat;
    }

    public String getAttaSize() {
        return attaSize;
    }

    public void setAttaSize(String attaSize) {
        this.attaSize = attaSize;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getiTitle() {
        return iTitle;
    }

    public void setiTitle(String iTitle) {
        this.iTitle = iTitle;
    }

    public String getiContent() {
        return iContent;
    }

    public void setiContent(String iContent) {
        this.iContent = iContent;
    }

    public String getiPhoto() {
        return iPhoto;
    }

    public void setiPhoto(String iPhoto) {
        this.iPhoto = iPhoto;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getiCountyCode() {
        return iCountyCode;
    }

    public void setiCountyCode(String iCountyCode) {
        this.iCountyCode = iCountyCode;
    }

    public String getTowCode() {
        return towCode;
    }

    public void setTowCode(String towCode) {
        this.towCode = towCode;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Integer createUser) {
        this.createUser = createUser;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public Integer getEditUser() {
        return editUser;
    }

    public void setEditUser(Integer editUser) {
        this.editUser = editUser;
    }

    public Integer getTotle() {
        return totle;
    }

    public void setTotle(Integer totle) {
        this.totle = totle;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public String getEducationDb() {
        return educationDb;
    }

    public void setEducationDb(String educationDb) {
        this.educationDb = educationDb;
    }
}
