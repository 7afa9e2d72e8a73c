package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;

import com.dravadex.yunduoketang.view.fragment.CourseFragment;

/**
 * The course centre on its own screen, for a menu bar without a course tab. The title comes in the
 * extra "homeTabTitle".
 */
public class CourseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, CourseFragment.newInstance(getIntent().getStringExtra("homeTabTitle")))
                    .commit();
        }
    }
}
