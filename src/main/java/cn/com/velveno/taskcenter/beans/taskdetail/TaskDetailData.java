/*
 * Pairs one TaskDetailBaseData with one TaskDetailModuleList. The class never assigns either
 * field, so either getter may return null.
 */
package cn.com.velveno.taskcenter.beans.taskdetail;

public class TaskDetailData {
	private TaskDetailBaseData classTypeVo;
	private TaskDetailModuleList moduleList;
	public TaskDetailModuleList getModuleList() {
		return moduleList;
	}
	public TaskDetailBaseData getClassTypeVo() {
		return classTypeVo;
	}
}
