/*
 * Shows the shopping mall web page inside a BrowserView and steers the toolbar and back key
 * through that page's history. onCreate binds the views, styles the toolbar, then asks the
 * "user/mall-token" endpoint for a mall access token, sending the stored user token with the basic
 * request fields. When the result flag is 0, the page URL is built from the returned mall domain
 * and access token and loaded. getUserToken uses mNetManager, which createComponent fills from the
 * application's component.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.bean.TokenBean;
import com.dravadex.yunduoketang.view.widget.BrowserView;

import javax.inject.Inject;

/**
 * 商城页面 ShoppingMallActivity
 *
 */
public class ShoppingMallActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_right)
    Button mClose;
    @BindView(R.id.shopping_webview)
    BrowserView mWebShop;

    @Inject
    NetManager mNetManager;

    /**
     * Steps back through the web page history first and closes the activity only when there is no
     * earlier page.
     */
    @OnClick(R.id.toolbar_left)
    void back(){
        if (mWebShop.canGoBack()){
            mWebShop.goBack();
        }else {
            finish();
        }
    }

    @OnClick(R.id.toolbar_right)
    void close(){
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        YunApplation application = (YunApplation) getApplication();
        application.getAppComponent().inject(this);
    }

    private void initView() {
        // The back icon is tinted with the navigation title colour; setCompoundDrawables draws a
        // drawable at its own bounds, so the bounds are set to the icon's minimum size first or
        // the icon would not show.
        Drawable back = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        mBack.setCompoundDrawables(back, null, null, null);
        mTitle.setText(R.string.shoppingmall);
        mClose.setText("关闭");
        getUserToken();
    }

    private void getUserToken() {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(mCtx).getToken());
        mNetManager.getApiDataFirstNet("user/mall-token", jsonObject).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                final String json = stringResponse.body();
                // The body is parsed as a YunduoApiResult wrapping a TokenBean, so the data holds
                // the mall domain and access token.
                YunduoApiResult<TokenBean> result = JsonUtil.json2Bean(json, new TypeToken<YunduoApiResult<TokenBean>>() {
                });
                // Only flag 0 loads the page; any other flag leaves the web view empty and shows
                // no message.
                if (result.getFlag() == 0) {
                    // With domain D and access token T the URL is D?token=T&platform=app&t=
                    // followed by the value from DateUtil.getTime.
                    String url = result.getData().getMallDomain() + "?token=" + result.getData().getAccessToken() + "&platform=app&t=" + DateUtil.getTime();
                    mWebShop.loadUrl(url);
                }
            }
        });
    }

    /**
     * Same rule as the toolbar back button, so the system back key also walks the web history
     * before leaving.
     */
    @Override
    public void onBackPressed() {
        if (mWebShop.canGoBack()){
            mWebShop.goBack();
        }else {
            finish();
        }
    }
}
