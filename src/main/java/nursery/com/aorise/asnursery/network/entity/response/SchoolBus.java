/*
 * Carries one page of school buses for the search list: a total page count and rows with device
 * id, license code, organisation name and tenant phone, all as text.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * One page of school buses in the search list.
 */
public class SchoolBus {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The device id is text rather than a number, so it can be passed on unchanged as a
         * String.
         */
        private String deviceId;
        private String licenseCode;
        private String orgName;
        private String tenantPhone;

        public String getDeviceId() {
            return deviceId;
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
    }
}
