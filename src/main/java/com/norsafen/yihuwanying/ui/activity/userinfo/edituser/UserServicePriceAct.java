/*
 * Edits one service's duration and price. initData reads serviceId and optional starting values
 * from the intent. Unless the caller marked itself as the type picker, it also fetches the saved
 * service and overwrites those values. Two rows open picker screens for a result, and
 * onActivityResult stores the returned values and refreshes the labels. The next button is enabled
 * only while both price and duration are non-empty. It either creates or updates the service, then
 * posts a user info refresh event and closes.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.ServiceInfoData;
import com.zenviren.network.share.Event;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.AppManager;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心
 * <p>
 * 添加服务/编辑服务    服务时长  和服务价格
 */
public class UserServicePriceAct extends BaseActivity {
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.next_btn)
    TextView next_btn;

    /**
     * duration, unit and price are the values sent on create or update; unit is the service unit
     * as a numeric string.
     */
    private String duration;
    private String price;
    private String unit;
    /**
     * Caller marker: "SelectServiceTypeAct" means a new service is created; null or any other
     * value means an existing one is loaded and updated.
     */
    private String from;
    /**
     * Sent with every create, update and fetch call.
     */
    private String serviceId;

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                serviceId = getIntent().getExtras().getString("serviceId");
                duration = getIntent().getExtras().getString("duration");
                unit = getIntent().getExtras().getString("unit");
                price = getIntent().getExtras().getString("price");
                from = getIntent().getExtras().getString("from");
                if (!TextUtils.isEmpty(price)) {
                    tv_price.setText(price + "元");
                }
                if (!TextUtils.isEmpty(duration)) {
                    // unit must be a numeric string whenever duration is non-empty, or parseInt
                    // throws.
                    String serviceUnit = StringUtils.getServiceUnit(Integer.parseInt(unit));
                    tv_duration.setText(duration + serviceUnit);
                }
            }

        }


        // The same enable rule is repeated in onActivityResult and getServiceInfo, so all three
        // places must change together.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(duration)) {
            next_btn.setEnabled(false);
            next_btn.setBackgroundResource(R.drawable.shape_fff4e8_x20_bg);
            next_btn.setTextColor(Color.parseColor("#E5D1BF"));
        } else {
            next_btn.setEnabled(true);
            next_btn.setBackgroundResource(R.drawable.shape_ffdfb9_fdd3a4f_x20_bg);
            next_btn.setTextColor(mGloabContext.getResources().getColor(R.color.color_B17237));
        }

        // A new service has nothing to load. Any other caller gets the saved values, which replace
        // the ones from the intent when they arrive.
        if (from == null || !from.equals("SelectServiceTypeAct")) {
            getServiceInfo();
        }


    }


    @OnClick({R.id.iv_back, R.id.price_layout, R.id.rl_service, R.id.next_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.price_layout:
                // onActivityResult matches request code 1001 to read duration and unit, and 1002
                // below to read price.
                AppUtils.jumpForResult(mActivity, EditServiceDurationAct.class, 1001, false);
                break;
            case R.id.rl_service:
                AppUtils.jumpForResult(mActivity, EditServicePriceAct.class, 1002, false);
                break;
            case R.id.next_btn:
                // Uses the same marker test as initData, so the path chosen here matches whether
                // saved data was loaded.
                if (from != null && from.equals("SelectServiceTypeAct")) {
                    addService();
                } else {
                    updateService();
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent leaves the current values and the button state
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1001) {
                duration = data.getStringExtra("duration");
                unit = data.getStringExtra("unit");
                // Example: duration "2" with a numeric unit shows "2" followed by the unit text
                // from StringUtils.getServiceUnit.
                String serviceUnit = StringUtils.getServiceUnit(Integer.parseInt(unit));
                tv_duration.setText(duration + serviceUnit);
            } else if (requestCode == 1002) {
                price = data.getStringExtra("price");
                tv_price.setText(price + "元");
            }
            if (TextUtils.isEmpty(price) || TextUtils.isEmpty(duration)) {
                next_btn.setEnabled(false);
                next_btn.setBackgroundResource(R.drawable.shape_fff4e8_x20_bg);
                next_btn.setTextColor(Color.parseColor("#E5D1BF"));
            } else {
                next_btn.setEnabled(true);
                next_btn.setBackgroundResource(R.drawable.shape_ffdfb9_fdd3a4f_x20_bg);
                next_btn.setTextColor(mGloabContext.getResources().getColor(R.color.color_B17237));
            }
        }


    }

    private void addService() {
        // On success it also closes SelectServiceTypeAct through AppManager, so both the type list
        // and this screen are finished.
        subscription = Api.get().userServiceCreate(mGloabContext, serviceId, duration, unit, price, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer mData) {
                EventBus.getDefault().post(new Event.RfreshUserInfo(1));
                AppManager.me().finishActivity(SelectServiceTypeAct.class);
                finish();
            }
        });

    }

    private void updateService() {
        /** 修改服务*/
        subscription = Api.get().serviceUpdate(mGloabContext, serviceId, duration, unit, price, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer mData) {
                // Only a result of 1 posts the refresh event and closes the screen; any other
                // value leaves it open with no message.
                if (mData == 1) {
                    EventBus.getDefault().post(new Event.RfreshUserInfo(1));
                    finish();
                }
            }
        });

    }

    private void getServiceInfo() {
        subscription = Api.get().getService(mGloabContext, serviceId, new HttpOnNextListener2<ServiceInfoData>() {
            @Override
            public void onNext(ServiceInfoData mData) {
                // Numbers become strings with "" + so they can be sent back as they are. A time
                // span of 0 becomes "0", which counts as non-empty below.
                duration = mData.getTime_span() + "";
                unit = mData.getUnit() + "";
                price = mData.getPrice();
                String serviceUnit = StringUtils.getServiceUnit(mData.getUnit());
                tv_price.setText(mData.getPrice() + "元");
                // The duration label is filled only for a positive time span, while the price
                // label is always set.
                if (mData.getTime_span() > 0) {
                    tv_duration.setText(mData.getTime_span() + serviceUnit);
                }
                if (TextUtils.isEmpty(price) || TextUtils.isEmpty(duration)) {
                    next_btn.setEnabled(false);
                    next_btn.setBackgroundResource(R.drawable.shape_fff4e8_x20_bg);
                    next_btn.setTextColor(Color.parseColor("#E5D1BF"));
                } else {
                    next_btn.setEnabled(true);
                    next_btn.setBackgroundResource(R.drawable.shape_ffdfb9_fdd3a4f_x20_bg);
                    next_btn.setTextColor(mGloabContext.getResources().getColor(R.color.color_B17237));
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_service_price;
    }
}
