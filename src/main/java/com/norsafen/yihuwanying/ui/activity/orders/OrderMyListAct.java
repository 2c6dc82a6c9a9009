/*
 * Lists the current user's orders in a pull-to-refresh list that loads page by page, and lets the
 * user act on each order. Item child clicks open a profile, chat or review screen, or send accept,
 * reject, cancel or finish requests; reject, cancel and finish first ask for confirmation. Each
 * successful request calls autoRefresh, which reloads from the first page. getOrderList owns the
 * paging state: a refresh resets page to 1, and each non-empty page advances it. Phone calls go
 * through a permission request, and the call is placed in onPermissionSuccess: code 1000 dials the
 * order's user and code 1001 dials customer service.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.OrderListData;
import com.zenviren.network.share.Share;
import com.norsafen.im.ui.ChatActivity;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.adapter.OrderMyListAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderMyListAct extends BaseActivity {

    /**
     * Passed to the adapter when it is created. It is only changed in place, by clearing and
     * appending, and each change is followed by notifyDataSetChanged.
     */
    private List<OrderListData.DataBean> mIndexList = new ArrayList<>();
    private OrderMyListAdapter mAdapter;
    /**
     * Next page to request, starting at 1. After pages 1 and 2 both return data, it is 3.
     */
    private int page = 1; //页数
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Number for the pending call to the order's user. It is set before CALL_PHONE is requested
     * and read in onPermissionSuccess for request code 1000.
     */
    private String mUserPhone;
    /**
     * Last customer-service number read from Share. Both onClick and onPermissionSuccess write it.
     */
    private String kefuPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_mylist;
    }

    @Override
    protected boolean isEmptyLayout() {
        // The empty-state views used below (mEmptyView, mEmptyImageView, mEmptyTextView,
        // mRefreshBtn) are inherited, not declared here.
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Only the adapter and the listeners are set up here. Loading starts in onResume.
        mAdapter = new OrderMyListAdapter(mIndexList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mGloabContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position indexes mIndexList directly, and a null entry ignores the click.
                if (mIndexList.get(position) == null) return;
                // Ids are turned into strings by concatenation because the Api action methods take
                // string ids.
                final String order_id = "" + mIndexList.get(position).getId();
                final String sellerId = "" + mIndexList.get(position).getSeller_id();
                // Each case is keyed by the clicked child's id. An id that is not listed does
                // nothing.
                switch (view.getId()) {
                    case R.id.img_avatar: {
                        // Opening the profile needs the order's user, so an order without one
                        // ignores the click.
                        if (mIndexList.get(position).getUser() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("profile_user_id", "" + mIndexList.get(position).getUser().getId());
                            AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle, false);
                        }
                    }
                    break;
                    // Accepting sends the request at once, with no confirming dialog.
                    case R.id.order_agree_btn: {
                        // 接受预约
                        agreeOrder(order_id);
                    }
                    break;
                    case R.id.order_refuse_btn: {
                        // 拒绝预约
                        final TipsNormalDialog mTipsDialog = new TipsNormalDialog(mActivity);
                        mTipsDialog.show();
                        mTipsDialog.showTipsGuanzhudialog();
                        mTipsDialog.setTextMsg("对方很期待和你约会 ");
                        mTipsDialog.setTextCancel("再想想");
                        mTipsDialog.setTextOK("还是要取消");
                        // Only confirming sends the rejection. The cancel callback does nothing
                        // here.
                        mTipsDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                            @Override
                            public void sure() {
                                rejectOrder(order_id);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                    break;
                    case R.id.cancel_btn: {
                        //可以取消订单
                        final TipsNormalDialog mTipsDialog = new TipsNormalDialog(mActivity);
                        mTipsDialog.show();
                        mTipsDialog.showTipsGuanzhudialog();
                        mTipsDialog.setTextMsg("确定取消该订单? ");
                        mTipsDialog.setTextCancel("取消");
                        mTipsDialog.setTextOK("确定");
                        mTipsDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                            @Override
                            public void sure() {
                                // The order type is read when the user confirms, not when the
                                // dialog opens. Type 1 and type 2 orders use different cancel
                                // requests, and any other type sends nothing.
                                int mType = mIndexList.get(position).getType();
                                if (mType == 1) {
                                    cancelOrder(order_id);
                                } else if (mType == 2) {
                                    cancelIndexOrder(order_id);
                                }
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                    break;
                    case R.id.order_finish_btn: {
                        // 完成约会
                        final TipsNormalDialog mTipsDialog = new TipsNormalDialog(mActivity);
                        mTipsDialog.show();
                        mTipsDialog.showTipsGuanzhudialog();
                        mTipsDialog.setTextMsg("完成后订单金额将转入对方账户");
                        mTipsDialog.setTextCancel("取消");
                        mTipsDialog.setTextOK("确认完成");
                        mTipsDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                            @Override
                            public void sure() {
                                // sellerId was captured when the dialog opened, and it is sent
                                // along with the order id.
                                finishOrder(order_id, sellerId);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                    break;
                    case R.id.btn_phone: {
                        final TipsNormalDialog mTipsDialog = new TipsNormalDialog(mActivity);
                        mTipsDialog.show();
                        mTipsDialog.showTipsGuanzhudialog();
                        mTipsDialog.setTextMsg("你即将拨打对方电话 ");
                        mTipsDialog.setTextCancel("取消");
                        mTipsDialog.setTextOK("确认拨打");
                        mTipsDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                            @Override
                            public void sure() {
                                // Cleared first, so an order without a user never dials the
                                // number of an earlier call.
                                mUserPhone = null;
                                if (mIndexList.get(position).getUser() != null) {
                                    mUserPhone = mIndexList.get(position).getUser().getPhone();
                                }
                                // Dialing waits for the permission result. onPermissionSuccess
                                // with code 1000 reads mUserPhone.
                                getPermission(1000, Manifest.permission.CALL_PHONE);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                    break;
                    case R.id.btn_message: {
                        if (mIndexList.get(position).getUser() != null) {
                            // The chat screen receives the user's chat account id as userId, plus
                            // the user's name and avatar. Nothing happens for an order without a
                            // user.
                            final String easeMobId = mIndexList.get(position).getUser().getEasemob_account();
                            final String userName = mIndexList.get(position).getUser().getNickname();
                            final String userAvatar = mIndexList.get(position).getUser().getAvatar();
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", easeMobId);
                            bundle.putString("userAvatar", userAvatar);
                            bundle.putString("userName", userName);
                            AppUtils.jump2Next(mActivity, ChatActivity.class, bundle);
                        }
                    }
                    break;
                    case R.id.order_comment_btn: {
                        if (mIndexList.get(position) != null) {
                            if (mIndexList.get(position).getUser() != null) {
                                // The review screen receives both the reviewed user's id and the
                                // order id.
                                final String comment_user_id = "" + mIndexList.get(position).getUser().getId();
                                Bundle bundle = new Bundle();
                                bundle.putString("comment_user_id", comment_user_id);
                                bundle.putString("order_id", order_id);
                                AppUtils.jump2Next(mActivity, OrderEvaluateAct.class, bundle);
                            }
                        }
                    }
                    break;
                }
            }
        });
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1. getOrderList clears the list when the first page
                // arrives, not now, so the old rows stay on screen until then.
                page = 1;
                getOrderList();
                // Re-enables load-more, which an earlier empty page may have turned off.
                smartrefresh.setNoMoreData(false);
            }
        });
        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current page number, which getOrderList already advanced
                // after the last non-empty page.
                getOrderList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so changes made elsewhere show up.
        // autoRefresh triggers the refresh listener above, which starts at page 1.
        smartrefresh.autoRefresh();
    }

    @Override
    public void setListener() {
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the error state before retrying. If the retry fails again, getOrderList
                // shows it once more.
                mEmptyView.setVisibility(View.GONE);
                smartrefresh.autoRefresh();
            }
        });
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        if (requestCode == 1000) {
            // Checked again before sending ACTION_CALL, which requires CALL_PHONE. If the
            // permission is not granted, the method returns without a word.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // With no number, for example for an order without a user, no call is made.
            if (TextUtils.isEmpty(mUserPhone)) return;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + mUserPhone));
            startActivity(intent);
        } else if (requestCode == 1001) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // The number is read again here instead of being taken from the dialog. A non-empty
            // value from Share replaces the default from the kefu string resource.
            kefuPhone = Share.get().getOfficialKefu();
            String mKefuPhone = getResources().getString(R.string.kefu);
            if (!TextUtils.isEmpty(kefuPhone)) mKefuPhone = kefuPhone;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + mKefuPhone));
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionFail(int requestCode) {
        super.onPermissionFail(requestCode);
        // Both call request codes share one toast. Other codes are left to the base class.
        if (requestCode == 1000 || requestCode == 1001) {
            ToastUtils.showToast("缺少电话权限");
        }
    }

    @OnClick({R.id.iv_back, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.next_btn:
                //联系客服
                kefuPhone = Share.get().getOfficialKefu();
                String mKefuPhone = getResources().getString(R.string.kefu);
                if (!TextUtils.isEmpty(kefuPhone)) mKefuPhone = kefuPhone;
                final TipsNormalDialog mTipsDialog = new TipsNormalDialog(mActivity);
                mTipsDialog.show();
                mTipsDialog.showTipsGuanzhudialog();
                mTipsDialog.setTextTitle("你即将拨打客服电话");
                mTipsDialog.setTextMsg("" + mKefuPhone);
                mTipsDialog.setTextCancel("取消");
                mTipsDialog.setTextOK("确认拨打");
                mTipsDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void sure() {
                        getPermission(1001, Manifest.permission.CALL_PHONE);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    private void getOrderList() {
        // The page sent is the value at request time. Only onNext advances it.
        subscription = Api.get().getOrderList(mGloabContext, "" + page, new HttpOnNextListener2<OrderListData>() {
            @Override
            public void onNext(OrderListData data) {
                // Both spinners are stopped, because this callback serves refresh and load-more
                // alike.
                smartrefresh.finishLoadMore();
                smartrefresh.finishRefresh();
                // The list is cleared only for a first-page answer, so a refresh swaps the old
                // rows for the new ones in a single step.
                if (page == 1) mIndexList.clear();
                // A null or empty page marks the end: load-more is disabled and page is not
                // advanced. For example, with page at 3 and an empty answer, page stays 3 until a
                // refresh resets it to 1.
                if (data == null || data.getData() == null || data.getData().isEmpty()) {
                    smartrefresh.setNoMoreData(true);
                } else {
                    mIndexList.addAll(data.getData());
                    mAdapter.notifyDataSetChanged();
                    page++;
                }

                // If the list is empty after this answer, the empty state is shown with the retry
                // button hidden, because no request failed.
                if (mIndexList.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyImageView.setImageResource(R.mipmap.kong_wudingdan);
                    mEmptyTextView.setText("暂无订单，试试发单吧");
                    mRefreshBtn.setVisibility(View.GONE);
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The network message and the retry button are shown, but mIndexList and page are
                // left as they were.
                super.onError(e);
                smartrefresh.finishLoadMore();
                smartrefresh.finishRefresh();
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImageView.setImageResource(R.mipmap.kong_wudingdan);
                mEmptyTextView.setText("网络出现问题");
                mRefreshBtn.setVisibility(View.VISIBLE);
                mAdapter.setEmptyView(mEmptyView);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(BaseResponse response) {
                // Handled exactly like onError.
                super.onFail(response);
                smartrefresh.finishLoadMore();
                smartrefresh.finishRefresh();
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImageView.setImageResource(R.mipmap.kong_wudingdan);
                mEmptyTextView.setText("网络出现问题");
                mRefreshBtn.setVisibility(View.VISIBLE);
                mAdapter.setEmptyView(mEmptyView);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void agreeOrder(String order_id) {
        // Each action request stores its own value in the inherited subscription field. On success
        // the list reloads from page 1 through autoRefresh, and no failure handling is added here.
        subscription = Api.get().orderOTOAccept(mGloabContext, order_id, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer r) {
                smartrefresh.autoRefresh();
            }
        });
    }

    private void finishOrder(String order_id, String seller_id) {
        subscription = Api.get().orderConfirm(mGloabContext, order_id, seller_id, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer r) {
                smartrefresh.autoRefresh();
            }
        });
    }

    /**
     * Used for type 1 orders. cancelIndexOrder handles type 2.
     */
    private void cancelOrder(String order_id) {
        subscription = Api.get().orderCancel(mGloabContext, order_id, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer r) {
                smartrefresh.autoRefresh();
            }
        });
    }

    private void cancelIndexOrder(String order_id) {
        subscription = Api.get().orderIndexCancel(mGloabContext, order_id, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer r) {
                smartrefresh.autoRefresh();
            }
        });
    }

    private void rejectOrder(String order_id) {
        subscription = Api.get().orderReject(mGloabContext, order_id, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer r) {
                smartrefresh.autoRefresh();
            }
        });
    }
}
