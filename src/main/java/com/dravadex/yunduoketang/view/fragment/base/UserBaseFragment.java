/*
 * Base class for the user tab: a factory picks one of three concrete fragments by theme mode and
 * passes the title and mode as arguments, which onCreateView reads back. Each time the tab becomes
 * visible it reapplies the theme, requests the current user and VIP status from the server, and
 * switches between logged-in and logged-out layouts through abstract hooks the subclasses
 * implement. Server results are written to the local database and the Setting singleton before the
 * hooks see them. Dependencies are injected in onCreateComponent, and the EventBus registration
 * made in initView is paired with onDestroyView.
 */
package com.dravadex.yunduoketang.view.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.velveno.taskcenter.manager.ConfigBean;
import cn.com.velveno.taskcenter.manager.EnterManager;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.net.response.bean.VipStatusBean;
import com.dravadex.yunduoketang.net.response.bean.VipUrlBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.SubjectListBaseActivity;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.fragment.UserModeOneFragment;
import com.dravadex.yunduoketang.view.fragment.UserModeThreeFragment;
import com.dravadex.yunduoketang.view.fragment.UserModeTwoFragment;
import com.dravadex.yunduoketang.view.fragment.component.UserComponent;
import com.dravadex.yunduoketang.view.fragment.module.UserModule;
import com.dravadex.yunduoketang.view.fragment.presenter.UserPresenter;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class UserBaseFragment extends BaseFragment {

    /**
     * Filled from the "content" argument in onCreateView; stays empty if the fragment has no
     * arguments.
     */
    public String titleContent = "";
    private Unbinder unbinder;
    private static final String TAG = "UserBaseFragment";
    /**
     * Read from the "ThemeModeEnum" argument in onCreateView; stays null when there are no
     * arguments.
     */
    public ThemeModeEnum themeModeEnum;

    public ThemeModeEnum getThemeModeEnum() {
        return themeModeEnum;
    }

    /**
     * A mode that CheckUtil reports as empty is replaced by MODE_ONE before it is stored, so the
     * argument and the chosen subclass agree. MODE_DEFAULT and any unlisted mode both produce
     * UserModeOneFragment, but the bundle keeps the mode as passed: MODE_DEFAULT is stored as
     * MODE_DEFAULT.
     */
    public static UserBaseFragment newInstance(String content,ThemeModeEnum themeModeEnum){
        UserBaseFragment fragment;
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        if (CheckUtil.isEmpty(themeModeEnum)){
            themeModeEnum = ThemeModeEnum.MODE_ONE;
        }
        bundle.putSerializable("ThemeModeEnum", themeModeEnum);
        Log.d(TAG, "te:"+themeModeEnum.name());
        switch (themeModeEnum){
            case MODE_DEFAULT:
            case MODE_ONE:
                fragment = new UserModeOneFragment();
                break;
            case MODE_TWO:
                fragment = new UserModeTwoFragment();
                break;
            case MODE_THREE:
                fragment = new UserModeThreeFragment();
                break;
            default:
                fragment = new UserModeOneFragment();
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments both fields keep their defaults: an empty title and a null theme mode.
        if (CheckUtil.isNotEmpty(getArguments())){
            themeModeEnum = (ThemeModeEnum) getArguments().getSerializable("ThemeModeEnum");
            titleContent = BundleUtil.getStringFormBundle(getArguments(), "content");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * EventBus delivers on the main thread, so showDot and goneDot implementations may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowDotEvent(EventShowDotEvent eventShowDotEvent) {

        showDot(eventShowDotEvent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoneDotEvent(EventGoneDotEvent eventGoneDotEvent) {

        goneDot(eventGoneDotEvent);

    }

    /**
     * Called on every onUserVisible, before any data is requested.
     */
    public abstract void initTheme();

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, mContentView);
        mConfirmDialog = new ConfirmDialog(getContext());
        // Registration happens once the view is built. It is undone in onDestroyView.
        EventBus.getDefault().register(this);
    }

    /**
     * The order matters. The theme is applied first. initData then starts asynchronous requests.
     * loginInfo runs at once from the cached user id. When the user request succeeds, loginInfo
     * runs a second time with fresh data.
     */
    @Override
    public void onUserVisible() {
        initTheme();
        initData();
        loginInfo();
    }

    /**
     * Login state comes only from the stored user id (see isLogin), not from the server.
     */
    public void loginInfo() {
        if (isLogin()) {
            initLogin();
        } else {
            initLogout();
        }
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register call in initView, so a rebuilt view registers
        // again without double registration.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private ConfirmDialog mConfirmDialog;
    protected UserComponent mUserComponent;

    @Inject
    public UserPresenter mUserPresenter;
    @Inject
    public DaoSession mDaoSession;
    @Inject
    public NetManager mNetManager;

    /**
     * Returns early when the stored user id is -1, so a logged-out user triggers no user request
     * and no VIP request. On success with flag 0, the same body is parsed twice: as UserInfoBean
     * for the subclass level hook and as the UserInfo entity for storage. Other flags are ignored.
     */
    protected void initData() {
        if (Setting.getInstance(getContext()).getUserId() == -1) {
            return;
        }
        JsonObject requestParams = BasicBean.newInstance(getContext());
        requestParams.addProperty("token", Setting.getInstance(getContext()).getToken());
        requestParams.addProperty("userId", Setting.getInstance(getContext()).getUserId());

        Log.i(TAG, "userId:" + Setting.getInstance(getContext()).getUserId());

        mNetManager.getApiData("user/getCurrentUser", requestParams).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> responseBodyResponse) {
                String strResult = responseBodyResponse.body();
                YunduoApiResult<UserInfoBean> result = JsonUtil.json2Bean(strResult, new TypeToken<YunduoApiResult<UserInfoBean>>() {
                });
                if (result.getFlag() == 0) {
                    YunduoApiResult<UserInfo> result2 = JsonUtil.json2Bean(strResult, new TypeToken<YunduoApiResult<UserInfo>>() {
                    });
                    UserInfo userInfo = result2.getData();
                    // Deleting before inserting keeps the table to the single current user.
                    mDaoSession.getUserInfoDao().deleteAll();
                    mDaoSession.getUserInfoDao().insert(userInfo);
                    loginInfo();
                    initLvInfo(result.getData());
                }
            }
        });

        // Started right after the user request is issued, not after it completes, so the two
        // responses can arrive in either order.
        initVipStatusData();
    }

    /**
     * Sends only the token. A response without data leaves the saved VIP flag and expiry date
     * unchanged. The subclass hook runs before Setting is updated, so any read of Setting inside
     * initVipStatus still returns the previous values.
     */
    protected void initVipStatusData() {
        Log.i(TAG, "isVip:" + Setting.getInstance(getContext()).isVip());
        JsonObject requestParams = BasicBean.newInstance(getContext());
        requestParams.addProperty("token", Setting.getInstance(getContext()).getToken());
        mNetManager.getApiData("user/vip-status", requestParams).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> responseBodyResponse) {
                String strResult = responseBodyResponse.body();
                YunduoApiResult<VipStatusBean> result = JsonUtil.json2Bean(strResult, new TypeToken<YunduoApiResult<VipStatusBean>>() {
                });
                VipStatusBean vipStatusBean = result.getData();
                if (vipStatusBean != null) {
                    initVipStatus(vipStatusBean);
                    Setting.getInstance(getContext()).setVip(vipStatusBean.getVipStatus());
                    Setting.getInstance(getContext()).saveVipExpiredDate(vipStatusBean.getVipExpiredDateStr());
                }
            }
        });
    }


    /**
     * The response data goes to initVipUrl without a flag or null check, so implementations must
     * accept a null VipUrlBean.
     */
    protected void getVipUrl() {
        JsonObject requestParams = BasicBean.newInstance(getContext());
        requestParams.addProperty("token", Setting.getInstance(getContext()).getToken());
        requestParams.addProperty("os", "2");
        mNetManager.getApiData("user/vip-url", requestParams).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> responseBodyResponse) {
                String strResult = responseBodyResponse.body();
                YunduoApiResult<VipUrlBean> result = JsonUtil.json2Bean(
                        strResult, new TypeToken<YunduoApiResult<VipUrlBean>>() {
                        });
                initVipUrl(result.getData());
            }
        });
    }

    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
        // The host activity must be MainActivity, or the cast throws. The inject call fills the
        // three @Inject fields, which are null until this runs.
        mUserComponent = ((MainActivity) getActivity()).getComponent().plus(new UserModule(UserBaseFragment.this));
        mUserComponent.inject(UserBaseFragment.this);
    }

    protected void toSetting() {
        getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    protected void toModifyUserInfo() {
        getActivity().startActivity(new Intent(getActivity(), ModifyUserInfoActivity.class));
    }

    protected void toLogin() {
        ModeController.startLoginActivity(getActivity());

    }

    /**
     * -1 is the logged-out value of the user id, the same test used by initData and toNextPage.
     */
    protected boolean isLogin() {
        return Setting.getInstance(getContext()).getUserId() != -1;
    }

    protected abstract void initLogin();

    protected abstract void initLogout();

    /**
     * Only the first SysConfigService row is consulted, and VIP is shown only when its service
     * member value is 1. An empty table yields false.
     */
    protected boolean isShowVip() {
        List<SysConfigService> SysConfigServiceList = mDaoSession.getSysConfigServiceDao().loadAll();
        boolean showUserVip = false;
        if (CheckUtil.isNotEmpty(SysConfigServiceList)) {
            showUserVip = SysConfigServiceList.get(0).getServiceMember() == 1;
        }
        Log.d(TAG, "showUserVip:" + showUserVip);

        return showUserVip;
    }

    /**
     * Targets that require login go to the login screen while the user id is -1. For
     * SubjectListBaseActivity the prepared intent is not started. Instead the task center module
     * is configured with the root URL, the user id cast to int and the token, and then opened, so
     * any bundle extras are not passed there. Other targets start with no transition animation.
     */
    public void toNextPage(UserHold userHold) {
        if (!canClick()) {
            return;
        }
        Intent intent = new Intent();
        if (userHold.isRequireLogin() && Setting.getInstance(context).getUserId() == -1) {
            ModeController.startLogin(context);
        } else {
            intent.setClass(context, userHold.getClazz());
            if (CheckUtil.isNotEmpty(userHold.getBd())) {
                intent.putExtras(userHold.getBd());
            }
            if (userHold.getClazz() == SubjectListBaseActivity.class) {
                // The subject list is opened through the task center module
                ConfigBean bean = new ConfigBean();
                bean.setUrl(UrlList.ROOT_URL);
                bean.setUserId((int) Setting.getInstance().getUserId());
                bean.setAccessToken(Setting.getInstance().getToken());

                EnterManager.init(YunApplation.getYunApplation(), bean);
                EnterManager.getInstance().start(context);
            } else {
                context.startActivity(intent);
                context.overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps onDestroy harmless when onDestroyView has already unregistered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract void goneDot(EventGoneDotEvent eventGoneDotEvent);

    protected abstract void showDot(EventShowDotEvent eventShowDotEvent);

    /**
     * Supplies the entries that toNextPage is later called with.
     */
    public abstract void setHoldDatas(ArrayList<UserHold> userHolds);

    protected abstract void initVipStatus(VipStatusBean vipStatusBean);

    protected abstract void initVipUrl(VipUrlBean data);

    /**
     * Receives the UserInfoBean parsed from the same getCurrentUser response that was stored in
     * the database.
     */
    protected abstract void initLvInfo(UserInfoBean data);

    /**
     * Data is loaded here only when the flag is false. The login layout is applied in both cases,
     * from the cached user id.
     */
    @Override
    public void onFirstUserVisible(boolean isFirstVisibleOfUser) {

        if (!isFirstVisibleOfUser){
            initData();
        }

        loginInfo();
    }
}
