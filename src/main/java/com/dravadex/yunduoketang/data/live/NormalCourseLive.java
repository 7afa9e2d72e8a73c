/*
 * Starts a group-class activity by class name, passing the stored user id as a string extra called
 * userNumber.
 */
package com.dravadex.yunduoketang.data.live;

import android.content.Intent;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

/**
 * Enters the live class of a timetable lesson: the group-class screen, as this user.
 */
public class NormalCourseLive {
    private final BaseActivity mActivity;

    public NormalCourseLive(BaseActivity activity, DaoSession daoSession, NetManager netManager) {
        mActivity = activity;
    }

    public void enterLive(CourseScheduleBean bean) {
        // setClassName with a Context uses that context's package, so the named activity must be
        // declared in this app; otherwise startActivity throws ActivityNotFoundException. A user
        // id of 1024 goes out as "1024".
        mActivity.startActivity(new Intent().setClassName(mActivity, "com.baijiayun.groupclassui.global.GroupClassActivity")
                .putExtra("userNumber", String.valueOf(Setting.getInstance(mActivity).getUserId())));
    }
}
