/*
 * Carries one page of a class's parent contacts: a total page count and rows of relation, name and
 * phone, all as text.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * One page of the parent contacts of a class.
 */
public class LeaderDetailContactsModel {

    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String relation;
        private String name;
        /**
         * The phone is held as a String and never parsed as a number, so leading zeros or a plus
         * sign stay intact.
         */
        private String phone;

        public String getRelation() {
            return relation;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
