/*
 * Holds one video feed entry: id, cName, vLocation, a vClose flag, an hls address, a cover image
 * address, an OnLine flag and a list of log entries, each a nested VideoLogModelsBean. The class
 * only stores values through setters and returns them through getters, with no checking or
 * conversion. toString prints every field, and prints each log entry through the nested class's
 * own toString.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

public class BabyOnlineVideoInfo
{
    /*"id":1,
    "cName":"七班监控",
    "vLocation":"0",
    "vClose":1,*/
    private int    id;

    @Override
    public String toString() {
        // Null strings print as the text null, and videoLogModels prints through List.toString,
        // which calls VideoLogModelsBean.toString on each entry.
        return "BabyOnlineVideoInfo{" +
                "id=" + id +
                ", cName='" + cName + '\'' +
                ", vLocation='" + vLocation + '\'' +
                ", vClose=" + vClose +
                ", hls='" + hls + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", OnLine=" + OnLine +
                ", videoLogModels=" + videoLogModels +
                '}';
    }

    private String cName;
    private String vLocation;
    private int    vClose;

    /**
     * One log record attached to the feed; it is static, so it can be created without an outer
     * BabyOnlineVideoInfo instance, and createTime stays raw text with no parsing.
     */
    public static class VideoLogModelsBean
    {
        /*"parentInfo":"44444-DDDD",
                "createTime":"2017-04-10 17:12:17"*/
        private String parentInfo;
        private String createTime;

        @Override
        public String toString() {
            return "VideoLogModelsBean{" +
                    "parentInfo='" + parentInfo + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }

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

    private String    hls;
    private String    coverUrl;
    /**
     * OnLine keeps its capital first letter in the field, getter and setter, and is an int flag
     * rather than a boolean.
     */
    private int       OnLine;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it alter
     * this object.
     */
    private List<VideoLogModelsBean> videoLogModels;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getVLocation() {
        return vLocation;
    }

    public void setVLocation(String vLocation) {
        this.vLocation = vLocation;
    }

    public int getVClose() {
        return vClose;
    }

    public void setVClose(int vClose) {
        this.vClose = vClose;
    }

    public String getHls() {
        return hls;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getOnLine() {
        return OnLine;
    }

    public void setOnLine(int OnLine) {
        this.OnLine = OnLine;
    }

    public List<VideoLogModelsBean> getVideoLogModels() {
        return videoLogModels;
    }

    public void setVideoLogModels(List<VideoLogModelsBean> videoLogModels) {
        this.videoLogModels = videoLogModels;
    }
}
