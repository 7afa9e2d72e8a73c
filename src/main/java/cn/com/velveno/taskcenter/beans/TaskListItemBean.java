/*
 * Holds one task list entry with product id, name, cover URL and question count, plus live and
 * video flags. The two getLiveOrVideo methods turn those flags into a code and a display label.
 * Accuracy, used time and finish count come from BaseTaskInfo.
 */
package cn.com.velveno.taskcenter.beans;

import cn.com.velveno.taskcenter.beans.base.BaseTaskInfo;

import java.io.Serializable;

public class TaskListItemBean extends BaseTaskInfo implements Serializable{

    private int productId;
    private String name;
    private String coverUrl;
    private int questionCount;
    private int liveFlag;
    private int videoFlag;


    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getProductId() {
        return productId;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    /**
     * A flag counts only when it equals 1. Both set gives "blend", and one set gives its own code.
     * Neither set, including any other values, gives an empty string.
     */
    public String getLiveOrVideo(){
        if(liveFlag == 1 && videoFlag == 1){
            return "blend";
        }else if(liveFlag == 1){
            return "live";
        }else if(videoFlag == 1){
            return "video";
        }
        return "";
    }
    /**
     * Keep these branches in the same order as getLiveOrVideo so the label matches the code.
     */
    public String getLiveOrVideoText(){
        if(liveFlag == 1 && videoFlag == 1){
            return "混合";
        }else if(liveFlag == 1){
            return "直播";
        }else if(videoFlag == 1){
            return "录播";
        }
        return "";
    }
}
