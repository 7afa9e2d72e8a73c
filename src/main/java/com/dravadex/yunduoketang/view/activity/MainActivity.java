/*
 * Hosts the app's main screen, a bottom tab bar over a pager of course, home and personal
 * fragments, and listens for EventBus events that switch tabs, toggle the bar and the personal-tab
 * dot, record study progress or force a logout. onCreate reads the saved template style to pick
 * theme modes, then builds the tabs from those modes and the menu table, refreshes the course list
 * cache and checks the server for a newer build. Tab titles map to pager indexes through tabMap,
 * which selectTab, the dot methods and the course-list event all look up. Logout goes through a
 * dialog that clears local user data and then requests a fresh token before returning to login.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.baijiayun.groupclassui.global.GroupClassActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.FileProviderUtil;
import com.dravadex.yunduoketang.data.ApkInstallManage;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.MenuBarBeanDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.SubjectResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoSocketService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.component.MainActivityComponent;
import com.dravadex.yunduoketang.view.activity.module.MainActivityModule;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.BottomTabEntity;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.event.CourseGoneMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.event.ExitSchoolEvent;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.event.ToCourseListEvent;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.Home4SlidingTabLayout;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MenuBarTab {
    private final String TAG = getClass().getSimpleName();


    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    /**
     * Boolean intent extra; when true, initTab opens on the personal tab instead of the default
     * home tab.
     */
    public static String KEY_IS_FIND_TAB_BY_NAME = "key_find_tab_by_name";

    @BindView(R.id.tab_bottom)
    CommonTabLayout tab;

    @BindView(R.id.tab_bottom_mode4)
    Home4SlidingTabLayout tabBottomMode4;


    @BindView(R.id.tab_linear)
    LinearLayout tab_linear;

    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;

    @BindView(R.id.bottom_tab)
    LinearLayout bottomTab;

    private BasePagerAdapter pagerAdapter;
    /**
     * Pager pages in tab order; initStatusBarMode reads the fragment type at a given position to
     * choose the status bar style.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Latest build number reported by the server; it stays 0 until checkVersion succeeds, so no
     * update dialog can appear before then.
     */
    int versionCode;
    private String mUpdateUrl;
    String changeLog = "";
    private ConfirmDialog mUpdateDialog;

    //退出弹框
    ConfirmDialog exitDialog;

    MainActivityComponent mMainActivityComponent;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long backtime = 0;

    /**
     * Static flag that is true from onCreate until onDestroy, readable by code without a reference
     * to this activity.
     */
    public static boolean isAlive;

    /**
     * Maps a title string resource id to its pager index; initTab fills it with course to 0,
     * indexPage to 1 and my to 2.
     */
    Map<Integer, Integer> tabMap = new HashMap<>();

    public Map<Integer, Integer> getTabMap() {
        return tabMap;
    }

    /**
     * Countdown for the disabled-account dialog; kept as a field so onFinish can cancel it.
     */
    CountDownTimer countDownTimer;

    /**
     * 强制升级
     * 1为强制升级
     * 0则为普通升级
     */
    int mForceUpgrade;

    /**
     * Forces a logout: drops the push alias, hides the personal dot, closes other activities and
     * ends the socket before anything else. These steps run again on a repeated call even while a
     * dialog is already up, but the early return below keeps a second dialog from being created.
     */
    public void showExitDialog(int kickType) {
        JPushInterface.deleteAlias(this, 0);
        EventBus.getDefault().post(new EventGoneDotEvent(0));
        YunApplation.popAllActivityExceptMain();
        //结束socket连接
        YunduoSocketService.getInstance().endSocket();
        if (CheckUtil.isNotEmpty(exitDialog)) {
            if (exitDialog.isShowing())
                return;
        }
        //清空数据
        YunApplation.getYunApplation().getMDaoSession().getUserInfoDao().deleteAll();
        // Local user data is wiped before the dialog is shown, so the user is logged out even if
        // the dialog is never answered.
        YunApplation.getYunApplation().getMDaoSession().getSearchHistoryDao().deleteAll();
        Setting.getInstance(this).clearUserInfo();

        exitDialog = new ConfirmDialog(this);
        // A kickType of 0 means the account signed in elsewhere and the user must confirm with the
        // single button; any other value shows a button-free dialog that closes itself after the
        // countdown.
        if (kickType == 0) {
            exitDialog.setContentText("您的账号已在其他位置登录，请重新登录");
            exitDialog.setOnlyOnclick(exitListener);
        } else {
            exitDialog.setNoButton();
            setDialogContent(exitDialog);
        }
        // close a running group class screen
        Activity currentActivity = YunApplation.getCurrentActivity();
        // A running group class screen is finished so the exit dialog is not left behind it.
        if(currentActivity instanceof GroupClassActivity){
            currentActivity.finish();
        }
        exitDialog.show();
    }

    private void setDialogContent(ConfirmDialog exitDialog) {
        // Counts 4000 ms in 1000 ms steps and rewrites the dialog text on each tick; at the end it
        // behaves like exitListener, clearing the token and requesting a new one.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so a tick at 3999 ms left shows 3s and one at 999 ms
                // would show 0s.
                int second = (int) (millisUntilFinished / 1000);
                exitDialog.setContentText(second + "s\n账号已被禁用！您将被强制登出");
            }

            @Override
            public void onFinish() {
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                Setting.getInstance(MainActivity.this).setToken("");
                MainActivity.this.getUserToken(MainActivity.this);
            }
        };
        countDownTimer.start();
    }

    /**
     * Single-button handler for the signed-elsewhere dialog: clears the token, discards the dialog
     * so a later kick builds a new one, then requests a fresh token.
     */
    private View.OnClickListener exitListener = view -> {
        Setting.getInstance(MainActivity.this).setToken("");
        if (CheckUtil.isNotEmpty(exitDialog)) {
            if (exitDialog.isShowing())
                exitDialog.dismiss();
            exitDialog = null;
        }
        MainActivity.this.getUserToken(MainActivity.this);
    };

    /**
     * Posts the company id, plus the user id and stored sign when a user id is saved, to the token
     * endpoint; a flag of 0 stores the returned token and starts the login flow, and any other
     * flag shows the server message.
     */
    private void getUserToken(MainActivity activity) {
        JsonObject object = BasicBean.newInstance(activity);
        object.addProperty("companyId", Setting.getInstance(activity).getCompanyId());
        // A user id of -1 marks no saved user, in which case only the company id is sent.
        if (Setting.getInstance(activity).getUserId() != -1) {
            object.addProperty("userId", Setting.getInstance(activity).getUserId());
            if (CheckUtil.isNotEmpty(Setting.getInstance(mCtx).getTokenSign())) {
                object.addProperty("sign", Setting.getInstance(mCtx).getTokenSign());
            }
        }
        activity.getMNetManager().getApiDataFirstNet("company/getUserToken", object).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                YunduoApiResult result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<String>>() {
                });
                if (result.getFlag() == 0) {
                    Setting.getInstance(activity).setToken((String) result.getData());
                    ModeController.startLogin(mCtx);
                } else {
                    activity.noticeError(result.getMsg());
                }
            }
        });
    }

    /**
     * 根据title资源获得该页面的index
     *
     * @param stringRes
     * @return 未找到时返回-1
     */
    public int getTabPosition(int stringRes) {
        // Returns -1 for a title that has no tab, which the dot methods and initTab treat as
        // absent.
        return tabMap.containsKey(stringRes) ? tabMap.get(stringRes) : -1;
    }

    /**
     * 照顾主题
     */
    private ThemeModeEnum homeMode = ThemeModeEnum.MODE_ONE;
    /**
     * Template mode for the personal center; homeMode drives the home page, the bottom bar style
     * and tab selection.
     */
    private ThemeModeEnum userMode = ThemeModeEnum.MODE_ONE;


    /**
     * The order matters: the theme is read before the layout is inflated, views are bound before
     * use, and injection must happen before initView because initTab queries mDaoSession.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initThemeMode();
        setContentView(R.layout.activity_main);

        isAlive = true;
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        mMainActivityComponent.inject(this);
        initView();

        getCourseData();

        // Checks for a newer build; setBottomType then shows whichever of the two tab bars matches
        // homeMode.
        checkVersion();
        setBottomType();

    }

    /**
     * MODE_FOUR uses the sliding tab bar with bold text and select backgrounds; every other mode
     * uses the common tab bar. Only one of the two is visible, matching the bar that initTab and
     * selectTab drive.
     */
    private void setBottomType() {
        if (homeMode == ThemeModeEnum.MODE_FOUR) {
            tabBottomMode4.setTextUnselectColor(CommonUtil.getColor(R.color.home4_bottom_text_color));
            tabBottomMode4.setTextSelectColor(CommonUtil.getColor(R.color.search_history_text_color));
            tabBottomMode4.setCustommSelectTextView(true);
            tabBottomMode4.setBackRes(new int[]{R.drawable.home_bottom_shape_table_select_title_bg, R.drawable.home_bottom_shape_table_select_title_no_bg});
            tabBottomMode4.setTextsize(16);
            tabBottomMode4.setSelectTextBold(true);
            tabBottomMode4.setCustommUnSelectTextViewBold(true);
            tabBottomMode4.setmSelectTextsize(18);
            tabBottomMode4.setTabSpaceEqual(true);
            tab_linear.setVisibility(View.VISIBLE);
            tab.setVisibility(View.GONE);
        } else {
            tab_linear.setVisibility(View.GONE);
            tab.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reads the first saved template style row and derives homeMode, userMode, wrap and theme
     * color from it, falling back to MODE_ONE, no wrap and themeBlue when no usable row exists.
     */
    @Override
    protected void initThemeMode() {
        TemplateStyle templateStyle = null;
        try {
            // An empty table makes get(0) throw; the exception is caught and templateStyle stays
            // null, which selects the defaults below.
            templateStyle = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().loadAll().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ThemeModeEnum defaultMode = ThemeModeEnum.MODE_ONE;
        String colorStr;
        // A row with an empty theme color is treated like a missing row, so its mode codes are
        // ignored too.
        if (templateStyle != null && CheckUtil.isNotEmpty(templateStyle.getThemeColor())) {
            homeMode = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(templateStyle.indexTemplateStyle, defaultMode);
            userMode = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(templateStyle.personalCenterTemplateStyle, defaultMode);
            homeMode.setWrap(templateStyle.wrapFlag == 1);
            colorStr = templateStyle.getThemeColor();
            homeMode.setThemeColor(colorStr);
        } else {
            homeMode = defaultMode;
            userMode = defaultMode;
            homeMode.setWrap(false);
            colorStr = "themeBlue";
            homeMode.setThemeColor(colorStr);
        }
        initTheme(colorStr);
    }

    /**
     * Styles the status bar for the fragment at position: the personal fragment by userMode, the
     * home fragment by homeMode, and any other page, such as the course tab at 0, by the theme
     * color name.
     */
    private void initStatusBarMode(int position) {
        Fragment fragment = fragments.get(position);
        // Resetting first clears the previous page's bar settings before the new style is applied.
        mImmersionBar.reset().navigationBarColorInt(CommonUtil.getColor(R.color.navigation_bottom_color)).init();
        if (fragment instanceof UserBaseFragment) {
            switch (userMode) {
                case MODE_ONE:
                    mImmersionBar.statusBarView(R.id.yd_stu_bar_view).statusBarColor(R.color.transparent15).statusBarDarkFont(false).init();
                    break;
                default:
                    mImmersionBar.statusBarDarkFont(true, 0.2f).init();
                    break;
            }
        } else if (fragment instanceof HomeBaseFragment) {
            switch (homeMode) {
                case MODE_TWO:
                    mImmersionBar.statusBarDarkFont(true, 0.2f).init();
                    break;
                default:
                    mImmersionBar.statusBarView(R.id.yd_stu_bar_view).statusBarColor(R.color.transparent15).statusBarDarkFont(false).init();
                    break;
            }
        } else {
            // A theme color name containing Two gets dark status bar text; any other name gets
            // light text.
            if (homeMode.getThemeColor().contains("Two")) {
                mImmersionBar.statusBarDarkFont(true).init();
            } else {
                mImmersionBar.statusBarDarkFont(false).init();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CheckUtil.isNotEmpty(homeFragment);
    }

    HomeBaseFragment homeFragment;

    /**
     * Fetches the school's config items without cache and, on a 0 flag, replaces the local course
     * list; errors and other flags leave the stored list unchanged.
     */
    public void getCourseData() {
        JsonObject object = BasicBean.newInstance(this);
        object.addProperty("token", Setting.getInstance(this).getToken());
        object.addProperty("schoolId", Setting.getInstance(this).getSchoolId());

        getMNetManager().getApiData("system/queryConfigItem", object, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                SubjectResponse subjectResponse = JsonUtil.json2Bean(response.body(), new TypeToken<SubjectResponse>() {
                });
                if (subjectResponse.getFlag() == 0) {
                    writeData(subjectResponse);
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);

            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
            }
        });
    }

    /**
     * Runs the table rewrite off the main thread so the database work does not block the UI.
     */
    private void writeData(final SubjectResponse subjectResponse) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // The table is emptied first so entries missing from the new response do not
                // survive.
                mDaoSession.getCourseListDao().deleteAll();
                ArrayList<SubjectResponse.DataBean> data = subjectResponse.getData();
                for (int i = 0; i < data.size(); i++) {
                    mDaoSession.getCourseListDao().insertOrReplace(data.get(i));
                }
                return null;
            }
        }.execute();
    }


    /**
     * If a course tab exists it is selected in place; otherwise a separate CourseActivity opens
     * with the course title as its home tab title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToCourseListEvent(ToCourseListEvent event) {
        //跳转到 选课中心  有选课中心Tab时只需要切换Tab   没有则启动Activity
        if (tabMap.containsKey(R.string.course)) {
            selectTab(getTabPosition(R.string.course));
        } else {
            Intent intent = new Intent(MainActivity.this, CourseActivity.class);
            intent.putExtra("homeTabTitle", this.getString(R.string.course));
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExitSchoolEvent(ExitSchoolEvent event) {

        // Clears the shared course type selection before closing so a later course screen does not
        // reuse it.
        CourseFragment.mCourseTypeBean = null;
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowDotEvent(EventShowDotEvent event) {
        showMineTabDot(event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoneDotEvent(EventGoneDotEvent event) {
        goneMineTabDot();
    }

    /**
     * Stores the study record with isSync 0 and starts the submit service, which sends the pending
     * records.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent event) {
        SubmitStudyProgressBean submitStudyProgressBean = new SubmitStudyProgressBean();
        submitStudyProgressBean.setClassTypeId(event.getClassTypeId());
        submitStudyProgressBean.setLectureId(event.getLectureId());
        submitStudyProgressBean.setStudyLength(event.getStudyLength());
        submitStudyProgressBean.setTotalMills(event.getTotalMills());
        submitStudyProgressBean.setUserId(Setting.getInstance(this).getUserId());
        submitStudyProgressBean.setPalyUUID(event.getPlayUUID());
        submitStudyProgressBean.setIsSync(0);
        YunApplation.getYunApplation().getMDaoSession().getSubmitStudyProgressBeanDao().insert(submitStudyProgressBean);
        YunduoSubimtStudyProgresdService.startSubimtStudyService(MainActivity.this);
        //扣减下载视频的剩余播放次数
        DownLoadVideoPermission downLoadVideoPermission = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance(mCtx).getUserId(), event.getClassTypeId(), event.getLectureId());
        // A play is charged once: the count drops only when the event counts toward the tally, a
        // remaining count exists and the event's play id is not the one already stored.
        if (CheckUtil.isNotEmpty(downLoadVideoPermission) && event.isTallyDown() && event.getPlayUUID() != downLoadVideoPermission.getPlayUUID() && CheckUtil.isNotEmpty(downLoadVideoPermission.getResidueDegree())) {
            // For example a remaining count of 5 becomes 4 and this play id is saved, so later
            // events for the same play id leave it at 4.
            downLoadVideoPermission.setResidueDegree(downLoadVideoPermission.getResidueDegree() - 1);
            downLoadVideoPermission.setPlayUUID(event.getPlayUUID());
            mDaoSession.getDownLoadVideoPermissionDao().update(downLoadVideoPermission);
        }
    }


    /**
     * Unregisters before the parent teardown so no event reaches a destroyed activity; isAlive is
     * cleared last.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
        isAlive = false;
    }


    /**
     * Builds the Dagger subcomponent on first request so callers get a component even before
     * createComponent has run.
     */
    public MainActivityComponent getComponent() {
        if (mMainActivityComponent == null) {
            createComponent();
        }
        return mMainActivityComponent;
    }


    @Override
    public void onBackPressed() {
        // Exits only on a second press within 2500 ms; for example presses at 10000 ms and 11800
        // ms are 1800 ms apart and exit, while a gap of 3000 ms shows the hint again.
        if (System.currentTimeMillis() - backtime > 2500) {
            noticeError("再按一次退出" + getString(R.string.app_name));
            backtime = System.currentTimeMillis();
            return;
        }

        // All video downloads are stopped before the activity closes.
        YunduoDownloadService.getInstance();
        YunduoDownloadService.stopAllDownLoadVideo();
        super.onBackPressed();
        finish();
    }

    private void initView() {
        initTab();
        mUpdateDialog = new ConfirmDialog(this);
    }

    /**
     * Adds a bottom tab entry with the item's name and icon name; statusBarDarkFont is true only
     * in MODE_FIVE.
     */
    private void setItem(List<CustomTabEntity> list, MenuBarBean menuBarBean, String icon, boolean statusBarDarkFont) {
        list.add(new BottomTabEntity(menuBarBean.getName(), icon, statusBarDarkFont));
    }

    /**
     * The menu table is only a gate: if it holds any appFoot rows, the same three fixed tabs are
     * built; if none exist the activity closes.
     */
    private void initTab() {
        //动态获取底部导航栏
        List<MenuBarBean> menuBarBeans = mDaoSession.getMenuBarBeanDao().queryBuilder()
                .where(MenuBarBeanDao.Properties.PageType.eq("appFoot")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        ArrayList<CustomTabEntity> mTabEntity = new ArrayList<>();
        String[] titles;
        ArrayList<String> titleList = new ArrayList<>();
        boolean mode5 = homeMode == ThemeModeEnum.MODE_FIVE;
        if (CheckUtil.isNotEmpty(menuBarBeans)) {

            // Tabs, fragments and tabMap entries are added in the same order, so tab index, pager
            // index and map value stay aligned.
            MenuBarBean menuBarBean = new MenuBarBean();
            menuBarBean.setName("选课中心");
            menuBarBean.setSequence(0);
            menuBarBean.setPageType("appFoot");
            setItem(mTabEntity, menuBarBean, "bottom_kech", mode5);
            fragments.add(CourseFragment.newInstance(menuBarBean.getName()));
            tabMap.put(R.string.course, 0);

            menuBarBean = new MenuBarBean();
            menuBarBean.setName("优智多");
            menuBarBean.setSequence(1);
            menuBarBean.setPageType("appFoot");
            setItem(mTabEntity, menuBarBean, "bottom_home", mode5);
            fragments.add(homeFragment = HomeBaseFragment.newInstance(menuBarBean.getName(), homeMode));
            tabMap.put(R.string.indexPage, 1);

            menuBarBean = new MenuBarBean();
            menuBarBean.setName("个人中心");
            menuBarBean.setSequence(2);
            menuBarBean.setPageType("appFoot");
            setItem(mTabEntity, menuBarBean, "bottom_personal", mode5);
            fragments.add(UserBaseFragment.newInstance("Me", userMode));
            tabMap.put(R.string.my, 2);

            initStatusBarMode(0);
            // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments));

            // MODE_FOUR takes only the titles and binds the sliding bar to the pager; other modes
            // give the common bar full entries with icons.
            if (homeMode == ThemeModeEnum.MODE_FOUR) {
                //收集Tab标题
                for (CustomTabEntity customTabEntity : mTabEntity) {
                    titleList.add(customTabEntity.getTabTitle());
                }
                titles = titleList.toArray(new String[0]);
                tabBottomMode4.setViewPager(viewPager, titles);
                tabBottomMode4.setOnTabSelectListener(new MyOnTabSelectListener());
            } else {
                tab.setTabData(mTabEntity);
                tab.setTextSelectColor(CommonUtil.getColor(R.color.blue));
                tab.setTextUnselectColor(CommonUtil.getColor(R.color.home_bottom_text_def_color));
                tab.setOnTabSelectListener(new MyOnTabSelectListener());
            }

            try {
                // The default tabPosition of 1 opens the home tab; the extra switches to the
                // personal tab when it exists.
                if (BundleUtil.getBooleanFormBundle(getIntent().getExtras(), MainActivity.KEY_IS_FIND_TAB_BY_NAME)) {
                    tabPosition = getTabPosition(R.string.my) != -1 ? getTabPosition(R.string.my) : tabPosition;

                }
                // Any exception from reading extras or selecting the tab is caught, leaving
                // whatever state was reached.
                selectTab(tabPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no footer menu configured the screen cannot be built, so a toast is shown and
            // the activity closes.
            ToastUtil.showToast(mCtx, R.string.home_tabs_is_empty);
            finish();
        }


    }


    /**
     * Shared by both tab bars; it moves the pager and restyles the status bar, and does nothing on
     * reselect.
     */
    private class MyOnTabSelectListener implements OnTabSelectListener {

        @Override
        public void onTabSelect(int position) {
            viewPager.setCurrentPostion(position);
            initStatusBarMode(position);

        }

        @Override
        public void onTabReselect(int position) {
        }
    }

    int tabPosition = 1;

    /**
     * Updates the visible tab bar, then the pager, then the status bar, so a programmatic switch
     * matches a tap.
     */
    public void selectTab(int position) {
        if (homeMode == ThemeModeEnum.MODE_FOUR) {
            tabBottomMode4.setCurrentTab(position);
        } else {
            tab.setCurrentTab(position);
        }
        viewPager.setCurrentPostion(position);
        initStatusBarMode(position);


    }

    /**
     * Shows the unread dot on the personal tab; the count is not displayed, only the dot.
     */
    public void showMineTabDot(int count) {
        int myTabPosition = getTabPosition(R.string.my);
        // Returns quietly when there is no personal tab.
        if (myTabPosition < 0) return;
        if (homeMode == ThemeModeEnum.MODE_FOUR) {
            tabBottomMode4.showDot(myTabPosition);
            tabBottomMode4.setMsgMargin(myTabPosition, 32, 5);
            tabBottomMode4.notifyDataSetChanged();
        } else {
            tab.showDot(myTabPosition);

            //根据Tab标题长度改变红点的位置
            resetHotPosition(myTabPosition);
        }
    }

    /**
     * Shifts the dot left by 2 dp per title character beyond two, for example a 5-character title
     * gets -6 dp; titles outside 3 to 6 characters keep their current margin.
     */
    private void resetHotPosition(int index) {
        if (tab.getTitleView(index) == null) return;
        int tabTitleLength = tab.getTitleView(index).getText().length();
        if (tabTitleLength == 6) {
            tab.setMsgMargin(index, CommonUtil.dip2px(mCtx, -8), 2);
        } else if (tabTitleLength == 5) {
            tab.setMsgMargin(index, CommonUtil.dip2px(mCtx, -6), 2);
        } else if (tabTitleLength == 4) {
            tab.setMsgMargin(index, CommonUtil.dip2px(mCtx, -4), 2);
        } else if (tabTitleLength == 3) {
            tab.setMsgMargin(index, CommonUtil.dip2px(mCtx, -2), 2);
        }
    }

    /**
     * Hides the personal tab dot on whichever bar is active, doing nothing when that tab is
     * absent.
     */
    public void goneMineTabDot() {
        int myTabPosition = getTabPosition(R.string.my);
        if (myTabPosition < 0) return;

        if (homeMode == ThemeModeEnum.MODE_FOUR) {
            tabBottomMode4.hideMsg(myTabPosition);
        } else {
            tab.hideMsg(myTabPosition);
        }
    }


    @Override
    protected void createComponent() {
        super.createComponent();

        // The subcomponent is built from the application component with a module bound to this
        // activity.
        mMainActivityComponent = ((YunApplation) getApplication()).getAppComponent().plus(new MainActivityModule(this));
    }


    /**
     * Reads the first entry of the update data; a missing field or wrong type throws, is caught,
     * and no dialog is shown.
     */
    private void checkVersion() {
        mNetManager.getAppUpdateData().subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                try {
                    Logger.t(TAG).e("升级信息：" + jsonObject.toString());
                    if (jsonObject.get("flag").getAsInt() == 0) {
                        JsonArray data = jsonObject.get("data").getAsJsonArray();
                        // num, url, desc and forceUpgrade fill versionCode, mUpdateUrl, changeLog
                        // and mForceUpgrade, which checkUpdate reads.
                        versionCode = data.get(0).getAsJsonObject().get("num").getAsInt();
                        mUpdateUrl = data.get(0).getAsJsonObject().get("url").getAsString();
                        changeLog = data.get(0).getAsJsonObject().get("desc").getAsString();
                        mForceUpgrade = data.get(0).getAsJsonObject().get("forceUpgrade").getAsInt();

                        checkUpdate(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Rechecks on each resume with isCheck false, so only a forced update reappears after the user
     * leaves and returns.
     */
    @Override
    protected void onResume() {
        checkUpdate(false);
        super.onResume();
    }

    /**
     * Shows the dialog when the server build is newer and either the update is forced or isCheck
     * is true; for example a server num of 12 over an installed 11 shows it. It stays hidden while
     * an APK download is in progress.
     */
    protected void checkUpdate(boolean isCheck) {
        boolean forced = mForceUpgrade == 1 ? true : false;
        if (forced || isCheck) {
            if (versionCode > getVersionCode()) {
                if (ApkInstallManage.isApkLoading) return;
                mUpdateDialog.show();
                mUpdateDialog.setText("发现新版本,是否更新？", changeLog);
                //强制更新只能确认，非强制更新可取消
                if (forced) {
                    // A forced update gets only the confirm button; otherwise the dialog can also
                    // be dismissed.
                    mUpdateDialog.setOnlyOnclick(updateListener);
                } else {
                    mUpdateDialog.setOnclick(updateListener);
                }

            }
        }
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private int getVersionCode() {
        // Falls back to 0 when the package info cannot be read, which makes any positive server
        // number look newer.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Downloads from the URL saved by checkVersion.
     */
    private View.OnClickListener updateListener = view -> {
        downLoadApk(mUpdateUrl);
    };

    //下载apk
    private void downLoadApk(String url) {
        // Saves to the device file path under a name from the current time, so each download gets
        // a new file.
        mNetManager.downLoadFile(url, new FileCallback(DeviceInfoManager.getInstance(mCtx).getFilePath(), System.currentTimeMillis() + ".apk") {
            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                ApkInstallManage.newInstance().cancelNotify();
                // From Android N on, a file URI cannot be passed to another app, so a FileProvider
                // content URI with read permission is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri apkUri = FileProvider.getUriForFile(mCtx, FileProviderUtil.FILE_PROVIDER, file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                mCtx.startActivity(intent);
            }

            @Override
            public void onError(Response<File> response) {
                ApkInstallManage.newInstance().cancelNotify();
            }

            @Override
            public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                // Marks a download as running so checkUpdate stops showing the dialog; the flag is
                // not cleared here on success or error.
                ApkInstallManage.isApkLoading = true;
                // Fraction runs from 0 to 1 and is truncated to a percent, so 0.437 is reported as
                // 43.
                int progress_int = (int) (progress.fraction * 100);
                ApkInstallManage.newInstance().notifyProgress(progress_int);
                Logger.t(TAG).d(progress.currentSize + "---->" + progress.totalSize + ";" + progress.filePath);
            }
        });
    }

    /**
     * Hides and, below, shows the whole bottom bar on course events; the null check covers events
     * before the views are bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoneBottomBar(CourseGoneMainActivityBottomBarEvent event) {
        if (bottomTab != null) {
            runOnUiThread(() -> bottomTab.setVisibility(View.GONE));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVisibleBottomBar(CourseVisibleMainActivityBottomBarEvent event) {
        if (bottomTab != null) {
            runOnUiThread(() -> bottomTab.setVisibility(View.VISIBLE));
        }
    }

    /**
     * Both getter pairs return the same injected instances.
     */
    @Override
    public NetManager getNetManager() {
        return mNetManager;
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public DaoSession getMDaoSession() {
        return mDaoSession;
    }

    public NetManager getMNetManager() {
        return mNetManager;
    }
}
