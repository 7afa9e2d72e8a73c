/*
 * Holds the relative endpoint paths for ApiService annotations. Fields of an interface are
 * compile-time constants, which annotation values require. Each path is resolved against the base
 * URL, and a segment in braces, such as {subjectId}, is filled by the @Path parameter with that
 * name.
 */
package cn.com.velveno.taskcenter.api;

public interface UrlList {
    //提交任务
    String TASK_SUBMIT = "afterWork/after-work/finish";
    //获取作业列表
    String GET_TASK_LIST = "afterWork/my-after-work";
    //获取作业明细
    String GET_JOB_LIST = "afterWork/class-type/after-works";
    //获取单元列表
    String GET_UNIT_LIST = "afterWork/getModule";
    //获取作业题目列表
    String GET_QUE_LIST = "afterWork/after-work/questions";
    //获取按知识点专项题目列表
    String GET_TOPIC_QUES1 = "resource/questions/by-point";
    //获取按目录专项题目列表
    String GET_TOPIC_QUES2 = "resource/questions/by-dir";
    //专项提交
    String TOPIC_SUBMIT = "topic/submitTopic";
    //获取作业结果列表
    String GET_RESULT_LIST = "afterWork/historyWork";
    //获取结果明细
    String GET_RESULT_DETAIL = "afterWork/after-work/analysis";
    //点赞
    String LIKE_QUESTION = "afterWork/like-question";
    //获取错题列表
    String GET_WRONG_LIST = "afterWork/wrong-collection";
    //获取学段
    String GET_STAGE_LIST = "resource/stages";
    //获取科目
    String GET_SUBJECT_LIST = "resource/subjects";
    //获取年级
    String GET_GRADE_LIST = "resource/grades";
    //获取版本
    String GET_VERSION_LIST = "resource/versions";
    //获取书目录
    String GET_BOOKS_LIST = "resource/textbooks";
    //获取按知识点类型树
    String GET_TOPIC_LIST1 = "resource/subject-points/{subjectId}";
    //获取按版本类型树
    String GET_TOPIC_LIST2 = "resource/book-dirs/{bookId}";
    //删除错题
    String REMOVE_WRONG = "afterWork/removewrong";

    /**
     * Read by ApiService.getTopicResult, which posts a SubmitJson body to this path.
     */
    String GET_TOPIC_RESULT = "topic/queryAnasisly";

}
