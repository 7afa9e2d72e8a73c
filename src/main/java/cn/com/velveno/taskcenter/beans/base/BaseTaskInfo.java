/*
 * Shared accuracy, used time and finish count for task entries, with helpers that format accuracy
 * and used time as display text.
 */
package cn.com.velveno.taskcenter.beans.base;

import java.io.Serializable;
import java.text.DecimalFormat;

public class BaseTaskInfo implements Serializable{


    private long usedTime; // 用时
    private float accuracy; // 正确率

    private int finishCount; // 完成人次

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    /**
     * -1 means not answered. Otherwise the value is printed with one decimal and a percent sign,
     * so 87.5 gives 87.5% and 5 gives 5.0%.
     */
    public String getAccuracyText(){
        if(accuracy == -1){
            return "未答";
        }
        DecimalFormat df=new DecimalFormat("##0.0");
        return df.format(accuracy) + "%";
    }

    public int getFinishCount() {
        return finishCount;
    }


    /**
     * usedTime is in milliseconds. For example, 125000 becomes 125 seconds, shown as 2 minutes 5
     * seconds, and leftover milliseconds are dropped.
     */
    public String getUsedTimeText(){
        long second = usedTime / 1000;// 秒
        long minute = second / 60;// 分钟
        second = second % 60;// 秒
        return "用时:" + (int) minute + "分" + (int) second + "秒";
    }


    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }
}
