/*
 * Shows a user profile screen as a RecyclerView whose header, wrapped in HeadHolder, holds the
 * avatar, name, signature, VIP controls and a message badge. initView builds the adapter, inflates
 * the header and creates headHolder, and later callbacks from the base class write into that
 * holder: initLogin or initLogout for user data, initLvInfo and initVipStatus for VIP display, and
 * showDot and goneDot for the badge. A tap on the VIP button calls getVipUrl. initVipUrl opens
 * VipActivity for a result, and a RESULT_OK coming back calls initVipStatusData to refresh the VIP
 * state. Because most callbacks use headHolder without a null check, they rely on initView having
 * run first.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.net.response.bean.UserInfoBean;
import com.dravadex.yunduoketang.net.response.bean.VipStatusBean;
import com.dravadex.yunduoketang.net.response.bean.VipUrlBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.activity.MyMsgActivity;
import com.dravadex.yunduoketang.view.activity.MyOrderActivity;
import com.dravadex.yunduoketang.view.activity.VipActivity;
import com.dravadex.yunduoketang.view.adapter.UserModeTwoAdapter;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class UserModeTwoFragment extends UserBaseFragment {
	
	@Override
    protected void initView(Bundle savedInstanceState) {
        // The content layout is set before calling super.initView, so the base class runs with
        // this layout in place.
        super.setContentView(R.layout.fragment_user_mode2);
		
        super.initView(savedInstanceState);
        
        mUserListAdapter = new UserModeTwoAdapter(context, themeModeEnum);

        // The header is inflated with no parent and handed to both the adapter and HeadHolder, so
        // the holder's fields point into the list header.
        View view = View.inflate(context, getHeadViewId(), null);
        mUserListAdapter.setHeaderView(view);
        headHolder = new HeadHolder(view);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        mUserList.setLayoutManager(layoutManager);
        mUserList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mUserList.setAdapter(mUserListAdapter);

    	// The presenter returns the rows for the current theme mode, and setHoldDatas replaces the
    	// adapter's data with them.
    	setHoldDatas(mUserPresenter.getItemDatas(themeModeEnum));
        
    }

    @Override
    protected void setListener() {
        mUserListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every list item is a UserHold, which holds because setHoldDatas
                // is the only place data is set here.
                UserHold holder = (UserHold) adapter.getItem(position);
                toNextPage(holder);
            }
        });
    }

	@Override
	protected void goneDot(EventGoneDotEvent eventGoneDotEvent) {
		// headHolder stays null until initView, so events that arrive earlier are ignored.
		if(CheckUtil.isNotEmpty(headHolder)){
			headHolder.hide();
		}
	}


	@Override
	protected void showDot(EventShowDotEvent eventShowDotEvent) {
		if(CheckUtil.isNotEmpty(headHolder)){
			headHolder.setDot(eventShowDotEvent.getCount());
		}
	}


	@Override
	protected void initLvInfo(UserInfoBean userInfoBean) {

		Log.i("wxx","VipFlag:"+userInfoBean.getVipFlag());
		boolean isShowVip = isShowVip();
		try {
			// The VIP icon shows only when all four tests pass, for example memberId 5, status 1
			// and vipIsOverdue "1"; vipIsOverdue "0" or memberId 0 hides it.
			if (isShowVip&&userInfoBean.getMemberId()>0&&userInfoBean.getMemberStatus()!=0&&!userInfoBean.getVipIsOverdue().equals("0")){
					headHolder.user_vip.setVisibility(View.VISIBLE);
					GlideApp.with(context).load(CommonUtil.getImageUrl(userInfoBean.getUserVipConfigIco())).into(headHolder.user_vip);
			} else {
				headHolder.user_vip.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// Any exception, including a null vipIsOverdue reaching equals, also hides the icon.
			headHolder.user_vip.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initVipStatus(VipStatusBean vipStatusBean) {
		try {
			int vipStatus = vipStatusBean.getVipStatus();
			Log.i("wxx","->initVipStatus vipStatus:"+vipStatus);
			// Once a status arrives the button is shown; status 1 counts as member and every other
			// value as non-member.
			headHolder.ivOpenVip.setVisibility(View.VISIBLE);
			if (vipStatus == 1) {//会员
				headHolder.ivOpenVip.setImageResource(R.mipmap.user_vip_info);//会员信息

				//显示VIP小标签
				headHolder.ivVipSymbol.setVisibility(View.VISIBLE);
				headHolder.tvVipExpiredDate.setVisibility(View.VISIBLE);
				// Each branch sets colors and visibility explicitly, so switching between member
				// and non-member leaves no gold styling behind.
				headHolder.mUserName.setTextColor(getResources().getColor(R.color.app_gold_color));
				headHolder.mLoginPicture.setBorderColor(getResources().getColor(R.color.app_gold_color));
				headHolder.iVuserVipSymbolHead.setVisibility(View.VISIBLE);
			} else {//非会员
				headHolder.ivOpenVip.setImageResource(R.mipmap.user_vip_open);//会员开通

				//隐藏VIP小标签
				headHolder.ivVipSymbol.setVisibility(View.GONE);
				headHolder.tvVipExpiredDate.setVisibility(View.GONE);

				headHolder.mUserName.setTextColor(getResources().getColor(R.color.black));
				headHolder.mLoginPicture.setBorderColor(getResources().getColor(R.color.white));
				headHolder.iVuserVipSymbolHead.setVisibility(View.GONE);
			}

			String vipExpiredDate = vipStatusBean.getVipExpiredDateStr();//过期时间

			Log.i("wxx","vipExpiredDate:"+vipExpiredDate);
			// The expiry text is set in both branches, but non-members never see it because the
			// label is hidden.
			headHolder.tvVipExpiredDate.setText("会员至："+vipExpiredDate);

		} catch (Exception e) {
			// On failure only the button image is reset, and the other header views keep their
			// previous state.
			headHolder.ivOpenVip.setImageResource(R.mipmap.user_vip_open);
			e.printStackTrace();
		}
	}

	@Override
	protected void initVipUrl(VipUrlBean vipUrlBean) {
		try {
			String vipUrl = vipUrlBean.getVipUrl();
			Log.i("wxx","->initVipUrl vipUrl:"+vipUrl);

			Intent intent = new Intent(context, VipActivity.class);
			intent.putExtra("url",vipUrl);
			// The request code lets onActivityResult recognize the VIP screen's result.
			startActivityForResult(intent,VIP_REQUEST_CODE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the VIP screen triggers a refresh; every other result is ignored.
		if (requestCode == VIP_REQUEST_CODE&&resultCode ==Activity.RESULT_OK){
			initVipStatusData();//重新刷新会员状态
		}
	}

	private static final int VIP_REQUEST_CODE = 1001;

	@Override
    public void setHoldDatas(ArrayList<UserHold> mHolds) {
        mUserListAdapter.setNewData(mHolds);
    }

	/**
	 * Protected so a subclass can supply a different header layout.
	 */
	protected int getHeadViewId() {
		return R.layout.fragment_user_mode2_head;
	}

	@Override
    public void initTheme() {
    }

    /**
     * 更新 登录用户的信息
     */
    @Override
    protected void initLogin() {

        // Only the first stored user is used; with an empty table a blank UserInfo is used, so the
        // header shows its placeholder avatar and fallback texts.
        UserInfo userInfo = null;
        try {
            List<UserInfo> mUsers = mDaoSession.getUserInfoDao().loadAll();
            if (mUsers.size() > 0) {
                userInfo = mUsers.get(0);
            } else {
                userInfo = new UserInfo();
            }
            // 设置头像
            GlideApp.with(getActivity()).load(userInfo.getHeadPicMax())
                    .placeholder(R.mipmap.head_big)
                    .error(R.mipmap.head_big)
                    .into(headHolder.mLoginPicture);

            headHolder.mUserName.setText(CommonUtil.getUserNickName(userInfo));
            // An empty signature is replaced by a default string resource.
            if (CheckUtil.isEmpty(userInfo.getUserSign())) {
                headHolder.mUserSign.setText(R.string.sign_not_exist);
            } else {
                headHolder.mUserSign.setText(userInfo.getUserSign());
            }
        } catch (Exception e) {
            // Errors are only printed, and the header keeps whatever it showed before.
            e.printStackTrace();
        }
    }



    /**
     * 清除数据
     */
    @Override
    protected void initLogout() {

        // Returns the header to its logged-out look, using the same non-member colors as
        // initVipStatus, and hides the VIP button until a status arrives.
        headHolder.mLoginPicture.setImageResource(R.mipmap.head_big);
        headHolder.mUserName.setText(R.string.registerOrLogin);
        headHolder.mUserSign
                .setText(R.string.clickLogingetmoreinfo);
		headHolder.ivOpenVip.setVisibility(View.GONE);
		headHolder.ivVipSymbol.setVisibility(View.GONE);
		headHolder.tvVipExpiredDate.setVisibility(View.GONE);
		headHolder.mUserName.setTextColor(getResources().getColor(R.color.black));
		headHolder.mLoginPicture.setBorderColor(getResources().getColor(R.color.white));
		headHolder.iVuserVipSymbolHead.setVisibility(View.GONE);
    }

    /**
     * Assigned in initView and null before it; most callbacks use it without checking.
     */
    HeadHolder headHolder;
    @BindView(R.id.user_my_list)
    RecyclerView mUserList;

    private UserModeTwoAdapter mUserListAdapter;

    /**
     * An inner class, so its handlers can call the fragment's login, navigation and VIP methods
     * and use its context.
     */
    public class HeadHolder {

        @BindView(R.id.user_login_picture)
        CircleImageView mLoginPicture;
        @BindView(R.id.user_vip)
        ImageView user_vip;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.user_sign)
        TextView mUserSign;
		@BindView(R.id.toolbar_setting)
		@Nullable View toolbar_setting;
		@BindView(R.id.tv_mymsg)
		TextView tv_mymsg;

		@BindView(R.id.iv_open_vip)
		ImageView ivOpenVip;//非会员:会员开通，会员:会员信息
		@BindView(R.id.iv_vip_symbol)
		ImageView ivVipSymbol;//会员标签
		@BindView(R.id.tv_vip_expired_date)
		TextView tvVipExpiredDate;//过期时间
		@BindView(R.id.iv_user_vip_symbol_head)
		ImageView iVuserVipSymbolHead;//头像边框

		private QBadgeView qBadgeView;


		@OnClick(R.id.iv_open_vip)
		protected void onVipOpenClick() {
			getVipUrl();
		}


        @OnClick(R.id.user_login_layout)
        protected void onHeadViewClick(View view) {
            switch (view.getId()) {
                case R.id.user_login_layout:
                    // Taps on the header go to login when signed out and to profile editing when
                    // signed in.
                    if (!isLogin()) {
                        toLogin();
                    } else {
                        toModifyUserInfo();
                    }
                    break;
                default:
                    break;
            }
        }

        @OnClick({R.id.li_myorder, R.id.li_myfavorite, R.id.li_mymsg})
        protected void toNextPageWithRequireLogin(View view) {
			Intent intent = new Intent();
			// Signed-out users always go to login, whichever row they tapped; signed-in users get
			// the activity that matches the row's id.
			if(!isLogin()){
				ModeController.startLogin(context);
			}else{
				switch (view.getId()) {
					case R.id.li_myorder:
						intent.setClass(context, MyOrderActivity.class);
						break;
					case R.id.li_myfavorite:
						intent.setClass(context, FavoriteActivity.class);
						break;
                    case R.id.li_mymsg:
                        intent.setClass(context, MyMsgActivity.class);
                        break;
					default:
						break;
				}
				context.startActivity(intent);
			}
		}
  		
		public HeadHolder(View view) {
            // Binding runs first so the fields are set before the optional settings view is
            // checked.
            ButterKnife.bind(this, view);

			// The settings view may be missing from this layout, so a listener is attached only
			// when it exists.
			if(CheckUtil.isNotEmpty(toolbar_setting)){
				toolbar_setting.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								toSetting();
							}
						});
			}

			// One badge is created per holder and reattached to the message label on each setDot.
			qBadgeView = new QBadgeView(getContext());
        }

		public void setDot(int number){
			if(qBadgeView!=null){
				// A number of 0 hides a QBadgeView badge, and hide relies on that.
				qBadgeView.bindTarget(tv_mymsg)
						.setBadgeNumber(number)
						.setBadgeGravity(Gravity.END | Gravity.TOP)
						.setBadgeTextSize(8, true)//字体大小
						.setBadgeBackgroundColor(Color.RED)//背景颜色
						.setBadgePadding(2, true)
						.setGravityOffset(0,0,true)
						.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
							// Dragging the badge changes nothing here, because the listener's body
							// is empty.
							@Override
							public void onDragStateChanged(int dragState, Badge badge, View targetView) {

							}
						});
			}

		}
		 
		public void hide(){
			setDot(0);
		}

	}


}
