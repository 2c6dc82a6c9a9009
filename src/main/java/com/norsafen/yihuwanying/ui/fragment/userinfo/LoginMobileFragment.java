/*
 * This is the first page of phone login inside LoginAct. The user types a phone number; the next
 * button looks active and a clear control appears only while the field is not empty. Tapping next
 * rejects an empty or invalid number with a toast. Otherwise it asks the server whether the number
 * is registered, stores the number in the activity and switches to a page chosen by the answer and
 * by the activity's from value. Other taps clear the field, close the activity or open the
 * protocol link in WebShowActivity.
 */
package com.norsafen.yihuwanying.ui.fragment.userinfo;

import android.app.Activity;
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
import com.zenviren.network.net.UrlConstants;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseLazyFragment;
import com.norsafen.yihuwanying.ui.activity.setting.WebShowActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class LoginMobileFragment extends BaseLazyFragment {

    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.iv_clear)
    TextView iv_clear;

    public static LoginMobileFragment newInstance() {
        return new LoginMobileFragment();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void setListener() {
        edt_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, including the setText("") from the clear
                // control. So clearing also resets the button style and hides iv_clear.
                if (TextUtils.isEmpty(s.toString())) {
                    next_btn.setBackgroundResource(R.drawable.shape_fff4e8_x20_bg);
                    next_btn.setTextColor(mContext.getResources().getColor(R.color.color_E5D1BF));
                    iv_clear.setVisibility(View.GONE);
                } else {
                    next_btn.setBackgroundResource(R.drawable.shape_ffdfb9_fdd3a4f_x20_bg);
                    next_btn.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_mobile;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the attached activity in mActivity, which the LoginAct casts and the finish()
        // calls below use.
        mActivity = activity;
    }

    @Override
    public boolean onBackPressedSupport() {
        // This is the first page, so back closes the whole login activity instead of switching
        // pages.
        mActivity.finish();
        return true;
    }

    @OnClick({R.id.next_btn, R.id.iv_clear, R.id.iv_back, R.id.tv_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                String phone = edt_mobile.getText().toString();
                // Checks run in order: empty input gets one message and invalid input gets
                // another, and only a number that passes both reaches the server.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入电话号码");
                } else if (!StringUtils.isMobileNumber(phone)) {
                    ToastUtils.showToast("请输入有效电话号码");
                } else {
                    // The request is sent first and the keyboard is hidden right after. The page
                    // switch happens later, in the response callback.
                    userIsReg(phone);
                    AppUtils.hideSoftInput(edt_mobile);
                }
                break;
            case R.id.iv_clear:
                // The setText call already hides iv_clear through the watcher, and this line hides
                // it again directly.
                edt_mobile.setText("");
                iv_clear.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                // The protocol address is passed to WebShowActivity under the key "link".
                bundle.putString("link", UrlConstants.PROTOCOL_LINK);
                AppUtils.jump2Next(mActivity, WebShowActivity.class, bundle);
                break;
        }
    }

    private void userIsReg(final String phone) {
        // The response maps "status" to an integer. The number is captured as final so the
        // callback can store it in the activity.
        subscription = Api.get().userIsReg(mContext, phone, new HttpOnNextListener2<Map<String, Integer>>() {
            @Override
            public void onNext(Map<String, Integer> dataMap) {
                int code = dataMap.get("status");
                // Only status 1 counts as registered. Every other value, for example 0, goes to
                // page FOUR.
                if (code == 1) { // 已经注册过
                    ((LoginAct) mActivity).setMobile(phone);
                    String from = ((LoginAct) mActivity).getFrom();
                    Logger.e("登录 ==from== " + from);
                    // from is compared null-first, so a missing value takes the normal login
                    // route. A from of "forget" opens the forget-password flow at page FIVE, and
                    // any other value opens page SECOND.
                    if (from != null && from.equals("forget")) {
                        ((LoginAct) mActivity).setMobile(phone);
                        ((LoginAct) mActivity).showForgetFragment(LoginAct.FIRST, LoginAct.FIVE);
                    } else {
                        ((LoginAct) mActivity).setMobile(phone);
                        ((LoginAct) mActivity).showFragment(LoginAct.FIRST, LoginAct.SECOND);
                    }
                } else { // 没有注册过
                    ((LoginAct) mActivity).setMobile(phone);
                    ((LoginAct) mActivity).showFragment(LoginAct.FIRST, LoginAct.FOUR);
                }
            }
        });
    }
}
