package com.dravadex.yunduoketang.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.BrowserView;

/**
 * The membership page: shows the extra "url" and answers RESULT_OK, since the membership may have
 * changed there, so the caller reloads the VIP status.
 */
public class VipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ((TextView) findViewById(R.id.title)).setText("会员中心");
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        ((BrowserView) findViewById(R.id.vip_webview)).loadUrl(getIntent().getStringExtra("url"));
        setResult(Activity.RESULT_OK);
    }
}
