/*
 * A read-only pair of a module id and a module name, exposed only through getters.
 */
package cn.com.velveno.taskcenter.beans.taskdetail;

public class TaskUnitItemBean{
    private int moduleId;
    private String moduleName;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }
}
