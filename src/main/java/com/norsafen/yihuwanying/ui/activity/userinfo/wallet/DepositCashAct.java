/*
 * Withdraws balance to a bound Alipay account. initData reads the account and fee ratio passed
 * from BindAlipayAct and shows them with the user's remaining balance as the amount hint. tv_sure
 * checks the typed amount, then asks for confirmation and shows the fee; confirming calls
 * getMoney, which sends the amount and shows a result dialog whose button closes the screen.
 * tv_change offers a confirm dialog that goes back to BindAlipayAct. Both confirmation dialogs are
 * created on first use and kept in fields for reuse.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;

import java.util.Locale;
import java.util.Map;

/**
 * 提现
 */
public class DepositCashAct extends BaseActivity{
    @BindView(R.id.edt_remain)
    EditText edt_remain;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_ration)
    TextView tv_ration;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private int money;
    private TipsNormalDialog mTipsNormalDialog;
    private TipsNormalDialog mTipsPayDialog;

    /**
     * account and ration hold the raw extras; moneyratio is the parsed ratio that the fee display
     * multiplies by.
     */
    private String account;
    private String ration;
    private double moneyratio;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_cash;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Extras are optional. Without them account, ration and moneyratio keep their defaults,
        // and only the hint and account label below are set.
        if(getIntent()!=null&&getIntent().getExtras()!=null)
        {
            Bundle bundle = getIntent().getExtras();
            account = bundle.getString("alipay_account");
            ration = bundle.getString("withdraw_ratio");
            // A ratio that is present but not a number makes the Double.parseDouble call below
            // throw NumberFormatException.
            if(ration!=null&&!ration.equals(""))
            {
                // The ratio is a fraction and the label shows it rounded to a whole percent,
                // e.g. 0.29 gives 29%, 0.125 gives 13%. If the ratio is missing, moneyratio stays
                // 0 and the label keeps its layout text.
                moneyratio = Double.parseDouble(ration);
                int percent = (int)Math.round(moneyratio*100);
                tv_ration.setText("提现将收取"+percent+"%的手续费");
            }
        }
        // The hint shows the balance held by Share, not a value from the intent.
        edt_remain.setHint("可提现金额："+ Share.get().getUserRemain()+"元");
        tv_account.setText("当前提现支付宝："+account);

    }

    @Override
    public void setListener() {
        // The watcher only restyles tv_sure, swapping background and text color between empty and
        // non-empty text. Clicks on tv_sure are checked in onClick whatever the style.
        edt_remain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(editable.toString()))
                {
                    tv_sure.setBackgroundResource(R.drawable.shape_ffdfb9_fdd3a4f_x20_bg);
                    tv_sure.setTextColor(Color.parseColor("#B17237"));
                }else{
                    tv_sure.setBackgroundResource(R.drawable.shape_fff4e8_x20_bg);
                    tv_sure.setTextColor(Color.parseColor("#E5D1BF"));
                }
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.tv_change,R.id.tv_sure})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                // Built once with its sure callback and reused on later taps; the isShowing check
                // below keeps a second tap from showing it again while it is open.
                if(mTipsNormalDialog==null)
                {
                    mTipsNormalDialog = new TipsNormalDialog(mActivity);
                    mTipsNormalDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                        @Override
                        public void sure() {
                            // Confirming opens BindAlipayAct and closes this screen; a successful
                            // bind there reopens this screen with the new account.
                            AppUtils.jump2Next(mActivity, BindAlipayAct.class);
                            finish();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }
                if(!mTipsNormalDialog.isShowing())
                {
                    mTipsNormalDialog.show();
                    mTipsNormalDialog.setTextMsg("确定更换支付宝账号？");
                }
                break;
            case R.id.tv_sure:
                // Checks run on the raw text. For example "0100" passes the digit check and the
                // range check as 100, and getMoney later sends "0100" as typed.
                String amountText = edt_remain.getText().toString();
                // Whole yuan only: empty text or text that is no whole number gets this toast.
                if(!amountText.matches("[0-9]+"))
                {
                    ToastUtils.showToast("请输入提现金额");
                    return;
                }
                // The accepted range is 100 to 10000 inclusive. The digits are read as a double,
                // so a number too long for an int still gets the range toast.
                double money = Double.parseDouble(amountText);
                if(money<100)
                {
                    ToastUtils.showToast("提现金额不能少于100元");
                    return;
                }
                if(money>10000)
                {
                    ToastUtils.showToast("提现金额不能大于10000元");
                    return;
                }
                // Same reuse pattern as the change dialog. Its sure callback reads edt_remain
                // again in getMoney rather than using the amount checked here.
                if(mTipsPayDialog==null)
                {
                    mTipsPayDialog = new TipsNormalDialog(mActivity);
                    mTipsPayDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                        @Override
                        public void sure() {
                            getMoney();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                if(!mTipsPayDialog.isShowing())
                {
                    mTipsPayDialog.show();
                    // This is the same text the checks above accepted, digits only, so the parse
                    // cannot fail.
                    double amount = Double.parseDouble(amountText);
                    // The fee is worked out here only for display, e.g. a ratio of 0.25 and an
                    // amount of 200 show a fee of 50.00 and 150.00 received. The request sends only
                    // the amount.
                    double fee = moneyratio*amount;
                    // Locale.CHINA keeps '.' as the decimal point in both amounts whatever the
                    // device locale.
                    mTipsPayDialog.setTextMsg(String.format(Locale.CHINA, "扣除手续费%.2f，实际到账%.2f元", fee, amount-fee));
                }
                break;
        }
    }

    /**
     * 提现
     */
    private void getMoney(){
        String amountText = edt_remain.getText().toString();
        // The response map is not read; any successful reply shows the same result dialog.
        subscription = Api.get().userWithDraw(mGloabContext, "" + amountText, new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> stringStringMap) {
                // A new dialog is made for each success. Its sure callback finishes the activity
                // and cancel does nothing.
                TipsNormalDialog resultDialog = new TipsNormalDialog(mActivity);
                resultDialog.show();
                resultDialog.setTextTitle("提现申请已提交");
                resultDialog.setTextMsg("预计3个工作日内到账");
                resultDialog.setTextOK("我知道了");
                resultDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                resultDialog.showTipsdialog();
                resultDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void sure() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

}
