/*
 * Lets the user edit a short text of at most 30 characters, prefilled from the "item" extra, and
 * returns it to the caller under the "content" extra. The "type" extra chooses the title. The text
 * watcher keeps the counter and button color in step with the text, and onClickView finishes the
 * screen with the result.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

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

public class OrderEditContentActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_info)
    EditText et_info;

    @BindView(R.id.remark_len)
    TextView remark_len;

    @BindView(R.id.next_btn)
    TextView next_btn;

    private String content;

    /**
     * Values 1 and 2 choose a title in initData; 0 or any other value leaves the layout's title.
     */
    private int type = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_edit_content;
    }

    @Override
    public void initView() {
        InputFilter spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is dropped by returning empty text.
                // Pasted text that contains spaces passes, and returning null keeps the input as
                // typed.
                if (source.equals(" ")) { // 判断是否为空格
                    return "";
                }
                return null;
            }
        };
        // Caps the total length at 30, which is why the counter divides by 30 and the toast fires
        // at exactly 30.
        InputFilter.LengthFilter lengthfilter = new InputFilter.LengthFilter(30);
        et_info.setFilters(new InputFilter[]{spaceFilter, lengthfilter});

    }

    @Override
    public void initData() {
        this.type = getIntent().getIntExtra("type", 0);
        this.content = getIntent().getStringExtra("item");
        if (!TextUtils.isEmpty(content)) {
            et_info.setText(content);
            // Puts the cursor after the prefilled text, for example at position 5 for a
            // five-character item.
            et_info.setSelection(content.length());
        }
        switch (type) {
            case 1:
                tv_title.setText("做什么");
                break;
            case 2:
                tv_title.setText("地点备注");
                break;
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
                String remark = et_info.getText().toString();
                if (!TextUtils.isEmpty(remark)) {
                    remark_len.setText(remark.length() + "/30");
                    // Fires on every edit that leaves the text at 30 characters, since the length
                    // filter stops it from going past.
                    if(remark.length() == 30){
                        ToastUtils.showToast("超过最大字符数");
                    }
                    // The color only signals non-empty text; next_btn still returns an empty
                    // string when clicked.
                    next_btn.setTextColor(Color.parseColor("#B17237"));
                } else {
                    remark_len.setText("0/30");
                    next_btn.setTextColor(Color.parseColor("#E5D1BF"));
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.next_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Returns RESULT_OK with no data, so the caller must check the intent for null to
                // tell back from next.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.next_btn:
                Intent intent = new Intent();
                intent.putExtra("content", et_info.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
