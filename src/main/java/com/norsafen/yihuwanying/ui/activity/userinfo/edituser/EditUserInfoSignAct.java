/*
 * Lets the user type a signature and returns it to the caller as the "content" extra. Input passes
 * a filter that drops single typed spaces and caps the length at 100. A watcher updates the
 * counter and the save button colour after each edit. Save returns RESULT_OK with the text only
 * when it is non-empty. Back also returns RESULT_OK, but without an intent.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.content.Intent;
import android.graphics.Color;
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

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.ToastUtils;

public class EditUserInfoSignAct extends BaseActivity {

    @BindView(R.id.et_info)
    EditText et_info;
    @BindView(R.id.remark_len)
    TextView remark_len;
    @BindView(R.id.next_btn)
    TextView next_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_userinfo_sign;
    }

    @Override
    public void initView() {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    // 不准空格
                    return "";
                }
                return null;
            }
        };
        // Caps the text at 100 characters, checked after a typed space has been removed.
        InputFilter.LengthFilter mLengthFilter = new InputFilter.LengthFilter(100);

        et_info.setFilters(new InputFilter[]{noSpace, mLengthFilter});
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        et_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the length over 200, e.g. 12 characters give "12/200"; an
                // empty field shows "0/200" and the pale colour.
                if(TextUtils.isEmpty(editable.toString())) {
                    remark_len.setText("0/200");
                    next_btn.setTextColor(Color.parseColor("#E5D1BF"));
                } else {
                    String returnStr = editable.toString();
                    remark_len.setText(returnStr.length() + "/200");
                    // Only the colour changes; the button stays clickable, and the click handler
                    // does its own empty check.
                    next_btn.setTextColor(Color.parseColor("#B17237"));
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.next_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Reports RESULT_OK with no intent, so the caller receives null data and keeps its
                // current signature.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.next_btn:
                String content = et_info.getText().toString();
                // Empty content shows a toast and keeps the screen open.
                if(TextUtils.isEmpty(content))
                    ToastUtils.showToast("请输入内容");
                else {
                    Intent intent = new Intent();
                    // The key "content" is the one EditUserInfoAct reads for request code 1000.
                    intent.putExtra("content", content);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
