/*
 * Shows a paged, pull-to-refresh list of orders that can be grabbed in the city stored in Share.
 * From the list the user can try to grab an order, open the poster's profile or call customer
 * service. Loading waits for the storage and location permissions: initView requests them,
 * onPermissionSuccess triggers autoRefresh, and both the refresh and load-more listeners call
 * getOrderList, which shares the page counter and mIndexList with the adapter. A refused location
 * grant offers the system location settings, and on return onActivityResult repeats the same
 * request. A successful grab reloads the list from page one.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import com.zenviren.network.response.data.OrderGrabListData;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.adapter.OrderRobAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderRobListAct extends BaseActivity {

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderRobAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; getOrderList clears and appends to it in place, so the
     * adapter has to be notified after each change instead of being given a new list.
     */
    private List<OrderGrabListData.ListBean> mIndexList = new ArrayList<>();
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a page returns items, so
     * an empty or failed page is requested again at the same number on the next load-more.
     */
    private int page = 1;
    /**
     * Request code for the storage-and-location group; onPermissionSuccess and onPermissionFail
     * compare against it to tell it apart from the call-phone request code 1001.
     */
    private final int SDK_PERMISSION_REQUEST = 10001;

    /**
     * Set from Share only when the service button is tapped; the call in onPermissionSuccess falls
     * back to the R.string.kefu number while it is null or empty.
     */
    private String kefuPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_rob_list;
    }

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mAdapter = new OrderRobAdapter(mIndexList);
        LinearLayoutManager manager = new LinearLayoutManager(mGloabContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(
                    BaseQuickAdapter adapter, View view,
                    int position) {
                switch (view.getId()) {
                    case R.id.tv_rob:
                        // is_partake decides what a tap does: 0 sends a grab request for this
                        // order, 1 and 3 only show a toast, and any other value does nothing.
                        int is_partake = mIndexList.get(position).getIs_partake();
                        switch (is_partake) {
                            case 0:
                                String order_id = mIndexList.get(position).getOrder_id() + "";
                                robOrder(order_id);
                                break;
                            case 1:
                                ToastUtils.showToast("您已参与抢单，请等待结果");
                                break;
                            case 3:
                                ToastUtils.showToast("该订单已被抢");
                                break;
                        }
                        break;
                    case R.id.avatar_img:
                        Bundle bundle = new Bundle();
                        // The poster's user id is passed to MyUserInfoActivity under the key
                        // profile_user_id.
                        bundle.putString("profile_user_id", mIndexList.get(position).getUser_id() + "");
                        AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle, false);
                        break;
                }
            }
        });
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getOrderList clear the old items when the reply
                // arrives; the no-more-data flag is cleared so load-more works again after an
                // earlier end of list.
                page = 1;
                getOrderList();
                smartrefresh.setNoMoreData(false);
            }
        });
        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses the current page, which getOrderList has already moved past the
                // last filled page.
                getOrderList();
            }
        });
        // The list is not loaded here; loading waits for onPermissionSuccess with
        // SDK_PERMISSION_REQUEST, so without these grants the list stays empty.
        getPermission(SDK_PERMISSION_REQUEST, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        if (SDK_PERMISSION_REQUEST == requestCode) {
            smartrefresh.autoRefresh();
        } else if (requestCode == 1001) {
            // Request 1001 comes from the service dialog's confirm button; ACTION_CALL dials
            // directly, which needs the CALL_PHONE grant just obtained, using kefuPhone or the
            // R.string.kefu number when it is empty.
            startActivity(new Intent(Intent.ACTION_CALL, android.net.Uri.parse("tel:" + (TextUtils.isEmpty(kefuPhone) ? getString(R.string.kefu) : kefuPhone))));
        }
    }

    /**
     * Request code for the location settings screen; onActivityResult uses it to repeat the
     * permission request when the user comes back.
     */
    private static final int PRIVATE_CODE = 1315;

    @Override
    public void onPermissionFail(int requestCode) {
        super.onPermissionFail(requestCode);
        // Only the location request leads to settings; a refused phone call leaves the list.
        if (requestCode != SDK_PERMISSION_REQUEST) return;
        TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
        dialog.show();
        dialog.showTipsGuanzhudialog();
        dialog.setTextTitle("未打开定位无法抢单");
        dialog.setTextMsg("请设置开启app定位? ");
        dialog.setTextCancel("取消");
        dialog.setTextOK("去设置");
        dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
            @Override
            public void cancel() {
                // Declining to open settings closes the screen, since the list is only loaded
                // after the grant.
                finish();
            }

            @Override
            public void sure() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Started for a result so that onActivityResult can ask for the permissions again
                // once the user returns.
                OrderRobListAct.this.startActivityForResult(intent, PRIVATE_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PRIVATE_CODE) {
            // The result code is not checked; asking again either loads the list or, on another
            // refusal, shows this settings dialog once more.
            getPermission(SDK_PERMISSION_REQUEST, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    public void setListener() {
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry button shown after a failed load: hides the empty view and reruns the
                // refresh from page 1.
                mEmptyView.setVisibility(View.GONE);
                smartrefresh.autoRefresh();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.next_btn:
                // Stored in the field so onPermissionSuccess dials the same number after the
                // CALL_PHONE grant; an empty value falls back to R.string.kefu both here and
                // there.
                kefuPhone = Share.get().getOfficialKefu();
                String kefu = getResources().getString(R.string.kefu);
                if (!TextUtils.isEmpty(kefuPhone)) {
                    kefu = kefuPhone;
                }
                TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                dialog.show();
                dialog.showTipsGuanzhudialog();
                dialog.setTextTitle("你即将拨打客服电话");
                dialog.setTextMsg(kefu + "");
                dialog.setTextCancel("取消");
                dialog.setTextOK("确认拨打");
                dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void sure() {
                        // Code 1001 is what onPermissionSuccess turns into the call;
                        // onPermissionFail returns early for it.
                        getPermission(1001, Manifest.permission.CALL_PHONE);
                    }
                });
                break;
        }
    }

    /**
     * 抢单列表
     */
    private void getOrderList() {
        // Requests the current page for the city kept in Share; onNext, onError and onFail each
        // end the refresh and load-more animations, so no spinner is left running.
        String city = Share.get().getBaiduCity();
        Logger.e("city ==" + city);
        subscription = Api.get().orderGrabList(mGloabContext, page, city, new HttpOnNextListener2<OrderGrabListData>() {
            @Override
            public void onNext(OrderGrabListData data) {
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
                // Old items are cleared only when the page 1 reply arrives, so they stay visible
                // during a refresh. Example: refresh sets page to 1, the reply holds 10 items, the
                // list becomes those 10 and page becomes 2 for the next load-more.
                if (page == 1) mIndexList.clear();
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    mIndexList.addAll(data.getList());
                    page++;
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty or missing list marks the end, which stops load-more until the next
                    // refresh clears the flag.
                    smartrefresh.setNoMoreData(true);
                }
                // Still empty after the update means there are no orders at all; the retry button
                // stays hidden here, unlike in the error paths.
                if (mIndexList.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyImageView.setImageResource(R.mipmap.kong_wudingdan);
                    mEmptyTextView.setText("暂无订单");
                    mRefreshBtn.setVisibility(View.GONE);
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                smartrefresh.finishLoadMore();
                smartrefresh.finishRefresh();
                // The error view shows the retry button, which setListener wires to a fresh
                // refresh from page 1.
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImageView.setImageResource(R.mipmap.kong_wudingdan);
                mEmptyTextView.setText("网络出现问题");
                mRefreshBtn.setVisibility(View.VISIBLE);
                mAdapter.setEmptyView(mEmptyView);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                smartrefresh.finishLoadMore();
                smartrefresh.finishRefresh();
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

    /**
     * 抢单
     */
    private void robOrder(String order_id) {
        subscription = Api.get().orderGrab(mGloabContext, order_id, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // Only a reply of 1 reloads the list so the grabbed order shows its new state;
                // other values change nothing.
                if (integer == 1) {
                    smartrefresh.autoRefresh();
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                // Shows the server's res_info message when there is one, otherwise a generic
                // failure toast.
                if (!TextUtils.isEmpty(baseResponse.getRes_info())) {
                    ToastUtils.showToast(baseResponse.getRes_info());
                }else {
                    ToastUtils.showToast("抢单失败");
                }
            }
        });
    }

}
