package nursery.com.aorise.asnursery.network.entity.response;

import java.io.Serializable;

/**
 * Where a school bus is. Serializable because each map marker carries one in its extra Bundle.
 */
public class SchoolBusLocation implements Serializable {

    /**
     * Text: it travels as a String extra to SchoolBusInfoActivity.
     */
    private String deviceId;
    private String orgName;
    /**
     * Decimal degrees as text; may be null or "".
     */
    private String latitude;
    private String longitude;

    public String getDeviceId() {
        return deviceId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
