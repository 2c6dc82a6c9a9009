package com.norsafen.yihuwanying.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.response.data.IndexData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseMvpLazyFragment;
import com.norsafen.yihuwanying.mvpviews.IndexView;
import com.norsafen.yihuwanying.presents.IndexPresentImp;
import com.norsafen.yihuwanying.ui.activity.orders.OrderTypeActivity;
import com.norsafen.yihuwanying.ui.activity.setting.CityPickerActivity;
import com.norsafen.yihuwanying.ui.adapter.FaxianIndexAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home list. The first server item fills the header and the rest fill a two-column grid.
 */
public class IndexFragment extends BaseMvpLazyFragment<IndexView, IndexPresentImp> implements
        IndexView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_order_main)
    RelativeLayout rl_no_order_main;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loading_view;
    private List<IndexData> mIndexList = new ArrayList<>();
    private FaxianIndexAdapter mAdapter;

    private View mHeadView;
    private TextView tv_select;
    private TextView tv_name;
    private TextView tv_num;
    private ImageView avatar_img;

    private IndexData mIndexData;
    private int SDK_PERMISSION_REQUEST = 300;
    private boolean isLoading = false;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        // The header stays hidden until showIndex receives a non-empty list.
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.item_index_headview, null);
        mHeadView.setVisibility(View.GONE);
        avatar_img = mHeadView.findViewById(R.id.avatar_img);
        tv_name = mHeadView.findViewById(R.id.tv_name);
        tv_select = mHeadView.findViewById(R.id.tv_select_city);
        tv_num = mHeadView.findViewById(R.id.tv_num);
        mAdapter = new FaxianIndexAdapter(mIndexList);
        mAdapter.addHeaderView(mHeadView);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mIndexList is the list given to the adapter, so it holds the grid items only.
                // The header item is not in it.
                IndexData mData = mIndexList.get(position);
                // The city is read from the header label at click time, not from when the data was
                // loaded.
                String city = tv_select.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("mall_id", "" + mData.getId());
                bundle.putString("title", mData.getItems());
                bundle.putString("city", city);
                AppUtils.jump2Next(mActivity, OrderTypeActivity.class, bundle);
            }
        });

        // The spinner stays up until showIndex or showFail hides it.
        loading_view.smoothToShow();

        // Pull-to-refresh and load-more stay off until the first successful load turns them on in
        // showIndex.
        smartrefresh.setEnableRefresh(false);
        smartrefresh.setEnableLoadMore(false);
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reloads the whole list the same way a refresh does. No page is
                // requested.
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoading becomes true only after refresh() or setCity(), so the page does not reload on
        // resume before a city has been chosen.
        if (isLoading) {
            refresh();
        }
    }

    public void refresh() {
        // This can be called before the views or the presenter exist. In that case it does
        // nothing.
        if (presenter == null || recyclerView == null) {
            return;
        }

        String city = tv_select.getText().toString();
        isLoading = true;
        // With no city, nothing is requested, but isLoading stays true.
        if (!TextUtils.isEmpty(city)) {
            presenter.getIndex(city);
        }
    }

    @Override
    public void setListener() {
        avatar_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIndexData != null) {
                    Bundle bundle = new Bundle();
                    String city = tv_select.getText().toString();
                    bundle.putString("mall_id", "" + mIndexData.getId());
                    bundle.putString("title", mIndexData.getItems());
                    bundle.putString("city", city);
                    AppUtils.jump2Next(mActivity, OrderTypeActivity.class, bundle);
                }

            }
        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The city picker opens only after the storage and location permissions are
                // granted.
                getPermission(SDK_PERMISSION_REQUEST, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        });
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        if (SDK_PERMISSION_REQUEST == requestCode) {
            AppUtils.jumpForResult(mActivity, CityPickerActivity.class, 1000, false);
        }
    }

    @Override
    public void onPermissionFail(int requestCode) {
        super.onPermissionFail(requestCode);
        // A failure for any request code shows this dialog.
        TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
        dialog.show();
        dialog.setTextTitle("提示");
        dialog.setTextMsg("缺少定位权限，请开启，否则会影响应用使用");
        dialog.setTextOK("我知道了");
        dialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
        dialog.showTipsdialog();
    }

    @OnClick(R.id.refresh_btn)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                // Unlike refresh(), this sends the request even when the city is empty.
                rl_no_order_main.setVisibility(View.GONE);
                String city = tv_select.getText().toString();
                presenter.getIndex(city);
                break;
        }
    }

    @Override
    public IndexPresentImp initPresenter() {
        return new IndexPresentImp(mActivity);
    }

    /**
     * For a 5-item list, item 0 goes to the header and items 1–4 go to the grid. A null or empty
     * list clears the old grid and the header's category, keeping the city label.
     */
    @Override
    public void showIndex(List<IndexData> list) {
        smartrefresh.setEnableRefresh(true);
        smartrefresh.setEnableLoadMore(true);
        // Both are finished because either gesture may have started the request.
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();

        if (loading_view.getVisibility() == View.VISIBLE) {
            loading_view.hide();
            loading_view.setVisibility(View.GONE);
        }
        rl_no_order_main.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        mIndexList.clear();
        if (list != null && list.size() > 0) {
            int size = list.size();
            if (size > 1) {
                for (int i = 1; i < size; i++) {
                    mIndexList.add(list.get(i));
                }
            }

            this.mIndexData = list.get(0);
            GlideApp.with(mContext).load(mIndexData.getPhoto()).into(avatar_img);
            tv_name.setText(mIndexData.getItems());
            tv_num.setText("在线" + mIndexData.getNum() + "人");
            mAdapter.notifyDataSetChanged();
            mHeadView.setVisibility(View.VISIBLE);
        } else {
            mIndexData = null;
            GlideApp.with(mContext).clear(avatar_img);
            tv_name.setText("");
            tv_num.setText("");
        }

        // With a single item, only the header is filled and the grid shows the empty view.
        if (mIndexList.isEmpty()) {
            mAdapter.setEmptyView(mEmptyLayout);
            mEmptyText.setText("没有数据");
            mAdapter.notifyDataSetChanged();
        }


    }


    @Override
    public void showFail() {
        // Either gesture may have started the failed request.
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();

        if (loading_view.getVisibility() == View.VISIBLE) {
            loading_view.hide();
            loading_view.setVisibility(View.GONE);
        }
        loading_view.hide();
        // On failure the error layout replaces the list, and the loaded data is kept.
        rl_no_order_main.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * This is ignored before the header exists or when the city is empty. Otherwise it sets the
     * label, enables reload on resume, and fetches the list.
     */
    public void setCity(String city) {
        if (tv_select == null || TextUtils.isEmpty(city)) {
            return;
        }
        isLoading = true;
        tv_select.setText(city);
        presenter.getIndex(city);
    }


}
