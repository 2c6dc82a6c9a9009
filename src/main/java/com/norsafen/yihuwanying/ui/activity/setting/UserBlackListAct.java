/*
 * Shows the current user's blacklist as a paged list with pull-to-refresh. initView builds the
 * adapter over the shared list, sets up the refresh and load-more handlers, then calls
 * autoRefresh, which makes the first getBlackList request. getBlackList asks for page number
 * `page`, replaces the list on page 1, appends otherwise, and moves `page` forward only when rows
 * come back. Tapping an avatar opens that user's profile, and tapping cancel calls userblack,
 * which reloads from page 1 on success.
 */
package com.norsafen.yihuwanying.ui.activity.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.BlackListData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.adapter.BlackListAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.widgets.SwipeItemLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserBlackListAct extends BaseActivity {
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BlackListAdapter mAdapter;
    /**
     * The adapter is backed by this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<BlackListData.ListBean> list = new ArrayList<>();

    /**
     * This is the next 1-based page to request. It is reset to 1 by refresh and by a successful
     * unblock, and increased only after a page that returns rows.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    @Override
    public void initView() {
        mAdapter = new BlackListAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mGloabContext));
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list directly, because the adapter shows this list. The
                // numeric id becomes a string, for example 42 becomes "42".
                String id = list.get(position).getUser_id() + "";
                switch (view.getId()) {
                    case R.id.img_avatar:
                        Bundle bundle = new Bundle();
                        bundle.putString("profile_user_id", id);
                        AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle);
                        break;
                    case R.id.tv_cancel:
                        //取消拉黑
                        userblack(id);
                        break;
                }
            }
        });

        // Refresh resets page and re-enables load-more before fetching, so the response replaces
        // the list instead of adding to it.
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                smartrefresh.setNoMoreData(false);
                getBlackList();
            }
        });
        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which the last non-empty response already
                // moved forward.
                getBlackList();
            }
        });
        // autoRefresh runs onRefresh, so the first load takes the same path as a manual refresh.
        smartrefresh.autoRefresh();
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

    @Override
    public void initData() {
    }

    private void getBlackList() {
        // The request handle is stored in the inherited subscription field, replacing any earlier
        // one.
        subscription = Api.get().userBlackList(mGloabContext, page + "", new HttpOnNextListener2<BlackListData>() {
            @Override
            public void onNext(BlackListData data) {
                // One callback serves both refresh and load-more, so both indicators are finished.
                smartrefresh.finishLoadMore();
                smartrefresh.finishRefresh();
                // The list is cleared only after the response arrives, so the old rows stay
                // visible while reloading.
                if (page == 1) {
                    list.clear();
                }
                if (data.getList() != null && data.getList().size() > 0) {
                    list.addAll(data.getList());
                    mAdapter.notifyDataSetChanged();
                    // Example: page 1 returns 10 rows, so list holds 10 and page becomes 2. If
                    // page 2 then comes back empty, no-more-data is set and page stays 2.
                    page++;
                } else {
                    smartrefresh.setNoMoreData(true);
                }

                // The empty view is set up only when nothing is left after the response, for
                // example a refresh that returns zero rows.
                if (list.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyImageView.setImageResource(R.mipmap.kong_wudingdan);
                    mEmptyTextView.setText("暂无数据");
                    mRefreshBtn.setVisibility(View.GONE);
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Throwable ex) {
                // On failure only the indicators stop. The list and page stay as they were, so the
                // next try asks for the same page.
                super.onError(ex);
                smartrefresh.finishLoadMore();
                smartrefresh.finishRefresh();
            }
        });
    }

    /**
     * 取消拉黑
     *
     * @param AUID 用户 id
     */
    private void userblack(String AUID) {
        subscription = Api.get().userBlack(mGloabContext, AUID, "2", new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> map) {
                // Any reply other than "success" leaves the list as it is.
                if (map.get("info").equals("success")) {
                    // A successful reload from page 1 drops the unblocked user from the list.
                    page = 1;
                    smartrefresh.setNoMoreData(false);
                    getBlackList();
                }
            }
        });
    }
}
