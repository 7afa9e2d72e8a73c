package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * The user's favourites, opened from the user centre: its title and a back button.
 */
public class FavoriteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page);
        ((TextView) findViewById(R.id.title)).setText("我的收藏");
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
    }
}
