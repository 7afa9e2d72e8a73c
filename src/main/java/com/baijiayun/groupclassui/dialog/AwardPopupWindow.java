/*
 * Popup that lists each enabled award type from the live room's award configs, with its icon and
 * the count one user has received, and reports a tap on an item together with that user's number.
 * show() subscribes to room events, builds the item views and displays the popup. Dismissing
 * removes the views, clears the subscriptions and records the time; a show within 200 ms of the
 * last dismiss is ignored. While shown, award events for this user, for everyone ("-1") or from
 * cache refresh the counts, and a room layout switch dismisses the popup. tvAwardCounts maps each
 * award key to its count view and is rebuilt on each show.
 */
package com.baijiayun.groupclassui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPAwardUserInfo;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.launch.LPAwardConfig;
import com.baijiayun.liveuibase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AwardPopupWindow extends BasePopupWindow {
    private String userNumber;
    private HashMap<String, TextView> tvAwardCounts;
    private IOnItemClickListener onItemClickListener;
    private LPAwardUserInfo awardUserInfo;
    private RelativeLayout contentView;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * -1 until the first dismiss, so the 200 ms check in show passes the first time.
     */
    private long lastDismissTime = -1;

    private boolean isGalleryLayout;

    public AwardPopupWindow(Context context, IRouter iRouter, IOnItemClickListener onItemClickListener) {
        this(context, iRouter, "", onItemClickListener);
    }

    public AwardPopupWindow(Context context, IRouter iRouter, String userNumber, IOnItemClickListener onItemClickListener) {
        super(context, iRouter);
        this.userNumber = userNumber;
        this.onItemClickListener = onItemClickListener;

        contentView = new RelativeLayout(context);
        initCustomOffset(-8, -4);
        createView(contentView, false);
        setDirectionMode(1);

        // Views are rebuilt on every show, so they are removed here. Clearing the subscriptions
        // stops events from updating views that are no longer shown.
        this.setOnDismissListener(() -> {
            lastDismissTime = new Date().getTime();
            contentView.removeAllViews();
            unSubscribe();
        });
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    private void subscribe() {
        // Read before the views are built, because show uses it to pick the popup direction.
        isGalleryLayout = iRouter.getLiveRoom().getRoomLayoutSwitchSubscribe() == LPConstants.RoomLayoutMode.GALLERY;
        // Seeds awardUserInfo from the room's stored award value, so the views built next start
        // with those counts. A null value keeps the counts from the previous show.
        updateAwardCount(iRouter.getLiveRoom().getAwardValue());
        compositeDisposable.add(iRouter.getLiveRoom()
                .getObservableOfRoomLayoutSwitch()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> dismiss()));
        // Cached models pass the filter regardless of recipient. Live models pass only when
        // addressed to this user or to "-1".
        compositeDisposable.add(iRouter.getLiveRoom().getObservableOfAward()
                .ofType(LPInteractionAwardModel.class)
                .filter(model -> model.isFromCache || (model.value.to.equals(userNumber) || model.value.to.equals("-1")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    updateAwardCount(model);
                    if (model.isFromCache) {
                        // A cached model can change any type, so every count view is refreshed. A
                        // live event refreshes only the type it names.
                        for (Map.Entry<String, TextView> tvAwardCount : tvAwardCounts.entrySet()) {
                            tvAwardCount.getValue().setText(getCountFromModel(tvAwardCount.getKey()));
                        }
                    } else {
                        // tv is null for a type that is not enabled, since no view was made for
                        // it.
                        TextView tv = tvAwardCounts.get(model.value.awardType);
                        if (tv != null) {
                            tv.setText(getCountFromModel(model.value.awardType));
                        }
                    }
                }));

    }

    private void unSubscribe() {
        // clear() disposes the current subscriptions but keeps the container usable, so the next
        // subscribe can add to it again.
        compositeDisposable.clear();
    }

    @Override
    protected void initViewDataHashMap() {

    }

    private void generateContentView(RelativeLayout contentView) {
        contentView.setBackground(new DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjysc_common_dialog_bg_radius))
                .build());

        tvAwardCounts = new HashMap<>();
        int itemMarginPx = context.getResources().getDimensionPixelOffset(R.dimen.bjysc_award_popup_window_item_margin);
        int iconPx = context.getResources().getDimensionPixelSize(R.dimen.bjysc_award_popup_window_icon_size);
        int countShowTVWidth = context.getResources().getDimensionPixelOffset(R.dimen.bjysc_award_popup_window_award_count_tv_width);
        int colorPrimaryText = ContextCompat.getColor(context, R.color.bjysc_award_text_color);

        RelativeLayout lastItemLayout = null;
        LPAwardConfig[] awardConfigs = iRouter.getLiveRoom().getAwardConfigs();
        // Configs with isEnable other than 1 get no item. Each item is placed below the previous
        // one, so enabled items stack vertically in config order; the first has no rule and sits
        // at the top.
        for (LPAwardConfig config : awardConfigs) {
            if (config.isEnable == 1) {
                RelativeLayout itemContainer = new RelativeLayout(context);

                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(LPConstants.getAwardTypeDrawable(config.key, LPConstants.AwardTypeDrawable.Logo));
                // The generated id lets the count text be laid out END_OF the icon.
                imageView.setId(View.generateViewId());
                itemContainer.addView(imageView, new RelativeLayout.LayoutParams(iconPx, iconPx));

                TextView textView = new TextView(context);
                RelativeLayout.LayoutParams tvLlp = new RelativeLayout.LayoutParams(countShowTVWidth, iconPx);
                tvLlp.addRule(RelativeLayout.CENTER_VERTICAL);
                tvLlp.addRule(RelativeLayout.END_OF, imageView.getId());

                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.bjysc_award_popup_window_text_size));
                textView.setTextColor(colorPrimaryText);
                textView.setText(getCountFromModel(config.key));
                textView.setLayoutParams(tvLlp);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                itemContainer.addView(textView, tvLlp);
                tvAwardCounts.put(config.key, textView);

                RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemContainer.setId(View.generateViewId());
                if (lastItemLayout != null) {
                    rllp.addRule(RelativeLayout.BELOW, lastItemLayout.getId());
                }
                rllp.setMargins(itemMarginPx, itemMarginPx, itemMarginPx, itemMarginPx);

                // Each click listener captures its own config key, which is passed on as the award
                // type.
                itemContainer.setOnClickListener(v -> onItemClick(config.key));

                contentView.addView(itemContainer, rllp);
                lastItemLayout = itemContainer;
            }
        }
    }


    /**
     * With no listener, the tap does nothing and the popup stays open.
     */
    private void onItemClick(String awardType) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(userNumber, awardType);
            dismiss();
        }
    }

    private void updateAwardCount(final LPInteractionAwardModel model) {
        if (model == null) {
            return;
        }
        // Looks up this user's record by userNumber. If there is no entry, awardUserInfo becomes
        // null and every count reads "0".
        awardUserInfo = model.value.recordAwardAll.recordAward.get(userNumber);
    }

    /**
     * Example: with typeCount {"like": 3}, this returns "3" for "like" and "0" for any other key
     * or when no record is loaded.
     */
    private String getCountFromModel(String awardType) {
        if (awardUserInfo == null || awardUserInfo.typeCount == null) {
            return "0";
        }
        Integer count = awardUserInfo.typeCount.get(awardType);
        return String.valueOf(count == null ? 0 : count);
    }

    @Override
    public void show(View mAnchorView) {
        // 距上次关闭不足200ms时不再弹出
        if (new Date().getTime() - lastDismissTime > 200) {
            // subscribe() loads the stored counts first, so the views show them.
            subscribe();
            generateContentView(contentView);
            showWithViewOfDirection(mAnchorView, isGalleryLayout ? 2 : -2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions here as well, independent of the dismiss listener.
        compositeDisposable.clear();
    }

    public interface IOnItemClickListener {
        void onItemClick(String userNumber, String awardType);
    }
}
