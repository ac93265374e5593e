/*
 * Wraps a single isVip value kept as a String rather than a boolean, so callers compare its text
 * themselves.
 */
package nursery.com.aorise.asnursery.network.entity.response;

public class IsVipInfo {
    private String isVip;

    @Override
    public String toString() {
        return "IsVipInfo{" +
                "isVip='" + isVip + '\'' +
                '}';
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }
}
