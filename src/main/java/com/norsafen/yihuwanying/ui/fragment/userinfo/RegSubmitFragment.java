/*
 * Final sign-up screen: collects a nickname, a gender and a birthday, checks all three, and calls
 * Api.register with the password, mobile and code held by the hosting LoginAct. Gender and
 * birthday live in fields set by selectGender and the date dialog, and register refuses to send
 * until both are set. A successful response stores the tokens and profile values through Share,
 * opens MainActivity and finishes the host activity. Back, whether from the button or the system,
 * calls LoginAct.showFragment(SEX, FIVE).
 */
package com.norsafen.yihuwanying.ui.fragment.userinfo;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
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

import java.util.Calendar;
import java.util.Locale;

/**
 * Last registration step (LoginAct slot SEX): nickname, gender and birthday, then Api.register
 * with the mobile, password and code collected by the earlier steps. On success the user is saved
 * like LoginPasswordFragment does and MainActivity opens.
 */
public class RegSubmitFragment extends BaseLazyFragment {

    @BindView(R.id.edt_nickname)
    EditText edt_nickname;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.tv_female)
    TextView tv_female;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.next_btn)
    TextView next_btn;

    /** "1" 男, "0" 女 (StringUtils.getGender); null until chosen. */
    private String gender;
    /**
     * Formatted as yyyy-MM-dd by the date dialog; null until a date is picked.
     */
    private String birthday;

    public static RegSubmitFragment newInstance() {
        return new RegSubmitFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg_submit;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public boolean onBackPressedSupport() {
        ((LoginAct) mActivity).showFragment(LoginAct.SEX, LoginAct.FIVE);
        return true;
    }

    @OnClick({R.id.iv_back, R.id.tv_male, R.id.tv_female, R.id.tv_birthday, R.id.next_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ((LoginAct) mActivity).showFragment(LoginAct.SEX, LoginAct.FIVE);
                break;
            case R.id.tv_male:
                selectGender("1");
                break;
            case R.id.tv_female:
                selectGender("0");
                break;
            case R.id.tv_birthday:
                pickBirthday();
                break;
            case R.id.next_btn:
                register();
                break;
        }
    }

    private void selectGender(String value) {
        gender = value;
        // The chosen option gets the highlight colour and the other turns grey, so once any option
        // is picked exactly one is highlighted.
        tv_male.setTextColor(Color.parseColor("1".equals(value) ? "#B17237" : "#999999"));
        tv_female.setTextColor(Color.parseColor("0".equals(value) ? "#B17237" : "#999999"));
    }

    private void pickBirthday() {
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, hence month + 1; for example, 1995, 2, 7
                // becomes "1995-03-07". A fixed locale keeps the digits in Western form whatever
                // the device locale is.
                birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
                tv_birthday.setText(birthday);
            }
        }, 1990, 0, 1);
        // Future dates cannot be picked; today is the latest date allowed.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }

    private void register() {
        String nickname = edt_nickname.getText().toString().trim();
        // Whitespace-only names count as empty because the text is trimmed.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast("请输入昵称");
            return;
        }
        if (gender == null) {
            ToastUtils.showToast("请选择性别");
            return;
        }
        if (birthday == null) {
            ToastUtils.showToast("请选择生日");
            return;
        }
        LoginAct act = (LoginAct) mActivity;
        // These values come from the host LoginAct, filled by the earlier steps; this fragment
        // does not check them.
        final String password = act.getPassword();
        // No avatar is chosen at registration; it is set later in EditUserInfoAct.
        subscription = Api.get().register(mContext, nickname, password, act.getMobile(), act.getCode(),
                birthday, "", gender, new HttpOnNextListener2<UserInfoData>() {
                    @Override
                    public void onNext(UserInfoData userInfoData) {
                        Share.get().saveAccessToken(userInfoData.getAccess_token());
                        // The chat credentials are saved only when the response includes them; the
                        // remaining fields are stored unconditionally.
                        if (userInfoData.getEasemob() != null) {
                            Share.get().saveEaseMobPassWord(userInfoData.getEasemob().getPassword());
                            Share.get().saveEaseMobUserName(userInfoData.getEasemob().getUsername());
                        }
                        Share.get().saveRememberToken(userInfoData.getRemember_token());
                        Share.get().saveUserDongdong(userInfoData.getDongdong());
                        Share.get().saveUserAvatar(userInfoData.getAvatar());
                        Share.get().saveUserNickname(userInfoData.getNickname());
                        Share.get().saveUserGender(userInfoData.getGender());
                        // The numeric id is stored as a string; for example, 123 becomes "123".
                        Share.get().saveUserUid(userInfoData.getUser_id() + "");
                        Share.get().saveUserPhone(userInfoData.getPhone());
                        AppUtils.jump2Next(mActivity, MainActivity.class);
                        // Finishing the host removes the sign-up flow, so back from MainActivity
                        // does not return here.
                        mActivity.finish();
                    }
                });
    }
}
