/*
 * Shows the user's wallet bill entries page by page in a RecyclerView inside a SmartRefreshLayout.
 * Pull to refresh resets page to 1 and reloads; load more fetches the current page. getBillDetail
 * is the single request path for both: it appends results and advances page. When the list ends up
 * with no entries at all, the adapter shows the empty view.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.WalletDetailData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.adapter.MyBillAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单
 */
public class MyBillListAct extends BaseActivity{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;

    private MyBillAdapter mAdapter;
    private List<WalletDetailData.DataBean> mIndexList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and only moves forward after a non-empty reply.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    public void initView() {
        // mEmptyImageView, mEmptyTextView and mEmptyView are inherited from BaseActivity and set
        // up here for this list.
        mEmptyImageView.setBackgroundResource(R.mipmap.kong_wuguanzhu);
        mEmptyTextView.setText("没有明细");

        mAdapter = new MyBillAdapter(mIndexList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mGloabContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears an earlier no-more-data state so load more works again after a refresh.
                smartrefresh.setNoMoreData(false);
                getBillDetail();
            }
        });

        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getBillDetail();
            }
        });
        // The listeners are set first, so this first automatic refresh goes through onRefresh with
        // page 1.
        smartrefresh.autoRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    @OnClick(R.id.iv_back)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取账单列表
     */
    private void getBillDetail(){
        subscription = Api.get().getWalletDetail(mGloabContext, "" + page, new HttpOnNextListener2<WalletDetailData>() {
            @Override
            public void onNext(WalletDetailData walletDetailData) {
                // Both indicators are stopped, whichever action started the request.
                smartrefresh.finishLoadMore();
                smartrefresh.finishRefresh();
                // 第一页的结果替换旧列表
                if(page==1)
                {
                    mIndexList.clear();
                }
                // A null or empty page marks the end and leaves page unchanged. For example, pages
                // 1 and 2 with 10 entries each leave page at 3, and an empty third page stops
                // further load more.
                if(walletDetailData==null||walletDetailData.getData()==null||walletDetailData.getData().isEmpty())
                {
                    smartrefresh.setNoMoreData(true);
                }else{
                    mIndexList.addAll(walletDetailData.getData());
                    page++;
                    mAdapter.notifyDataSetChanged();
                }
                // The empty view shows only when the whole list is empty, such as a first page
                // with no entries after the clear above.
                if(mIndexList.isEmpty())
                {
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
