package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.R;

/**
 * User centre, mode one: mode two's page under a tinted header band.
 */
public class UserModeOneFragment extends UserModeTwoFragment {

    @Override
    protected int getHeadViewId() {
        return R.layout.fragment_user_mode1_head;
    }
}
