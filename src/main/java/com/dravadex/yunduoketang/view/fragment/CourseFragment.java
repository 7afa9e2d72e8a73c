package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.SubjectResponse;
import com.dravadex.yunduoketang.util.BundleUtil;

/**
 * The course centre tab (also shown alone by CourseActivity): shows its title.
 */
public class CourseFragment extends Fragment {
    /** The course type chosen in the course centre; cleared when the user leaves the school. */
    public static SubjectResponse.DataBean mCourseTypeBean;

    public static Fragment newInstance(String title) {
        CourseFragment fragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(BundleUtil.getStringFormBundle(getArguments(), "title"));
        return view;
    }
}
