package nursery.com.aorise.asnursery.ui.activity;

/**
 * The newest app version. Sent without the Result envelope, so it carries its own ret and data.
 */
public class UpdateVersionInfo {

    private boolean ret;
    private DataBean data;

    public boolean isRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String versionNumber;
        /**
         * The key is spelt this way by the server.
         */
        private String androidDownloadLinke;
        private String updateLog;

        public String getVersionNumber() {
            return versionNumber;
        }

        public String getAndroidDownloadLinke() {
            return androidDownloadLinke;
        }

        public String getUpdateLog() {
            return updateLog;
        }
    }
}
