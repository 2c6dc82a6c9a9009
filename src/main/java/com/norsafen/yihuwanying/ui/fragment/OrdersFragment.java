/*
 * Collects the five parts of a new order (content, place, time, requirements, price) through a
 * list of rows and then submits them. Each row click stores its index in mSelect and opens an
 * editor for a result. onActivityResult, or the selectPlace event for the place row, saves the
 * returned values in fields and writes a summary into the row at mSelect. The place row first asks
 * for location permission and looks up the device position. The send button checks the fields and
 * asks the presenter for VIP status. vipStatus then either submits the order or offers a VIP
 * purchase.
 */
package com.norsafen.yihuwanying.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviren.network.response.data.VipStatusData;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.dialog.PictureDialog;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseMvpLazyFragment;
import com.norsafen.yihuwanying.models.order.OrderContentTypeBean;
import com.norsafen.yihuwanying.mvpviews.OrderView;
import com.norsafen.yihuwanying.presents.OrderPresentImp;
import com.norsafen.yihuwanying.ui.activity.orders.OrderAcceptingAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderEditContentActivity;
import com.norsafen.yihuwanying.ui.activity.orders.OrderEditDateAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderEditRequiredAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderPriceSettingAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderSelectPlaceActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.UserBuyVipAct;
import com.norsafen.yihuwanying.ui.adapter.OrderContentTypeAdapter;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.MainLooper;
import com.norsafen.yihuwanying.utils.MapUtils;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description   发单
 */
public class OrdersFragment extends BaseMvpLazyFragment<OrderView, OrderPresentImp> implements OrderView {

    private OrderContentTypeAdapter mAdapter;
    /**
     * One row per entry of title, built in initData; a row's index also picks the action in the
     * click switch, so the order of title must match the switch cases.
     */
    private List<OrderContentTypeBean> list = new ArrayList<>();
    private String[] title = new String[]{"内容", "地点", "时间", "要求", "价格"};
    /**
     * Place remark and city are filled only by the selectPlace event; city is also handed on to
     * the accepting screen.
     */
    private String remark;
    private String content;
    private String city;
    private TipsNormalDialog dialog;
    private PictureDialog pictureDialog;
    /**
     * Index of the last clicked row; editor results and the place event are written into the row
     * at this index, so it must still point at the row that opened the editor.
     */
    private int mSelect=0;
    private String address;
    /**
     * Start time as returned by the date editor, kept apart from the display date that the row
     * shows.
     */
    private String started_at;
    /**
     * Hours from a float turned into text, e.g. 1.5 becomes "1.5"; a missing extra gives "0.0".
     */
    private String duration;
    /**
     * People count from the requirements editor as text, "0" when the extra is missing.
     */
    private String total;
    private String price;
    /**
     * Gender code as text, set only by the requirements editor, so the send check uses it to tell
     * whether requirements were chosen.
     */
    private String   user_gender;
    private String mall_id;

    /**
     * Only closes the progress dialog; the entered values stay, so the user can press send again.
     */
    @Override
    public void showFail(int status, String msg) {
        if (pictureDialog != null) {
            pictureDialog.dismiss();
        }
    }

    @BindView(R.id.list_view)
    RecyclerView list_view;

    @BindView(R.id.img_official)
    ImageView img_official;





    public static OrdersFragment newInstance() {
        return new OrdersFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }



    /**
     * The adapter is built over list; later row changes are followed by notifyDataSetChanged to
     * redraw.
     */
    @Override
    protected void initView() {
        mAdapter = new OrderContentTypeAdapter(mContext, list);
        list_view.setLayoutManager(new LinearLayoutManager(mContext));
        list_view.setAdapter(mAdapter);
        list_view.setHasFixedSize(true);
        // Turns off nested scrolling so the surrounding layout handles scrolling of the rows.
        list_view.setNestedScrollingEnabled(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the row's content_layout child react; other child clicks are
                // ignored.
                if (view.getId() == R.id.content_layout) {
                    // Marks only the clicked row as selected (1) and clears the rest, so exactly
                    // one row is highlighted.
                    for (int i = 0; i < list.size(); i++) {
                        OrderContentTypeBean bean = list.get(i);
                        if (position == i) {
                            bean.setSelect(1);
                        } else {
                            bean.setSelect(0);
                        }
                    }
                    mSelect = position;
                    mAdapter.notifyDataSetChanged();
                    OrderContentTypeBean bean = list.get(mSelect);
                    Intent intent = new Intent();
                    // Each position maps to an editor and the request code that onActivityResult
                    // matches: 0 content 10001, 2 time 10004, 3 requirements 10002, 4 price 10005.
                    // Position 1 takes the permission path instead.
                    switch (position) {
                        case 0:
                            intent.setClass(mContext, OrderEditContentActivity.class);
                            // The content and date editors get type 1 and the row's current text
                            // so they can show what was entered before.
                            intent.putExtra("type",1);
                            intent.putExtra("item",bean.getContent());
                            startActivityForResult(intent,10001);
                            break;
                        case 1:
                            Logger.e("获取定位");
                            // Request code 20001 is what onPermissionSuccess checks before
                            // starting the location lookup.
                            getPermission(20001, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                            break;
                        case 2:
                            intent.setClass(mContext, OrderEditDateAct.class);
                            intent.putExtra("type",1);
                            intent.putExtra("item",bean.getContent());
                            startActivityForResult(intent,10004);
                            break;
                        case 3:
                            intent.setClass(mContext, OrderEditRequiredAct.class);
                            startActivityForResult(intent,10002);
                            break;
                        case 4:
                            intent.setClass(mContext, OrderPriceSettingAct.class);
                            startActivityForResult(intent,10005);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds one row per title with the first row preselected; five titles give rows 0 to 4,
     * matching the click switch.
     */
    @Override
    protected void initData() {
        for (int i = 0; i < title.length; i++) {
            OrderContentTypeBean bean = new OrderContentTypeBean();
            bean.setTitle(title[i]);
            bean.setSelect(i == 0 ? 1 : 0);
            list.add(bean);
        }
    }



    /**
     * Reloads the poster on every resume, so a poster stored after creation appears; nothing is
     * loaded when no poster is stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        String officialPoster = Share.get().getOfficialPoster();
        if (!TextUtils.isEmpty(officialPoster)) {
            GlideApp.with(mActivity).load(officialPoster).centerCrop().placeholder(R.mipmap.defalut_dodo_bg).into(img_official);
        }
    }

    @Override
    public void setListener() {

    }


    @OnClick({R.id.send_order_btn,R.id.ll_official_play})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_official_play:
                String officialLink = Share.get().getOfficialLink();
                Logger.e("视频预览=="+"officialPoster=="+ officialLink);
                // With no stored link the play button does nothing.
                if (!TextUtils.isEmpty(officialLink)) {
                    PictureSelector.create(mActivity).externalPictureVideo(officialLink);
                }
                break;
            case R.id.send_order_btn:
                // Checks content, place, start time, requirements and price in that order and
                // stops at the first missing one with a toast; duration, total, mall_id, remark
                // and city are not checked.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入内容");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast("请选择地址");
                    return;
                }
                if (TextUtils.isEmpty(started_at)) {
                    ToastUtils.showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(user_gender)) {
                    ToastUtils.showToast("请选择相关要求");
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showToast("请填写价格");
                    return;
                }
                // The progress dialog is created once and reused; it stays up until vipStatus,
                // sendOrderContent or showFail closes it.
                if (pictureDialog == null) {
                    pictureDialog =new PictureDialog(mActivity);
                }

                pictureDialog.show();
                // Sending goes on in vipStatus once the presenter reports back.
                presenter.getVipStatus();


        }
    }

    /**
     * Only the location request code 20001 is handled here; the dialog covers the lookup and
     * PlaceLonLatListener closes it.
     */
    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        Logger.e("定位失败onPermissionSuccess");
        if (20001 == requestCode) {
            if (pictureDialog == null) {
                pictureDialog =new PictureDialog(mActivity);
            }

            pictureDialog.show();
            new MapUtils().getLonLat(getContext(), new PlaceLonLatListener());

        }
    }

    /**
     * Receives the location lookup result; UI work in it is posted to the main looper rather than
     * done directly.
     */
    class PlaceLonLatListener implements MapUtils.LonLatListener {

        /**
         * @param aMapLocation 高德地图定位 监听
         */
        @Override
        public void getLonLat(AMapLocation aMapLocation) {
            // The dialog is closed on every result, including a null location.
            MainLooper.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    pictureDialog.dismiss();
                }
            });

            Logger.e("定位信息====");
            // A null location only closes the dialog, a failed lookup shows the settings prompt,
            // and success opens the place picker with coordinates, city code and city name.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    Logger.e("定位信息==成功==");
                    aMapLocation.getLocationType();
                    Intent intent =new Intent(getActivity(), OrderSelectPlaceActivity.class);
                    intent.putExtra("latitude",aMapLocation.getLatitude());
                    intent.putExtra("longitude",aMapLocation.getLongitude());
                    intent.putExtra("cityCode",aMapLocation.getCityCode());
                    intent.putExtra("city",aMapLocation.getCity());
                    // Started without a result code; the chosen place comes back through the
                    // selectPlace event.
                    startActivity(intent);
                } else {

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


    /**
     * A denied location permission goes straight to the settings prompt.
     */
    @Override
    public void onPermissionFail(int requestCode) {
        Logger.e("定位失败onPermissionFail");
        super.onPermissionFail(requestCode);
        initLocation();
    }

    /**
     * Builds the prompt dialog once and reuses it; confirming opens the system location settings
     * under 10006, and onActivityResult asks for permission again on return.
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
        // The isShowing check keeps repeated failures from showing the same prompt again or
        // resetting its texts while it is open.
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
    public OrderPresentImp initPresenter() {
        return new OrderPresentImp(mActivity);
    }

    /**
     * Every branch ignores a null data intent, so backing out of an editor leaves the row and
     * fields unchanged; each branch writes into the row at mSelect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001) {

            if (data != null) {
                // A missing extra stores null here, and the send check then rejects the empty
                // content.
                content = data.getStringExtra("content");
                list.get(mSelect).setContent(content);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 10005) {
            if (data != null) {
                price = data.getStringExtra("content");
                // The field is set before this check, so an empty price leaves the row text as it
                // was while send still rejects it; "50" gives the row text "每人50元".
                if (!TextUtils.isEmpty(price)) {
                    list.get(mSelect).setContent("每人"+price+"元");
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        else if (requestCode == 10002) {
            if (data != null) {
                // Gender falls back to 2 when missing; the row shows StringUtils.getGender's
                // label, the people count and the project name, e.g. 3 people and name X give
                // "<label>,3人,X".
                int gender = data.getIntExtra("gender",2);
                user_gender = gender+"";
                String proName = data.getStringExtra("proName");
                mall_id = data.getStringExtra("proId");
                total = data.getIntExtra("PeopleNum",0)+"";
                String item = StringUtils.getGender(gender) + "," + total + "人,"+proName;
                list.get(mSelect).setContent(item);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 10004) {
            if (data != null) {
                String item = data.getStringExtra("showDate");
                started_at = data.getStringExtra("startTime");
                // A duration of 2.0 gives "2.0", so the row reads "<showDate> 开始,2.0小时".
                duration = data.getFloatExtra("duration",0)+"";
                item = item + " 开始," +duration + "小时";
                list.get(mSelect).setContent(item);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 10006) {
            // Asks again under the location code, so a grant here starts the location lookup.
            getPermission(20001, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }


    }


    /**
     * Runs on the main thread when the place picker reports a choice; it writes into the row at
     * mSelect, which is the place row when the picker was opened from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPlace(Event.RfreshOrderPlace bean) {
        address = bean.getPlace();
        remark = bean.getRemark();
        city = bean.getCity();
        OrderContentTypeBean orderContentTypeBean = list.get(mSelect);
        orderContentTypeBean.setContent(address);
        orderContentTypeBean.setRemark(remark);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the presenter after a submit; order_id is unboxed, so the map must hold that key.
     * Only a positive id opens the accepting screen with id, city, price and content; otherwise
     * the dialog is just closed.
     */
    @Override
    public void sendOrderContent(Map<String, Integer> map) {
        int order_id = map.get("order_id");
        pictureDialog.dismiss();
        if (order_id > 0) {
            Bundle bundle =new Bundle();
            bundle.putInt("orderId",order_id);
            bundle.putString("city",city);
            bundle.putString("price",price);
            bundle.putString("content",content);
            AppUtils.jump2Next(mActivity, OrderAcceptingAct.class,bundle,false);
        }
    }

    /**
     * Only vip above 0 together with status 1 submits the order, leaving the dialog up for
     * sendOrderContent(Map). Any other case closes it and offers the VIP purchase.
     */
    @Override
    public void vipStatus(VipStatusData vipStatusData) {
        int vip = vipStatusData.getVip();
        int status = vipStatusData.getStatus();
        if (vip > 0 && status ==1) {
            sendOrderContent();
        } else {
            pictureDialog.dismiss();
            showBlackVip();
        }
    }

    /**
     * Builds a new centered, dimmed dialog on each call; confirm closes it and opens the VIP
     * purchase screen, cancel only closes it.
     */
    private void showBlackVip() {

        final Dialog bottomDialog = new Dialog(mContext, R.style.activity_dialog);

        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_vip, null);
        TextView cancel_btn = dialog.findViewById(R.id.cancel_btn);
        TextView sure_btn = dialog.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                AppUtils.jump2Next(mActivity, UserBuyVipAct.class);
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(dialog);
        // Must follow setContentView: the view was inflated with a null parent, so it has no
        // layout params until the dialog attaches it.
        ViewGroup.LayoutParams layoutParams = dialog.getLayoutParams();
        layoutParams.width = (int) (getResources().getDimension(R.dimen.y600));
        layoutParams.height = (int) (getResources().getDimension(R.dimen.y750));
        dialog.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setDimAmount(0.5f);
        bottomDialog.show();

    }

    /**
     * Hands every collected field to the presenter; the outcome returns through
     * sendOrderContent(Map) or showFail.
     */
    private void sendOrderContent() {
        presenter.sendOrderContent(mall_id,content,city,address,remark,started_at,duration,price,user_gender,total);
    }
}
