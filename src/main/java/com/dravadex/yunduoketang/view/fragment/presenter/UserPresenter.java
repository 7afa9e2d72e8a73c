/*
 * getItemDatas builds a new list of five rows on every call, so a caller can change its copy
 * without affecting later calls. The list order is the order in which the rows are added below.
 */
package com.dravadex.yunduoketang.view.fragment.presenter;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.ShoppingMallActivity;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity;
import com.dravadex.yunduoketang.view.activity.SubjectListBaseActivity;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.ArrayList;

/**
 * Rows of the user centre's list. Every mode shows the same rows; the first four need a login.
 */
public class UserPresenter {

    public ArrayList<UserHold> getItemDatas(ThemeModeEnum themeModeEnum) {
        // Titles are literal Chinese strings, not string resources, so they don't change with the
        // device language.
        ArrayList<UserHold> holds = new ArrayList<>();
        // Every row passes null extras, so the opened screens get no Bundle from these rows.
        holds.add(new UserHold("我的课表", R.mipmap.user_item_timetable, MyTimeTableActivity.class, null, true));
        holds.add(new UserHold("我的作业", R.mipmap.user_item_task, SubjectListBaseActivity.class, null, true));
        holds.add(new UserHold("做题记录", R.mipmap.user_item_history, SubjectHistoryActivity.class, null, true));
        holds.add(new UserHold("积分商城", R.mipmap.user_item_mall, ShoppingMallActivity.class, null, true));
        holds.add(new UserHold("设置", R.mipmap.user_item_setting, SettingActivity.class, null, false));
        return holds;
    }
}
