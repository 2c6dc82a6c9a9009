/*
 * Shows a paged three-column grid of users fetched with the city, sexType, age, proId, money and
 * mRedPType values from the intent extras, and lets the user pick up to a maximum number of them.
 * SmartRefreshLayout drives loading: refresh resets page to 1 and load-more asks for the next
 * page, both through getComingUserList, whose response clears or appends to mData. Picks live on
 * each item's select flag (1 picked, 0 not) and are counted by scanning mData again. After each
 * change the footer shows the count and rl_select is shown or hidden. Pressing pay joins the
 * picked ids with commas and opens OrderPayAct with the price, city and type.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.ComingUserListData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.adapter.JiaDaoSelectpAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.RecyclerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JiaDaoSelectPActivity extends BaseActivity {

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_people)
    TextView tv_people;

    @BindView(R.id.tv_pay)
    TextView tv_pay;

    @BindView(R.id.rl_select)
    RelativeLayout rl_select;

    private JiaDaoSelectpAdapter mAdapter;

    /**
     * Backing list handed to the adapter; the click handler, the pay button and the network
     * callback all read or change its contents and select flags.
     */
    private List<ComingUserListData.UserListBean.DataBean> mData = new ArrayList<>();
    /**
     * Next page number to request; reset to 1 on refresh and incremented only after a page that
     * returned users.
     */
    private int page = 1;
    //城市
    private String city;
    private String proId;
    //性别
    private String sexType;
    //年龄
    private String age;
    //价格
    private String money;
    private String mRedPType;
    //最大可选人数
    private int redpackMan;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiadao_p_list;
    }



    @Override
    public void initView() {
        // mData is handed to the adapter here, and every later change to mData is followed by
        // notifyDataSetChanged.
        mAdapter = new JiaDaoSelectpAdapter(mData);
        GridLayoutManager manager = new GridLayoutManager(mGloabContext, 3);
        // Spacing comes from the x20 dimension, and the decoration is given 3 columns to match the
        // grid span above, so changing one needs the other.
        int space = (int) getResources().getDimension(R.dimen.x20);
        RecyclerItemDecoration itemDecoration = new RecyclerItemDecoration(space, 3);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_avatar:
                        //查看用户
                        Bundle bundle = new Bundle();
                        bundle.putString("profile_user_id", mData.get(position).getId() + "");
                        AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle);
                        break;
                    case R.id.rl_select:
                        //选择
                        int i = 0;
                        for (ComingUserListData.UserListBean.DataBean userListBean : mData) {
                            if (userListBean.getSelect() == 1) {
                                i++;
                            }
                        }
                        // Adding a pick is refused once the count reaches redpackMan; removing a
                        // pick is always allowed. For example, with redpackMan 2 and two users
                        // picked, tapping a third shows the limit toast and changes nothing, while
                        // tapping a picked user unpicks it.
                        if (mData.get(position).getSelect() == 0) {
                            if (i >= redpackMan) {
                                ToastUtils.showToast("不能超过红包最大匹配人数");
                                return;
                            }
                            mData.get(position).setSelect(1);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mData.get(position).setSelect(0);
                            mAdapter.notifyDataSetChanged();
                        }
                        // The count is taken again after the toggle so the footer matches the new
                        // state; the same footer logic runs after page 1 loads.
                        i = 0;
                        for (ComingUserListData.UserListBean.DataBean userListBean : mData) {
                            if (userListBean.getSelect() == 1) {
                                i++;
                            }
                        }
                        // With any pick, the pay button gets the shape_pay_vip background, the
                        // count text is set and rl_select is shown; with none, the prompt text
                        // returns, the button gets flat colours and rl_select is hidden.
                        if (i > 0) {
                            tv_pay.setTextColor(Color.parseColor("#B17237"));
                            tv_pay.setBackgroundResource(R.drawable.shape_pay_vip);
                            tv_people.setText("已选" + i + "人");
                            rl_select.setVisibility(View.VISIBLE);
                        } else {
                            tv_people.setText("请选择");
                            tv_pay.setBackgroundColor(Color.parseColor("#FFF4E8"));
                            tv_pay.setTextColor(Color.parseColor("#E5D1BF"));
                            rl_select.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });

        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the response clear mData, and clearing the no-more-data flag lets
                // load-more work again after an earlier empty page.
                page = 1;
                getComingUserList();
                smartrefresh.setNoMoreData(false);
            }
        });

        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getComingUserList();
            }
        });

        // Starts the first load by firing the refresh listener set above.
        smartrefresh.autoRefresh();
    }


    @Override
    public void initData() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Extras are read only when present; without them the filters stay null and redpackMan
            // stays 0 until a response supplies max.
            city = getIntent().getExtras().getString("city");
            proId = getIntent().getExtras().getString("proId");
            sexType = getIntent().getExtras().getString("gender");
            age = getIntent().getExtras().getString("age");
            money = getIntent().getExtras().getString("money");
            mRedPType = getIntent().getExtras().getString("redPType");
            redpackMan = getIntent().getExtras().getInt("max");
        }
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_pay:
                int i = 0;
                StringBuilder ids = new StringBuilder();
                for (ComingUserListData.UserListBean.DataBean userListBean : mData) {
                    if (userListBean.getSelect() == 1) {
                        i++;
                        ids.append(userListBean.getId()).append(",");
                    }
                }
                // An empty selection is rejected here, so the delete below always has a trailing
                // comma to remove.
                if (i <= 0) {
                    ToastUtils.showToast("请选人");
                    return;
                }
                // The count is checked again because each response replaces redpackMan with its
                // max, which can be lower than the number already picked.
                if (i > redpackMan) {
                    ToastUtils.showToast("不能超过红包最大匹配人数");
                    return;
                }
                // Drops the trailing comma, so ids for users 12 and 34, in mData order, become
                // "12,34".
                ids.delete(ids.length() - 1, ids.length());
                Bundle bundle = new Bundle();
                bundle.putString("total", money);
                bundle.putString("from", "JiaDaoSelectPActivity");
                bundle.putString("users", ids.toString());
                bundle.putString("city", city);
                bundle.putString("redPType", mRedPType);
                AppUtils.jump2Next(mActivity, OrderPayAct.class, bundle);
                // The picker closes once payment starts, so going back from OrderPayAct does not
                // return here.
                finish();
                break;

        }
    }

    /**
     * Requests one page with the current filters and page number; the same callback serves both
     * refresh and load-more.
     */
    private void getComingUserList() {
        subscription = Api.get().getComingUserList(mGloabContext, city, sexType, age, proId
                , page + "", money, mRedPType, new HttpOnNextListener2<ComingUserListData>() {
                    @Override
                    public void onNext(ComingUserListData data) {
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            mData.clear();
                        }
                        // Both indicators are finished because the request may have come from
                        // either a refresh or a load-more.
                        smartrefresh.finishRefresh();
                        smartrefresh.finishLoadMore();
                        // The server's max replaces the value from the intent on every successful
                        // response.
                        redpackMan = data.getMax();
                        if (data.getUser_list() != null && data.getUser_list().getData() != null &&
                                data.getUser_list().getData().size() > 0) {
                            int dataSize = data.getUser_list().getData().size();
                            for (ComingUserListData.UserListBean.DataBean dataBean : data.getUser_list().getData()) {
                                // If the limit is larger than the first page's size, every user on
                                // that page is pre-picked. For example, with max 5 and 3 users
                                // returned, all 3 are marked picked. Later pages start unpicked,
                                // so the picks stay within the limit.
                                if (page == 1 && redpackMan > dataSize) {
                                    dataBean.setSelect(1);
                                } else {
                                    dataBean.setSelect(0);
                                }
                                mData.add(dataBean);
                            }
                            page++;
                            // The footer is recounted when page 1 has just rebuilt the list (page
                            // is now 2), whether or not users were auto-picked. Later pages add no
                            // picks, so it keeps its state then.
                            if (page == 2) {
                                int i = 0;
                                for (ComingUserListData.UserListBean.DataBean userListBean : mData) {
                                    if (userListBean.getSelect() == 1) {
                                        i++;
                                    }
                                }
                                if (i > 0) {
                                    tv_pay.setTextColor(Color.parseColor("#B17237"));
                                    tv_pay.setBackgroundResource(R.drawable.shape_pay_vip);
                                    tv_people.setText("已选" + i + "人");
                                    rl_select.setVisibility(View.VISIBLE);
                                } else {
                                    tv_people.setText("请选择");
                                    tv_pay.setBackgroundColor(Color.parseColor("#FFF4E8"));
                                    tv_pay.setTextColor(Color.parseColor("#E5D1BF"));
                                    rl_select.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A page with no users turns off load-more and leaves page where it
                            // is.
                            smartrefresh.setNoMoreData(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

}
