package nursery.com.aorise.asnursery.network.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Nurseries to place on the map. ListBean is Serializable because each marker carries one in its
 * extra Bundle.
 */
public class NurseryDistribution {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int tenantId;
        private String tenantName;
        /**
         * Decimal degrees as text; may be null or "" for a nursery with no position.
         */
        private String latitude;
        private String longitude;

        public int getTenantId() {
            return tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
