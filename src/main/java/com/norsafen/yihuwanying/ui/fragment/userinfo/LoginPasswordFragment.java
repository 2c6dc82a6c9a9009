/*
 * Handles the password step of the login flow inside LoginAct. The password field drops typed
 * spaces and is capped at 16 characters, next_btn unlocks from six characters, and a checkbox
 * switches the field between masked and visible text. A valid tap on next_btn calls login, which
 * sends LoginAct's mobile number and the password through Api, stores the returned session and
 * profile values through Share, opens MainActivity and finishes LoginAct. The back press, the back
 * icon, change_btn and tv_forget only pass step constants to LoginAct; tv_forget first sets
 * LoginAct's from value to forget.
 */
package com.norsafen.yihuwanying.ui.fragment.userinfo;

import android.graphics.Paint;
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
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.UserInfoData;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseLazyFragment;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.regex.Pattern;

public class LoginPasswordFragment extends BaseLazyFragment {

    @BindView(R.id.edt_password)
    EditText edt_password;

    @BindView(R.id.next_btn)
    TextView next_btn;

    @BindView(R.id.cbDisplayPassword)
    CheckBox cbDisplayPassword;

    @BindView(R.id.tv_clear)
    TextView tv_clear;

    @BindView(R.id.tv_forget)
    TextView tv_forget;

    /**
     * Starts false to match the masked field. It is flipped on every checkbox change and is never
     * read from the checked value.
     */
    private boolean isShow = false;

    public static LoginPasswordFragment newInstance() {
        return new LoginPasswordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_password;
    }

    @Override
    protected void initView() {

        tv_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_forget.getPaint().setAntiAlias(true);//抗锯齿

        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence sequence, int i, int i1, Spanned spanned, int i2, int i3) {
                // Only an insertion that is exactly one space is replaced with nothing. Returning
                // null keeps the source unchanged, so a pasted "a b" keeps its space.
                if (sequence.equals(" ")) {
                    return "";
                }
                return null;
            }
        };

        // Together with the six-character test in afterTextChanged, the accepted length is 6 to 16
        // characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(16);

        edt_password.setFilters(new InputFilter[]{inputFilter, lengthFilter});
    }


    @Override
    public void setListener() {
        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                // For example, with 5 characters the button stays disabled with the pale style;
                // typing a sixth character enables it and shows tv_clear.
                if (!TextUtils.isEmpty(string) && string.length() >= 6) {
                    next_btn.setEnabled(true);
                    next_btn.setBackgroundResource(R.drawable.shape_ffdfb9_fdd3a4f_x20_bg);
                    next_btn.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
                    tv_clear.setVisibility(View.VISIBLE);
                } else {
                    next_btn.setEnabled(false);
                    next_btn.setBackgroundResource(R.drawable.shape_fff4e8_x20_bg);
                    next_btn.setTextColor(mContext.getResources().getColor(R.color.color_E5D1BF));
                    tv_clear.setVisibility(View.GONE);
                }
            }
        });

        cbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Logger.e("isShow ==" + isShow);
                // The argument b is ignored. The first change of any kind switches to visible text
                // and the next one switches back to masked.
                if (!isShow) {
                    isShow = true;
                    //显示密码图标
                    edt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //隐藏密码图标
                    isShow = false;
                    edt_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Returning true marks the press as handled, so the only effect is the SECOND, FIRST step
     * change passed to LoginAct.
     */
    @Override
    public boolean onBackPressedSupport() {
        ((LoginAct) mActivity).showFragment(LoginAct.SECOND, LoginAct.FIRST);
        return true;
    }

    @OnClick({R.id.next_btn, R.id.change_btn, R.id.iv_back, R.id.tv_clear, R.id.tv_forget})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ((LoginAct) mActivity).showFragment(LoginAct.SECOND, LoginAct.FIRST);
                break;
            case R.id.next_btn:
                // Empty input is rejected first, then any character in the range U+4E00 to U+9FA5.
                // For example, "abc密" finds a match and only shows the toast, while "abc!23" goes
                // on to login.
                String password = edt_password.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("密码不能为空");
                    return;
                }

                //判断输入密码是否合法
                if (Pattern.compile("[\\u4e00-\\u9fa5]").matcher(password).find()) {
                    ToastUtils.showToast("密码必须是字母,数字,字符");
                    return;
                }
                // login only starts the request, so the keyboard is hidden at once, before any
                // response arrives.
                login();
                AppUtils.hideSoftInput(edt_password);
                break;
            case R.id.change_btn:
                ((LoginAct) mActivity).showFragment(LoginAct.SECOND, LoginAct.THIRD);
                break;
            case R.id.tv_clear:
                // setText also fires afterTextChanged with empty text, which disables next_btn
                // again.
                edt_password.setText("");
                tv_clear.setVisibility(View.GONE);
                break;
            case R.id.tv_forget:
                ((LoginAct)mActivity).setFrom("forget");
                ((LoginAct) mActivity).showForgetFragment(LoginAct.SECOND, LoginAct.FIVE);
                break;
        }
    }

    /**
     * 密码登录
     */
    private void login() {
        String mobile = ((LoginAct) mActivity).getMobile();
        String password = edt_password.getText().toString();
        // The request is kept in the inherited subscription field. Only onNext is handled here.
        subscription = Api.get().login(mContext, mobile, password, new HttpOnNextListener2<UserInfoData>() {

            @Override
            public void onNext(UserInfoData userInfoData) {
                Share.get().saveAccessToken(userInfoData.getAccess_token());

                // The two chat credentials are written only when this nested object is present;
                // otherwise those Share entries are not touched here.
                if (userInfoData.getEasemob() != null) {
                    Share.get().saveEaseMobPassWord(userInfoData.getEasemob().getPassword());
                    Share.get().saveEaseMobUserName(userInfoData.getEasemob().getUsername());
                }

                Share.get().saveRememberToken(userInfoData.getRemember_token());
                Share.get().saveUserDongdong(userInfoData.getDongdong());
                Share.get().saveUserAvatar(userInfoData.getAvatar());
                Share.get().saveUserNickname(userInfoData.getNickname());
                Share.get().saveUserGender(userInfoData.getGender());
                // The numeric id is concatenated with an empty string so it is stored as text.
                Share.get().saveUserUid(userInfoData.getUser_id() + "");
                Share.get().saveUserPhone(userInfoData.getPhone());
                // Finishing LoginAct after starting MainActivity takes the login screens off the
                // back stack.
                AppUtils.jump2Next(mActivity, MainActivity.class);
                mActivity.finish();
            }

        });
    }
}
