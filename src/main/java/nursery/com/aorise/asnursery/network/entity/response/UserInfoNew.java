package nursery.com.aorise.asnursery.network.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * The login result: the account and every role it holds. Serializable because it is passed to
 * SelectIDActivity in an Intent when there is more than one role.
 */
public class UserInfoNew implements Serializable {

    private int id;
    private String token;
    private String openID;
    private int createUser;
    private int editUser;
    /**
     * Push tags for this user.
     */
    private List<String> userSysAppTag;
    private List<UserRolePermissionBean> userRolePermission;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getOpenID() {
        return openID;
    }

    public int getCreateUser() {
        return createUser;
    }

    public int getEditUser() {
        return editUser;
    }

    public List<String> getUserSysAppTag() {
        return userSysAppTag;
    }

    public List<UserRolePermissionBean> getUserRolePermission() {
        return userRolePermission;
    }

    @Override
    public String toString() {
        return "UserInfoNew{" +
                "id=" + id +
                ", token='" + token + '\'' +
                ", openID='" + openID + '\'' +
                ", createUser=" + createUser +
                ", editUser=" + editUser +
                ", userSysAppTag=" + userSysAppTag +
                ", userRolePermission=" + userRolePermission +
                '}';
    }

    /**
     * One role. userType: 1 teacher, 2 parent, 4 education bureau, 5 principal. affiliateId is the
     * record the role belongs to and is sent as relationId to getRole.
     */
    public static class UserRolePermissionBean implements Serializable {
        private int tenantId;
        private int userType;
        private int affiliateId;
        private String affiliateName;
        private String userName;
        private String roleName;

        public int getTenantId() {
            return tenantId;
        }

        public int getUserType() {
            return userType;
        }

        public int getAffiliateId() {
            return affiliateId;
        }

        public String getAffiliateName() {
            return affiliateName;
        }

        public String getUserName() {
            return userName;
        }

        public String getRoleName() {
            return roleName;
        }

        @Override
        public String toString() {
            return "UserRolePermissionBean{" +
                    "tenantId=" + tenantId +
                    ", userType=" + userType +
                    ", affiliateId=" + affiliateId +
                    ", affiliateName='" + affiliateName + '\'' +
                    ", userName='" + userName + '\'' +
                    ", roleName='" + roleName + '\'' +
                    '}';
        }
    }
}
