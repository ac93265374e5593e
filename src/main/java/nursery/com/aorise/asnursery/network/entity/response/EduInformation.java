/*
 * Carries one page of education-bureau notices: a total page count and the notices as
 * EduInformModel rows.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * One page of education-bureau notices.
 */
public class EduInformation {

    private int totalPage;
    private List<EduInformModel> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<EduInformModel> getList() {
        return list;
    }
}
