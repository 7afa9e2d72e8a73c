/*
 * Gson fills this generic wrapper through the field names flag, data and msg, so those must match
 * the JSON keys. flag is exposed as the code, and isSucceed is true only for SUCCESS (0) or
 * SUCCESS_200 (200).
 */
package cn.com.velveno.taskcenter.api;

public class BaseResponse1<T> implements HttpResponse {
    private int flag;
    private T data;
    private String msg;

    @Override
    public int getCode() {
        return this.flag;
    }

    @Override
    public String getMessage() {
        return this.msg;
    }

    @Override
    public boolean isSucceed() {
        return this.flag == HttpResponseCode.SUCCESS || this.flag == HttpResponseCode.SUCCESS_200;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
