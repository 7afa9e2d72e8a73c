/*
 * Common contract for server replies: numeric code, message, and success check.
 */
package cn.com.velveno.taskcenter.api;

/**
 * Description  <网络返回信息封装Bean>
 */

public interface HttpResponse {
    int getCode();

    String getMessage();

    boolean isSucceed();
}
