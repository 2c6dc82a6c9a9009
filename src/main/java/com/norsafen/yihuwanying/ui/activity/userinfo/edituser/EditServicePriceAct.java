/*
 * Lets the user enter a whole-number price and returns the text to the caller as the "price" extra
 * once it passes a range check. While typing, the next button is recolored to show whether the
 * field is empty. setListener attaches the text watcher and viewOnclick validates the input and
 * finishes. The back button and the hardware back key close the screen with RESULT_OK and no
 * extras.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.ToastUtils;

public class EditServicePriceAct extends BaseActivity {

    @BindView(R.id.et_info)
    EditText et_info;
    @BindView(R.id.next_btn)
    TextView next_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_setting_price;
    }

    @Override
    public void initView() {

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
                // This runs after every edit, so the button color always matches whether the field
                // is currently empty: one color when empty, another otherwise.
                if (TextUtils.isEmpty(s.toString())) {
                    next_btn.setTextColor(Color.parseColor("#E5D1BF"));
                } else {
                    next_btn.setTextColor(Color.parseColor("#B17237"));
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This is the same exit as iv_back, and returning true keeps the default back handling
        // from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            // 返回按钮监听实现
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.next_btn, R.id.iv_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                String price = et_info.getText().toString();

                // Unlike the duration screen, an empty field shows a toast instead of silently
                // returning.
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showToast("请输入价格~");
                    return;
                }
                int priceNum = Integer.parseInt(price);
                // The accepted range is 1 to 99999. For example, 0 and 100000 are both rejected
                // and the screen stays open.
                if (priceNum <= 0) {
                    ToastUtils.showToast("最小价格不能小于0元~");
                    return;
                }
                if (priceNum>99999){
                    ToastUtils.showToast("最大价格是99999元~");
                    return;
                }

                Intent intent = new Intent();
                // The unparsed text is returned rather than priceNum, so an entry like 007 reaches
                // the caller exactly as typed.
                intent.putExtra("price", price);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_back:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

}
