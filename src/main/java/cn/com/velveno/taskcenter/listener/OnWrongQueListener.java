/*
 * Callbacks that hand over new title text and right-side text strings.
 */
package cn.com.velveno.taskcenter.listener;

public interface OnWrongQueListener {

    void onUpdateTitleText(String queText);
    void onUpdateRightText(String text);

}
