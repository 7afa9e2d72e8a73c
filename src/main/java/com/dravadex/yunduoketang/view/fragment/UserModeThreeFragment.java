package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.R;

/**
 * User centre, mode three: mode two's page under a header of its own colour.
 */
public class UserModeThreeFragment extends UserModeTwoFragment {

    @Override
    protected int getHeadViewId() {
        return R.layout.fragment_user_mode3_head;
    }
}
