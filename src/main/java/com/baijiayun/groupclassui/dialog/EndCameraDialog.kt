/*
 * Shows a centered, fixed-size dialog that confirms stopping camera-user mode. Cancel only
 * dismisses the dialog. Confirm asks the host context's router to stop the local user as camera
 * user, if that context implements RouterListener. It then reports the checkbox state to
 * checkListener and dismisses. Each onStart blocks outside-touch cancelling and rebuilds the
 * window background.
 */
package com.baijiayun.groupclassui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.base.BaseDialogFragment
import com.baijiayun.groupclassui.global.RouterListener
import com.baijiayun.groupclassui.widget.StateTextView
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder

class EndCameraDialog : BaseDialogFragment() {

    /**
     * The caller sets this before confirm is clicked. If it is null, the checkbox choice is
     * dropped, but the camera stop still runs.
     */
    var checkListener: CheckListener? = null

    interface CheckListener {
        fun attachLocalVideo(attachVideo: Boolean)
    }

    override fun initView(view: View?) {
    }

    override fun getLayout(): Int {
        return R.layout.bjy_group_dialog_camera_end
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val negativeBtn = requireView().findViewById<StateTextView>(R.id.tvCancel)
        negativeBtn.setOnClickListener { dismissAllowingStateLoss() }
        val positiveBtn = requireView().findViewById<StateTextView>(R.id.tvConfirm)
        positiveBtn.setOnClickListener {
            val routerListener = context
            if (routerListener is RouterListener) {
                // This is skipped without notice when the host context is not a RouterListener,
                // and the listener callback below still fires.
                routerListener.router.liveRoom.speakQueueVM.stopAsCameraUser()
            }
            // The checkbox is read at click time, so the callback gets its current state rather
            // than its initial one.
            checkListener?.attachLocalVideo(requireView().findViewById<CheckBox>(R.id.checkbox).isChecked)
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // The fragment must be attached here, because each context!! throws if context is null.
        val drawable = DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context!!.resources.getDimensionPixelSize(R.dimen.bjysc_common_dialog_bg_radius))
                .strokeWidth(DisplayUtils.dip2px(context!!, 1f))
                .strokeColor(ContextCompat.getColor(context!!, R.color.bjysc_bg_stroke_10))
                .build()
        dialog?.window?.setBackgroundDrawable(drawable)
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        // These dimension resources override the width, height and gravity that super set.
        windowParams.width = context!!.resources.getDimensionPixelSize(R.dimen.base_common_dialog_container_width)
        windowParams.height = context!!.resources.getDimensionPixelSize(R.dimen.base_common_dialog_container_height)
        windowParams.gravity = Gravity.CENTER
    }
}
