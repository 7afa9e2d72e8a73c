/*
 * None of the package-private fields is set here, so a subclass must assign mNetManager,
 * mCourseLive and cancelMeetHourPopup before they are used. cancelViewClickListener sends the
 * lesson id held by the popup, with the user's token, to "course/meet-hour/cancel". On flag 0 the
 * subclass's refreshData reloads the page; otherwise the server msg is shown.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import com.dravadex.yunduoketang.data.live.NormalCourseLive;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.popup.CancelMeetHourPopup;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

/**
 * Base of the timetable pages: a lesson tap enters its live class; the cancel popup's confirm
 * cancels the booked lesson on the server, then the page refetches.
 */
public abstract class TimeTableBaseFragment extends BaseFragment {
    String titleContent;
    NetManager mNetManager;
    DaoSession mDaoSession;
    NormalCourseLive mCourseLive;
    CancelMeetHourPopup cancelMeetHourPopup;

    /**
     * The id is read at click time, not at creation, so it is the lesson that showPopupWindow
     * stored last. cancelMeetHourPopup must be assigned before the click.
     */
    View.OnClickListener cancelViewClickListener = v -> cancelMeetHour(cancelMeetHourPopup.getLessonId());

    void toHandleClick(CourseScheduleBean bean) {
        // Does nothing for a bean that reports itself empty.
        if (!bean.isEmpty()) {
            mCourseLive.enterLive(bean);
        }
    }

    public abstract void refreshData();

    private void cancelMeetHour(long lessonId) {
        JsonObject params = BasicBean.newInstance(context);
        params.addProperty("token", Setting.getInstance(context).getToken());
        params.addProperty("lessonId", lessonId);
        // This fragment is passed as the subscriber's IProgressDialog source, so its
        // getIProgressDialog supplies the loading dialog.
        mNetManager.getApiData("course/meet-hour/cancel", params).subscribe(new YunduoProgressSubscriber<Response<String>>(this, true) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult<Object> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<Object>>() {
                });
                if (result.getFlag() == 0) {
                    // Success does not edit the list in place; it asks the subclass to fetch
                    // again.
                    refreshData();
                } else {
                    noticeError(result.getMsg());
                }
            }
        });
    }
}
