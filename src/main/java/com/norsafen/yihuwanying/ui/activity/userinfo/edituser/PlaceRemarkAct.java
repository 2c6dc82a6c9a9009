/*
 * Lets the user type a short place remark, prefilled from the "item" extra, with a live counter
 * out of 30 and spaces blocked. The back button closes without a result. next_btn returns the text
 * untrimmed under "content" with RESULT_OK.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.content.Intent;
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

/**
 * 地点备注: edits a place remark (extra "item" pre-fills it) and returns it as the "content" extra
 * with RESULT_OK, like OrderPlaceMarkActivity.
 */
public class PlaceRemarkAct extends BaseActivity {

    @BindView(R.id.et_info)
    EditText et_info;
    @BindView(R.id.remark_len)
    TextView remark_len;
    @BindView(R.id.next_btn)
    TextView next_btn;

    @Override
    protected int getLayoutId() {
        // Uses the activity_order_place_mark layout, so its ids must match the bound fields.
        return R.layout.activity_order_place_mark;
    }

    @Override
    public void initView() {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A null result accepts the insertion unchanged and an empty one drops it; only a
                // source equal to a single space is dropped.
                if (source.equals(" ")) return "";
                return null;
            }
        };
        // The cap matches the "/30" counter.
        et_info.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(30)});
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra("item");
        if (!TextUtils.isEmpty(content)) {
            // Text set here passes through the filters, so a longer prefill is cut to 30
            // characters.
            et_info.setText(content);
            et_info.setSelection(et_info.getText().length());
        }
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
                // Counts the characters of the current text; for example, "Gate 3" shows 6/30.
                remark_len.setText(editable.length() + "/30");
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.next_btn})
    public void onclickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // No data: the caller keeps its remark.
                finish();
                break;
            case R.id.next_btn:
                Intent intent = new Intent();
                // Sent as typed, without trimming, and it may be empty.
                intent.putExtra("content", et_info.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
