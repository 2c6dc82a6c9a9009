/*
 * Shows the same kind of paged, pull-to-refresh user list as FansListAct, but userFollowList
 * passes "1" as its second argument and rows whose followed value is null or empty ignore follow
 * taps. initData reads the "profile_user_id" extra and triggers a refresh. The refresh and
 * load-more listeners both call userFollowList, which fills mIndexList, advances page and switches
 * the inherited empty view. Row taps open the tapped user's profile or go through unFollow or
 * Follow, which update that row's followed flag, redraw the list and post an EventBus event.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import android.os.Bundle;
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
import com.zenviren.network.response.data.FollowerData;
import com.zenviren.network.share.Event;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.adapter.FlowerAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FlowerListAct extends BaseActivity {


    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Profile whose list is requested; it stays null when the activity starts without extras, and
     * then initData returns before any refresh.
     */
    private String profile_user_id;
    private FlowerAdapter mAdapter;
    /**
     * Mutated in place by userFollowList, which then calls notifyDataSetChanged on the adapter
     * built from this same object in initView.
     */
    private List<FollowerData.ListBean> mIndexList = new ArrayList<>();
    /**
     * Next page to request, counting from 1. A refresh resets it to 1 and each non-empty reply
     * adds one, so after page 1 arrives a load-more asks for page 2; an empty reply leaves it
     * unchanged.
     */
    private int page = 1;
    /**
     * Row of the last tapped follow button. The follow and unfollow callbacks are handed the tapped
     * row's item instead, as a refresh or another tap may move this before the reply.
     */
    private int mselectposition;

    /**
     * Sets the empty-state text and image, attaches the adapter with a LinearLayoutManager, and
     * registers the row-child, refresh and load-more listeners; loading starts only from initData.
     */
    @Override
    public void initView() {
        //空列表-默认图片
        mEmptyImageView.setBackgroundResource(R.mipmap.kong_wuguanzhu);
        mEmptyTextView.setText("没有关注的人");
        mAdapter = new FlowerAdapter(mIndexList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mGloabContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar_img: {
                        // The id is made a String by concatenation and passed under the same
                        // "profile_user_id" key this activity reads, so the opened profile shows
                        // the tapped user.
                        String userId = mIndexList.get(position).getUser_id() + "";
                        Bundle bundle = new Bundle();
                        bundle.putString("profile_user_id", userId);
                        AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle);
                    }
                    break;
                    case R.id.rl_follow: {
                        // Kept as the last tapped row; the callbacks are handed the item itself.
                        mselectposition = position;
                        FollowerData.ListBean listBean = mIndexList.get(position);
                        if (listBean != null) {
                            String follow = listBean.getFollowed();
                            // A null or empty followed value makes the tap do nothing: no dialog
                            // and no request.
                            if (!TextUtils.isEmpty(follow)) {
                                // "1" asks for confirmation before unfollowing; any other
                                // non-empty value follows at once with no dialog.
                                if (follow.equals("1")) {//已经关注, 点击取消关注
                                    TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                                    dialog.show();
                                    dialog.showTipsGuanzhudialog();
                                    dialog.setTextMsg("确定取消关注Ta? ");
                                    dialog.setTextCancel("取消");
                                    dialog.setTextOK("确定");
                                    dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                                        @Override
                                        public void cancel() {
                                        }

                                        @Override
                                        public void sure() {
                                            unFollow("" + listBean.getUser_id(), listBean);
                                        }
                                    });
                                } else {
                                    Follow("" + listBean.getUser_id(), listBean);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        });
        // Pull-to-refresh restarts at page 1 and re-enables load-more, which an earlier empty
        // reply may have switched off; old rows are only cleared when the reply arrives.
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                smartrefresh.setNoMoreData(false);
                userFollowList();
            }
        });
        // Load-more sends the current page without resetting it, so its reply is appended after
        // the rows already held.
        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                userFollowList();
            }
        });
    }

    @Override
    public void initData() {
        // Without extras there is no profile id to query, so no refresh is started.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        profile_user_id = getIntent().getExtras().getString("profile_user_id");
        smartrefresh.autoRefresh();
    }

    @Override
    public void setListener() {
        // The retry button is made visible by the error paths; it hides the empty view and starts
        // a fresh page-1 load through the refresh listener.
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
            default:
                break;
        }
    }

    /**
     * 关注列表
     */
    private void userFollowList() {
        // Same request as FansListAct's apart from the second argument, "1" here; the returned
        // subscription replaces whatever the inherited subscription field held.
        subscription = Api.get()
                .userFollowList(mGloabContext, "1", page + "", profile_user_id, new HttpOnNextListener2<FollowerData>() {
                    @Override
                    public void onNext(FollowerData followerData) {
                        // Both the header and the footer are finished because this one method
                        // serves refresh and load-more alike.
                        smartrefresh.finishRefresh();
                        smartrefresh.finishLoadMore();
                        // Page 1 means a refresh, so old rows are dropped before new ones are
                        // added; a refresh after three loaded pages leaves only the new first
                        // page.
                        if (page == 1) {
                            mIndexList.clear();
                        }
                        // A null reply, a null list or a zero-length list ends the data: load-more
                        // is switched off and page is not advanced, so only a refresh loads again.
                        if (followerData != null && followerData.getList() != null && followerData.getList().size() > 0) {
                            mIndexList.addAll(followerData.getList());
                            mAdapter.notifyDataSetChanged();
                            page++;
                        } else {
                            smartrefresh.setNoMoreData(true);
                        }
                        // Checked after merging, so the empty view shows only when no rows remain;
                        // an empty load-more page leaves the earlier rows on screen.
                        if (mIndexList.isEmpty()) {
                            mAdapter.setEmptyView(mEmptyView);
                            mEmptyView.setVisibility(View.VISIBLE);
                            mEmptyTextView.setText("Ta没有关注的人");
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // Transport errors here and server failures in onFail take the same path: end
                    // both loading states and show the network-problem image, message and retry
                    // button, keeping rows already loaded.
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
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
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
     * Asks the server to unfollow userId; on success the captured listBean is set to "0", the list
     * redrawn and Event.RfreshUserInfo(1) posted on the default EventBus.
     */
    private void unFollow(String userId, final FollowerData.ListBean listBean) {
        subscription = Api.get().userUnFollow(mGloabContext, userId, new HttpOnNextListener2<Map>() {
            @Override
            public void onNext(Map data) {
                if (listBean != null) {
                    listBean.setFollowed("0");
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new Event.RfreshUserInfo(1));
                }
            }
        });
    }

    /**
     * Mirror of unFollow: follows userId and on success sets the captured item to "1", redraws and
     * posts the same event.
     */
    private void Follow(String userId, final FollowerData.ListBean listBean) {
        subscription = Api.get().userFollow(mGloabContext, userId, new HttpOnNextListener2<Map>() {
            @Override
            public void onNext(Map data) {
                if (listBean != null) {
                    listBean.setFollowed("1");
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new Event.RfreshUserInfo(1));
                }
            }
        });
    }

    /**
     * Returns true to the base activity; mEmptyView, mEmptyImageView, mEmptyTextView and
     * mRefreshBtn used above are inherited from that base class.
     */
    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    /**
     * This layout must hold smartrefresh, recyclerView and iv_back, which
     * FlowerListAct_ViewBinding looks up as required views.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_flower_list;
    }
}
