/*
 * Callbacks for a successful submit, carrying a SubmitOkBean, and for finishing.
 */
package cn.com.velveno.taskcenter.listener;

import cn.com.velveno.taskcenter.beans.SubmitOkBean;

public interface OnTaskQueListener {

    void onSubmitOk(SubmitOkBean data);

    void onFinish();
}
