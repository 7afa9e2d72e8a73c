/*
 * Declares the task center's Retrofit endpoints. Each path comes from UrlList and is resolved
 * against the base URL given in ApiCreator. Each method returns an RxJava2 Observable that emits
 * one BaseResponse1, whose type argument is the payload. POST methods send their parameter object
 * as a JSON body through the Gson converter, and GET methods send their arguments as query
 * parameters. As with any Retrofit Observable, the request is sent only when the Observable is
 * subscribed.
 */
package cn.com.velveno.taskcenter.api;

import cn.com.velveno.taskcenter.beans.QueWrongItemBean;
import cn.com.velveno.taskcenter.beans.ResultListItemBean;
import cn.com.velveno.taskcenter.beans.SubmitOkBean;
import cn.com.velveno.taskcenter.beans.TaskListItemBean;
import cn.com.velveno.taskcenter.beans.base.BaseListBean;
import cn.com.velveno.taskcenter.beans.baseinfo.BooksItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.StageItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.VersionItemBean;
import cn.com.velveno.taskcenter.beans.param.BaseParamJson;
import cn.com.velveno.taskcenter.beans.param.GetQuestionsJson;
import cn.com.velveno.taskcenter.beans.param.GetSectionListJson;
import cn.com.velveno.taskcenter.beans.param.GetTaskListJson;
import cn.com.velveno.taskcenter.beans.param.GetTaskResultJson;
import cn.com.velveno.taskcenter.beans.param.GetTopicQueJson;
import cn.com.velveno.taskcenter.beans.param.GetWrongListJson;
import cn.com.velveno.taskcenter.beans.param.LikeQuestionJson;
import cn.com.velveno.taskcenter.beans.param.RemoveWrongQuesJson;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailData;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskUnitItemBean;
import cn.com.velveno.taskcenter.beans.taskque.TaskQueData;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultData;
import cn.com.velveno.taskcenter.beans.topic.TreeObjBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    @POST(UrlList.TASK_SUBMIT)
    Observable<BaseResponse1<SubmitOkBean>> submitTask(@Body SubmitJson submitJson);

    /**
     * The payload is wrapped in BaseListBean, the same wrapper used by getWrongList.
     */
    @POST(UrlList.GET_TASK_LIST)
    Observable<BaseResponse1<BaseListBean<TaskListItemBean>>> getTaskList(@Body GetTaskListJson getTaskListJson);

    @POST(UrlList.GET_JOB_LIST)
    Observable<BaseResponse1<TaskDetailData>> getSectionList(@Body GetSectionListJson getSectionListJson);

    /**
     * Both arguments are appended as query parameters. Because classTypeId is an int it is always
     * sent, while Retrofit leaves a null liveOrVideo out of the URL.
     */
    @GET(UrlList.GET_UNIT_LIST)
    Observable<BaseResponse1<List<TaskUnitItemBean>>> getUnitList(@Query("classTypeId") int classTypeId,
                                                                  @Query("liveOrVideo") String liveOrVideo);

    @POST(UrlList.GET_QUE_LIST)
    Observable<BaseResponse1<TaskQueData>> getQuestionList(@Body GetQuestionsJson getQuestionsJson);

    /**
     * Takes the same body and returns the same TaskQueData as getTopicQueList2. Only the endpoint
     * differs: by-point here, by-dir there.
     */
    @POST(UrlList.GET_TOPIC_QUES1)
    Observable<BaseResponse1<TaskQueData>> getTopicQueList1(@Body GetTopicQueJson getTopicQueJson);

    @POST(UrlList.GET_TOPIC_QUES2)
    Observable<BaseResponse1<TaskQueData>> getTopicQueList2(@Body GetTopicQueJson getTopicQueJson);

    /**
     * Uses the raw BaseResponse1, so data has no declared type. Callers use only the code, the
     * message and isSucceed. likeQuestion and deleteWrongQuestions do the same.
     */
    @POST(UrlList.TOPIC_SUBMIT)
    Observable<BaseResponse1> submitTopic(@Body SubmitJson submitJson);

    /**
     * Posts the same SubmitJson type as submitTopic and gets back the TaskResultData shape that
     * getTaskResult also returns.
     */
    @POST(UrlList.GET_TOPIC_RESULT)
    Observable<BaseResponse1<TaskResultData>> getTopicResult(@Body SubmitJson submitJson);

    @POST(UrlList.GET_RESULT_LIST)
    Observable<BaseResponse1<List<ResultListItemBean>>> getResultList(@Body BaseParamJson getResultListJson);

    @POST(UrlList.GET_RESULT_DETAIL)
    Observable<BaseResponse1<TaskResultData>> getTaskResult(@Body GetTaskResultJson getTaskResultJson);

    @POST(UrlList.LIKE_QUESTION)
    Observable<BaseResponse1> likeQuestion(@Body LikeQuestionJson likeQuestionJson);

    @POST(UrlList.GET_WRONG_LIST)
    Observable<BaseResponse1<BaseListBean<QueWrongItemBean>>> getWrongList(@Body GetWrongListJson getWrongListJson);

    /**
     * Takes no arguments, so the request is the bare path.
     */
    @GET(UrlList.GET_STAGE_LIST)
    Observable<BaseResponse1<List<StageItemBean>>> getStageList();

    @GET(UrlList.GET_SUBJECT_LIST)
    Observable<BaseResponse1<List<SubjectItemBean>>> getSubjectList(@Query("stageId") String stageId);

    @GET(UrlList.GET_GRADE_LIST)
    Observable<BaseResponse1<List<GradeItemBean>>> getGradeList(@Query("stageId") String stageId, @Query("subjectId") String subjectId);

    @GET(UrlList.GET_VERSION_LIST)
    Observable<BaseResponse1<List<VersionItemBean>>> getVersionList(@Query("subjectId") String subjectId);

    @GET(UrlList.GET_BOOKS_LIST)
    Observable<BaseResponse1<List<BooksItemBean>>> getBooksList(@Query("versionId") String versionId);

    /**
     * Retrofit puts the encoded subjectId into the {subjectId} segment of GET_TOPIC_LIST1, and
     * baseParamJson still goes as the body.
     */
    @POST(UrlList.GET_TOPIC_LIST1)
    Observable<BaseResponse1<TreeObjBean>> getTreenList1(@Path("subjectId") String subjectId, @Body BaseParamJson baseParamJson);

    /**
     * Same as getTreenList1, but bookId fills the {bookId} segment of GET_TOPIC_LIST2.
     */
    @POST(UrlList.GET_TOPIC_LIST2)
    Observable<BaseResponse1<TreeObjBean>> getTreenList2(@Path("bookId") String bookId, @Body BaseParamJson baseParamJson);

    @POST(UrlList.REMOVE_WRONG)
    Observable<BaseResponse1> deleteWrongQuestions(@Body RemoveWrongQuesJson removeWrongQuesJson);

}
