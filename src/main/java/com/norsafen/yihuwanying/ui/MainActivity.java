/*
 * Hosts the app's four bottom tabs and runs the startup and resume work around them. onCreate
 * builds or restores the four root fragments, links the bottom bar to them, asks for storage and
 * location permissions, and checks for a pending order that should reopen a payment or waiting
 * screen. A granted permission starts a location lookup and the update check; the location result
 * is cached in Share and pushed to the first and third tabs as a city. onResume refreshes chat
 * login, app config, balance and VIP state, and a chat disconnect for a removed or
 * elsewhere-logged-in account clears Share and sends the user to login.
 */
package com.norsafen.yihuwanying.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.net.UrlConstants;
import com.zenviren.network.response.data.AppConfigData;
import com.zenviren.network.response.data.VipStatusData;
import com.zenviren.network.response.data.WaitingOrderData;
import com.zenviren.network.share.Share;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseSuportActivity;
import com.norsafen.yihuwanying.models.UpdateData;
import com.norsafen.yihuwanying.ui.activity.orders.OrderAcceptingAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderPayAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import com.norsafen.yihuwanying.ui.fragment.IndexFragment;
import com.norsafen.yihuwanying.ui.fragment.MyCenterFragment;
import com.norsafen.yihuwanying.ui.fragment.OrdersFragment;
import com.norsafen.yihuwanying.ui.fragment.RightNowFragment;
import com.norsafen.yihuwanying.utils.AppManager;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.GsonUtil;
import com.norsafen.yihuwanying.utils.HProgressDialogUtils;
import com.norsafen.yihuwanying.utils.MainLooper;
import com.norsafen.yihuwanying.utils.MapUtils;
import com.norsafen.yihuwanying.utils.NotificationUtils;
import com.norsafen.yihuwanying.utils.StatusBarSettingUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.utils.UpdateAppHttpUtil;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.norsafen.yihuwanying.widgets.dialog.UpdateAppDialog;
import com.orhanobut.logger.Logger;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主界面
 */
public class MainActivity extends BaseSuportActivity implements EMConnectionListener {

    /**
     * Tab positions, also used as indexes into mFragments; the bottom bar items are added in this
     * same order, so a tab position picks its fragment directly.
     */
    public final static int FIRST = 0;
    public final static int SECOND = 1;
    public final static int THIRD = 2;
    public final static int FOUR = 3;
    /**
     * Slot order must match the casts used later: FIRST holds an IndexFragment, THIRD a
     * RightNowFragment and FOUR a MyCenterFragment.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    private BottomNavigationBar navigation_bar;

    /**
     * Position of the tab now shown; it starts at 0, so the bar first selects FIRST, which matches
     * the fragment loaded as visible in onCreate.
     */
    private int lastSelectedPosition;
    /**
     * Static handle to the live instance; set in onCreate and cleared in onDestroy only while it
     * still points at the instance being destroyed.
     */
    public static MainActivity mainActivity;

    /**
     * One request code for both the first permission request and the repeat request after the
     * location settings screen, so both reach the same branch in onPermissionSuccess.
     */
    private final int SDK_PERMISSION_REQUEST = 10001;
    private MapUtils mapUtils;

    private NotificationUtils mNotificationUtils;


    private LinearLayout ll_about_statusbar;
    /**
     * Request code for the system location settings screen; onActivityResult uses it to ask for
     * the location permissions again.
     */
    private final int PRIVATE_CODE = 13215;//开启GPS权限


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        mNotificationUtils = new NotificationUtils(mGloabContext);
        ll_about_statusbar = findViewById(R.id.ll_about_statusbar);
        StatusBarSettingUtils.setStatusBar(this, ll_about_statusbar);

        // If an IndexFragment already exists in the fragment manager, as after the activity is
        // recreated, the existing fragments are looked up and reused rather than added again,
        // which would stack duplicate copies in fl_content.
        SupportFragment fragment = findFragment(IndexFragment.class);
        if (fragment == null) {
            mFragments[FIRST] = IndexFragment.newInstance();
            mFragments[SECOND] = OrdersFragment.newInstance();
            mFragments[THIRD] = RightNowFragment.newInstance();
            mFragments[FOUR] = MyCenterFragment.newInstance();
            // Adds all four fragments to fl_content at once with FIRST visible; the other three
            // are added hidden and later switched by showHideFragment.
            loadMultipleRootFragment(R.id.fl_content, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOUR]);
        } else {
            mFragments[FIRST] = fragment;
            mFragments[SECOND] = findFragment(OrdersFragment.class);
            mFragments[THIRD] = findFragment(RightNowFragment.class);
            mFragments[FOUR] = findFragment(MyCenterFragment.class);
        }

        navigation_bar = findViewById(R.id.bottom_navigation_bar);
        // Must run after mFragments is filled, because the tab listener reads the array on every
        // switch.
        initBottom();
        //动态获取权限
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,};
        // The outcome comes back through onPermissionSuccess or onPermissionFail with
        // SDK_PERMISSION_REQUEST.
        getPermission(SDK_PERMISSION_REQUEST, permissions);
        //推送token
        setAliasAndTags();
        // When notifications are off for the app, a dialog offers the system notification
        // settings; choosing cancel only closes it.
        if (!mNotificationUtils.isNotificationEnabled(mGloabContext)) {
            final TipsNormalDialog tipsNormalDialog = new TipsNormalDialog(mActivity);
            tipsNormalDialog.show();
            tipsNormalDialog.showTipsGuanzhudialog();
            tipsNormalDialog.setTextMsg("接收通知需要权限，是否前往设置?");
            tipsNormalDialog.setTextCancel("取消");
            tipsNormalDialog.setTextOK("设置");
            tipsNormalDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                @Override
                public void cancel() {
                }

                @Override
                public void sure() {
                    mNotificationUtils.goToNotificationSetting(mGloabContext);
                }
            });
        }
        // The pending-order check runs only here, not in onResume, so the jump to a payment or
        // waiting screen happens once per creation of this activity.
        waitingOrder();

        if (EMClient.getInstance() != null) {
            // The listener is removed again in onDestroy so the chat client keeps no reference to
            // a destroyed activity.
            EMClient.getInstance().addConnectionListener(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so login state, config, balance and VIP status
        // are fetched again each time; each call stores its result in Share.
        loginEMC();
        getAppconfig();
        getRemain();
        getVipStatus();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced mainActivity; the check keeps an older
        // instance's destroy from clearing it.
        if (mainActivity == this) {
            mainActivity = null;
        }
        if (EMClient.getInstance() != null) {
            EMClient.getInstance().removeConnectionListener(this);
        }
    }

    private long mExitTime;

    @Override
    public void onBackPressedSupport() {
        // Exiting needs two presses within 2000 ms. mExitTime starts at 0, so the first press
        // always shows the toast; a press at t=5000 sets mExitTime to 5000, and a second press at
        // t=6500 (1500 ms later) falls through to the normal back handling.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onPermissionSuccess(int permissionCode) {
        super.onPermissionSuccess(permissionCode);
        // Only the main request starts location and the update check; after a return from location
        // settings the same code runs again, so both can start more than once.
        if (SDK_PERMISSION_REQUEST == permissionCode) {
            mapUtils = new MapUtils();
            mapUtils.getLonLat(mGloabContext, new StartLatListener());
            updateApp();
        }
    }

    @Override
    public void onPermissionFail(int permissionCode) {
        super.onPermissionFail(permissionCode);

        // Shown on every failed request, including the repeat request made after the location
        // settings screen.
        final TipsNormalDialog tipsNormalDialog = new TipsNormalDialog(mActivity);
        tipsNormalDialog.show();
        tipsNormalDialog.showTipsGuanzhudialog();
        tipsNormalDialog.setTextTitle("未打开定位无法抢单");
        tipsNormalDialog.setTextMsg("请设置开启app定位? ");
        tipsNormalDialog.setTextCancel("取消");
        tipsNormalDialog.setTextOK("去设置");
        tipsNormalDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The result arrives in onActivityResult under PRIVATE_CODE, which asks for the
                // location permissions again.
                startActivityForResult(intent, PRIVATE_CODE);
            }
        });
        // Without a fresh location, both tabs that show a city get the last city cached in Share
        // instead.
        MainLooper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String city = Share.get().getBaiduCity();
                if (mFragments[FIRST] != null) {
                    ((IndexFragment) mFragments[FIRST]).setCity(city);
                }
                if (mFragments[THIRD] != null) {
                    ((RightNowFragment) mFragments[THIRD]).setCity(city);
                }
            }
        });
    }

    private void initBottom() {
        navigation_bar.setMode(BottomNavigationBar.MODE_FIXED);
        navigation_bar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // Builds the four tabs in FIRST..FOUR order; each has a selected and an unselected icon
        // and uses white when active and color_7D8192 when inactive.
        navigation_bar.setBarBackgroundColor(R.color.black);
        BottomNavigationItem homeItem = new BottomNavigationItem(R.mipmap.tab_faxian_select, "发现");
        homeItem.setInactiveIconResource(R.mipmap.tab_faxian);
        homeItem.setActiveColorResource(R.color.white);
        homeItem.setInActiveColorResource(R.color.color_7D8192);

        BottomNavigationItem plItem = new BottomNavigationItem(R.mipmap.tab_fadan_select, "发单");
        plItem.setInactiveIconResource(R.mipmap.tab_fadan);
        plItem.setActiveColorResource(R.color.white);
        plItem.setInActiveColorResource(R.color.color_7D8192);

        BottomNavigationItem photoItem = new BottomNavigationItem(R.mipmap.tab_jiadao_select, "驾到");
        photoItem.setInactiveIconResource(R.mipmap.tab_jiadao);
        photoItem.setActiveColorResource(R.color.white);
        photoItem.setInActiveColorResource(R.color.color_7D8192);

        BottomNavigationItem signItem = new BottomNavigationItem(R.mipmap.tab_wode_select, "我的");
        signItem.setInactiveIconResource(R.mipmap.tab_wode);
        signItem.setActiveColorResource(R.color.white);
        signItem.setInActiveColorResource(R.color.color_7D8192);

        // setFirstSelectedPosition must come before initialise so the bar opens on
        // lastSelectedPosition.
        navigation_bar.addItem(homeItem)
                .addItem(plItem)
                .addItem(photoItem)
                .addItem(signItem)
                .setFirstSelectedPosition(lastSelectedPosition)
                .initialise();

        //设置切换监听
        navigation_bar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Shows the new fragment and hides the old one; lastSelectedPosition still holds
                // the old position here and is updated only afterwards.
                showHideFragment(mFragments[position], mFragments[lastSelectedPosition]);
                lastSelectedPosition = position;
                // Tabs FIRST, THIRD and FOUR reload their data each time they are selected; SECOND
                // only becomes visible.
                if (lastSelectedPosition == FIRST) {
                    ((IndexFragment) mFragments[position]).refresh();
                } else if (lastSelectedPosition == THIRD) {
                    ((RightNowFragment) mFragments[position]).refresh();
                } else if (lastSelectedPosition == FOUR) {
                    ((MyCenterFragment) mFragments[position]).refresh();
                }
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    //获取vip
    public void getVipStatus() {
        // The false argument is passed on to the API call as it stands.
        subscription = Api.get().getVipStatus(mGloabContext, false, new HttpOnNextListener2<VipStatusData>() {
            @Override
            public void onNext(VipStatusData vipStatusData) {
                int vip = vipStatusData.getVip();
                int status = vipStatusData.getStatus();
                // A status of 0 stores VIP level 0 whether vip is 1 or 2; any other pair stores
                // vip itself, e.g. vip=2, status=1 stores 2, while vip=2, status=0 stores 0.
                if (vip == 2 && status == 0) {
                    Share.get().saveUserVip(0);
                } else if (vip == 1 && status == 0) {
                    Share.get().saveUserVip(0);
                } else {
                    Share.get().saveUserVip(vip);
                }
            }
        });
    }


    private void getRemain() {
        subscription = Api.get().getUserBalance(mGloabContext, false, new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> map) {
                // The balance is stored as the string the server sent; if the map has no "balance"
                // key, null is stored.
                String balance = map.get("balance");
                Share.get().saveUserRemain(balance);
            }
        });
    }


    //获取配置文件
    private void getAppconfig() {
        subscription = Api.get().getConfigApp(mGloabContext, new HttpOnNextListener2<AppConfigData>() {
            @Override
            public void onNext(AppConfigData appConfigData) {
                // Each section is checked on its own, so a missing section leaves the value stored
                // earlier in Share unchanged while the others are still updated.
                if (appConfigData != null) {
                    if (appConfigData.getOfficial() != null) {
                        Share.get().saveOfficialPoster(appConfigData.getOfficial().getPoster());
                        Share.get().saveOfficialLInk(appConfigData.getOfficial().getContent());
                    }
                    if (appConfigData.getKefu() != null) {
                        Share.get().saveOfficialKefu(appConfigData.getKefu().getPhone());
                    }
                    if (appConfigData.getJiadao() != null) {
                        Share.get().saveOfficialJiaDao(appConfigData.getJiadao().getBackground());
                    }
                }
            }
        });
    }

    //是否需要登录连接
    private void loginEMC() {
        // A login is attempted when the chat client's current user differs from the stored user
        // name, or when they match but the stored online flag is false; otherwise nothing is done.
        if (!TextUtils.equals(EMClient.getInstance().getCurrentUser(), Share.get().getEaseMobUserName())) {
            logonEMC(Share.get().getEaseMobUserName(), Share.get().getEaseMobPassWord());
        } else {
            if (!Share.get().getEmcOnline()) {
                logonEMC(Share.get().getEaseMobUserName(), Share.get().getEaseMobPassWord());
            }
        }
    }

    @Override
    public void onConnected() {

    }

    //EMClient掉线
    @Override
    public void onDisconnected(final int errorCode) {
        // The toast, the Share changes and the navigation are posted to the UI thread rather than
        // run on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a removed account or a login on another device ends the session here; other
                // disconnect codes are ignored.
                if (errorCode == EMError.USER_REMOVED || errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    ToastUtils.showToast("账号在其他设备登录");
                    // The online flag is saved before Share.clear() runs, and the stored user data
                    // is gone before LoginAct starts.
                    Share.get().saveEmcOnline(false);
                    Share.clear();
                    AppUtils.jump2Next(mGloabContext, LoginAct.class);
                    AppManager.me().finishAllActivity();
                }
            }
        });
    }


    /**
     * 定位成功回调信息，设置相关监听消息
     */
    class StartLatListener implements MapUtils.LonLatListener {
        /**
         * A null location does nothing; a failed lookup falls back to the cached city so the tabs
         * still show one.
         */
        @Override
        public void getLonLat(AMapLocation amapLocation) {
            // 此处的amapLocation即为获取的位置信息
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    int locationType = amapLocation.getLocationType();
                    //获取纬度
                    double latitude = amapLocation.getLatitude();
                    //获取经度
                    double longitude = amapLocation.getLongitude();
                    //获取城市
                    String city = amapLocation.getCity();
                    //区
                    String district = amapLocation.getDistrict();


                    // Coordinates are stored as strings built from the doubles, e.g. 31.23 becomes
                    // "31.23"; city and district are stored as returned, under the Baidu keys.
                    Share.get().saveLatitude(latitude + "");
                    Share.get().saveLongitude(longitude + "");
                    Share.get().saveBaiduCity(city);
                    Share.get().saveBaiduDistrict(district);
                    Logger.e(city +
                            "=定位成功=" + latitude +
                            "=定位成功=" + longitude +
                            "=定位成功=" + district);

                    // The fragment updates are posted to the main looper so they run on the UI
                    // thread; the null checks cover slots that findFragment could not fill after a
                    // restore.
                    MainLooper.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mFragments[FIRST] != null) {
                                ((IndexFragment) mFragments[FIRST]).setCity(amapLocation.getCity());
                            }
                            if (mFragments[THIRD] != null) {
                                ((RightNowFragment) mFragments[THIRD]).setCity(amapLocation.getCity());
                            }
                        }
                    });
                } else {
                    // With a lookup error code, Share is not changed and the tabs get the city
                    // saved by an earlier successful lookup.
                    MainLooper.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            String city = Share.get().getBaiduCity();
                            //index 显示最新数据
                            if (mFragments[FIRST] != null) {
                                ((IndexFragment) mFragments[FIRST]).setCity(city);
                            }
                            //驾道 显示最新数据
                            if (mFragments[THIRD] != null) {
                                ((RightNowFragment) mFragments[THIRD]).setCity(city);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("onActivityResult ==requestCode==" + requestCode);
        Logger.e("onActivityResult ==resultCode==" + resultCode);
        Logger.e("onActivityResult ==data==" + (data != null));
        // The city codes 1000 and 1001 need RESULT_OK and a non-null intent; the result from
        // location settings does not depend on this check.
        if (Activity.RESULT_OK == resultCode && null != data) {
            switch (requestCode) {
                // The returned "city" extra is shown on the first tab.
                case 1000:
                    String city = data.getStringExtra("city");
                    ((IndexFragment) mFragments[FIRST]).setCity(city);
                    break;
                // The returned "city" extra is shown on the third tab.
                case 1001:
                    String city2 = data.getStringExtra("city");
                    ((RightNowFragment) mFragments[THIRD]).setCity(city2);
                    break;
            }
        }
        if (requestCode == PRIVATE_CODE) {//开启权限 (location settings return RESULT_CANCELED without data)
            // Storage is not requested again here; a grant still leads to onPermissionSuccess,
            // which starts location and the update check.
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,};
            getPermission(SDK_PERMISSION_REQUEST, permissions);
        }
        // Request code 99 with RESULT_CANCELED only produces the long toast; no other step
        // follows.
        if (resultCode == Activity.RESULT_CANCELED && (requestCode == 99)) {
            Toast.makeText(this, "用户取消了安装包的更新", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 查看是否有订单
     */
    private void waitingOrder() {
        subscription = Api.get().hasWaitingOrder(mGloabContext, new HttpOnNextListener2<WaitingOrderData>() {
            @Override
            public void onNext(WaitingOrderData waitingOrderData) {
                // No order, or a response without one, leaves the user on this screen.
                if (waitingOrderData == null || waitingOrderData.getOrder() == null) {
                    return;
                }
                //如果有用户选中跳转到支付，未选中跳转到等待接受中
                int is_choice = waitingOrderData.getIs_choice();
                // With is_choice 1, users have already been chosen and the order goes to payment;
                // otherwise it goes to the waiting screen.
                if (is_choice == 1) {
                    String choose_users = waitingOrderData.getOrder().getChoose_users();
                    if (TextUtils.isEmpty(choose_users)) {
                        return;
                    }
                    // The number of chosen users is the count of comma-separated ids, e.g.
                    // "12,15,20" gives 3; with a price of 50 the total sent is "150".
                    int user_size = choose_users.split(",").length;
                    Bundle bundle = new Bundle();
                    long time = waitingOrderData.getOrder().getTime();
                    // Elapsed seconds since the order time, taking getTime() as seconds; the
                    // current time in milliseconds is divided by 1000 first.
                    long orderTime = System.currentTimeMillis() / 1000 - time;
                    // Payment reopens only within 600 seconds of the order time; an older order
                    // leads nowhere here.
                    if (orderTime <= 600) {
                        int price = waitingOrderData.getOrder().getPrice();
                        bundle.putString("service_id", waitingOrderData.getOrder().getOrderId() + "");
                        bundle.putString("price", price + "");
                        bundle.putString("content", waitingOrderData.getOrder().getContent());
                        bundle.putString("total", (user_size * price) + "");
                        // OrderPayAct's pay window is orderTime - 3000 (an int): 3600 - elapsed leaves 600 - elapsed
                        bundle.putInt("orderTime", (int) (3600 - orderTime));
                        bundle.putString("from", "OrderAcceptingAct");
                        bundle.putString("users", choose_users);
                        AppUtils.jump2Next(mActivity, OrderPayAct.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    long time = waitingOrderData.getOrder().getTime();
                    long orderTime = System.currentTimeMillis() / 1000 - time;
                    // The waiting screen reopens only within 3600 seconds; e.g. an order 900
                    // seconds old passes orderTime 900 as the elapsed time, not the time left.
                    if (orderTime <= 3600) {
                        bundle.putInt("orderTime", (int) orderTime);
                        bundle.putInt("orderId", waitingOrderData.getOrder().getOrderId());
                        bundle.putString("city", waitingOrderData.getOrder().getCity());
                        bundle.putString("price", waitingOrderData.getOrder().getPrice() + "");
                        bundle.putString("content", waitingOrderData.getOrder().getContent());
                        // The trailing false is passed on to jump2Next as it stands.
                        AppUtils.jump2Next(mActivity, OrderAcceptingAct.class, bundle, false);
                    }
                }
            }
        });
    }

    private void updateApp() {

        // The check is a POST to DOMAIN plus APP_UPDATE_VERSION through UpdateAppHttpUtil; the
        // reply is turned into an UpdateAppBean by parseJson below.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(mActivity)
                .setHttpManager(new UpdateAppHttpUtil())
                .setPost(true)
                .setUpdateUrl(UrlConstants.DOMAIN + UrlConstants.APP_UPDATE_VERSION)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {


                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        // The server's JSON is parsed into UpdateData and mapped onto the bean:
                        // update 1 becomes "Yes", any other value "No", and force 1 makes the
                        // update required.
                        UpdateData updateData = GsonUtil.GsonToBean(json, UpdateData.class);
                        if (updateData != null && updateData.getData() != null) {
                            updateAppBean.setUpdate(updateData.getData().getUpdate() == 1 ? "Yes" : "No")
                                    .setNewVersion(updateData.getData().getVersion())
                                    .setApkFileUrl(updateData.getData().getLink())
                                    .setUpdateLog(updateData.getData().getDesc())
                                    .setConstraint(updateData.getData().getForce() == 1 ? true : false);

                        } else {
                            // A reply that fails to parse, or has no data block, is reported as
                            // "No", meaning no update.
                            updateAppBean.setUpdate("No");
                        }
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {

                        // The app's own dialog shows the update log; isForce tells it whether the
                        // update is required.
                        UpdateAppDialog mUpdateAppDialog = new UpdateAppDialog(mGloabContext);
                        mUpdateAppDialog.show();
                        boolean isForce = updateApp.isConstraint();
                        mUpdateAppDialog.isForce(isForce);
                        mUpdateAppDialog.setContent(updateApp.getUpdateLog());
                        mUpdateAppDialog.setEvent(new UpdateAppDialog.UpdateEvent() {
                            @Override
                            public void OnclickSure() {
                                // An optional update closes the dialog before the download; a
                                // required one keeps it open.
                                if (!isForce) {
                                    mUpdateAppDialog.dismiss();
                                }
                                updateAppManager.download(new DownloadService.DownloadCallback() {
                                    @Override
                                    public void onStart() {
                                        // The progress dialog is created when the download starts
                                        // and closed on finish or error.
                                        HProgressDialogUtils.showHorizontalProgressDialog(mActivity, "下载进度", false);
                                    }

                                    @Override
                                    public void onProgress(float progress, long total) {
                                        // Progress comes as a fraction and is scaled to a whole
                                        // percent, e.g. 0.456 becomes 46.
                                        HProgressDialogUtils.setProgress(Math.round(progress * 100));

                                    }

                                    @Override
                                    public void setMax(long total) {
                                    }

                                    @Override
                                    public boolean onFinish(File file) {
                                        // Returns true after closing the progress dialog; the
                                        // value is passed back to DownloadService.
                                        HProgressDialogUtils.cancel();
                                        return true;
                                    }

                                    @Override
                                    public boolean onInstallAppAndAppOnForeground(File file) {
                                        return false;
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        // The error message is shown as it comes and the progress
                                        // dialog is closed, so no stale dialog is left behind.
                                        ToastUtils.showToast(msg);
                                        HProgressDialogUtils.cancel();
                                    }
                                });
                            }
                        });

                    }
                });
    }
}
