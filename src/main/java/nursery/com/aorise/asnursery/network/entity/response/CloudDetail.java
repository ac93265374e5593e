/*
 * Carries the full details of one cloud library resource: title, content, permission and type
 * codes, file format, file address and size text, recommendation fields, view count, state, audit
 * fields, and the selfCollect and collectCount values. Each member is a private field with a
 * matching getter and setter, with no validation and no derived values. Int fields start at 0 and
 * String fields at null until set. Sizes and times stay as the server's text, so callers format or
 * parse them themselves.
 */
package nursery.com.aorise.asnursery.network.entity.response;

public class CloudDetail
{
    /*    "id  ":1,
            "rTitle        ":"测试云库转码",
            "rContent      ":"测试云库转码",
            "rPermission   ":1,
            "rType         ":"图片",
            "rFormat       ":"png",
            "rFileSize     ":"0.26MB",
            "recommendStatus ":1,
            "recommendTime ":5,
            "pageView      ":1,
            "state":"1","createTime":"2017-07-12 10:07:23","createUser":0,
            "editTime":"2017-07-12 10:07:23","editUser":0*/

    private int    selfCollect;
    private int    collectCount;
    private int    id;
    private String rTitle;
    private String rContent;
    private int    rPermission;
    private int    rType;
    private String rFormat;
    /**
     * rFile does not appear in the sample, unlike rFileSize, which the sample shows as a number
     * with a unit suffix such as 0.26MB, so the size is display text rather than a byte count.
     */
    private String rFile;
    private String rFileSize;
    /**
     * recommendStatus, recommendTime and pageView are plain ints; the sample shows small values
     * such as 1 and 5 with no unit, and nothing here turns recommendTime into a duration.
     */
    private int    recommendStatus;
    private int    recommendTime;
    /**
     * recommendPhoto is another key the sample leaves out; it stays null until set.
     */
    private String recommendPhoto;
    private int    pageView;
    /**
     * createTime and editTime stay as unparsed date-time strings, while createUser and editUser
     * are int ids that read 0 when unset.
     */
    private int    state;
    private String createTime;
    private int    createUser;
    private String editTime;
    private int    editUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accessors capitalise the letter after the prefix, as getRTitle for rTitle, not the getrTitle
     * form, so code that calls them by name must use this spelling.
     */
    public String getRTitle() {
        return rTitle;
    }

    public void setRTitle(String rTitle) {
        this.rTitle = rTitle;
    }

    public String getRContent() {
        return rContent;
    }

    public void setRContent(String rContent) {
        this.rContent = rContent;
    }

    public int getRPermission() {
        return rPermission;
    }

    public void setRPermission(int rPermission) {
        this.rPermission = rPermission;
    }

    public int getRType() {
        return rType;
    }

    public void setRType(int rType) {
        this.rType = rType;
    }

    public String getRFormat() {
        return rFormat;
    }

    public void setRFormat(String rFormat) {
        this.rFormat = rFormat;
    }

    public String getRFile() {
        return rFile;
    }

    public void setRFile(String rFile) {
        this.rFile = rFile;
    }

    public String getRFileSize() {
        return rFileSize;
    }

    public void setRFileSize(String rFileSize) {
        this.rFileSize = rFileSize;
    }

    public int getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public int getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(int recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getRecommendPhoto() {
        return recommendPhoto;
    }

    public void setRecommendPhoto(String recommendPhoto) {
        this.recommendPhoto = recommendPhoto;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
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

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getSelfCollect() {
        return selfCollect;
    }

    public void setSelfCollect(int selfCollect) {
        this.selfCollect = selfCollect;
    }
}
