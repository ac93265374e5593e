/*
 * Page of enrolment applications as read from a response: totalPage plus that page's rows. Each
 * row carries the parent, child, age, creation time, stage and phone, and fields are read only
 * through getters.
 */
package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * One page of enrolment applications.
 */
public class ApplyInfo {

    private int totalPage;
    /**
     * Stays null when nothing fills it, so callers should check before iterating.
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
        private String parentName;
        private String studentName;
        private int age;
        /**
         * Kept as text, exactly as sent; no date parsing happens here.
         */
        private String createTime;
        /**
         * 1..5, the stage the application is in.
         */
        private int status;
        private String phone;

        public int getId() {
            return id;
        }

        public String getParentName() {
            return parentName;
        }

        public String getStudentName() {
            return studentName;
        }

        public int getAge() {
            return age;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public String getPhone() {
            return phone;
        }
    }
}
