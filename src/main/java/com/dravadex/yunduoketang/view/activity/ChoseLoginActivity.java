package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * Where a build without a company id picks its school; the shipped settings carry the company id,
 * so this only shows its title.
 */
public class ChoseLoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.chose_school);
        setContentView(title);
    }
}
