/*
 * Receives WeChat Open SDK callback intents. On creation and on each new intent, it first checks
 * that both the application-wide app id and event handler are set. If so, it builds an IWXAPI for
 * that id, passes the current intent to the shared handler, and finishes itself. If either is
 * empty, nothing is handled and the activity stays open.
 */
package cn.com.telvabex.live.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.util.CheckUtil;

public class BaseWXPayEntryActivity extends AppCompatActivity {

    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!CheckUtil.isEmpty(YunApplation.appId)&&
                !CheckUtil.isEmpty(YunApplation.eventHandler)) {

            api = WXAPIFactory.createWXAPI(this, YunApplation.appId);

            api.handleIntent(getIntent(), YunApplation.eventHandler);
            finish();

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() below return the new intent instead of the
        // one the activity was created with.
        setIntent(intent);

        if (!CheckUtil.isEmpty(YunApplation.appId)&&
                !CheckUtil.isEmpty(YunApplation.eventHandler)) {
            api = WXAPIFactory.createWXAPI(this, YunApplation.appId);
            api.handleIntent(getIntent(), YunApplation.eventHandler);
            finish();
        }



    }
}
