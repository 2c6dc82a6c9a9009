/*
 * Lets the user pick a city from an alphabetically indexed list, topped by a header with a
 * hot-city grid and a recent grid. initView requests location permission. On success MapUtils
 * reports a fix through StartLatListener, which stores the position in Share, builds historyList
 * once and then calls getCityList. getCityList fills the indexed adapter from the server and, the
 * first time hot cities arrive, adds a BannerHeaderAdapter fed from historyList. A pick returns
 * the city name as the "city" extra with RESULT_OK and finishes. A denied permission or failed fix
 * opens a dialog that leads to the system location settings.
 */
package com.norsafen.yihuwanying.ui.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.CityData;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.db.DBManager;
import com.norsafen.yihuwanying.db.SearchHistoryBean;
import com.norsafen.yihuwanying.models.UserEntity;
import com.norsafen.yihuwanying.ui.adapter.ContactAdapter;
import com.norsafen.yihuwanying.ui.adapter.HotCityAdapter;
import com.norsafen.yihuwanying.utils.MainLooper;
import com.norsafen.yihuwanying.utils.MapUtils;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class CityPickerActivity extends BaseActivity {
    /**
     * The launching intent, reused to carry the chosen city back as the activity result.
     */
    private Intent intent;
    /**
     * Shared by the first permission request and the retry after returning from settings, so both
     * paths reach the location code in onPermissionSuccess.
     */
    private final int SDK_PERMISSION_REQUEST = 10001;
    private IndexableLayout indexableLayout;
    private ImageView pic_contact_back;
    private ContactAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private MapUtils mapUtils;
    private String city;
    private TipsNormalDialog dialog;
    /**
     * Rows for the recent grid. Index 0 is the located city with select 1, followed by up to two
     * stored picks with select 0. It is filled only while empty, so a later fix does not rebuild
     * it.
     */
    private  List<CityData.ListBean> historyList=new ArrayList<>();

    @Override
    public void initView() {
        intent = getIntent();
        pic_contact_back = findViewById(R.id.pic_contact_back);
        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setCompareMode(IndexableLayout.MODE_FAST);
        // Starts the location flow; the outcome arrives in onPermissionSuccess or
        // onPermissionFail.
        getPermission(SDK_PERMISSION_REQUEST, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Prompts the user to turn on location. The dialog is created once and reused, and the
     * isShowing check stops repeated failures from stacking it. Confirming opens the system
     * location settings under request code 10006, which onActivityResult handles.
     */
    private void initLocation() {
        if (dialog == null) {
            dialog = new TipsNormalDialog(mActivity);
            dialog.setDialogClick(new TipsNormalDialog.DialogClick() {

                @Override
                public void sure() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 10006);
                }

                @Override
                public void cancel() {

                }
            });
        }
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.showTipsGuanzhudialog();
            dialog.setTextTitle("未打开定位无法抢单");
            dialog.setTextMsg("请设置开启app定位? ");
            dialog.setTextCancel("取消");
            dialog.setTextOK("去设置");
        }

    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        // Only this request code starts a location fix; other codes get only the base handling.
        if (SDK_PERMISSION_REQUEST == requestCode) {
            mapUtils = new MapUtils();
            mapUtils.getLonLat(mGloabContext, new StartLatListener());
        }
    }

    @Override
    public void onPermissionFail(int requestCode) {
        super.onPermissionFail(requestCode);
        initLocation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10006:
                // After returning from location settings, permission is asked again with the same
                // code, so a grant starts the fix. This retry also includes the storage
                // permission.
                getPermission(SDK_PERMISSION_REQUEST, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
        }
    }

    /**
     * Receives the fix from MapUtils. A null location is ignored with no feedback to the user.
     */
    class StartLatListener implements MapUtils.LonLatListener {

        @Override
        public void getLonLat(final AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //errCode等于0代表定位成功，其他的为定位失败
                    location.getLocationType();
                    // Coordinates are turned into strings by concatenation before saving.
                    Share.get().saveLatitude("" + location.getLatitude());
                    Share.get().saveLongitude("" + location.getLongitude());
                    Share.get().saveBaiduCity(location.getCity());
                    Share.get().saveBaiduDistrict(location.getDistrict());
                    Logger.e(location.getCity() + "==" + location.getLatitude() + "==" + location.getLongitude() + "==" + location.getDistrict());
                    // Because this block runs only while the list is empty, the header rows and
                    // the city request happen once per activity even if another fix arrives.
                    if(historyList.isEmpty()){
                        city = location.getCity();
                        CityData.ListBean listBean = new CityData.ListBean();
                        listBean.setSelect(1);
                        if (!TextUtils.isEmpty(city)) {
                            listBean.setCity(city);
                        } else {
                            // With no city name, a placeholder label stands in for the located
                            // city, and the empty-city branch below then adds stored picks
                            // unfiltered.
                            listBean.setCity("定位中");
                        }
                        historyList.add(listBean);
                        List<SearchHistoryBean> his = DBManager.me().getHistory();
                        // At most the first two stored entries are considered. For example, 5
                        // stored entries give count 2, and 1 stored entry gives 1.
                        if (his != null && !his.isEmpty() && his.size() > 0) {
                            int count = his.size();
                            if (count > 2) {
                                count = 2;
                            }
                            for (int i = 0; i < count; i++) {
                                String cdata = his.get(i).getContent();
                                // A stored name is skipped when the located city contains it. For
                                // example, a located "Hangzhou City" drops a stored "Hangzhou", so
                                // fewer than two recent rows may appear.
                                if (!TextUtils.isEmpty(city) && !city.contains(cdata)) {
                                    CityData.ListBean listBean2 = new CityData.ListBean();
                                    listBean2.setSelect(0);
                                    listBean2.setCity(his.get(i).getContent());
                                    historyList.add(listBean2);
                                } else if (TextUtils.isEmpty(city)) { // a stored pick equal to the located city is not shown twice
                                    CityData.ListBean listBean2 = new CityData.ListBean();
                                    listBean2.setSelect(0);
                                    listBean2.setCity(his.get(i).getContent());
                                    historyList.add(listBean2);
                                }
                            }

                        }
                        getCityList();
                    }

                } else {
                    // Any non-success error code shows the settings dialog, run from a runnable
                    // posted through MainLooper rather than directly inside this callback.
                    MainLooper.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            initLocation();
                        }
                    });
                }
            }
        }
    }
    @Override
    public void setListener() {
        pic_contact_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clicks with a negative originalPosition are ignored. getCityList builds each entity with
        // the city name in both constructor arguments, so getNick yields the city to save to
        // history and to return.
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                if (originalPosition >= 0) {
                    SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                    searchHistoryBean.setContent(entity.getNick());
                    searchHistoryBean.setStart_time(System.currentTimeMillis());
                    searchHistoryBean.setUuid(Share.get().getUserUid());
                    DBManager.me().saveHistory(searchHistoryBean);
                    intent.putExtra("city", entity.getNick());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Fetches the full city list; the call is kept in subscription. A null or empty list changes
     * nothing, and hot cities are considered only when the main list is non-empty.
     */
    private void getCityList() {
        subscription = Api.get().getCityList(mGloabContext, new HttpOnNextListener2<CityData>() {
            @Override
            public void onNext(CityData cityData) {
                if(cityData.getData()!=null&&!cityData.getData().isEmpty()){
                    List<UserEntity> contacts = new ArrayList<>();
                    for(int i=0;i<cityData.getData().size();i++ ){
                        String cityname=cityData.getData().get(i).getCity();
                        contacts.add(new UserEntity(cityname,cityname));
                    }
                    // A later response replaces the indexed entries but not the header.
                    mAdapter.setDatas(contacts);
                    if (cityData != null && cityData.getHot() != null && cityData.getHot().size() > 0) {
                        // The header is added only once; a repeat response keeps the first
                        // hot-city list.
                        if (mBannerHeaderAdapter == null) {
                            List<String> header = new ArrayList<>();
                            // One placeholder entry gives the header exactly one row. That row's
                            // grids are filled from hotdata and historydata, and the string itself
                            // is never read.
                            header.add("");
                            mBannerHeaderAdapter = new BannerHeaderAdapter("", null, cityData.getHot(), header,historyList);
                            indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_contact;
    }

    /**
     * A single header row holding two four-column grids: hot cities and recent picks. It copies
     * both lists in its constructor, so later changes to historyList are not seen.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {
        private static final int TYPE = 1;
        List<CityData.ListBean> hotdata = new ArrayList<>();
        List<CityData.ListBean> historydata = new ArrayList<>();

        public BannerHeaderAdapter(String index, String indexName, List<CityData.ListBean> hot, List<String> header,List<CityData.ListBean> history) {
            super(index, indexName, header);
            hotdata.clear();
            hotdata.addAll(hot);
            // An empty history leaves historydata empty, which gives an empty recent grid.
            if(!history.isEmpty()) {
                historydata.clear();
                historydata.addAll(history);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object originalData) {
            // Each bind creates new layout managers, adapters and click listeners for both grids.
            VH vh = (VH) holder;
            GridLayoutManager manager = new GridLayoutManager(mGloabContext, 4);
            HotCityAdapter hotCityAdapter = new HotCityAdapter(hotdata);
            vh.recyclerView.setLayoutManager(manager);
            vh.recyclerView.setAdapter(hotCityAdapter);
            vh.recyclerView.setHasFixedSize(true);
            // Nested scrolling is turned off so each grid moves with the outer indexed list
            // instead of scrolling on its own.
            vh.recyclerView.setNestedScrollingEnabled(false);
            hotCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                    // A hot pick is saved to history and returned the same way as a pick from the
                    // main list.
                    searchHistoryBean.setContent(hotdata.get(position).getCity());
                    searchHistoryBean.setStart_time(System.currentTimeMillis());
                    searchHistoryBean.setUuid(Share.get().getUserUid());
                    DBManager.me().saveHistory(searchHistoryBean);
                    intent.putExtra("city", hotdata.get(position).getCity());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            });

            GridLayoutManager manager2 = new GridLayoutManager(mGloabContext, 4);
            HotCityAdapter hotCityAdapter2 = new HotCityAdapter(historydata);
            vh.historyView.setLayoutManager(manager2);
            vh.historyView.setAdapter(hotCityAdapter2);
            vh.historyView.setHasFixedSize(true);
            vh.historyView.setNestedScrollingEnabled(false);
            hotCityAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A recent pick is returned without writing a new history record.
                    intent.putExtra("city", historydata.get(position).getCity());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            });
        }

        @Override
        public int getItemViewType() {
            // A constant view type marks this header's row, since every bind inflates the same
            // layout.
            return TYPE;
        }

        private class VH extends RecyclerView.ViewHolder {
            RecyclerView recyclerView;
            RecyclerView historyView;

            public VH(View itemView) {
                super(itemView);
                recyclerView = itemView.findViewById(R.id.hot_list);
                historyView = itemView.findViewById(R.id.history_list);
            }
        }

    }
}
