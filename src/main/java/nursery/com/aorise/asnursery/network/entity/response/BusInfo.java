/*
 * Read-only description of one school bus with its operating nursery's name and phone, filled from
 * a response and read through getters.
 */
package nursery.com.aorise.asnursery.network.entity.response;

/**
 * One school bus and the nursery that runs it.
 */
public class BusInfo {

    private int tenantId;
    /**
     * Kept apart from vehicleLicenseCode; both are strings shown as sent.
     */
    private String licenseCode;
    private String orgName;
    private String tenantPhone;
    /**
     * km/h, shown as sent.
     */
    private String limitSpeed;
    private String vehicleLicenseCode;

    public int getTenantId() {
        return tenantId;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getTenantPhone() {
        return tenantPhone;
    }

    public String getLimitSpeed() {
        return limitSpeed;
    }

    public String getVehicleLicenseCode() {
        return vehicleLicenseCode;
    }
}
