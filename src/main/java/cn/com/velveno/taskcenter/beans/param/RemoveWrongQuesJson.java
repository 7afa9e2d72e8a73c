/*
 * Carries a list of question ids alongside the inherited user id and token.
 */
package cn.com.velveno.taskcenter.beans.param;

import java.util.List;

public class RemoveWrongQuesJson extends BaseParamJson{

    private List<String> questionIds;

    public void setQuestionIds(List<String> questionIds) {
        this.questionIds = questionIds;
    }
}
