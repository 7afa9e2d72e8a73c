/*
 * Base for popups driven by an IRouter. It applies the theme's window background and text colors.
 * When the parent's color-selection setup succeeds, it subscribes to the router's
 * DrawColorAllChange events and passes each String to the parent's handleColorAllChangeRst. The
 * subscription is replaced on each successful setup and disposed in onDestroy.
 */
package com.baijiayun.groupclassui.dialog;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.liveuibase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow;

import io.reactivex.disposables.Disposable;

public abstract class BasePopupWindow extends BaseAutoArrangePopupWindow implements LifecycleObserver {
    protected IRouter iRouter;
    private Disposable disposableOfColorAllChange;

    public BasePopupWindow(Context context) {
        this(context, null);
    }

    public BasePopupWindow(Context context, IRouter iRouter) {
        super(context);
        this.iRouter = iRouter;
    }

    @Override
    protected boolean initColorsSelect() {
        boolean result = super.initColorsSelect();
        if (result) {
            // Disposing any earlier subscription first means repeated setup leaves only one active
            // handler.
            if (disposableOfColorAllChange != null) {
                disposableOfColorAllChange.dispose();
            }
            disposableOfColorAllChange = iRouter
                    .getSubjectByKey(EventKey.DrawColorAllChange)
                    .ofType(String.class)
                    .subscribe(o -> handleColorAllChangeRst(o));

        }
        return result;
    }

    @Override
    protected void initColor() {
        this.setContentViewBgColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color));
        this.setDescriptionTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_bottom_menu_text_color));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposableOfColorAllChange != null) {
            disposableOfColorAllChange.dispose();
            // Cleared so a later destroy does not dispose it again.
            disposableOfColorAllChange = null;
        }
    }
}
