/*
 * Event carrying one type string, fixed at construction and read through getType.
 */
package cn.com.velveno.taskcenter.beans;

public class RefreshPageEvent {

    public RefreshPageEvent(String type) {
        this.type = type;
    }

    private String type;

    public String getType() {
        return type;
    }
}
