/*
 * This is the code-entry step of phone login inside LoginAct. It takes its phone number from the
 * activity, which holds the number entered on the earlier page. Tapping tv_get_code requests a
 * verification code and then runs a countdown that keeps the resend button disabled and shows
 * where the code was sent. Tapping next_btn sends the number and the entered code. On success it
 * saves the returned token and profile through Share, opens MainActivity and finishes the login
 * activity. The network calls keep their Subscription in the inherited subscription field, and the
 * countdown keeps its own in countdown, which onDestroyView cancels.
 */
package com.norsafen.yihuwanying.ui.fragment.userinfo;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.CaptchaData;
import com.zenviren.network.response.data.UserInfoData;
import com.zenviren.network.share.Share;
import com.zenviren.network.util.RxCountDown;
import com.github.gongw.VerifyCodeView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseLazyFragment;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class LoginCodeFragment extends BaseLazyFragment {

    @BindView(R.id.tv_verifyCode)
    VerifyCodeView tv_verifyCode;
    @BindView(R.id.tv_code_tip)
    TextView tv_code_tip;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.next_btn)
    TextView next_btn;
    @BindView(R.id.tv_chage_password)
    TextView tv_chage_password;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    /**
     * Null until a code request succeeds. After that it holds the most recent countdown.
     */
    private Subscription countdown;

    public static LoginCodeFragment newInstance() {
        return new LoginCodeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_code;
    }

    @Override
    protected void initView() {
        tv_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_forget.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void setListener() {
        tv_verifyCode.setOnTextChangedListener(new VerifyCodeView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                // This only changes how the button looks. The empty-code check in onClickView is
                // what actually blocks submitting.
                if (TextUtils.isEmpty(text)) {
                    next_btn.setBackgroundResource(R.drawable.shape_fff4e8_x20_bg);
                    next_btn.setTextColor(mContext.getResources().getColor(R.color.color_E5D1BF));
                } else {
                    next_btn.setBackgroundResource(R.drawable.shape_ffdfb9_fdd3a4f_x20_bg);
                    next_btn.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The code countdown sets the bound views on every tick, so it ends with them.
     */
    @Override
    public void onDestroyView() {
        // countdown is null when no code was ever requested, so there is nothing to cancel.
        if (countdown != null) {
            countdown.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedSupport() {
        ((LoginAct) mActivity).showFragment(LoginAct.THIRD, LoginAct.FIRST);
        // Returning true marks the back press as handled, so the activity stays open and only
        // switches from page THIRD back to page FIRST.
        return true;
    }

    @OnClick({R.id.next_btn, R.id.tv_chage_password, R.id.tv_get_code, R.id.iv_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // getVcText reads what the user has typed into the code boxes. An empty value
                // shows a toast and returns before any request is made.
                String code = tv_verifyCode.getVcText();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空");
                    return;
                } else {
                    login();
                }
                break;
            case R.id.tv_chage_password:
                ((LoginAct) mActivity).showFragment(LoginAct.THIRD, LoginAct.SECOND);
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.iv_back:
                ((LoginAct) mActivity).showFragment(LoginAct.THIRD, LoginAct.FIRST);
                break;
        }
    }

    private void getCode() {
        // LoginMobileFragment stores this number in the activity before it switches pages, so it
        // is set by the time this page is shown.
        String phone = ((LoginAct) mActivity).getMobile();
        subscription = Api.get().getCaptcha(mContext, phone, "1", new HttpOnNextListener2<CaptchaData>() {
            @Override
            public void onNext(CaptchaData captchaData) {
                // The countdown starts only after the code request succeeds. doOnSubscribe
                // disables the button before the first tick, which blocks a second request at
                // once.
                countdown = RxCountDown.countdown(59).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        tv_get_code.setEnabled(false);
                    }
                }).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // On completion the button is enabled again and labelled for a resend, and
                        // the sent-to tip is hidden.
                        tv_get_code.setText("重新发送");
                        tv_get_code.setEnabled(true);
                        tv_code_tip.setVisibility(View.GONE);
                        tv_get_code.setBackgroundResource(R.drawable.shape_code_show);
                        tv_get_code.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Each tick's value appears in the label: for example, a tick of 42 shows
                        // 重新发送(42).
                        tv_get_code.setText("重新发送(" + integer + ")");
                        tv_get_code.setEnabled(false);
                        // The number is read from the activity again on each tick, so the tip
                        // always matches the activity's current value.
                        String mobile = ((LoginAct) mActivity).getMobile();
                        tv_code_tip.setText("验证码已发送到 +86 " + mobile);
                        tv_code_tip.setVisibility(View.VISIBLE);
                        tv_get_code.setBackgroundResource(R.drawable.shape_code_bg);
                        tv_get_code.setTextColor(mContext.getResources().getColor(R.color.color_c7c7c7));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        });

    }

    private void login() {
        String phone = ((LoginAct) mActivity).getMobile();
        String code = tv_verifyCode.getVcText();
        // Uses the same activity number that getCode used, together with the code typed at the
        // moment of the tap.
        subscription = Api.get().captchalogin(mContext, phone, code, new HttpOnNextListener2<UserInfoData>() {
            @Override
            public void onNext(UserInfoData data) {
                Share.get().saveAccessToken(data.getAccess_token());
                // The easemob credentials are saved only when the response contains them.
                // Otherwise any stored values are left unchanged.
                if (data.getEasemob() != null) {
                    Share.get().saveEaseMobPassWord(data.getEasemob().getPassword());
                    Share.get().saveEaseMobUserName(data.getEasemob().getUsername());
                }
                Share.get().saveRememberToken(data.getRemember_token());
                Share.get().saveUserAvatar(data.getAvatar());
                Share.get().saveUserNickname(data.getNickname());
                Share.get().saveUserGender(data.getGender());
                // The numeric user id is stored as a string.
                Share.get().saveUserUid("" + data.getUser_id());
                Share.get().saveUserPhone(data.getPhone());
                // Finishing the login activity after starting MainActivity stops the back button
                // from returning to the login pages.
                AppUtils.jump2Next(mActivity, MainActivity.class);
                mActivity.finish();
            }
        });
    }
}
