/*
 * Shows exercise history as three swipeable tabs for chapter tests, quick tests and paper tests,
 * each backed by a SubjectHistoryFragment for the matching ExerciseTypeEnum. initViewPager titles
 * the tabs from the first stored TikuTopicConfig row, falling back to the enum descriptions. It
 * then sizes each tab from its text and rebinds the pager on every resume while keeping the
 * selected page. The fragments report loading through showProgressDialog and hideProgressDialog,
 * which share one progress dialog and keep it up until none of the three types is still loading.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.SubjectHistoryFragment;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;
import com.dravadex.yunduoketang.view.widget.ViewPager;
import com.dravadex.yunduoketang.view.widget.YunduoSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SubjectHistoryActivity extends SubjectBaseActivity {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index order matches the fragment order built in initViewPager. Entries are overwritten with
     * stored titles, and because the array is static the new titles carry into later instances
     * too.
     */
    public static String[] mTabs = {ExerciseTypeEnum.EXERCISE_TYPE_CHAPTER.getDesc(), ExerciseTypeEnum.EXERCISE_TYPE_15.getDesc(), ExerciseTypeEnum.EXERCISE_TYPE_PAPER.getDesc()};

    @BindView(R.id.subject_history_vp)
    ViewPager mPaperViewPager;

    @BindView(R.id.slidingtablayout)
    YunduoSlidingTabLayout slidingtablayout;

    @BindView(R.id.toolbar_left)
    Button mBack;

    @BindView(R.id.toolbar_right)
    Button mMenu;


    @BindView(R.id.title)
    TextView mTitle;

    @Inject
    DaoSession mDaoSession;

    /**
     * Hands the injected session to code that asks the base activity for it.
     */
    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    /**
     * Selected tab index, updated by the tab listener and read back from the pager in onResume, so
     * rebinding does not jump back to the first tab.
     */
    int currentPosition = 0;
    /**
     * One flag per tab, true while that tab's load is in progress; the progress dialog closes only
     * when all three are false.
     */
    boolean load_chapter = false;
    boolean load_15 = false;
    boolean load_pager = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_history);
        ButterKnife.bind(this);
        initToolBar();
        initViewPager();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        YunApplation application = (YunApplation) this.getApplication();
        application.getAppComponent().inject(this);
    }

    public void initToolBar() {
        Drawable leftDrawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        //这一步必须要做,否则不会显示.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());

        Drawable rightDrawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.other),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        //这一步必须要做,否则不会显示.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        mBack.setCompoundDrawables(leftDrawable, null, null, null);
        mMenu.setCompoundDrawables(null, null, rightDrawable, null);
        // The menu button is tinted but kept hidden on this screen.
        mMenu.setVisibility(View.GONE);
        // Three density-independent pixels, e.g. 9 px at density 3.
        mTitle.setCompoundDrawablePadding((int) (getResources().getDisplayMetrics().density * 3));
        mTitle.setText("做题记录");
        // Both ids default to -1 when the caller passed no extra; they land in fields inherited
        // from the base activity.
        mSubjectId = getIntent().getIntExtra("subjectId", -1);
        mTikuId = getIntent().getIntExtra("tikuId", -1);
    }

    public void initView(){

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the tabs on each resume so title changes in the stored config show up. Existing
        // fragments and the page shown (tapped or swiped to) are reused.
        currentPosition = mPaperViewPager.getCurrentItem();
        initViewPager();
    }

    private void initViewPager() {
        // Only the first config row is used, and each title is replaced only when the stored one
        // is non-empty, so blank settings keep the enum descriptions.
        List<TikuTopicConfig> tikuTopicConfigList = mDaoSession.getTikuTopicConfigDao().loadAll();
        if (CheckUtil.isNotEmpty(tikuTopicConfigList)) {
            TikuTopicConfig tikuTopicConfig = tikuTopicConfigList.get(0);
            if (CheckUtil.isNotEmpty(tikuTopicConfig.getChapterTestName())) {
                mTabs[0] = tikuTopicConfig.getChapterTestName();
            }
            if (CheckUtil.isNotEmpty(tikuTopicConfig.getQuickTestName())) {
                mTabs[1] = tikuTopicConfig.getQuickTestName();
            }
            if (CheckUtil.isNotEmpty(tikuTopicConfig.getSimulatedTestName())) {
                mTabs[2] = tikuTopicConfig.getSimulatedTestName();
            }
        }
        int text_size = (int) mCtx.getResources().getDimension(R.dimen.title_text_size);
        // Each tab gets its title's measured width plus 30 px, but never less than a third of the
        // screen. On a 1080 px screen the floor is 360, so a 200 px title gets 360 and a 400 px
        // title gets 430.
        int mTabWidthDefault = ScreenUtils.getScreenWidth(mCtx) / 3;

        slidingtablayout.setTabPadding(0);
        int widtitem0 = (int) (CommonUtil.getTextWidth(mCtx, mTabs[0], text_size)) + 30;
        widtitem0 = widtitem0 <= mTabWidthDefault ? mTabWidthDefault : widtitem0;
        slidingtablayout.setmTabWidthItem0(widtitem0);

        int widtitem1 = (int) (CommonUtil.getTextWidth(mCtx, mTabs[1], text_size)) + 30;
        widtitem1 = widtitem1 <= mTabWidthDefault ? mTabWidthDefault : widtitem1;
        slidingtablayout.setmTabWidthItem1(widtitem1);

        int widtitem2 = (int) (CommonUtil.getTextWidth(mCtx, mTabs[2], text_size)) + 30;
        widtitem2 = widtitem2 <= mTabWidthDefault ? mTabWidthDefault : widtitem2;
        slidingtablayout.setmTabWidthItem2(widtitem2);


        //设置tablayout颜色
        slidingtablayout.setIndicatorColor(CommonUtil.getColor(R.color.blue));//指示器颜色
        slidingtablayout.setTextSelectColor(CommonUtil.getColor(R.color.black));//选择颜色
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));//tab下划线
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.subject_unselect_tab_color));//未选择颜色
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));//分割线


        // Fragments are created only on the first call; later rebinds from onResume reuse the same
        // three instances under a new adapter.
        if (CheckUtil.isEmpty(mFragments)) {
            mFragments = new ArrayList<>();
            mFragments.add(SubjectHistoryFragment.newInstance(this, ExerciseTypeEnum.EXERCISE_TYPE_CHAPTER));
            mFragments.add(SubjectHistoryFragment.newInstance(this, ExerciseTypeEnum.EXERCISE_TYPE_15));
            mFragments.add(SubjectHistoryFragment.newInstance(this, ExerciseTypeEnum.EXERCISE_TYPE_PAPER));
        }
        // A limit of 3 covers every page, so none of the three tabs is torn down when the user
        // swipes away.
        mPaperViewPager.setOffscreenPageLimit(3);
        mPaperViewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), mFragments));
        slidingtablayout.setViewPager(mPaperViewPager, mTabs);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPosition = position;
            }

            @Override
            public void onTabReselect(int position) {
                currentPosition = position;
            }
        });
        // Restores the remembered tab after setViewPager has rebuilt the strip, then redraws the
        // strip with the new titles and widths.
        slidingtablayout.setCurrentTab(currentPosition);
        slidingtablayout.notifyDataSetChanged();
    }


    public void showProgressDialog(ExerciseTypeEnum exerciseType) {
        // Marks the caller's type as loading; a type outside the three cases sets no flag but
        // still shows the dialog.
        switch (exerciseType) {
            case EXERCISE_TYPE_CHAPTER:
                load_chapter = true;
                break;
            case EXERCISE_TYPE_15:
                load_15 = true;
                break;
            case EXERCISE_TYPE_PAPER:
                load_pager = true;
                break;
        }
        Dialog progressDialog = getIProgressDialog();
        // The dialog is shared, so a second loader finds it already showing and leaves it alone.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog(ExerciseTypeEnum exerciseType) {
        switch (exerciseType) {
            case EXERCISE_TYPE_CHAPTER:
                load_chapter = false;
                break;
            case EXERCISE_TYPE_15:
                load_15 = false;
                break;
            case EXERCISE_TYPE_PAPER:
                load_pager = false;
                break;
        }
        // Dismisses only when the last loader finishes. For example, with chapter and paper both
        // loading, hiding chapter keeps the dialog up, and hiding paper then closes it.
        if (!load_chapter && !load_15 && !load_pager) {
            Dialog progressDialog = getIProgressDialog();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

}
