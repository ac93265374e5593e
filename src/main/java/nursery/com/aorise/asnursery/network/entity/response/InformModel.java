/*
 * Holds one notice record: title, content, photo, sender, type code, a linked eduInformId, receive
 * status, class id, state, audit fields, nurseryId, nurseryName and nLesseeDb, read statistics and
 * an optional attachment. It is Serializable, so instances can pass through Java object
 * serialization. Each field is a private value with a plain getter and setter that neither checks
 * nor converts it. Boxed Integer fields may be null, while percent is a primitive double that
 * starts at 0.0, and toString lists every field.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.io.Serializable;

/**
 * Like EduInformModel, it declares no serialVersionUID, so the computed one changes whenever the
 * fields change, and instances serialised before that stop loading.
 */
public class InformModel implements Serializable {

    /**
     * id : 1
     * iTitle : testtest
     * iContent : dasdasdas
     * iPhoto :
     * iType : 1
     * eduInformId : 1
     * receiveStatus : 1
     * classId : 1
     * state : 1
     * createTime : 2017/7/30 14:42
     * createUser : 11
     * editTime : 2017-07-08
     * editUser : 1
     * totle : 1
     * isRead : 1
     * percent : 1
     */

    private Integer id;
    private String iTitle;
    private String iContent;
    private String iPhoto;
    private String sendName;
    private Integer iType;
    /**
     * eduInformId holds the id of a related education notice as a number; nothing here loads or
     * checks that notice.
     */
    private Integer eduInformId;
    private Integer receiveStatus;
    /**
     * classId is a String, whereas StudentInfo keeps its classId as an int, so comparing the two
     * needs a conversion such as Integer.parseInt, which throws on non-numeric text.
     */
    private String classId;
    private Integer state;
    private String createTime;
    private Integer createUser;
    private String editTime;
    private Integer editUser;
    /**
     * nLesseeDb, nurseryName and nurseryId do not appear in the sample above; they stay null until
     * set.
     */
    private String nLesseeDb;
    private String nurseryName;
    private Integer totle;
    private Integer isRead;
    /**
     * percent is a primitive double, so the sample value 1 reads back as 1.0 and an unset value as
     * 0.0.
     */
    private double percent;
    private Integer nurseryId;

    /**
     * The attachment fields are all text, and attaSize is never parsed into a number.
     */
    private String iAtta;
    private String attaName;
    private String attaFormat;
    private String attaSize;

    @Override
    public String toString() {
        // Prints nurseryId before nurseryName, although the fields are declared the other way
        // round; the label order is fixed in this method, not taken from the fields.
        return "InformModel{" +
                "id=" + id +
                ", iTitle='" + iTitle + '\'' +
                ", iContent='" + iContent + '\'' +
                ", iPhoto='" + iPhoto + '\'' +
                ", sendName='" + sendName + '\'' +
                ", iType=" + iType +
                ", eduInformId=" + eduInformId +
                ", receiveStatus=" + receiveStatus +
                ", classId='" + classId + '\'' +
                ", state=" + state +
                ", createTime='" + createTime + '\'' +
                ", createUser=" + createUser +
                ", editTime='" + editTime + '\'' +
                ", editUser=" + editUser +
                ", nLesseeDb='" + nLesseeDb + '\'' +
                ", nurseryId=" + nurseryId +
                ", nurseryName='" + nurseryName + '\'' +
                ", totle=" + totle +
                ", isRead=" + isRead +
                ", percent=" + percent +
                ", iAtta='" + iAtta + '\'' +
                ", attaName='" + attaName + '\'' +
                ", attaFormat='" + attaFormat + '\'' +
                ", attaSize='" + attaSize + '\'' +
                '}';
    }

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

    public Integer getiType() {
        return iType;
    }

    public void setiType(Integer iType) {
        this.iType = iType;
    }

    public Integer getEduInformId() {
        return eduInformId;
    }

    public void setEduInformId(Integer eduInformId) {
        this.eduInformId = eduInformId;
    }

    public Integer getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(Integer receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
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

    /**
     * The getter and setter for nLesseeDb keep the lowercase n after get and set, matching the
     * getiTitle naming rather than capitalising.
     */
    public String getnLesseeDb() {
        return nLesseeDb;
    }

    public void setnLesseeDb(String nLesseeDb) {
        this.nLesseeDb = nLesseeDb;
    }

    public Integer getNurseryId() {
        return nurseryId;
    }

    public void setNurseryId(Integer nurseryId) {
        this.nurseryId = nurseryId;
    }

    public String getNurseryName() {
        return nurseryName;
    }

    public void setNurseryName(String nurseryName) {
        this.nurseryName = nurseryName;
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

    /**
     * Returns the primitive, never null.
     */
    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

}
