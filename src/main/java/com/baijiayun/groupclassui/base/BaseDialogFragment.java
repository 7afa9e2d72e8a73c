/*
 * Gives each dialog one inflate-then-init path and one hook on its window attributes. The hook is
 * applied in onStart, once the dialog's window exists.
 */
package com.baijiayun.groupclassui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the group-class dialogs: inflates getLayout(), hands the view to initView and lets
 * setWindowParams shape the dialog's window when it starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract int getLayout();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        // The hook runs on every onStart, so the subclass's window values are set again after the
        // app returns to the foreground.
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog; then there is no window
        // to adjust.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // The subclass edits the params in place; setAttributes is what applies them.
            setWindowParams(windowParams);
            window.setAttributes(windowParams);
        }
    }

    protected void setWindowParams(WindowManager.LayoutParams windowParams) {
    }
}
