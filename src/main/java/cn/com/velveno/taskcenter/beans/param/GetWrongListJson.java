/*
 * Paged query fields on top of the inherited user id and token. classTypeId and gradeId are
 * Integer, so they stay null when not set. page and pageSize are int and default to 0.
 */
package cn.com.velveno.taskcenter.beans.param;

public class GetWrongListJson extends BaseParamJson {

    private Integer classTypeId;
    private Integer gradeId;
    private String subjectId;
    private int page;
    private int pageSize;

    public void setClassTypeId(Integer classTypeId) {
        this.classTypeId = classTypeId;
    }

    public void setGradeId(Integer gradeId) {
        this.gradeId = gradeId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
