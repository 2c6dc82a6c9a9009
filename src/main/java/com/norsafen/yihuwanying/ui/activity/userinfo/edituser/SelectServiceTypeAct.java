/*
 * Loads the list of service types from the server and shows them in a three-column grid. Tapping
 * one opens UserServicePriceAct for that service id with empty duration, price and unit, and with
 * from set to "SelectServiceTypeAct". That marker makes the price screen create a new service
 * instead of loading an existing one. If nothing comes back, the adapter shows the empty view with
 * a notice.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.ServiceListData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.adapter.ServiceTypeAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceTypeAct extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;
    private ServiceTypeAdapter mAdapter;
    private List<ServiceListData.ListBean> mData = new ArrayList<>();

    @Override
    public void setListener() {

    }

    @Override
    protected boolean isEmptyLayout() {
        return true;
    }

    @Override
    public void initView() {
        mAdapter = new ServiceTypeAdapter(mData);
        GridLayoutManager layoutManager = new GridLayoutManager(mGloabContext,3);
        list.setLayoutManager(layoutManager);
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards the lookup so that a position outside mData never reaches get().
                if (position < mData.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceId", "" + mData.get(position).getId());
                    // Empty strings keep the next button on the price screen disabled until both
                    // duration and price are picked there.
                    bundle.putString("duration", "");
                    bundle.putString("price", "");
                    bundle.putString("unit", "");
                    bundle.putString("from", "SelectServiceTypeAct");
                    AppUtils.jump2Next(mActivity, UserServicePriceAct.class, bundle);
                }
            }
        });
    }

    @Override
    public void initData() {
        getService();
    }

    @OnClick({R.id.iv_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void getService() {
        subscription = Api.get().getServiceList(mGloabContext, new HttpOnNextListener2<ServiceListData>() {
            @Override
            public void onNext(ServiceListData data) {
                if (data != null && data.getList() != null&&!data.getList().isEmpty()) {
                    // Appends to what is already in mData, so the grid would grow rather than be
                    // replaced if this ran twice.
                    mData.addAll(data.getList());
                    mAdapter.notifyDataSetChanged();
                }
                // Checked after the append, so it also covers a null or empty response when
                // nothing was loaded before.
                if (mData.isEmpty()) {
                    mEmptyTextView.setText("暂时没有服务内容");
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_service_type;
    }
}
