/*
 * Small helpers for views and data. Colours and drawables come through the application context,
 * and dp values turn into rounded pixels. Image paths are resolved against the API root, and a
 * user's display name falls back through three fields.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.net.UrlList;

public class CommonUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(YunApplation.context, colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(YunApplation.context, drawableRes);
    }

    public static int dip2px(Context context, float dp) {
        // Rounds half away from zero. With density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, cast to
        // 21; -10.3 dp gives -20.6 - 0.5 = -21.1, cast to -21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + (dp < 0 ? -0.5f : 0.5f));
    }

    /** A rounded background in the given colour, e.g. for a button that turns active. */
    public static void setGradientDrawable(View view, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        // The 22 dp corner radius is converted with this view's own screen density.
        drawable.setCornerRadius(dip2px(view.getContext(), 22));
        drawable.setColor(getColor(colorRes));
        view.setBackground(drawable);
    }

    public static float getTextWidth(Context context, String text, int textSizePx) {
        // A fresh Paint uses the default typeface, so the width matches text drawn in that
        // typeface at this size.
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        return paint.measureText(text);
    }

    /** Absolute URLs stay; a relative path is taken from the API server. */
    public static String getImageUrl(String url) {
        if (CheckUtil.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) return url;
        // Null and empty paths are returned unchanged. ROOT_URL ends with "/", so "/img/a.png" and
        // "img/a.png" both become ROOT_URL + "img/a.png"; stripping the leading slash avoids a
        // double slash.
        return UrlList.ROOT_URL + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** Nickname, else user name, else mobile number. */
    public static String getUserNickName(UserInfo userInfo) {
        if (CheckUtil.isNotEmpty(userInfo.getNickName())) return userInfo.getNickName();
        if (CheckUtil.isNotEmpty(userInfo.getUserName())) return userInfo.getUserName();
        // userInfo itself must not be null. A missing mobile gives "" rather than null.
        return userInfo.getMobile() == null ? "" : userInfo.getMobile();
    }
}
