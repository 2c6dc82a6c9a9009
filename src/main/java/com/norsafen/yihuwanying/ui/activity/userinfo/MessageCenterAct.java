/*
 * Shows the user's messages in a paged pull-to-refresh list and opens OrderRobListAct when a
 * message of type 102 is tapped. Pull-to-refresh resets page to 1, and load-more keeps the current
 * page; both call getMessageList. Its callback replaces the list on page 1, appends on later
 * pages, and advances page only when a page came back non-empty. The autoRefresh call at the end
 * of initView starts the first load.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.MessageData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.activity.orders.OrderRobListAct;
import com.norsafen.yihuwanying.ui.adapter.MessageCenterAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAct extends BaseActivity {

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MessageCenterAdapter mAdapter;
    /**
     * The adapter is built on this list; getMessageList changes it in place and then notifies the
     * adapter, and the click handler reads it by position.
     */
    private List<MessageData> mIndexList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Example: a refresh sets it to 1, a non-empty first page
     * moves it to 2, and the next load-more asks for page 2.
     */
    private int page = 1;

    @Override
    public void initView() {
        mEmptyImageView.setBackgroundResource(R.mipmap.kong_wuguanzhu);
        mEmptyTextView.setText("暂时没有消息");
        mAdapter = new MessageCenterAdapter(mIndexList);
        LinearLayoutManager manager = new LinearLayoutManager(mGloabContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only msg_type 102 opens OrderRobListAct; taps on other types do nothing.
                if (mIndexList.get(position).getMsg_type() == 102) {
                    AppUtils.jump2Next(mGloabContext, OrderRobListAct.class);
                }
            }
        });

        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clears the no-more-data state so load-more works again after an earlier empty
                // page ended the list.
                smartrefresh.setNoMoreData(false);
                getMessageList();
            }
        });
        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getMessageList();
            }
        });
        // Fires the refresh listener above for the first load, so both listeners must be set
        // before this line.
        smartrefresh.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    private void getMessageList() {
        subscription = Api.get().getMessageList(mGloabContext, "1", page + "", new HttpOnNextListener2<List<MessageData>>() {
            @Override
            public void onNext(List<MessageData> messageDatas) {
                // Both are finished because the callback cannot tell which gesture started the
                // request.
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
                // Old items are cleared only once page 1 arrives, so they stay visible during a
                // refresh.
                if (page == 1) {
                    mIndexList.clear();
                }
                if (messageDatas != null && messageDatas.size() > 0) {
                    mIndexList.addAll(messageDatas);
                    mAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    // A null or empty page ends the list and leaves page unchanged.
                    smartrefresh.setNoMoreData(true);
                }
                // Only reachable after an empty page 1, because later pages only append.
                if (mIndexList.isEmpty()) {
                    mAdapter.setEmptyView(mEmptyView);
                    mEmptyTextView.setText("暂时没有消息");
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center_list;
    }

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }
}
