/*
 * Drives the verification-code step in LoginAct for both sign-up and forgotten passwords, choosing
 * the path by whether LoginAct's from value is "forget". tv_get_code requests a code through
 * getCode or sendCaptCha, then runs a countdown that keeps the button disabled and shows the
 * remaining count. next_btn sends the typed code to checkCaptCha; on success the code is stored in
 * LoginAct and the next step is shown. The countdown subscription is shared between the request
 * callbacks and onDestroyView, which cancels it. tv_call_kefu opens a dialog whose confirm asks
 * for CALL_PHONE, and onPermissionSuccess places the call.
 */
package com.norsafen.yihuwanying.ui.fragment.userinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.CaptchaData;
import com.zenviren.network.share.Share;
import com.zenviren.network.util.RxCountDown;
import com.github.gongw.VerifyCodeView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseLazyFragment;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import com.norsafen.yihuwanying.utils.ToastUtils;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class RegCodeFragment extends BaseLazyFragment {

    @BindView(R.id.tv_code_tip)
    TextView tv_code_tip;

    @BindView(R.id.next_btn)
    TextView next_btn;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.tv_verifyCode)
    VerifyCodeView tv_verifyCode;

    /**
     * Null until the first onNext of a code request; each later request replaces it.
     */
    private Subscription countdown;

    public static RegCodeFragment newInstance() {
        return new RegCodeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg_code;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void setListener() {

        //验证码输入监听
        tv_verifyCode.setOnTextChangedListener(new VerifyCodeView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                // Only the look of next_btn follows the input and the button stays clickable, so
                // the empty check in onClickView is what blocks an empty code.
                if (TextUtils.isEmpty(s)) {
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
        // Unsubscribing a countdown that has already completed has no further effect.
        if (countdown != null) {
            countdown.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onPermissionSuccess(int requestCode) {
        super.onPermissionSuccess(requestCode);
        // 1000 is the same request code the dialog's confirm passes to getPermission, so only that
        // path reaches the call.
        if (requestCode == 1000) {
            // The grant is checked again because an ACTION_CALL intent needs CALL_PHONE, and
            // startActivity throws a SecurityException without it.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            //客服手机号码设置
            String kefu = Share.get().getOfficialKefu();
            String kefudefult = getResources().getString(R.string.kefu);
            // An empty number from Share falls back to the R.string.kefu resource.
            if (TextUtils.isEmpty(kefu)) {
                kefu = kefudefult;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + kefu));
            startActivity(intent);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // There are three outcomes, repeated in the iv_back case. A forget flow opened from
        // Setting finishes LoginAct, other forget flows pass FIVE and SECOND to showFragment, and
        // every other flow passes FIVE and FOUR.
        String from = ((LoginAct) mActivity).getFrom();
        if (from != null && from.equals("forget")) {
            String fromSetting = ((LoginAct) mActivity).getFromSetting();
            //从设置页面过来
            if (!TextUtils.isEmpty(fromSetting) && fromSetting.equals("Setting")) {
                mActivity.finish();
            } else {
                ((LoginAct) mActivity).showFragment(LoginAct.FIVE, LoginAct.SECOND);
            }
        } else {
            ((LoginAct) mActivity).showFragment(LoginAct.FIVE, LoginAct.FOUR);
        }
        return true;
    }

    @OnClick({R.id.next_btn, R.id.iv_back, R.id.tv_get_code, R.id.tv_call_kefu})
    public void onClickView(View view) {
        //判断是否为忘记密码界面
        String from = ((LoginAct) mActivity).getFrom();
        // from, read just above, is used by both the iv_back and tv_get_code cases.
        switch (view.getId()) {
            case R.id.next_btn:
                String code = tv_verifyCode.getVcText();

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }

                checkCode();
                break;
            case R.id.iv_back:
                if (from != null && from.equals("forget")) {
                    String fromSetting = ((LoginAct) mActivity).getFromSetting();
                    //从设置页面过来
                    if (!TextUtils.isEmpty(fromSetting) && fromSetting.equals("Setting")) {
                        mActivity.finish();
                    } else {
                        ((LoginAct) mActivity).showFragment(LoginAct.FIVE, LoginAct.SECOND);
                    }
                } else {
                    ((LoginAct) mActivity).showFragment(LoginAct.FIVE, LoginAct.FOUR);
                }
                break;
            case R.id.tv_get_code:
                // The forget flow requests its code through sendForgetCaptcha; any other from
                // value, including null, uses getCaptcha.
                if (from != null && from.equals("forget")) {
                    sendCaptCha();
                } else {
                    getCode();
                }
                break;
            case R.id.tv_call_kefu:
                //客服手机号码设置
                String kefu = Share.get().getOfficialKefu();
                String kefudefult = getResources().getString(R.string.kefu);
                if (TextUtils.isEmpty(kefu)) {
                    kefu = kefudefult;
                }

                // The dialog only displays the number. Dialing happens later in
                // onPermissionSuccess, which reads the number again.
                TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                dialog.show();
                dialog.showTipsGuanzhudialog();
                dialog.setTextTitle("联系客服");
                dialog.setTextMsg("拨打客服电话" + kefu + "\n可获取验证码");
                dialog.setTextCancel("取消");
                dialog.setTextOK("拨打");
                dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void sure() {
                        getPermission(1000, Manifest.permission.CALL_PHONE);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {

        String mobile = ((LoginAct) mActivity).getMobile();
        // The fixed "1" is the third argument on the non-forget path. Only onNext is handled.
        subscription = Api.get().getCaptcha(mContext, mobile, "1", new HttpOnNextListener2<CaptchaData>() {

            @Override
            public void onNext(CaptchaData captchaData) {
                // The countdown starts on every onNext, before isSuccess is read. isSuccess only
                // decides whether the sent tip and the grey styling are applied.
                countdown = RxCountDown.countdown(59)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Disables the button before the first tick, so no new code can be
                                // requested while a countdown runs.
                                tv_get_code.setEnabled(false);
                            }
                        })
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {
                                // Completion restores the label, the enabled state and the active
                                // styling, so another code can be requested.
                                tv_get_code.setText("重新发送");
                                tv_get_code.setEnabled(true);
                                tv_get_code.setBackgroundResource(R.drawable.shape_code_show);
                                tv_get_code.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Integer integer) {
                                // Each tick shows the emitted count in the label; for example, a
                                // tick of 42 reads 重新发送(42).
                                tv_get_code.setText("重新发送(" + integer + ")");
                                tv_get_code.setEnabled(false);
                            }
                        });
                //验证码已成功发送
                if (captchaData.isSuccess()) {
                    String mobile = ((LoginAct) mActivity).getMobile();
                    tv_code_tip.setText("验证码已发送到 +86 " + mobile);
                    tv_code_tip.setVisibility(View.VISIBLE);
                    // The grey styling is set after the countdown has started and stays until
                    // onCompleted applies shape_code_show again.
                    tv_get_code.setBackgroundResource(R.drawable.shape_code_bg);
                    tv_get_code.setTextColor(mContext.getResources().getColor(R.color.color_c7c7c7));
                }
            }
        });
    }

    /**
     * 检查验证码
     */
    private void checkCode() {
        String mobile = ((LoginAct) mActivity).getMobile();
        // Declared final so the success callback can pass this same code to LoginAct.setCode.
        final String code = tv_verifyCode.getVcText();

        String from = ((LoginAct) mActivity).getFrom();
        String type;

        // The type sent with the check is "1" in the forget flow and "0" otherwise.
        if (from != null && from.equals("forget")) {
            type = "1";
        } else {
            type = "0";
        }

        subscription = Api.get().checkCaptCha(mContext, mobile, code, type, new HttpOnNextListener2<Map<String, Boolean>>() {

            @Override
            public void onNext(Map<String, Boolean> map) {
                if (map.get("success")) {
                    // from is read again when the response arrives, so the branch follows
                    // LoginAct's value at that moment.
                    String from = ((LoginAct) mActivity).getFrom();
                    // Both branches store the checked code in LoginAct before switching. The
                    // forget flow uses showForgetFragment with FIVE and FOUR; the other flow uses
                    // showFragment with FIVE and SEX.
                    if (from != null && from.equals("forget")) {
                        ((LoginAct) mActivity).setCode(code);
                        ((LoginAct) mActivity).showForgetFragment(LoginAct.FIVE, LoginAct.FOUR);
                    } else {
                        ((LoginAct) mActivity).setCode(code);
                        ((LoginAct) mActivity).showFragment(LoginAct.FIVE, LoginAct.SEX);
                    }
                } else {
                    ToastUtils.showToast("验证码无效");
                }
            }
        });
    }

    /**
     * 忘记密码发送验证码
     */
    private void sendCaptCha() {
        String mobile = ((LoginAct) mActivity).getMobile();
        // Uses the same countdown and tip handling as getCode, but goes through sendForgetCaptcha,
        // which takes only the mobile number.
        subscription = Api.get().sendForgetCaptcha(mContext, mobile, new HttpOnNextListener2<CaptchaData>() {

            @Override
            public void onNext(CaptchaData captchaData) {

                countdown = RxCountDown.countdown(59)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                tv_get_code.setEnabled(false);
                            }
                        })
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {
                                tv_get_code.setText("重新发送");
                                tv_get_code.setEnabled(true);
                                tv_get_code.setBackgroundResource(R.drawable.shape_code_show);
                                tv_get_code.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Integer integer) {
                                tv_get_code.setText("重新发送(" + integer + ")");
                                tv_get_code.setEnabled(false);
                            }
                        });
                //验证码已成功发送
                if (captchaData.isSuccess()) {
                    String mobile = ((LoginAct) mActivity).getMobile();
                    tv_code_tip.setText("验证码已发送到 +86 " + mobile);
                    tv_code_tip.setVisibility(View.VISIBLE);
                    tv_get_code.setBackgroundResource(R.drawable.shape_code_bg);
                    tv_get_code.setTextColor(mContext.getResources().getColor(R.color.color_c7c7c7));
                }
            }
        });

    }

}
