/*
 * Password step of the LoginAct flow, used both for registration and for the forget-password path;
 * it is in forget mode when LoginAct.getFrom() returns "forget". Input is filtered to drop typed
 * spaces and cap length at 14, the next button lights up at six characters, and a checkbox toggles
 * between hidden and visible text. In registration mode, next hands the password to LoginAct and
 * moves on. In forget mode it calls the forget-password API with the mobile and code stored on
 * LoginAct and, on success, logs in, saves the session through Share and opens MainActivity. Back,
 * by key or iv_back, goes to step FIVE in forget mode and FIRST otherwise.
 */
package com.norsafen.yihuwanying.ui.fragment.userinfo;

import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.UserInfoData;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseLazyFragment;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import com.norsafen.yihuwanying.utils.AppManager;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description：(输入密码)
 */

public class RegPasswordFragment extends BaseLazyFragment {
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.cbDisplayPassword)
    CheckBox cbDisplayPassword;
    @BindView(R.id.tv_clear)
    TextView tv_clear;

    public static RegPasswordFragment newInstance() {
        return new RegPasswordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg_password;
    }

    /**
     * Tracks whether the password is shown. It starts false to match the hidden field, and the
     * checkbox listener flips it on each change.
     */
    private boolean isShow = false;

    @Override
    protected void initView() {
        // Sets the next button's label from the current mode.
        setNextText();
    }

    @Override
    protected void initData() {
        // Returning "" discards the inserted text and null keeps it. Because source is compared as
        // a whole, only an insertion that is exactly one space is dropped: typing a space is
        // blocked, while pasting "a b" keeps its space.
        InputFilter spaceFiler = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        // LengthFilter truncates input beyond 14 characters, so the over-14 branch in onClickView
        // is reached only if these filters are replaced.
        InputFilter.LengthFilter lengthFiler = new InputFilter.LengthFilter(14);
        // The filters run in array order: the space filter first, then the length cap.
        edt_password.setFilters(new InputFilter[]{spaceFiler, lengthFiler});


    }

    @Override
    public void setListener() {

        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String password = editable.toString();
                // Below six characters the button keeps its inactive style and tv_clear stays
                // hidden, so clearing is offered only from six characters on. The else-if covers
                // every remaining length; for example, 5 characters stay inactive and 6 become
                // active.
                if (TextUtils.isEmpty(password) || password.length() < 6) {
                    next_btn.setBackgroundResource(R.drawable.shape_fff4e8_x20_bg);
                    next_btn.setTextColor(mContext.getResources().getColor(R.color.color_E5D1BF));
                    tv_clear.setVisibility(View.GONE);
                } else if(password.length() > 5) {
                    next_btn.setBackgroundResource(R.drawable.shape_ffdfb9_fdd3a4f_x20_bg);
                    next_btn.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
                    tv_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each check change flips isShow and applies the matching input type, visible-password or
        // password. The new state comes from isShow, not from the checked argument.
        cbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton btn, boolean checked) {
                if (!isShow) {
                    isShow = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        edt_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    }
                } else {
                    isShow = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        edt_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    }
                }

            }
        });
    }

    /**
     * A null mode counts as registration, so the label is the next-step text unless getFrom()
     * returns "forget".
     */
    public void setNextText() {
        String from = ((LoginAct) mActivity).getFrom();
        if (from != null && from.equals("forget")) {
            next_btn.setText("确定");
        } else
            next_btn.setText("下一步");
    }

    @Override
    public boolean onBackPressedSupport() {
        // Switches LoginAct from step FOUR to FIVE in forget mode, or to FIRST otherwise, then
        // returns true to mark the back press as handled here.
        String from = ((LoginAct) mActivity).getFrom();
        if (from != null && from.equals("forget")) {
            ((LoginAct) mActivity).showFragment(LoginAct.FOUR, LoginAct.FIVE);
        } else
            ((LoginAct) mActivity).showFragment(LoginAct.FOUR, LoginAct.FIRST);

        return true;

    }

    @OnClick({R.id.next_btn, R.id.iv_back, R.id.tv_clear})
    public void onClickView(View view) {
        // Read once up front because both the next and iv_back branches depend on the mode.
        String from = ((LoginAct) mActivity).getFrom();
        switch (view.getId()) {
            case R.id.next_btn:
                String password = edt_password.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                // Length must be 6 to 14 inclusive: 5 or 15 characters are rejected, while 6 and
                // 14 pass.
                if (password.length() < 6 || password.length() > 14) {
                    ToastUtils.showToast("密码长度大于6位，小于14位");
                    return;
                }

                // Rejects a password containing any character in U+4E00–U+9FA5, the common CJK
                // ideograph block; find() stops at the first hit, so "abc密123" fails.
                Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
                Matcher matcher = pattern.matcher(password);
                if (matcher.find()) {
                    ToastUtils.showToast("密码必须是字母,数字,字符");
                    return;
                }

                // In forget mode the password is sent to the server now; in registration mode it
                // is only stored on LoginAct and the flow moves from FOUR to FIVE.
                if (from != null && from.equals("forget")) {
                    forgetPassword();
                } else {
                    ((LoginAct) mActivity).setPassword(password);
                    ((LoginAct) mActivity).showFragment(LoginAct.FOUR, LoginAct.FIVE);
                }
                break;
            case R.id.iv_back:
                if (from != null && from.equals("forget")) {
                    ((LoginAct) mActivity).showFragment(LoginAct.FOUR, LoginAct.FIVE);
                } else {
                    ((LoginAct) mActivity).showFragment(LoginAct.FOUR, LoginAct.FIRST);
                }
                break;
            case R.id.tv_clear:
                edt_password.setText("");
                tv_clear.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 忘记密码
     */
    private void forgetPassword() {
        // mobile and code are read from LoginAct, where the earlier steps stored them, so this
        // request depends on those steps having run.
        String mobile = ((LoginAct) mActivity).getMobile();
        String code = ((LoginAct) mActivity).getCode();
        String password = edt_password.getText().toString();
        // Disabled for the whole request to stop duplicate submissions. Every outcome except
        // success re-enables it, and after success it stays off while login() runs.
        next_btn.setEnabled(false);
        // subscription holds the latest request, and login() overwrites it with its own.
        subscription = Api.get().forgetPassword(mContext, code, password, mobile, new HttpOnNextListener2<Integer>() {
            @Override
            public void onNext(Integer response) {
                // A response of 1 counts as success and chains straight into login with the new
                // password; any other value only re-enables the button.
                if (response == 1) login();
                else next_btn.setEnabled(true);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                next_btn.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                next_btn.setEnabled(true);
            }
        });
    }

    /**
     * Signs in with the mobile from LoginAct and the just-changed password, so the user enters the
     * app without a separate login.
     */
    private void login() {
        String mobile = ((LoginAct) mActivity).getMobile();
        final String password = edt_password.getText().toString();
        subscription = Api.get().login(mContext, mobile, password, new HttpOnNextListener2<UserInfoData>() {
            @Override
            public void onNext(UserInfoData response) {
                // Session data is written through Share before navigating; the getEasemob()
                // credential pair is saved only when that object is non-null.
                Share.get().saveAccessToken(response.getAccess_token());
                if (response.getEasemob() != null) {
                    Share.get().saveEaseMobPassWord(response.getEasemob().getPassword());
                    Share.get().saveEaseMobUserName(response.getEasemob().getUsername());
                }
                Share.get().saveRememberToken(response.getRemember_token());

                Share.get().saveUserDongdong(response.getDongdong());
                Share.get().saveUserAvatar(response.getAvatar());
                Share.get().saveUserNickname(response.getNickname());
                Share.get().saveUserGender(response.getGender());
                // The numeric user id is turned into a string by concatenation before storage.
                Share.get().saveUserUid(response.getUser_id() + "");
                Share.get().saveUserPhone(response.getPhone());
                ToastUtils.showToast("修改密码成功~");

                // MainActivity is started before mActivity.finish(), so a screen is in place when
                // the login flow closes.
                AppManager.me().finishAllActivity(LoginAct.class);
                AppUtils.jump2Next(mActivity, MainActivity.class);
                mActivity.finish();

            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // A failure here comes after the password was already changed. Re-enabling next
                // lets the user tap again, which in forget mode repeats the forget call before the
                // login.
                next_btn.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                next_btn.setEnabled(true);
            }
        });
    }
}
