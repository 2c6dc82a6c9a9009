/*
 * Lets the user apply for the 黑卡 upgrade, or, when the launching intent carries status 1, acts as
 * a shortcut to recharging. initView reads status and sets up the layout, and initData fetches the
 * balance, which getRemain stores in user_balance and shows. The pay button then compares that
 * balance with 10000: below it reveals the recharge button, at or above it calls bugvip. A server
 * result of 1 from bugvip shows a confirmation dialog whose OK closes UserBuyVipAct and then this
 * screen. The pay branch reads user_balance, so it relies on getRemain's response having arrived.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.wallet;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.AppManager;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;

import java.util.Map;

public class UserBuySuperVipAct extends BaseActivity {

    @BindView(R.id.tv_remain)
    TextView tv_remain;
    @BindView(R.id.btn_recharge)
    Button btn_recharge;

    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;

    /**
     * Balance string exactly as the server returned it, parsed as a double both here and in
     * onClick.
     */
    private String user_balance;
    /**
     * Only 1 selects recharge mode; any other value, including the default 0 when no extra is
     * present, selects application mode.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_vip_show;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            status = getIntent().getIntExtra("status", 0);

        }

        if (status!=1){
            rl_info.setVisibility(View.VISIBLE);
            btn_pay.setText("申请黑卡");
        }
        else {
            rl_info.setVisibility(View.GONE);
            btn_pay.setText("充值");

            // Recharge mode gets its final button styling here because getRemain restyles the
            // button only when status is not 1.
            btn_pay.setTextColor(Color.parseColor("#B17237"));
            btn_pay.setBackgroundResource(R.drawable.btn_gradient_recharge_cir);

        }
    }

    @Override
    public void initData() {
        getRemain();
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.iv_back,R.id.btn_pay,R.id.btn_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_recharge:
                AppUtils.jump2Next(mActivity,RechargeAct.class);
                break;
            case R.id.btn_pay:
                // Example: a balance of "9999.5" parses to 9999.5, which is below 10000, so the
                // recharge button appears with a toast; "10000" passes and calls bugvip. Recharge
                // mode skips the check and opens RechargeAct.
                if (status!=1){
                    if (Double.parseDouble(user_balance) < 10000) {
                        btn_recharge.setVisibility(View.VISIBLE);
                        ToastUtils.showToast("余额达到￥10000即可申请,请先充值~~");

                    } else {
                        bugvip();
                    }
                }else {
                    AppUtils.jump2Next(mActivity,RechargeAct.class);
                }

                break;
        }
    }

    /**
     * 获取用户余额
     */
    private void getRemain() {
        // The returned "balance" entry is shown, cached through Share, and in application mode
        // decides the pay button's look; the request handle replaces whatever subscription held
        // before.
        subscription = Api.get().getUserBalance(mGloabContext, true, new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> map) {
                user_balance = map.get("balance");
                tv_remain.setText("" + user_balance);
                Share.get().saveUserRemain(user_balance);
                double parseDouble = Double.parseDouble(user_balance);

                if (status!=1)
                {
                    // Both branches set the same text colour; only the background differs, a
                    // gradient when the balance qualifies and a flat fill when it does not.
                    if (parseDouble >= 10000) {
                        btn_pay.setTextColor(Color.parseColor("#B17237"));
                        btn_pay.setBackgroundResource(R.drawable.btn_gradient_recharge_cir);

                    } else {
                        btn_pay.setTextColor(Color.parseColor("#B17237"));
                        btn_pay.setBackgroundColor(Color.parseColor("#FFFFF4E8"));

                    }
                }

            }
        });
    }

    private void bugvip() {
        subscription= Api.get().applyBlackVip(mGloabContext, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer i) {
                // Any result other than 1 leaves the screen unchanged and shows no message.
                if (i==1)
                {
                    TipsNormalDialog   tipsNormalDialog=new TipsNormalDialog(mActivity);
                    tipsNormalDialog.show();
                    tipsNormalDialog.setTextMsg("你已成为黑卡会员，享有最高权限");
                    tipsNormalDialog.setTextOK("我知道了");
                    tipsNormalDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                    tipsNormalDialog.showTipsdialog();
                    tipsNormalDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                        @Override
                        public void sure() {
                            // UserBuyVipAct is closed as well as this screen, so confirming leaves
                            // both purchase screens.
                            AppManager.me().finishActivity(UserBuyVipAct.class);
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        });
    }
}
