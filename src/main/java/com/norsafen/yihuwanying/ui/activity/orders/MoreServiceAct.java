/*
 * Lists the services of the user whose id arrives as the "uuid" extra, loaded with
 * getMallUserDetail into mServiceData and shown in a vertical list. Each item has two buttons: one
 * fills a reused OneToOneDialog from that service, and the other opens UserServicePriceAct with
 * the service's fields. When the dialog reports an assign choice and the stored vip level is not
 * 2, a separate upgrade dialog is shown. EventBus refresh events of type 1 or 2 reload the list,
 * and a failed load shows the empty view with a refresh button.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.UserDetailData;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.UserServicePriceAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.UserBuySuperVipAct;
import com.norsafen.yihuwanying.ui.adapter.UserInfoServiceAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.widgets.dialog.OneToOneDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreServiceAct extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView fw_recyclerView;

    private String profile_user_id;

    /**
     * Read from the "from" extra and passed to the adapter's setOther before the list is shown.
     */
    private int from;
    private UserInfoServiceAdapter mUserInfoServiceAdapter;
    private OneToOneDialog mOneToOneDialog;
    private List<UserDetailData.ServiceBean> mServiceData = new ArrayList<UserDetailData.ServiceBean>();

    @Override
    public void initView() {
        // initData uses profile_user_id and from, so this must run before it.
        if (getIntent() != null && getIntent().getExtras() != null) {
            profile_user_id = getIntent().getExtras().getString("uuid");
            from = getIntent().getExtras().getInt("from");
        }
    }

    @Override
    public void initData() {
        mUserInfoServiceAdapter = new UserInfoServiceAdapter(mServiceData);
        mUserInfoServiceAdapter.setOther(from);
        LinearLayoutManager manager = new LinearLayoutManager(mGloabContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fw_recyclerView.setLayoutManager(manager);
        fw_recyclerView.setAdapter(mUserInfoServiceAdapter);
        mUserInfoServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_pay:
                        //去发单
                        if (mOneToOneDialog == null) {
                            mOneToOneDialog = new OneToOneDialog(mGloabContext);
                        }
                        if (!mOneToOneDialog.isShowing()) {
                            mOneToOneDialog.show();
                            mOneToOneDialog.setContent(mServiceData.get(position).getService());
                            mOneToOneDialog.setDuration(mServiceData.get(position).getTimespan());
                            mOneToOneDialog.setUnit(mServiceData.get(position).getUnit());
                            mOneToOneDialog.setService_id(mServiceData.get(position).getId());
                            String mRedPrice = mServiceData.get(position).getPrice();
                            // The price is set only when present and must be an integer string,
                            // because Integer.parseInt throws NumberFormatException on anything
                            // else.
                            if (!TextUtils.isEmpty(mRedPrice)) {
                                mOneToOneDialog.setPrice(Integer.parseInt(mRedPrice));
                            }
                            // The listener is replaced on every show because the dialog instance
                            // is shared across items.
                            mOneToOneDialog.setOnIsAssign(new OneToOneDialog.OnIsAssign() {
                                @Override
                                public void isAssign(int assign) {
                                    int vip = Share.get().getUserVip();
                                    Logger.e("我的vip==" + vip);
                                    // Only assign 1 with a vip level other than 2 triggers the
                                    // upgrade prompt; for example, vip 0 with assign 1 shows it,
                                    // while vip 2 shows nothing.
                                    if (assign == 1 && vip != 2) {
                                        //尊贵会员
                                        showBlackVip();
                                        mOneToOneDialog.setVip();
                                    }
                                }
                            });
                        }
                        break;
                    case R.id.rl_edit_service:
                        //编辑
                        Bundle bundle = new Bundle();
                        // Numeric fields are turned into strings with + "", while price is already
                        // a string and is passed as is.
                        bundle.putString("serviceId", mServiceData.get(position).getId() + "");
                        bundle.putString("duration", mServiceData.get(position).getTimespan() + "");
                        bundle.putString("unit", mServiceData.get(position).getUnit() + "");
                        bundle.putString("price", mServiceData.get(position).getPrice());
                        AppUtils.jump2Next(mActivity, UserServicePriceAct.class, bundle);
                        break;
                }
            }
        });
        getUserInfo();
    }

    @Override
    protected boolean isEmptyLayout() {
        // Returns true; onError below fills the mEmptyView, mEmptyImageView, mEmptyTextView and
        // mRefreshBtn fields.
        return true;
    }

    /*黑金会员*/
    private void showBlackVip() {
        Dialog bottomDialog = new Dialog(mGloabContext, R.style.activity_dialog);
        View contentView = LayoutInflater.from(mGloabContext).inflate(R.layout.dialog_black_vip, null);
        TextView mCancel = contentView.findViewById(R.id.cancel_btn);
        TextView mSure = contentView.findViewById(R.id.sure_btn);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                AppUtils.jump2Next(mActivity, UserBuySuperVipAct.class);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        // The layout params are read after setContentView because contentView was inflated with a
        // null parent and gets params only once it is attached; they are then sized from the y600
        // and y750 dimensions.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = (int) getResources().getDimension(R.dimen.y600);
        layoutParams.height = (int) getResources().getDimension(R.dimen.y750);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setDimAmount(0.5f);
        bottomDialog.show();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns true, which lets the @Subscribe method below receive refresh events.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(Event.RfreshUserInfo event) {
        Logger.e("刷新个人主页");
        // Types 1 and 2 both reload the list; a null event or any other type is ignored.
        if (event != null && event.type == 1) {
            getUserInfo();
        } else if (event != null && event.type == 2) {
            getUserInfo();
        }
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getUserInfo() {
        subscription = Api.get().getMallUserDetail(mGloabContext, profile_user_id, new HttpOnNextListener2<UserDetailData>() {
            @Override
            public void onNext(UserDetailData data) {
                // A null or empty service list leaves the current entries and the list display
                // unchanged.
                if (data.getService() != null && !data.getService().isEmpty()) {
                    mServiceData.clear();
                    mServiceData.addAll(data.getService());
                    mUserInfoServiceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the empty view gets an image, a message and a visible refresh button,
                // and is set as the adapter's empty view.
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImageView.setImageResource(R.mipmap.kong_wudingdan);
                mEmptyTextView.setText("网络出现问题");
                mRefreshBtn.setVisibility(View.VISIBLE);
                mUserInfoServiceAdapter.setEmptyView(mEmptyView);
                mUserInfoServiceAdapter.notifyDataSetChanged();
            }
        });
    }

}
