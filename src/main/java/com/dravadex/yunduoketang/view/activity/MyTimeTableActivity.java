/*
 * Shows the timetable fragment inside fl_timetable and gives it the activity's DaoSession, its
 * NetManager and the title.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.TimeTableOneFragment;

/**
 * "我的课表" opened from the user centre: hosts TimeTableOneFragment, whose back button finishes it.
 */
public class MyTimeTableActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_timetable);
        // getDaoSession and getNetManager read the app component, so they are ready once
        // BaseActivity.onCreate has run.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_timetable, TimeTableOneFragment.newInstance(getDaoSession(), getNetManager(), "我的课表"))
                .commit();
    }
}
