/*
 * Lets the user pick one job: it fetches profession categories, shows each category that has items
 * as a row of tag names, and keeps at most one selected tag across all rows. The adapter reports a
 * pick as a category id plus a set of chosen tag indices. The callback stores the index in select
 * and the category id in mJobType, and it enables the next button only while a tag is chosen. On
 * next, those two values locate the matching item in the kept response mProListData, and that
 * item's id goes to JobPictureAct as proId.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.ProListData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.callback.OnselectFlow;
import com.norsafen.yihuwanying.models.order.OrderJobBean;
import com.norsafen.yihuwanying.ui.adapter.OrderSelectJobAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectJobAct extends BaseActivity {
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.next_btn)
    TextView next_btn;
    /**
     * Whole server response, kept so the next button can map the chosen index back to an item id;
     * it is null until a response with a list arrives.
     */
    private ProListData mProListData;
    private OrderSelectJobAdapter mAdapter;
    private List<OrderJobBean> mList = new ArrayList<>();

    /**
     * Index of the chosen tag inside its category, or -1 when none is chosen; it pairs with
     * mJobType, the chosen category id as a string.
     */
    private int select = -1;
    private String mJobType;

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        mAdapter = new OrderSelectJobAdapter(mGloabContext);
        mAdapter.setList(mList);
        list_view.setAdapter(mAdapter);
        mAdapter.setSelectFlow(new OnselectFlow() {
            @Override
            public void onSelected(String mID, Set<Integer> mSet) {
                // Reset first so that an emptied set leaves select at -1.
                select = -1;
                for (int i = 0; i < mList.size(); i++) {
                    OrderJobBean bean = mList.get(i);
                    String id = bean.getId();
                    if (TextUtils.equals(id, mID)) {
                        if (mSet.size() > 0) {
                            // Takes the last index the set yields; with a single pick, for example
                            // {2}, select becomes 2.
                            for (int key : mSet) {
                                select = key;
                            }
                            mJobType = id;
                            bean.setSelect(select);
                        } else {
                            bean.setSelect(-1);
                        }

                    } else {
                        // Every other category is cleared, which keeps at most one selection
                        // across the list.
                        bean.setSelect(-1);
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (mSet.size() > 0) {
                    next_btn.setEnabled(true);
                    next_btn.setTextColor(Color.parseColor("#B17237"));
                } else {
                    next_btn.setEnabled(false);
                    next_btn.setTextColor(Color.parseColor("#E5D1BF"));
                }

            }
        });
        // Fetching after setAdapter matters because the response handler calls
        // notifyDataSetChanged on mAdapter.
        getProList();
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.iv_back, R.id.next_btn})
    public void ViewOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.next_btn:
                if (mProListData != null) {
                    // Stays 0 when no item matches the stored category and index.
                    int proId = 0;
                    for (int i = 0; i < mProListData.getList().size(); i++) {
                        ProListData.ListBean bean = mProListData.getList().get(i);
                        List<ProListData.ListBean.ItemsBean> items = bean.getItems();
                        if (items == null || items.isEmpty()) {
                            continue;
                        }

                        for (int j = 0; j < items.size(); j++) {
                            ProListData.ListBean.ItemsBean itemsBean = items.get(j);
                            // Example: select 1 with mJobType "7" picks the second item of the
                            // category whose id is 7. Categories are compared as strings because
                            // the beans store ids as "" + id.
                            if (select == j) {
                                if (mJobType.equals("" + bean.getId())) {
                                    proId = itemsBean.getId();
                                }
                            }
                        }
                    }
                    Logger.e("选择的职业select ==" + select);
                    Logger.e("选择的职业proId ==" + proId);
                    Bundle bundle = new Bundle();
                    bundle.putInt("proId", proId);
                    AppUtils.jump2Next(mActivity, JobPictureAct.class, bundle);

                }


                break;
        }
    }


    private void getProList() {
        subscription = Api.get().getProfessionList(mGloabContext, 1, new HttpOnNextListener2<ProListData>() {
            @Override
            public void onNext(ProListData datas) {
                // A null response or list leaves mProListData null, so the next button does
                // nothing.
                if (datas == null || datas.getList() == null) {
                    return;
                }
                mProListData = datas;
                for (int i = 0; i < datas.getList().size(); i++) {
                    ProListData.ListBean bean = datas.getList().get(i);
                    OrderJobBean jobBean = new OrderJobBean();
                    jobBean.setId("" + bean.getId());
                    jobBean.setName(bean.getName());
                    jobBean.setSelect(-1);
                    List<ProListData.ListBean.ItemsBean> items = bean.getItems();
                    // Categories without items are left out of the rows but stay in mProListData;
                    // the next handler matches by id, not by row position.
                    if (items == null || items.isEmpty()) {
                        continue;
                    }
                    List<String> tags = new ArrayList<>();
                    for (int j = 0; j < items.size(); j++) {
                        tags.add(items.get(j).getName());
                    }
                    jobBean.setTag(tags);
                    mList.add(jobBean);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_job;
    }
}
