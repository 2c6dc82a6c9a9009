/*
 * Collects an Alipay account and a real name, sends them as a "bind" request, and on success opens
 * DepositCashAct with the returned account and withdrawal ratio. initView and setListener put
 * input filters and watchers on the two fields. The watchers recolor the next button whenever
 * either field changes, and onClick sends the next button to bindPay. bindPay checks the fields in
 * order and stops at the first failure, so only checked input reaches Api.get().bindAlipay.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.BindAlipayData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;

/**
 * 绑定支付宝账户
 */
public class BindAlipayAct extends BaseActivity{

    @BindView(R.id.edt_account)
    EditText edt_account;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.next_btn)
    TextView next_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    public void initView() {
        // Drops an insertion only when the inserted text is exactly one space, such as a typed
        // space. Returning null keeps any other input, so pasted text that contains spaces still
        // goes in.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                if(charSequence.equals(" "))//这里把空格给过滤掉
                    return "";
                return null;
            }
        };
        // setFilters replaces the field's whole filter array, so both filters are set together;
        // the length filter caps the account at 11 characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(11);
        edt_account.setFilters(new InputFilter[]{filter,lengthFilter});
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // Both watchers run the same check on both fields, so the color follows whichever field is
        // edited. It only changes the text color and never enables or disables the button.
        edt_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(edt_account.getText().toString()) && !TextUtils.isEmpty(edt_name.getText().toString()))
                {
                    next_btn.setTextColor(Color.parseColor("#B17237"));
                }else{
                    next_btn.setTextColor(Color.parseColor("#E5D1BF"));
                }
            }
        });

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(edt_account.getText().toString()) && !TextUtils.isEmpty(edt_name.getText().toString()))
                {
                    next_btn.setTextColor(Color.parseColor("#B17237"));
                }else{
                    next_btn.setTextColor(Color.parseColor("#E5D1BF"));
                }
            }
        });

        // Same single-space filter as the account field, paired here with an 8-character cap on
        // the name.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                if(charSequence.equals(" "))//这里把空格给过滤掉
                    return "";
                return null;
            }
        };
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
        edt_name.setFilters(new InputFilter[]{filter,lengthFilter});
    }

    /**
     * Both ids arrive here through the binding class; any other id falls through the switch and is
     * ignored.
     */
    @OnClick({R.id.iv_back,R.id.next_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.next_btn:
                bindPay();
                break;
        }
    }

    /**
     * 绑定支付宝账户
     */
    private void bindPay(){
        // name holds the account text, not the person's name; the real name is read into
        // alipay_name below.
        String name = edt_account.getText().toString();
        if(TextUtils.isEmpty(name.trim()))
        {
            ToastUtils.showToast("请输入支付宝账号");
            return;
        }
        // Stops unless AppUtils.checkPhone accepts the account text, so the account must pass that
        // check as well as being non-blank.
        if(!AppUtils.checkPhone(name)) return;
        String alipay_name = edt_name.getText().toString();
        if(TextUtils.isEmpty(alipay_name.trim()))
        {
            ToastUtils.showToast("请输入您真实姓名");
            return;
        }
        if(alipay_name.length()>8)
        {
            ToastUtils.showToast("昵称长度不能大于16");
            return;
        }
        // The call's handle goes into subscription, inherited from BaseActivity. The arguments are
        // the action "bind", then the real name, then the account.
        subscription = Api.get().bindAlipay(mGloabContext, "bind", alipay_name, name, new HttpOnNextListener2<BindAlipayData>() {
            @Override
            public void onNext(BindAlipayData bindAlipayData) {
                // Nothing happens when the reply has no account. With one, the ratio and account
                // travel under the keys DepositCashAct.initData reads, and finish() removes this
                // screen so going back from the withdrawal screen skips it.
                if(!TextUtils.isEmpty(bindAlipayData.getAlipay_account()))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("withdraw_ratio",bindAlipayData.getWithdraw_ratio());
                    bundle.putString("alipay_account",bindAlipayData.getAlipay_account());
                    AppUtils.jump2Next(mActivity,DepositCashAct.class,bundle);
                    finish();
                }
            }
        });
    }

}
