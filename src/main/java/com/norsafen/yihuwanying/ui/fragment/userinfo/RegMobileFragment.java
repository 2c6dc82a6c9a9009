/*
 * First step of the flow hosted by LoginAct: the user types a phone number. The next button's
 * style and the clear button's visibility follow whether the field is empty, and a tap on next
 * validates the number before handing it to the activity and switching fragments. Clicks arrive
 * through the @OnClick binding, while the text watcher is installed in setListener. The fragment
 * assumes its host is a LoginAct; under any other host a valid next tap fails with a
 * ClassCastException.
 */
package com.norsafen.yihuwanying.ui.fragment.userinfo;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseLazyFragment;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.orhanobut.logger.Logger;

/**
 * description：(输入手机号)
 */

public class RegMobileFragment extends BaseLazyFragment {
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.iv_clear)
    TextView iv_clear;
    @BindView(R.id.next_btn)
    TextView next_btn;

    public static RegMobileFragment newInstance() {
        return new RegMobileFragment();
    }

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        // Stores the host in mActivity, which onClickView later casts to LoginAct.
        this.mActivity = mActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg_mobile;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setListener() {

      // Runs on every edit, including the setText("") from the clear button, so the button style
      // and the clear icon stay in step with the text.
      edt_mobile.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

          }

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

          }

          @Override
          public void afterTextChanged(Editable editable) {
                String mobile = editable.toString();
                // Only emptiness is checked here, so a single digit already gives next its active
                // look; format checking waits for the tap.
                if(TextUtils.isEmpty(mobile)){
                    next_btn.setBackgroundResource(R.drawable.shape_fff4e8_x20_bg);
                    next_btn.setTextColor(mContext.getResources().getColor(R.color.color_E5D1BF));
                    iv_clear.setVisibility(View.GONE);
                }else{
                    next_btn.setBackgroundResource(R.drawable.shape_ffdfb9_fdd3a4f_x20_bg);
                    next_btn.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
                    iv_clear.setVisibility(View.VISIBLE);
                }
          }
      });

    }

    @Override
    public boolean onBackPressedSupport() {
        Logger.e("返回键 ==onBackPressedSupport==RegMobileFragment==");
        return super.onBackPressedSupport();

    }

    /**
     * Both bound views share this handler and are told apart by view id.
     */
    @OnClick({R.id.next_btn,R.id.iv_clear})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                String mobile = edt_mobile.getText().toString();
                if (TextUtils.isEmpty(mobile)){
                    ToastUtils.showToast("请输入电话号码");
                    return;
                }
                // Empty and malformed numbers each stop with their own toast and leave the screen
                // unchanged. Only a number accepted by StringUtils.isMobileNumber is saved on
                // LoginAct, and it is saved before showFragment(FIRST, SECOND) switches steps,
                // because later steps such as RegPasswordFragment read it back with getMobile.
                if(!StringUtils.isMobileNumber(mobile)){
                    ToastUtils.showToast("请输入有效电话号码");
                    return;
                }
                ((LoginAct) mActivity).setMobile(mobile);
                ((LoginAct) mActivity).showFragment(LoginAct.FIRST, LoginAct.SECOND);
                break;
            case R.id.iv_clear:
                // Clearing the text also fires afterTextChanged, which already hides iv_clear; the
                // explicit hide below repeats that.
                edt_mobile.setText("");
                iv_clear.setVisibility(View.GONE);
                break;

        }
    }

}
