/*
 * Asks for an order price as a whole number and returns it to the caller only if it lies between
 * 200 and 99999. The confirm button's text switches between two colours depending on whether the
 * field is empty. The confirm handler checks the input for emptiness, then for the lower bound and
 * then for the upper bound, showing a toast and staying open at the first check that fails.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.ToastUtils;

public class OrderPriceSettingAct extends BaseActivity {

    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.et_info)
    EditText et_info;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_setting_price;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        et_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inInfo = s.toString();
                if(TextUtils.isEmpty(inInfo)){
                    // One colour for an empty field and another once text is present, so the
                    // button looks inactive until something is typed.
                    next_btn.setTextColor(Color.parseColor("#E5D1BF"));

                }else {
                    next_btn.setTextColor(Color.parseColor("#B17237"));

                }


            }
        });
    }

    @OnClick({R.id.iv_back, R.id.next_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back reports RESULT_OK with no data, so the caller finds no "content" extra.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.next_btn:
                String price = et_info.getText().toString();
                if(TextUtils.isEmpty(price)){
                    ToastUtils.showToast("请输入价格");
                    return;
                }
                // Parses the text as a decimal integer; for example, "150" becomes 150.
                int num = Integer.valueOf(price);
                // Both bounds are inclusive: 200 and 99999 pass, while 199 and 100000 are refused.
                if(num < 200){
                    ToastUtils.showToast("价格不能少于200元");
                    return;
                }
                if(num > 99999){
                    ToastUtils.showToast("价格不能超过99999元");
                    return;
                }

                //返回
                Intent intent = new Intent();
                // Returns the raw text rather than the parsed number, so "0200" passes the checks
                // as 200 but comes back as "0200".
                intent.putExtra("content", et_info.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
