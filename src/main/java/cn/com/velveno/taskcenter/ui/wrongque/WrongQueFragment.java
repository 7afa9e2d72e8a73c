/*
 * Shows a filterable, editable list of wrong questions that a web page renders, not native rows.
 * Grade and subject pickers pass filter choices to the presenter, which answers through
 * setGradeList, setSubjectList and setWrongQueList. The question list is turned into JSON and
 * pushed into the page. The page calls back through the "client" JavaScript interface for checks
 * and removals, and scrolling near the bottom asks the presenter for more. Edit state is a local
 * flag that onEdit toggles and copies into the page and the host's title and right text; load-more
 * is skipped while it is on.
 */
package cn.com.velveno.taskcenter.ui.wrongque;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.app.AppConfig;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseMvpFragment;
import cn.com.velveno.taskcenter.baseframe.popup.BasePopupWindow;
import cn.com.velveno.taskcenter.beans.QueWrongItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.listener.OnWrongQueListener;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.ui.taskresult.GradeAdapter;
import cn.com.velveno.taskcenter.ui.taskresult.SubjectAdapter;
import cn.com.velveno.taskcenter.utils.MyScreenUtil;
import cn.com.velveno.taskcenter.utils.MyToastUtil;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;
import cn.com.velveno.taskcenter.widgets.ListEmptyView;
import cn.com.velveno.taskcenter.widgets.QueWebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.List;

public class WrongQueFragment extends BaseMvpFragment<WrongQuePresenter>
        implements WrongQueView, QueWebView.OnPageFinishedListener {

    private static final String ARG_TYPE_ID = "id";

    private GradeAdapter mGradeAdapter;
    private RecyclerView mRecyclerViewSubject;
    private SubjectAdapter mSubjectAdapter;
    private ListEmptyView mEmptyView;
    private TextView mTvEdit;
    private View view_condition;
    private QueWebView mQueWebView;
    private LinearLayout mWebLl;
    private Gson mGson;
    private int mId;
    private BasePopupWindow mBasePopupWindow;
    /**
     * Set when the grade label is tapped before any grades are loaded, so that setGradeList opens
     * the popup once, then clears it.
     */
    private boolean mShowPopupWindow;
    private TextView mGradeTv;
    private View view_checked;
    /**
     * A scroll guard that starts true and is set again by grade and subject picks. The first
     * scroll event while it is true skips load-more and the jump-back check, then clears it.
     */
    private boolean isClick = true;

    /**
     * True while the page is in selection mode; the scroll callback then skips load-more, and a
     * back press leaves this mode instead of closing.
     */
    private boolean mEditState = false;

    private ImageView mSelectAllIv;
    private TextView mSelectAllTv;
    private TextView mRemoveTv;

    private OnWrongQueListener mOnWrongQueListener;

    private View.OnClickListener mSelectAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The select-all, remove and retry actions all pass the base fragment's canClick check
            // first.
            if (!canClick()) return;
            mPresenter.onSelectAll();
        }
    };

    /**
     * Only the id is stored in arguments. A fragment built with the no-argument constructor has a
     * null listener, which updateEditViews and onUpdateRightText check before use.
     */
    public static WrongQueFragment newInstance(int id, OnWrongQueListener onWrongQueListener) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ID, id);

        WrongQueFragment fragment = new WrongQueFragment(onWrongQueListener);
        fragment.setArguments(args);
        return fragment;
    }

    public WrongQueFragment() {
    }

    public WrongQueFragment(OnWrongQueListener onWrongQueListener) {
        mOnWrongQueListener = onWrongQueListener;
    }

    @Override
    protected WrongQuePresenter createPresenter() {
        return new WrongQuePresenter(getContext());
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_wrong_que;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // -1 marks the main list with grade and subject filters. Any other id hides the filter bar
        // and reaches the presenter as the class type id in onLazyInitData.
        mId = getArguments().getInt(ARG_TYPE_ID, -1);
        TextSizeUtil.changeViewSize(rootView);
        mGson = new Gson();
        if (EnterManager.getInstance().isPad()) {
            rootView.findViewById(R.id.parentView).setPadding(0, (int)getResources().getDimension(R.dimen.pad_radius), 0, 0);
        }
        mTvEdit = rootView.findViewById(R.id.tv_edit);
        view_condition = rootView.findViewById(R.id.view_condition);
        if (EnterManager.getInstance().isPad()) view_condition.setBackgroundResource(R.color.transparent);
        view_checked = rootView.findViewById(R.id.view_checked);
        mGradeTv = rootView.findViewById(R.id.tv_gradle);
        mGradeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is assigned just below, after this listener is set. If no grades
                // exist yet, the tap requests them and defers the popup.
                if (null == mGradeAdapter) return;
                if (mGradeAdapter.getItemCount() == 0) {
                    mPresenter.getGradeList();
                    mShowPopupWindow = true;
                } else {
                    showPopupWindow();
                }
            }
        });
        mGradeAdapter = new GradeAdapter();
        mGradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grade adapter is attached only to the popup's grid, so the popup exists
                // whenever one of its items is clicked.
                mBasePopupWindow.dismiss();
                isClick = true;
                GradeItemBean item = mGradeAdapter.getItem(position);
                mGradeTv.setText(item.getName());
                // The subject reply reaches setSubjectList, which selects the first subject.
                mPresenter.getSubjectList(item);
            }
        });

        mRecyclerViewSubject = rootView.findViewById(R.id.recycler_view_subject);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewSubject.setLayoutManager(linearLayoutManager);
        mRecyclerViewSubject.setAdapter(mSubjectAdapter = new SubjectAdapter());
        mSubjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isClick = true;
                // The highlight moves first, then the presenter switches to the chosen subject.
                mSubjectAdapter.setPosition(position);
                mPresenter.setSubjectId(mSubjectAdapter.getItem(position).getId());
            }
        });
        mEmptyView = rootView.findViewById(R.id.view_empty);
        mEmptyView.setTextResId(R.string.empty_text);
        mEmptyView.setOnMyClickListener(new ListEmptyView.OnMyClickListener() {
            @Override
            public void onClick() {
                if (!canClick()) return;
                mPresenter.refresh();
            }
        });
        mWebLl = rootView.findViewById(R.id.ll_web);
        // Built with the application context and added in code; the container is cleared first so
        // it holds only this web view.
        mQueWebView = new QueWebView(AppConfig.getApplicationContext());
        mWebLl.removeAllViews();
        mWebLl.addView(mQueWebView);
        initQueWebView();

        mSelectAllIv = rootView.findViewById(R.id.iv_select_all);
        mSelectAllTv = rootView.findViewById(R.id.tv_select_all);
        mRemoveTv = rootView.findViewById(R.id.btn_remove);
        mSelectAllIv.setOnClickListener(mSelectAllListener);
        mSelectAllTv.setOnClickListener(mSelectAllListener);
        mRemoveTv.setOnClickListener(mRemoveListener);
    }

    private View.OnClickListener mRemoveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) return;
            mPresenter.deleteQuestions();
        }
    };

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        if (EnterManager.getInstance().isPad()) {
            mTvEdit.setVisibility(View.VISIBLE);
            mTvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEdit();
                }
            });
        }
        if (mId != -1) {
            view_condition.setVisibility(mTvEdit.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.GONE);
        }
        mPresenter.setClassTypeId(mId);
        if (mId == -1) mPresenter.getGradeList();
        mPresenter.refresh();
    }

    @SuppressLint("JavascriptInterface")
    private void initQueWebView() {
        // The page loads once here and list data arrives later through onLoad. The page's scripts
        // call removeThisQuestion and onCheck on the "client" object.
        mQueWebView.loadUrl(EnterManager.getInstance().getHtmlPath("wrongQueList.html"));
        mQueWebView.setOnPageFinishedListener(this);
        mQueWebView.addJavascriptInterface(this, "client");
        mQueWebView.setScrollInterface(new QueWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // Remaining space is contentHeight × scale − (height + scrollY). For example, 1000
                // × 2 − (800 + 1195) = 5 px. That is under the 10dp threshold, so more data loads.
                float webViewContent = mQueWebView.getContentHeight() * mQueWebView.getScale();
                float webViewCurrentHeight = (mQueWebView.getHeight() + mQueWebView.getScrollY());
                // Outside a fresh pick, a jump to scrollY 0 is undone by scrolling back to the
                // previous offset.
                if ((mQueWebView.getScrollY() == 0) && !isClick) {
                    mQueWebView.scrollTo(0, oldt);
                }
                if (webViewContent - webViewCurrentHeight < MyScreenUtil.dip2px(getContext(), 10) && !isClick) {
                    if (!mEditState) {
                        mPresenter.loadMoreData();
                    }
                } else {
                    // Any other event clears the guard, including a guarded one near the bottom.
                    isClick = false;
                }
            }
        });
    }

    @Override
    public void setGradeList(List<GradeItemBean> list) {
        mGradeAdapter.setNewData(list);
        // Opens the popup only when a grade tap was waiting for this data.
        if (mShowPopupWindow) {
            mShowPopupWindow = false;
            showPopupWindow();
        }
    }

    @Override
    public void setSubjectList(List<SubjectItemBean> list) {
        // Needs a non-empty list: the first subject becomes the default, and its id goes to the
        // presenter before the adapter gets the data.
        mPresenter.setSubjectId(list.get(0).getId());
        mSubjectAdapter.setPosition(0);
        mSubjectAdapter.setNewData(list);
        mRecyclerViewSubject.scrollToPosition(0);
    }

    @Override
    public void updateSubjectList() {
        mSubjectAdapter.notifyDataSetChanged();
    }

    @Override
    public void setWrongQueList(List<QueWrongItemBean> list) {
        // Null and empty lists both show the empty view and hide the web container. The page still
        // receives the Gson output, "null" or "[]".
        mEmptyView.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        mWebLl.setVisibility(list == null || list.size() == 0 ? View.GONE : View.VISIBLE);
        mQueWebView.onLoad(mGson.toJson(list));
        // Every new list leaves edit mode and clears the selection. The right text is set last, so
        // it stays blank when there is nothing to edit and overrides the text that updateEditViews
        // wrote.
        mEditState = false;
        updateEditViews();
        onUpdateRightText(list == null || list.size() == 0 ? "" : getString(R.string.edit));
    }

    @Override
    public void updateSelectAllView(int size, int total) {
        // The box is checked only when every item is selected, for example 3 of 3 but not 2 of 3;
        // 0 of 0 also checks it. Remove is enabled from one selection up.
        mSelectAllIv.setImageResource(size == total ? R.mipmap.ic_checkbox : R.mipmap.ic_checkbox_un);
        mRemoveTv.setEnabled(size > 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the web view and closes any open popup when the view goes.
        if (mQueWebView != null) mQueWebView.onDestroy();
        if (mBasePopupWindow != null) mBasePopupWindow.dismiss();
    }

    @Override
    public void onSelectAll(boolean isCheck) {
        // The boolean is joined into the script text, giving selectAll(true) or selectAll(false).
        mQueWebView.loadJavaScript("selectAll(" + isCheck + ")");
    }

    @Override
    public void canChecked() {
        mQueWebView.loadJavaScript("canCheck()");
    }

    @JavascriptInterface
    public void removeThisQuestion(int position) {
        // Unlike onCheck, this calls the presenter straight from the JavaScript bridge thread,
        // without posting to the UI thread.
        mPresenter.removeQuestion(position);
    }

    @JavascriptInterface
    public void onCheck(int position, final boolean isCheck) {
        // Bridge calls do not arrive on the main thread, so the presenter update is posted to the
        // UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresenter.onChecked(position, isCheck);
            }
        });
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mPresenter.onPageFinished();
    }

    /**
     * Returns true when the host may close. In edit state it leaves edit mode and returns false.
     */
    public boolean onBackPressedActivity() {
        if(mEditState) {
            onEdit();
            return false;
        }else {
            return true;
        }
    }

    public void onEdit() {
        // Entering edit mode is refused while the empty view shows; leaving it is always allowed.
        if (!mEditState && mEmptyView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mEditState) {
            mEditState = false;
        } else {
            mEditState = true;
        }
        // The page is told the new state before the native views and the selection are reset.
        mQueWebView.loadJavaScript("updateEditState(" + mEditState + ")");
        updateEditViews();
    }

    /**
     * Matches the native controls to mEditState and clears any selection, both in these views and
     * in the presenter.
     */
    private void updateEditViews() {
        onUpdateRightText(getString(mEditState ? R.string.cancel : R.string.edit));
        if (mOnWrongQueListener != null) {
            mOnWrongQueListener.onUpdateTitleText(getString(mEditState ? R.string.title_wrong_que1 : (mId == -1 ? R.string.title_wrong_que : R.string.title_wrong_que0)));
        }
        if (mId != -1) {
            // With a fixed id the filter bar never shows: INVISIBLE when the inline edit text is
            // visible, GONE otherwise.
            view_condition.setVisibility(mTvEdit.getVisibility() != View.VISIBLE ? View.GONE : View.INVISIBLE);
        } else {
            // On the main list the bar shows outside edit mode and hides in it, keeping its space
            // only when the edit text is visible.
            view_condition.setVisibility(mEditState ? mTvEdit.getVisibility() != View.VISIBLE ? View.GONE : View.INVISIBLE : View.VISIBLE);
        }
        view_checked.setVisibility(mEditState ? View.VISIBLE : View.GONE);
        mSelectAllIv.setImageResource(R.mipmap.ic_checkbox_un);
        mRemoveTv.setEnabled(false);
        mPresenter.resetSelectList();
    }

    private void onUpdateRightText(String content) {
        mTvEdit.setText(content);
        // The inline edit text shows only on pad and only with non-empty text. The host gets every
        // value, including the empty one.
        mTvEdit.setVisibility(TextUtils.isEmpty(content) || !EnterManager.getInstance().isPad() ? View.GONE : View.VISIBLE);
        if (mOnWrongQueListener != null) {
            mOnWrongQueListener.onUpdateRightText(content);
        }
    }

    @Override
    protected int setBackgroundRes() {
        // On pad the main list and the id-specific screen get different rounded backgrounds; other
        // devices get 0.
        boolean isMain = mId == -1;
        if (EnterManager.getInstance().isPad()) {
            return isMain ? R.drawable.task_rect_main_bg_tr : R.drawable.task_rect_main_bg_tl_tr;
        }
        return 0;
    }

    private void showPopupWindow() {
        // With no grades, a toast is shown and no popup opens.
        if (mGradeAdapter.getItemCount() == 0) {
            MyToastUtil.show("未发现可选年级");
            return;
        }
        // The popup is built once and reused, so its height comes from the grade count at the
        // first build.
        if (mBasePopupWindow == null) {
            int columnCount = EnterManager.getInstance().isPad() ? 4 : 3;
            int padding = MyScreenUtil.dip2px(getContext(), 10);
            int rowHeight = MyScreenUtil.dip2px(getContext(), 46);
            // Height is two paddings plus one row for each started line of columns. For example, 7
            // grades in 3 columns give ceil(7/3) = 3 rows, so 10×2 + 3×46 = 158 dp, with each term
            // converted to px.
            int height = padding * 2 + (int) Math.ceil(1f * mGradeAdapter.getItemCount() / columnCount) * rowHeight;
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
            recyclerView.setAdapter(mGradeAdapter);
            recyclerView.setBackgroundResource(R.drawable.task_rect_8_gray_white);
            recyclerView.setPadding(padding, padding, padding, padding);
            // MATCH_PARENT for both width and height.
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mBasePopupWindow = new BasePopupWindow.Builder(getContext())
                    .setContentView(recyclerView)
                    .setAnimationStyle(R.style.anim_panel_top_in_top_out)
                    .setWidth(MyScreenUtil.dip2px(getContext(), 300))
                    .setHeight(height)
                    .setOutSideTouchable(true)
                    .setBackgroundDim(true)
                    .setDimAlpha(125)
                    .build();
        }
        mBasePopupWindow.showAsDropDown(mGradeTv);
    }
}
