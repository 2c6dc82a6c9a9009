/*
 * Collects a star rating and a text comment for an order and submits them. initData reads order_id
 * and comment_user_id from the launching Intent. setListener keeps a character counter and a
 * rating caption current. The submit button posts the comment and closes the screen once the
 * server answers.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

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
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * 评价
 */

public class OrderEvaluateAct extends BaseActivity{

    @BindView(R.id.rb_evaluate)
    ScaleRatingBar rb_evaluate;
    @BindView(R.id.remark_len)
    TextView remark_len;//输入框显示字数
    @BindView(R.id.tv_tips)
    TextView tv_tips;//评论提示语
    @BindView(R.id.et_info)
    EditText et_info;

    private String comment_user_id,order_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluate;
    }


    @Override
    public void initView() {

        // Rejects an insertion only when it is exactly one space, as typed from the keyboard;
        // returning an empty string drops it and null keeps it. Pasted text that contains spaces
        // passes unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")){
                    return "";
                }
                return null;
            }
        };
        // The 300 limit matches the denominator the counter shows in setListener.
        InputFilter.LengthFilter numFilter = new InputFilter.LengthFilter(300);//限制字数
        et_info.setFilters(new InputFilter[]{filter,numFilter});

    }

    @Override
    public void initData() {
        // Without extras, both ids stay null and are passed to sendComment as null.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            comment_user_id = getIntent().getExtras().getString("comment_user_id");
            order_id=getIntent().getExtras().getString("order_id");
        }
    }

    @Override
    public void setListener() {
        //内容输入监听
        et_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    remark_len.setText("0/"+300);
                }else {
                    int lenght = s.toString().length();
                    remark_len.setText(lenght + "/" + 300);
                }
            }
        });

        rb_evaluate.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Caption bands are below 1, 1 to 2 inclusive, above 2 and below 4, and 4 or more;
                // for example, 2.5 falls in the third band and 4.0 in the last.
                if(rating<1){//不满意
                    tv_tips.setText("不满意");
                }else if(rating>=1&&rating<=2){//普通
                    tv_tips.setText("一般");
                }else if( rating>2 && rating<4){//满意
                    tv_tips.setText("满意");
                }else {
                    tv_tips.setText("非常满意");
                }
            }
        });

    }

    @OnClick({R.id.iv_back,R.id.btn_submit})
    public void onClick(View view){
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit://提交评价
                sendEvaluate();
                break;
        }
    }


    /***
     *
     * 提交评论
     */
    private void sendEvaluate(){
        String content = et_info.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showToast("请输入评论");
            return;
        }

        // The rating is truncated to an int and sent as a string, so 3.5 stars is sent as "3".
        int rating_proficiency = (int) rb_evaluate.getRating();
        subscription= Api.get().sendComment(mGloabContext, content, rating_proficiency + "", order_id,
                comment_user_id, new HttpOnNextListener2<Integer>() {
                    // Only the success path is handled here; the screen closes after the toast
                    // whatever Integer comes back.
                    @Override
                    public void onNext(Integer result) {
                        ToastUtils.showToast("评价成功");
                        finish();
                    }
                });
    }

}
