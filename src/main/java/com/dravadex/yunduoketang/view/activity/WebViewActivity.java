/*
 * Opens a page from a WebviewBean. startActivity puts the bean in the intent under KEY_BEAN, and
 * onCreate reads it back to set the toolbar title and load its url in the X5 web view.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.bean.WebviewBean;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

/**
 * A web page with its title, e.g. the user agreement and the privacy policy.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * The same key writes and reads the extra, so any change must be made on both sides.
     */
    private static final String KEY_BEAN = "webviewBean";

    public static void startActivity(Context context, WebviewBean bean) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebviewBean bean = (WebviewBean) getIntent().getSerializableExtra(KEY_BEAN);
        ((CustomToolbar) findViewById(R.id.toolbar)).setTitle(bean.getTitle());
        ((X5WebView) findViewById(R.id.webview)).loadUrl(bean.getUrl());
    }
}
