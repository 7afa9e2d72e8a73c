/*
 * Parameters of a task-list request: a class type name, a page number and a page size, which stay
 * 0 until they are set.
 */
package cn.com.velveno.taskcenter.beans.param;

public class GetTaskListJson extends BaseParamJson {

    private String classTypeName;
    private int page;
    private int pageSize;

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
