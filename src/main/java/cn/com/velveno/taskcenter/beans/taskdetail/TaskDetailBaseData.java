/*
 * A read-only record of an id, name, finish count, float accuracy and question count. Only getters
 * are declared, so nothing in this class sets the fields.
 */
package cn.com.velveno.taskcenter.beans.taskdetail;

public class TaskDetailBaseData {
	private int id;
	private String name;
	private int finishCount;
	private float accuracy;
	private int questionCount;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getFinishCount() {
		return finishCount;
	}
	public float getAccuracy() {
		return accuracy;
	}
	public int getQuestionCount() {
		return questionCount;
	}
}
