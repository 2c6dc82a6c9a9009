/*
 * Lists the visitors of a profile page by page in a pull-to-refresh list, and opens a visitor's
 * profile when their avatar is tapped. The refresh and load-more listeners share the page counter
 * with getVistorList. A refresh sets it back to 1, each non-empty response advances it, and a
 * page-1 response replaces the list instead of extending it. Loading starts only through
 * smartrefresh.autoRefresh, which initData calls once profile_user_id has been read and which the
 * empty view's retry button calls after an error.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.VistorInfoData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.adapter.VisitorAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客列表
 */
public class VisitorListAct extends BaseActivity {

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private VisitorAdapter mAdapter;
    private List<VistorInfoData.ListBean> mIndexList = new ArrayList<>();
    /**
     * Next page to request, counted from 1. It advances only after a non-empty page, so an empty
     * or failed load asks for the same page again.
     */
    private int page = 1;
    private String profile_user_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor_list;
    }

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    @Override
    public void initView() {
        // Default empty-state image and text; the request callbacks replace them with error or
        // no-record variants.
        mEmptyImageView.setBackgroundResource(R.mipmap.kong_wuguanzhu);
        mEmptyTextView.setText("没有访客");
        mAdapter = new VisitorAdapter(mIndexList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mGloabContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        /*
         * 头像跳转详情
         */
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar_img:
                        // The visitor's id is turned into a string and passed under the same
                        // profile_user_id key that this screen reads from its own extras.
                        String user_id = mIndexList.get(position).getUser_id() + "";
                        Bundle bundle = new Bundle();
                        bundle.putString("profile_user_id", user_id);
                        AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle);
                        break;
                }
            }
        });

        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1 and clears any no-more-data state an earlier
                // empty page set, so load-more works again.
                page = 1;
                smartrefresh.setNoMoreData(false);
                getVistorList();
            }
        });
        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests the current page unchanged, because the last successful
                // response has already advanced it.
                getVistorList();
            }
        });
    }

    @Override
    public void initData() {
        // Without extras no refresh is started, so nothing is requested and the list stays empty.
        if (getIntent() != null && getIntent().getExtras() != null) {//外间跳转进入
            profile_user_id = getIntent().getExtras().getString("profile_user_id");
            smartrefresh.autoRefresh();
        }
    }

    @Override
    public void setListener() {
        // Retry from the error view hides that view and triggers the same auto refresh, which
        // resets page to 1.
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyView.setVisibility(View.GONE);
                smartrefresh.autoRefresh();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getVistorList() {
        subscription = Api.get().getVisitorList(mGloabContext, page + "", profile_user_id, new HttpOnNextListener2<VistorInfoData>() {
            @Override
            public void onNext(VistorInfoData data) {
                // Both spinners are stopped on every response, because the same callback serves
                // both refresh and load-more.
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
                // Page 1 means a refresh, so old rows are dropped before the new ones are added.
                // For example, after pages 1 and 2 have loaded (page is 3), a pull-to-refresh sets
                // page to 1; this clears the list, adds the reply and sets page to 2.
                if (page == 1) {
                    mIndexList.clear();
                }
                if (data != null && data.getList() != null && data.getList().size() > 0) {

                    mIndexList.addAll(data.getList());
                    mAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    // An empty or missing list ends paging, and page is not advanced.
                    smartrefresh.setNoMoreData(true);
                }
                // When no rows have been loaded at all, the empty view is shown with a
                // no-visitor-records message.
                if (mIndexList.isEmpty()) {
                    mAdapter.setEmptyView(mEmptyView);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyTextView.setText("没有访客记录");
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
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
}
