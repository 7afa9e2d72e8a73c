/*
 * Shows each UserHold as one item_user_mode2 row, with its icon and title.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

/**
 * Rows of the user centre: icon and title of each UserHold.
 */
public class UserModeTwoAdapter extends BaseQuickAdapter<UserHold, BaseViewHolder> {

    public UserModeTwoAdapter(Context context, ThemeModeEnum themeModeEnum) {
        super(R.layout.item_user_mode2);
        // Stores the context in the base adapter's mContext field.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHold item) {
        // getIcon is used as a drawable resource id for the row's image.
        helper.setImageResource(R.id.iv_user_item_icon, item.getIcon())
                .setText(R.id.tv_user_item_title, item.getTitle());
    }
}
