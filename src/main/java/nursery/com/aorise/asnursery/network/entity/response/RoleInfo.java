package nursery.com.aorise.asnursery.network.entity.response;

import java.util.List;

/**
 * The profile of the chosen role. Which fields are filled depends on the user type: teacher
 * (tea*, classList), parent (child*, class*, parentId, stuVipDate) or education bureau (edu*,
 * province/city codes).
 */
public class RoleInfo {

    private String photo;
    private String nurseryName;
    private String nLesseeDb;
    private String countyCode;
    private String provinceCode;
    private String cityCode;
    /**
     * Stored as JSON in the "classList" preference and read back as UserInfo.ClassListBean,
     * ClassInfo or ClassListBean, so it keeps the same keys as those.
     */
    private List<ClassListBean> classList;
    private String teaName;
    private int teaId;
    private String stuVipDate;
    private int childid;
    private String childName;
    private int classId;
    private String className;
    private String relationName;
    private int parentId;
    private String eduDepartment;
    private String eduName;

    public String getPhoto() {
        return photo;
    }

    public String getNurseryName() {
        return nurseryName;
    }

    public String getNLesseeDb() {
        return nLesseeDb;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public String getTeaName() {
        return teaName;
    }

    public int getTeaId() {
        return teaId;
    }

    public String getStuVipDate() {
        return stuVipDate;
    }

    public int getChildid() {
        return childid;
    }

    public String getChildName() {
        return childName;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getRelationName() {
        return relationName;
    }

    public int getParentId() {
        return parentId;
    }

    public String getEduDepartment() {
        return eduDepartment;
    }

    public String getEduName() {
        return eduName;
    }

    /**
     * Only id is read here; cName and gradeName are kept for the readers of the preference.
     */
    public static class ClassListBean {
        private int id;
        private String cName;
        private String gradeName;

        public int getId() {
            return id;
        }
    }
}
