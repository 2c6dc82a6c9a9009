/*
 * Shows an edit screen for a location remark of up to ten characters and returns the typed text to
 * the activity that started it. Any text passed in under "item" is loaded into the field, a label
 * keeps an "n/10" count as the user types, and the confirm button sends the field's text back
 * under "content". initView must run before initData, since it installs the filters that shape the
 * preloaded text.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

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
import com.norsafen.yihuwanying.utils.ToastUtils;

public class OrderPlaceMarkActivity extends BaseActivity
{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.remark_len)
    TextView remark_len;
    @BindView(R.id.et_info)
    EditText et_info;
    private int type = 0;
    /**
     * Remark handed in by the caller; empty or missing leaves the field blank.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_place_mark;
    }

    @Override
    public void initView() {

        // Rejects single-space input
        InputFilter filter_zhanwei = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // Returning "" throws the inserted text away, while null keeps it. Only an
                // insertion that is exactly one space is refused, so pasted text that contains
                // spaces still goes in.
                if (source.equals(" ")) return "";
                return null;
            }
        };

        // setFilters replaces any filters set in the layout; LengthFilter then caps the field at
        // ten characters, so typing an eleventh is refused.
        et_info.setFilters(new InputFilter[]{
                filter_zhanwei,
                new InputFilter.LengthFilter(10)
        });
    }

    @Override
    public void initData() {
        // Defaults to 0 when the caller sets no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("item");
        if (!TextUtils.isEmpty(content)) {
            et_info.setText(content);
            // Puts the caret after the preloaded text so typing appends to it. The filters may
            // have shortened it, so the field's own length is used.
            et_info.setSelection(et_info.getText().length());
        }

       tv_title.setText("地点备注");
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
                // Reads the field again instead of the Editable argument; both hold the same text
                // at this point.
                String inputInfo = et_info.getText().toString();
                if (!TextUtils.isEmpty(inputInfo)) {
                    // For example, "abc" gives "3/10".
                    remark_len.setText(inputInfo.length() + "/10");
                    // The length filter never lets the text grow past ten, so reaching ten is the
                    // only sign that the limit has been hit.
                    if(inputInfo.length() == 10){
                        ToastUtils.showToast("超过最大字符数");
                    }
                } else {
                    remark_len.setText("0/10");
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.next_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back also reports RESULT_OK, but with no Intent, so the caller gets no "content"
                // extra and must handle a null result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.next_btn:
                //返回
                Intent intent =new Intent();
                // May be an empty string when the user cleared the field, and that is still
                // returned as a valid remark.
                intent.putExtra("content",et_info.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

}
