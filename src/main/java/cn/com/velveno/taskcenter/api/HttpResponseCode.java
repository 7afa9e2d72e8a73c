/*
 * Shared status codes and user-facing error texts. BaseResponse1 treats SUCCESS and SUCCESS_200 as
 * success. RefreshInvalidTokenInterceptor compares the reply's code with REMOTE_LOGIN_ERROR and
 * its tokenCode with REMOTE_LOGIN_OTHER. UNAUTHORIZED_ERROR and REMOTE_LOGIN_ERROR are both 401,
 * so a check on either matches the same replies.
 */
package cn.com.velveno.taskcenter.api;

public class HttpResponseCode {
    /*************** HTTP(1000~6000) ***************/
    /**
     * 成功
     */
    public static final int SUCCESS = 0;
    public static final int SUCCESS_200 = 200;
    /**
     * 失败(int 1000~5999)
     */
    public static final int PARSE_ERROR = 1001;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;


    /*************** 数据处理(-100000~-200000) ***************/
    public static final int NETWORK_ERROR = -100002;
    public static final int UNKNOWN_ERROR = -100000;

    /**
     * 报错http请求提示语
     */
    public static final String CONNECTION_EXCEPTION = "网络异常,请稍后重试！";
    /**
     * Holds the same text as CONNECTION_EXCEPTION, so users see one message for both cases.
     */
    public static final String INTERFACE_EXCEPTION = "网络异常,请稍后重试！";
    public static final String NET_NOT_AVAILABLE = "网络异常，请检查网络";
    /**
     * http定义错误请求码
     */
    /**
     * 身份未认证
     **/
    public static final int UNAUTHORIZED_ERROR = 401;
    /**
     * 远端重复登录
     */
    public static final int REMOTE_LOGIN_ERROR = 401;
    /**
     * 远端重复登录
     */
    public static final int REMOTE_LOGIN_OTHER = 483;

    /**
     * 找不到资源
     **/
    public static final int NOT_FOUND_ERROR = 404;
    /**
     * 内部错误
     **/
    public static final int INTERNAL_SERVER_ERROR = 500;
    /**
     * 服务器宕机
     **/
    public static final int SERVICE_UNAVAILABLE_ERROR = 503;
}
