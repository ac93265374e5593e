/*
 * Plain holder for one video record entry, a parentInfo text and a createTime string, with
 * getters, setters and a toString that prints both.
 */
package nursery.com.aorise.asnursery.ui.activity.babyonline;

public class BabyOnlinVideoRecordInfo {
    @Override
    public String toString() {
        return "BabyOnlinVideoRecordInfo{" +
                "parentInfo='" + parentInfo + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    private String parentInfo;
    private String createTime;

    public String getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(String parentInfo) {
        this.parentInfo = parentInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
