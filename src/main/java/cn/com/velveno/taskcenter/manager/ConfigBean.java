/*
 * Mutable holder of the user id, URL, refresh token and access token. EnterManager keeps the
 * instance passed to init and returns that same object from getConfigBean(), so later setter calls
 * are visible through it.
 */
package cn.com.velveno.taskcenter.manager;

public class ConfigBean {

    private int mUserId;
    private String mUrl;
    private String mRefreshToken;
    private String mAccessToken;

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }
}
