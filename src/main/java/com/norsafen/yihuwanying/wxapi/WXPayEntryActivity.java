/*
 * Receives the WeChat SDK's payment result: on creation and on each new intent it hands the intent
 * to the IWXAPI handler, which calls back onResp with the outcome. onResp logs the result, shows a
 * toast chosen by the error code, posts the code on the default EventBus as a wxPayCallBack event,
 * and closes the activity.
 */
package com.norsafen.yihuwanying.wxapi;

import android.content.Intent;

import com.zenviren.network.share.Event;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;


    @Override
    public void initView() {
        // onNewIntent relies on api having been created here first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the latest intent rather than the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.d("onPayFinish, errCode = " + resp.errCode + "   errStr" + resp.errStr + "  transaction" + resp.transaction + "    openId" + resp.openId);
        String content = "";
        if (resp.errCode == 0) {
            content = "\u652f\u4ed8\u6210\u529f";
        } else if (resp.errCode == -2) {
            content = "\u5df2\u53d6\u6d88\u652f\u4ed8";
        } else if (resp.errCode == -1) {
            content = "\u652f\u4ed8\u5931\u8d25";
        }
        ToastUtils.showToast(content);
        // Subscribers get the raw errCode, including codes that have no toast message of their
        // own.
        EventBus.getDefault().post(new Event.wxPayCallBack(resp.errCode));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }
}
