/*
 * Connects the header layout's views to the fields of a UserModeTwoFragment.HeadHolder and routes
 * taps on five of those views to the holder's handler methods. The constructor looks up each view
 * in source by id and assigns the typed ones to the target. It wraps every click in a
 * DebouncingOnClickListener and keeps each clickable view in a field of its own. unbind then
 * clears the target's fields and detaches those listeners, and it may run only once per binding.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserModeTwoFragment$HeadHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value means the bindings have already been
   * cleared.
   */
  private UserModeTwoFragment.HeadHolder target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, because several of them
   * (login layout, order, favorite, message rows) have no field on the target.
   */
  private View ivOpenVipView;

  private View userLoginLayoutView;

  private View liMyOrderView;

  private View liMyFavoriteView;

  private View liMyMsgView;

  @UiThread
  public UserModeTwoFragment$HeadHolder_ViewBinding(final UserModeTwoFragment.HeadHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes ButterKnife throw; the quoted text names the
    // field in that error.
    target.mLoginPicture = Utils.findRequiredViewAsType(source, R.id.user_login_picture, "field 'mLoginPicture'", CircleImageView.class);
    target.user_vip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'user_vip'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'mUserSign'", TextView.class);
    // This view is optional and may be null, so HeadHolder checks it before attaching a listener.
    target.toolbar_setting = source.findViewById(R.id.toolbar_setting);
    target.tv_mymsg = Utils.findRequiredViewAsType(source, R.id.tv_mymsg, "field 'tv_mymsg'", TextView.class);
    // This view serves both a field and a click method, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'ivOpenVip' and method 'onVipOpenClick'");
    target.ivOpenVip = Utils.castView(view, R.id.iv_open_vip, "field 'ivOpenVip'", ImageView.class);
    ivOpenVipView = view;
    // The debouncing listener drops further clicks that arrive right after one is handled, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVipOpenClick();
      }
    });
    target.ivVipSymbol = Utils.findRequiredViewAsType(source, R.id.iv_vip_symbol, "field 'ivVipSymbol'", ImageView.class);
    target.tvVipExpiredDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_expired_date, "field 'tvVipExpiredDate'", TextView.class);
    target.iVuserVipSymbolHead = Utils.findRequiredViewAsType(source, R.id.iv_user_vip_symbol_head, "field 'iVuserVipSymbolHead'", ImageView.class);
    // The login layout is bound only for clicks; the binding alone keeps its view.
    view = Utils.findRequiredView(source, R.id.user_login_layout, "method 'onHeadViewClick'");
    userLoginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    // The three rows share one handler, which receives the clicked view and tells them apart by
    // its id.
    view = Utils.findRequiredView(source, R.id.li_myorder, "method 'toNextPageWithRequireLogin'");
    liMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextPageWithRequireLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_myfavorite, "method 'toNextPageWithRequireLogin'");
    liMyFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextPageWithRequireLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_mymsg, "method 'toNextPageWithRequireLogin'");
    liMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextPageWithRequireLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserModeTwoFragment.HeadHolder target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginPicture = null;
    target.user_vip = null;
    target.mUserName = null;
    target.mUserSign = null;
    target.toolbar_setting = null;
    target.tv_mymsg = null;
    target.ivOpenVip = null;
    target.ivVipSymbol = null;
    target.tvVipExpiredDate = null;
    target.iVuserVipSymbolHead = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // holder reachable.
    ivOpenVipView.setOnClickListener(null);
    ivOpenVipView = null;
    userLoginLayoutView.setOnClickListener(null);
    userLoginLayoutView = null;
    liMyOrderView.setOnClickListener(null);
    liMyOrderView = null;
    liMyFavoriteView.setOnClickListener(null);
    liMyFavoriteView = null;
    liMyMsgView.setOnClickListener(null);
    liMyMsgView = null;
  }
}
