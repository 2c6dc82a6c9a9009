/*
 * Shows the user's wallet balance and sends the user on to recharge, withdrawal, the bill list or
 * a phone call. The balance is fetched again in every onResume, shown in tv_user_banlance, kept in
 * user_balance and saved through Share, so coming back from RechargeAct shows the new amount. The
 * withdraw button first asks the server whether an Alipay account is bound, then opens either
 * BindAlipayAct or DepositCashAct. The call button asks for CALL_PHONE under request code 1000,
 * and the call itself is started only from onPermissionSuccess.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.wallet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.BindAlipayData;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.AppUtils;

import java.util.Map;

/**
 * @Description:我的钱包
 */

public class MywalletAct extends BaseActivity {


    @BindView(R.id.tv_user_banlance)
    TextView tv_user_banlance;
    @BindView(R.id.btn_call)
    TextView btn_call;

    /**
     * Balance text from the last getRemain reply; it is null until the first reply arrives, so a
     * quick tap on recharge passes a null "user_balance" extra.
     */
    private String user_balance;

    /**
     * Number read once in initData; when it is null or empty, the call uses the R.string.kefu
     * resource instead.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        phone = Share.get().getOfficialKefu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed here rather than in initData so the balance is reloaded each time the screen
        // comes back to the front, for example after a recharge.
        getRemain();
    }

    @Override
    public void onPermissionSuccess(int code) {
        super.onPermissionSuccess(code);
        // 1000 is the request code that the btn_call click passes to getPermission; any other code
        // gets only the base class handling.
        if (code == 1000) {
            // ACTION_CALL needs CALL_PHONE at runtime, so the method returns quietly if it is
            // still not granted rather than start an intent that would throw a SecurityException.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String kefudh = getResources().getString(R.string.kefu);
            String data = "";
            if (!TextUtils.isEmpty(phone)) {
                data = phone;
            } else {
                data = kefudh;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // With ACTION_CALL, a tel: URI places the call directly instead of only opening the
            // dialer.
            intent.setData(Uri.parse("tel:" + data));

            startActivity(intent);
        }
    }

    @OnClick({R.id.iv_back, R.id.recharge_btn, R.id.deposit_btn, R.id.btn_call, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.recharge_btn://充值
                Bundle bundle = new Bundle();
                // user_balance may still be null here if the balance request has not yet returned.
                bundle.putString("user_balance", user_balance);
                AppUtils.jump2Next(mActivity, RechargeAct.class, bundle);
                break;
            case R.id.deposit_btn://提现
                bindPay();
                break;
            case R.id.next_btn://账单
                AppUtils.jump2Next(mActivity, MyBillListAct.class);
                break;
            case R.id.btn_call:
                // No call is made here; it is placed in onPermissionSuccess once the request for
                // code 1000 succeeds.
                getPermission(1000, Manifest.permission.CALL_PHONE);
                break;
        }
    }

    /**
     * 获取用户余额
     */
    private void getRemain() {

        // The "balance" value of the reply map is shown, kept for the recharge extra and saved
        // through Share, which RechargeAct.initData reads. The request handle replaces whatever
        // the inherited subscription field held before.
        subscription = Api.get().getUserBalance(mGloabContext, true, new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> map) {
                user_balance = map.get("balance");
                // Joining with "" makes a missing balance show as the text "null" instead of
                // passing null to setText.
                tv_user_banlance.setText("" + user_balance);

                Share.get().saveUserRemain(user_balance);

            }
        });
    }

    //检查支付宝绑定，已绑定则进入提现
    private void bindPay() {
        // The "check" action with two empty strings only asks for the current binding. An empty
        // account in the reply means none is bound, so the user goes to BindAlipayAct; otherwise
        // DepositCashAct receives the withdraw ratio and the account.
        subscription = Api.get().bindAlipay(mGloabContext, "check", "", "", new HttpOnNextListener2<BindAlipayData>() {
            @Override
            public void onNext(BindAlipayData data) {
                if (TextUtils.isEmpty(data.getAlipay_account())) {
                    AppUtils.jump2Next(mActivity, BindAlipayAct.class);
                } else {
                    Bundle depositBundle = new Bundle();
                    depositBundle.putString("withdraw_ratio", data.getWithdraw_ratio());
                    depositBundle.putString("alipay_account", data.getAlipay_account());
                    AppUtils.jump2Next(mActivity, DepositCashAct.class, depositBundle);
                }
            }
        });
    }

}
