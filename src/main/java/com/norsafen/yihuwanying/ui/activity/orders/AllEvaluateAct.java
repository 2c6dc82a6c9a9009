/*
 * Shows a user's received ratings as a paged list under a header with the average score, the rater
 * count and a bar for each star level. initData reads the profile user id and starts an automatic
 * refresh. The refresh listener resets the page to 1, load-more keeps the current page, and both
 * call getCommentList. Its callback clears the shared list on page 1, fills the header, appends
 * the new items and advances the page, and marks the end once a page comes back empty. Tapping a
 * comment from another user opens that user's profile.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.CommentListData;
import com.zenviren.network.share.Share;
import com.lyc.library.widget.AnimateHorizontalProgressBar;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.adapter.AllEvaluteAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 全部评论页面
 */
public class AllEvaluateAct extends BaseActivity {

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; it is changed in place and the adapter notified, never
     * replaced.
     */
    private List<CommentListData.ListBean> mIndexList = new ArrayList<>();
    private AllEvaluteAdapter mAdapter;
    private View mHeadView;
    private RelativeLayout empty_layout;
    private TextView mTvEmpty;

    private TextView tv_average, tv_comment;
    private ScaleRatingBar rb_average;

    private AnimateHorizontalProgressBar five_progress, four_progress,
            three_progress, two_progress, one_progress;

    /**
     * Next page to request; starts at 1 and advances only after a page returned items.
     */
    private int page = 1;
    private String profile_user_id;

    @Override
    public void initView() {
        mAdapter = new AllEvaluteAdapter(mIndexList);
        // The header holds both the rating summary and the empty-state view, so these stay visible
        // above the list even when it has no rows.
        mHeadView = LayoutInflater.from(mGloabContext).inflate(R.layout.view_header_all_evalute, null);
        mAdapter.addHeaderView(mHeadView);
        LinearLayoutManager manager = new LinearLayoutManager(mGloabContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The comment's id is turned into a string and compared with the stored user id;
                // tapping one's own comment does nothing.
                String user_id=mIndexList.get(position).getUser_id()+"";
                if(!Share.get().getUserUid().equals(user_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("profile_user_id", user_id);
                    AppUtils.jump2Next(mActivity, MyUserInfoActivity.class,bundle);
                }
            }
        });

        initHeadView();

        smartrefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                getCommentList();
            }
        });
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts at page 1 and clears the end flag, so load-more works
                // again after an earlier last page.
                page = 1;
                smartrefresh.setNoMoreData(false);
                getCommentList();
            }
        });
    }

    private void initHeadView() {

        // The empty-state view lives in the header and stays hidden until a load leaves the list
        // empty.
        empty_layout = mHeadView.findViewById(R.id.rl_no_order_main);
        empty_layout.setVisibility(View.GONE);
        mTvEmpty=mHeadView.findViewById(R.id.tv_no_order);
        mTvEmpty.setText("暂无评价");
        tv_average=mHeadView.findViewById(R.id.tv_average);
        tv_comment=mHeadView.findViewById(R.id.tv_comment);
        rb_average=mHeadView.findViewById(R.id.rb_average);
        five_progress=mHeadView.findViewById(R.id.five_progress);
        four_progress=mHeadView.findViewById(R.id.four_progress);
        three_progress=mHeadView.findViewById(R.id.three_progress);
        two_progress=mHeadView.findViewById(R.id.two_progress);
        one_progress=mHeadView.findViewById(R.id.one_progress);
    }

    @Override
    public void initData() {
        // Without extras, profile_user_id stays null and is passed to the request as it is.
        if (getIntent()!=null && getIntent().getExtras()!=null){
            profile_user_id=getIntent().getStringExtra("profile_user_id");
        }
        // Triggers the refresh listener, which performs the first load with page 1.
        smartrefresh.autoRefresh();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_evalute;
    }
    @OnClick({R.id.iv_back})
    public void onclickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }
    /**获取评论列表*/
    private void getCommentList(){
        subscription = Api.get().getCommentList(mGloabContext, page,profile_user_id, new HttpOnNextListener2<CommentListData>() {
            @Override
            public void onNext(CommentListData data) {


                // Page 1 replaces the list rather than appending to it, so a refresh does not
                // duplicate rows.
                if (page == 1) {
                    mIndexList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // Both indicators are finished, because either a refresh or a load-more may have
                // started this request.
                smartrefresh.finishLoadMore();
                smartrefresh.finishRefresh();

                if (data!=null) {
                    if (data.getScore()!=null) {
                        String average=data.getScore().getAverage();
                        tv_average.setText(average);
                        tv_comment.setText(data.getTotal()+"人评分");
                        // The average arrives as a numeric string and sets both the label and the
                        // stars, e.g. "4.5" shows four and a half stars.
                        rb_average.setRating(Float.parseFloat(average));

                        String five=data.getScore().getFive();
                        // Each star share is scaled by 100 and truncated, e.g. "0.356" gives
                        // progress 35.
                        five_progress.setProgress((int) (Float.parseFloat(five)*100));
                        String four=data.getScore().getFour();
                        four_progress.setProgress((int) (Float.parseFloat(four)*100));
                        String three=data.getScore().getThree();
                        three_progress.setProgress((int) (Float.parseFloat(three)*100));
                        String two=data.getScore().getTwo();
                        two_progress.setProgress((int) (Float.parseFloat(two)*100));
                        String one=data.getScore().getOne();
                        one_progress.setProgress((int) (Float.parseFloat(one)*100));
                    }
                    if (data.getList()!=null && !data.getList().isEmpty()){
                        mIndexList.addAll(data.getList());
                        // The page advances only when items arrived, so the next load-more asks
                        // for the following page.
                        page++;
                        mAdapter.notifyDataSetChanged();
                        empty_layout.setVisibility(View.GONE);
                    }else {
                        // A null or empty list ends paging; load-more stays off until the next
                        // refresh resets the flag.
                        smartrefresh.setNoMoreData(true);//没有更多数据了
                    }
                    // Shown only when nothing has loaded at all, e.g. when page 1 came back empty.
                    if (mIndexList.isEmpty()){
                        empty_layout.setVisibility(View.VISIBLE);
                    }

                }

            }
        });

    }
}
