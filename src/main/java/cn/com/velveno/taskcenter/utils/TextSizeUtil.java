package cn.com.velveno.taskcenter.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.manager.EnterManager;

/**
 * Shifts every TextView under a view by EnterManager's added size. Each view's first size is kept
 * in a tag, so applying it again to a recycled row gives the same size.
 */
public class TextSizeUtil {

    public static void changeViewSize(View view) {
        float addSize = EnterManager.getInstance().getAddSize();
        if (addSize != 0) {
            changeViewSize(view, addSize);
        }
    }

    private static void changeViewSize(View view, float addSize) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Object size = textView.getTag(R.id.task_text_size);
            if (size == null) {
                size = textView.getTextSize();
                textView.setTag(R.id.task_text_size, size);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) size + addSize);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeViewSize(group.getChildAt(i), addSize);
            }
        }
    }
}
