/*
 * Base for question list entries, each holding one QuestionVo exposed through getQuestionVo.
 */
package cn.com.velveno.taskcenter.beans.base;

import cn.com.velveno.taskcenter.beans.QuestionVo;

public abstract class BaseQueItemBean {

    private QuestionVo questionVo;

    public QuestionVo getQuestionVo() {
        return questionVo;
    }



}
