package com.dravadex.yunduoketang.view.fragment.base;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreateComponent() {
            calls.add("component");
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            setContentView(android.R.layout.simple_list_item_1);
            calls.add("view");
        }

        @Override
        protected void setListener() {
        }

        @Override
        public void onFirstUserVisible(boolean isCreateViewInit) {
            calls.add("first:" + isCreateViewInit);
        }

        @Override
        public void onUserVisible() {
            calls.add("visible");
        }

        @Override
        public void onUserInvisible() {
            calls.add("invisible");
        }
    }

    @Test
    public void pagesHearWhenTheUserSeesThem() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Page first = new Page();
        Page second = new Page();
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(first);
        pages.add(second);
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new BasePagerAdapter(activity.getSupportFragmentManager(), pages));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[component, view, first:true]", first.calls.toString());
        assertEquals("[component, view]", second.calls.toString());

        pager.setCurrentPostion(1);
        pager.setCurrentPostion(0);
        controller.pause().resume();
        assertEquals("[component, view, first:true, invisible, visible, invisible, visible]", first.calls.toString());
        assertEquals("[component, view, first:false, invisible]", second.calls.toString());
    }
}
