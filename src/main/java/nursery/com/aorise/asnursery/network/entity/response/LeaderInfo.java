/*
 * Holds the principal's name, the tenant name and a photo value as three read-only strings.
 */
package nursery.com.aorise.asnursery.network.entity.response;

/**
 * The principal of a nursery.
 */
public class LeaderInfo {

    private String leader;
    private String tenantName;
    private String photo;

    public String getLeader() {
        return leader;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getPhoto() {
        return photo;
    }
}
