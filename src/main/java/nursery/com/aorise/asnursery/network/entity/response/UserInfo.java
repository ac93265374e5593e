/*
 * Gives the element type of the stored class list a getter and a setter for each of its three
 * fields: id, class name and grade name.
 */
package nursery.com.aorise.asnursery.network.entity.response;

/**
 * Holds only ClassListBean, the element of the "classList" preference (written from
 * RoleInfo.getClassList()).
 */
public class UserInfo {

    public static class ClassListBean {
        private int id;
        /**
         * Renaming any of these three fields would break the reading of lists stored under the old
         * keys.
         */
        private String cName;
        private String gradeName;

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

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }
    }
}
