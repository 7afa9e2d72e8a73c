package com.dravadex.yunduoketang.view.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

/**
 * The home tab: shows its title under the status-bar view (yd_stu_bar_view) that MainActivity
 * colours when this tab is selected.
 */
public class HomeBaseFragment extends Fragment {

    /** The home page looks the same in every mode. */
    public static HomeBaseFragment newInstance(String title, ThemeModeEnum mode) {
        HomeBaseFragment fragment = new HomeBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(BundleUtil.getStringFormBundle(getArguments(), "title"));
        return view;
    }
}
