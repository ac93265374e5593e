/*
 * Carries one page of nursery notices: a total page count and the notices as InformModel rows.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * One page of nursery notices.
 */
public class Information {

    private int totalPage;
    private List<InformModel> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<InformModel> getList() {
        return list;
    }
}
