/*
 * Debounces clicks: canClick returns true only when more than 500 ms have passed since the last
 * accepted click, and only accepted clicks restart the timer.
 */
package cn.com.velveno.taskcenter.utils;

public class CanClickHelper {
    private long mLastClickTime;
    private static final long MIN_CLICK_TIME_INTERVALS_MILLS = 500;

    public boolean canClick() {
        long curTs = System.currentTimeMillis();
        if (curTs - mLastClickTime > MIN_CLICK_TIME_INTERVALS_MILLS) {
            mLastClickTime = curTs;
            return true;
        } else {
            return false;
        }
    }
}
