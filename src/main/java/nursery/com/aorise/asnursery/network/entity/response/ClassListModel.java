/*
 * Carries one page of classes: the total page count plus the class rows, each holding an id, a
 * class name and a grade name.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * One page of classes in the contact book.
 */
public class ClassListModel {

    private int totalPage;
    /**
     * Nothing in this class assigns the list, so it stays null unless filled from outside.
     */
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String cName;
        private String gradeName;

        public int getId() {
            return id;
        }

        public String getCName() {
            return cName;
        }

        public String getGradeName() {
            return gradeName;
        }
    }
}
