/*
 * Each tab builds its list in onCreateView and requests its records at once. The request sends the
 * token, the host activity's subject and tiku ids, and the tab's exercise type name. On flag 0 the
 * parsed records replace the adapter data and the empty view follows the list size. Any other flag
 * shows the server message.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity;
import com.dravadex.yunduoketang.view.typeEnum.ExerciseTypeEnum;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

/**
 * One tab of the practice history: the user's records of one exercise type ("exercise/history"),
 * as the server lists them. The activity's shared progress dialog shows while they load.
 */
public class SubjectHistoryFragment extends Fragment {
    private ExerciseTypeEnum mType;
    private BaseQuickAdapter<HistoryBean, BaseViewHolder> mAdapter;
    private View mEmpty;

    /**
     * The type goes into the arguments Bundle as a Serializable, where the framework keeps it if
     * it recreates the fragment.
     */
    public static Fragment newInstance(SubjectHistoryActivity activity, ExerciseTypeEnum type) {
        SubjectHistoryFragment fragment = new SubjectHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_history, container, false);
        // getArguments() is non-null only when the fragment was built through newInstance.
        mType = (ExerciseTypeEnum) getArguments().getSerializable("type");
        mEmpty = view.findViewById(R.id.subject_history_empty);
        RecyclerView list = view.findViewById(R.id.subject_history_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mAdapter = new BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.item_subject_history) {
            @Override
            protected void convert(BaseViewHolder helper, HistoryBean item) {
                // The second line joins the time, two spaces and the score; for example 7 right of
                // 10 gives createTime followed by "  答对 7/10".
                helper.setText(R.id.tv_history_name, item.name)
                        .setText(R.id.tv_history_info, item.createTime + "  答对 " + item.rightNum + "/" + item.totalNum);
            }
        });
        // Runs on every view creation, so a recreated view fetches again.
        loadData();
        return view;
    }

    private void loadData() {
        // The cast requires the host to be SubjectHistoryActivity, whose mSubjectId, mTikuId, net
        // manager and dialog methods are used below.
        final SubjectHistoryActivity activity = (SubjectHistoryActivity) getActivity();
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("token", Setting.getInstance(activity).getToken());
        params.addProperty("subjectId", activity.mSubjectId);
        params.addProperty("tikuId", activity.mTikuId);
        params.addProperty("exerciseType", mType.name());
        // The show and hide calls are keyed by mType. The success and error paths both hide with
        // the same key, so every show is paired with a hide.
        activity.showProgressDialog(mType);
        activity.getNetManager().getApiData("exercise/history", params).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // Hidden before the flag is checked, so the dialog closes whatever the result is.
                activity.hideProgressDialog(mType);
                YunduoApiListResult<HistoryBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiListResult<HistoryBean>>() {
                });
                // Flag 0 means success; any other value is reported with the server's msg.
                if (result.getFlag() == 0) {
                    mAdapter.setNewData(result.getData());
                    // Reads the adapter's data after setNewData, so the empty view shows only when
                    // the list really ended up empty.
                    mEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    activity.noticeError(result.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                activity.hideProgressDialog(mType);
                // The dialog is hidden first, then the shared error handling runs.
                super.onHandleError(e);
            }
        });
    }

    /** One practice record. */
    static class HistoryBean {
        /**
         * These fields are filled by name from the JSON keys; if a key is absent, rightNum and
         * totalNum stay 0.
         */
        String name;
        String createTime;
        int rightNum;
        int totalNum;
    }
}
