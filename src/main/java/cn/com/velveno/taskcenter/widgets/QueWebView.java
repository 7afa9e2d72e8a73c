/*
 * WebView with hidden scrollbars, JavaScript enabled and long-press swallowed, which runs scripts
 * passed in by callers and relays page-finished and scroll events to optional listeners. onLoad
 * wraps a body in a call to the page's onload function and passes it to loadJavaScript. That
 * method rewrites escaped img tags to add top alignment, then runs the script with loadUrl below
 * KitKat or evaluateJavascript from KitKat on. The WebViewClient blocks http and https links and
 * loads every other URL itself. onDestroy hides, empties and destroys the view; it must not be
 * used afterwards.
 */
package cn.com.velveno.taskcenter.widgets;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 此WebView已经做了支持H5-JS-API的设置
 */
public class QueWebView extends WebView {
    private OnPageFinishedListener mOnPageFinishedListener;

    public QueWebView(Context context) {
        super(context);
        init();
    }

    public void setOnPageFinishedListener(OnPageFinishedListener listener) {
        mOnPageFinishedListener = listener;
    }

    private void init() {
        // 不显示水平滚动条
        setHorizontalScrollBarEnabled(false);
        // 不显示垂直滚动条
        setVerticalScrollBarEnabled(false);
        // 支持H5-JS-API
        getSettings().setJavaScriptEnabled(true);
        // 获取焦点
        requestFocus();
        // 设置webviewCilent
        setWebViewClient(mWebViewClient);
        // 添加WebChromeClient以支持网页的JS-API
        setWebChromeClient(new WebChromeClient());
        // 通过长按,复制不了网页上的信息
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no selection or copy menu appears.
                return true;
            }
        });
    }

    public void onLoad(String body) {
        // body is inserted unquoted, so it must already be a valid JavaScript expression, such as
        // a JSON object literal.
        loadJavaScript("onload(" + body + ")");
    }

    public void loadJavaScript(String script) {
        // 给img标签加上顶部对齐
        String url = "javascript:" + script.replace("\\u003cimg", "<img align=\\'top\\'");
        // 考虑到版本
        // 4.4.以上 evaluateJavascript
        // url loadUrl
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // 19以下
            loadUrl(url);
        } else {
            // The result callback is empty, so any value the script returns is dropped.
            evaluateJavascript(url, new ValueCallback<String>() {

                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    public void onDestroy() {
        setVisibility(View.GONE);
        removeAllViews();
        destroy();
    }

    /**
     * http://或https://开头的链接不在此WebView中加载，其余链接由此WebView加载
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;
            try {
                String prefix = url.substring(0, 8);
                if (prefix.contains("http://") || prefix.contains("https://")) {
                    ret = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!ret) {
                // 如果不是http请求,则在本WebView中加载
                view.loadUrl(url);
            }
            // 如果是http请求,则不加载
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mOnPageFinishedListener != null) {
                mOnPageFinishedListener.onPageFinished(view, url);
            }
        }

    };

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Forwards the new and old horizontal and vertical scroll offsets unchanged, only when a
        // listener has been set.
        if (mScrollInterface != null) {
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    private ScrollInterface mScrollInterface;

    public void setScrollInterface(ScrollInterface scrollInterface) {
        this.mScrollInterface = scrollInterface;
    }

    public interface ScrollInterface {
        public void onSChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnPageFinishedListener {
        public void onPageFinished(WebView view, String url);
    }

}
