/*
 * Shows a paged two-column grid of users for a mall id, city and type taken from the fragment
 * arguments, with pull-to-refresh and load-more. initView reads the arguments, attaches the
 * adapter to mIndexList and wires the listeners, then starts an automatic refresh that makes the
 * first request. The page field is shared by all callbacks: a refresh resets it to 1, load-more
 * raises it before the request, and a failure steps it back. Each response stops both indicators
 * and tells the host activity, which must be an OrderTypeActivity, whether to show its empty
 * state. Tapping a cell opens that user's profile.
 */
package com.norsafen.yihuwanying.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.MallRecUserData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseFragment;
import com.norsafen.yihuwanying.ui.activity.orders.OrderTypeActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.adapter.OrderTypeAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 订单类型
 */

public class OrderTypeFragment extends BaseFragment {
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * These three stay null when the fragment has no arguments, and they are sent to the request
     * unchanged.
     */
    private String mall_id;
    private String city;
    private String type;
    private OrderTypeAdapter mAdapter;
    /**
     * The adapter holds this same list object, so rows are changed in place and followed by a
     * notify; assigning a new list here would leave the adapter showing the old one.
     */
    private List<MallRecUserData.ListBean> mIndexList = new ArrayList<>();
    /**
     * One-based page number, sent to the server as a string such as "2".
     */
    private int page = 1;

    /**
     * @Title: newInstance
     * @Description: 新建fragment
     */
    public static OrderTypeFragment newInstance(String mall_id, String city, String type) {
        // These keys must match the ones read back in initView.
        Bundle bundle = new Bundle();
        bundle.putString("mall_id", mall_id);
        bundle.putString("city", city);
        bundle.putString("type", type);
        OrderTypeFragment f = new OrderTypeFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_type;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mall_id = getArguments().getString("mall_id");
            type = getArguments().getString("type");
            city = getArguments().getString("city");
        }
        mAdapter = new OrderTypeAdapter(mIndexList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Appending an empty string turns whatever getUser_id returns into text, for
                // example 42 becomes "42".
                String id = mIndexList.get(position)
                        .getUser_id() + "";
                Bundle bundle = new Bundle();
                bundle.putString("profile_user_id", id);
                // The profile screen receives the id together with a "from" value of 1.
                bundle.putInt("from", 1);
                AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle);
            }
        });
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at page 1 and clears any no-more-data state on the
                // layout, so load-more works again afterwards.
                page = 1;
                smartrefresh.setNoMoreData(false);
                getMallRecUser();
            }
        });
        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request so onNext sees the new value; for example,
                // after page 1 a load-more asks for page 2.
                page++;
                getMallRecUser();
            }

        });
        // autoRefresh goes through the refresh listener set above, so the first load uses the same
        // path as a pull and must come after the listeners are set.
        smartrefresh.autoRefresh();
    }

    @Override
    public void setListener() {
    }

    private void getMallRecUser() {
        subscription = Api.get()
                .getMallRecList(mContext, mall_id, city, type, page + "", new
                        HttpOnNextListener2<MallRecUserData>() {
                            @Override
                            public void onNext(MallRecUserData mallRecUserData) {
                                // Both indicators are stopped whichever gesture started the
                                // request, since one callback serves both.
                                smartrefresh.finishLoadMore();
                                smartrefresh.finishRefresh();
                                List<MallRecUserData.ListBean> list = mallRecUserData.getList();
                                // A null or empty page adds nothing. Page 1 replaces the old rows,
                                // so a refresh that returns nothing empties the list.
                                if (page == 1) mIndexList.clear();
                                if (list != null && list.size() > 0) {
                                    mIndexList.addAll(list);
                                }
                                // A full notify covers both a page-1 replacement and an appended
                                // page.
                                mAdapter.notifyDataSetChanged();
                                // This cast throws if the fragment is hosted by any activity other
                                // than OrderTypeActivity; showEmpty gets 1 for an empty list and 0
                                // otherwise.
                                if (mIndexList.isEmpty()) {
                                    ((OrderTypeActivity) mActivity).showEmpty(1);
                                } else {
                                    ((OrderTypeActivity) mActivity).showEmpty(0);
                                }
                            }

                            @Override
                            public void onFail(BaseResponse response) {
                                // The base handling runs first, before the indicators are stopped
                                // and the page is restored.
                                super.onFail(response);
                                failed();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                failed();
                            }

                            /** Stops the indicators; a failed load-more's page is asked for again next time. */
                            private void failed() {
                                smartrefresh.finishLoadMore();
                                smartrefresh.finishRefresh();
                                // The page > 1 check keeps a failed refresh at page 1 rather than
                                // 0; for example, if page 3 fails, page returns to 2.
                                if (page > 1) page--;
                            }
                        });
    }
}
