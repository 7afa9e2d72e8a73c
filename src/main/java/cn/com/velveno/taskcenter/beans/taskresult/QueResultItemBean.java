/*
 * A result-page question item that extends BaseQueItemBean. Of its answer, order and rightFlag
 * fields, only rightFlag is exposed, as a raw int.
 */
package cn.com.velveno.taskcenter.beans.taskresult;

import cn.com.velveno.taskcenter.beans.base.BaseQueItemBean;

/**
 * 作答结果页题目Bean
 */
public class QueResultItemBean extends BaseQueItemBean {
    private String userAnswer;
    private String realAnswer;
    private int sequence;// 显示顺序
    private int rightFlag;// 是否正确

    public int getRightFlag() {
        return rightFlag;
    }
}
