/*
 * Shows the student's class schedule for one day under a week calendar. Picking a calendar day,
 * calling refreshData, or the fragment becoming visible while isFirstInitDate is true sends a
 * course/schedule/class request with the token, student id and day. A reply with flag 0 rebuilds
 * the list as one header row followed by course rows, or by a placeholder row when the day is
 * empty. The date field keeps the selected day, so the calendar listener, refreshData and the
 * visibility callbacks all reload the same day. newInstance sets the network manager and DAO
 * session that initView and getOnlineData need.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lqr.recyclerview.LQRRecyclerView;
import com.lzy.okgo.model.Response;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.WeekCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.typeEnum.WMTypeEnum;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.live.NormalCourseLive;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.dravadex.yunduoketang.view.adapter.TimeTableHeadAdapter;
import com.dravadex.yunduoketang.view.bean.TimeTablePinnedHeaderEntity;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.event.LoginOutEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.popup.CancelMeetHourPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * 我的课表
 */
public class TimeTableOneFragment extends TimeTableBaseFragment {
    private static final int MSG_ADAPTER_END = 1001;
    private static final int MSG_SETTIME = 1000;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;
    @BindView(R.id.swipe_target)
    LQRRecyclerView mRecyclerView;
    @BindView(R.id.toolbar_back)
    Button toolbar_back;
    TreeMap<Date, List<CourseScheduleBean>> dataMap = new TreeMap<>((Comparator<Date>) (o1, o2) -> Long.compare(o1.getTime(), o2.getTime()));
    Date currentDate;
    /**
     * Selected day as a string. It stays null until the calendar reports a change, or until
     * refreshData or a visibility reload fills in today as yyyy-MM-dd.
     */
    private String date;
    private boolean isFirstInitDate = true;
    private boolean canSetTimeByScroll = true;
    private TimeTableHeadAdapter mAdapter;

    public TimeTableOneFragment() {
    }

    /**
     * The back button only closes the host when it is MyTimeTableActivity. Inside MainActivity,
     * initView hides the button instead.
     */
    @OnClick({R.id.toolbar_back})
    protected void viewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                if (activity instanceof MyTimeTableActivity) {
                    activity.finish();
                }
                break;

        }
    }

    private void initTitle() {
        // The back icon is tinted with the navigation title color. setBounds is needed because
        // setCompoundDrawables draws a drawable only at the bounds it already has.
        Drawable left = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        toolbar_back.setCompoundDrawables(left, null, null, null);
    }

    /**
     * The Bundle stays empty. The title, network manager and DAO session live only in fields, so
     * they are not part of the fragment's saved arguments.
     */
    public static TimeTableOneFragment newInstance(DaoSession mDaoSession, NetManager mNetManager, String titleContent) {
        Bundle args = new Bundle();
        TimeTableOneFragment fragment = new TimeTableOneFragment();
        fragment.setArguments(args);
        fragment.titleContent = titleContent;
        fragment.mNetManager = mNetManager;
        fragment.mDaoSession = mDaoSession;
        return fragment;
    }

    @Override
    protected void initView(Bundle state) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_my_timetable_one);
        ButterKnife.bind(this, mContentView);
        // activity must be set here, before the host type checks and the popup construction below
        // use it.
        activity = getActivity();
        mDialog = new ProgressDialog(getContext());
        // The host is cast to BaseActivity, so a host of any other type fails here with a
        // ClassCastException.
        mCourseLive = new NormalCourseLive((BaseActivity) getActivity(), mDaoSession, mNetManager);
        if (activity instanceof MainActivity) {
            toolbar_back.setVisibility(View.GONE);
        } else if (activity instanceof MyTimeTableActivity) {
            toolbar_back.setVisibility(View.VISIBLE);
            initTitle();
        }
        cancelMeetHourPopup = new CancelMeetHourPopup(activity, cancelViewClickListener);
        currentDate = Calendar.getInstance().getTime();// 当前日期
        mTitle.setText(titleContent);
        //  自己设置一些标记点，和自定义主题颜色
        try {
            // If the calendar uses a painter other than InnerPainter, the cast throws, the empty
            // catch swallows it, and the calendar keeps its default look. The marked-point list
            // holds only today.
            InnerPainter painter = (InnerPainter) weekCalendar.getCalendarPainter();
            painter.setWmTypeEnum(WMTypeEnum.TYPE_WEEK_TIME);
            List<String> list = new ArrayList<>();
            String day = DateUtil.getStringYMD(DateUtil.getNow());
            list.add(day);
            painter.setPointList(list);
            painter.setThemeColor(CommonUtil.getColor(R.color.blue));
        } catch (Exception e) {
        }
        weekCalendar.setDateInterval("2014-1-1", "2040-12-30");
        weekCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                Date date = localDate.toDate();
                TimeTableOneFragment.this.date = DateUtil.getStringYMD(date);
                getOnlineData(TimeTableOneFragment.this.date);
            }
        });


        // The adapter starts empty and is filled by fillData. The decoration pins rows of type 1,
        // which are the date headers fillData creates.
        mAdapter = new TimeTableHeadAdapter(null);
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).
                setDividerId(R.drawable.divider).enableDivider(false).create());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows of type 2 react to taps. These are the course rows from fillData,
                // including the empty-day placeholder, and canClick must also allow the tap.
                if (!canClick()) return;
                if (mAdapter.getItemViewType(position) == 2) {
                    CourseScheduleBean bean = (CourseScheduleBean) mAdapter.getData().get(position).getData();
                    toHandleClick(bean);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!canClick()) return;
                if (mAdapter.getItemViewType(position) == 2) {
                    CourseScheduleBean data = (CourseScheduleBean) ((TimeTablePinnedHeaderEntity) adapter.getItem(position)).getData();
                    switch (view.getId()) {
                        case R.id.sb_state:
                            if (CheckUtil.isEmpty(data)) {
                                return;
                            }
                            // The popup text is the teacher name, then the start time formatted by
                            // FORMATOR_HM with its space replaced by the weekday label, then the
                            // Beijing-time suffix. It is shown with the lesson id.
                            StringBuffer stringBuffer = new StringBuffer(data.getTeacherName());
                            Date startDate = DateUtil.getYMDHMFromDate(data.getStartTime());
                            String week = DateUtil.getWeekOfYMD(startDate);
                            stringBuffer.append(DateUtil.FORMATOR_HM.format(startDate).replace(" ", week)).append("(北京时间)");
                            cancelMeetHourPopup.showPopupWindow(data.getLessonId(), stringBuffer.toString());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void refreshData() {
        // With no day chosen yet, a refresh loads today.
        if (date == null) {
            date = DateUtil.getCurrTime("yyyy-MM-dd");
        }

        getOnlineData(date);
    }

    private void getOnlineData(String date) {
        // The body is the common BasicBean fields plus token, student id and query date. The
        // stored student id is parsed with Long.valueOf, which throws on non-numeric text.
        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        jsonObject.addProperty("studentId", Long.valueOf(Setting.getInstance(context).getStuId()));
        jsonObject.addProperty("queryDate", date);
        // Without a network manager nothing is sent and no error is shown.
        if (mNetManager == null) return;
        mNetManager.getApiDataFirstNet("course/schedule/class", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, true) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                refreshComplete();
                YunduoApiListResult<CourseScheduleBean> listResult = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<CourseScheduleBean>>() {
                });
                // Flag 0 means success, and isFirstInitDate is cleared so later visibility
                // callbacks stop refetching. On any other flag the server message is shown and the
                // flag stays set, so the next visibility retries.
                if (listResult.getFlag() == 0) {
                    isFirstInitDate = false;
                    List<CourseScheduleBean> list = listResult.getData();
                    // The date captured for this request is passed on, not the current field. A
                    // reply that arrives after the user picked another day is still labelled with
                    // the day it was asked for.
                    fillData(list, date);
                } else {
                    noticeError(listResult.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                // A network failure also leaves isFirstInitDate unchanged, so becoming visible
                // again retries the fetch.
                super.onHandleError(e);
                refreshComplete();
            }
        });

    }


    private void fillData(List<CourseScheduleBean> list, String date) {
        final List<TimeTablePinnedHeaderEntity> entities = new ArrayList<>();
        // The header date is the date that was requested.
        Date headDate = DateUtil.getYMDFromDate(date);
        // Example: 3 courses give 4 rows, a type-1 header with count 3 followed by 3 type-2 rows.
        // Each course is stamped with the header date.
        if (CheckUtil.isNotEmpty(list)) {
            entities.add(new TimeTablePinnedHeaderEntity(1, headDate, list.size()));
            for (CourseScheduleBean bean : list) {
                bean.setHeadDate(headDate);
                entities.add(new TimeTablePinnedHeaderEntity(2, bean));
            }
        } else {
            // For an empty or null list, a header with count 0 is followed by a single placeholder
            // course built with true, so the day still shows one body row.
            entities.add(new TimeTablePinnedHeaderEntity(1, headDate, 0));
            CourseScheduleBean emptyBean = new CourseScheduleBean(true);
            emptyBean.setHeadDate(headDate);
            entities.add(new TimeTablePinnedHeaderEntity(2, emptyBean));
        }

        // setNewData replaces the whole list, so only the most recent reply's day is ever shown.
        mAdapter.setNewData(entities);

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isCreateViewInit) {
        getDataWithVisible();
    }

    @Override
    public void onUserVisible() {
        getDataWithVisible();
    }

    private void getDataWithVisible() {
        // isFirstInitDate starts true, a successful fetch clears it and login and logout events set
        // it true again. While it is true, each visibility callback refetches the selected date, or
        // today in yyyy-MM-dd.
        if (isFirstInitDate) {
            if (date == null) {
                date = DateUtil.getCurrTime("yyyy-MM-dd");
            }

            getOnlineData(date);
        }
    }


    /**
     * Login and logout mark the shown schedule as stale. The next visibility callback then reloads
     * it for the current account.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        isFirstInitDate = true;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLoginOutEvent(LoginOutEvent event) {
        isFirstInitDate = true;
    }

    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment registers in initView; the isRegistered check keeps unregister from failing
        // when registration did not happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Both the success and error paths call this hook, but it does nothing here.
     */
    public void refreshComplete() {
    }
}
