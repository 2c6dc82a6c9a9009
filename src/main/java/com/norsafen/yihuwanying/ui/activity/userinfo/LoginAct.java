/*
 * Hosts the login, forgot-password and registration steps as six fragments loaded together into
 * one container and switched by showing one while hiding another. initView fills mFragments,
 * indexed by FIRST through SEX, either by creating the fragments or, when the activity is
 * recreated, by finding the existing ones by class. initData then reads the launch extras and, for
 * a "forget" launch, jumps from the mobile step straight to the RegCodeFragment step. The entry
 * mode and the mobile, code and password from earlier steps are kept on the activity.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseSupportActivity;
import com.norsafen.yihuwanying.ui.fragment.userinfo.LoginCodeFragment;
import com.norsafen.yihuwanying.ui.fragment.userinfo.LoginMobileFragment;
import com.norsafen.yihuwanying.ui.fragment.userinfo.LoginPasswordFragment;
import com.norsafen.yihuwanying.ui.fragment.userinfo.RegCodeFragment;
import com.norsafen.yihuwanying.ui.fragment.userinfo.RegPasswordFragment;
import com.norsafen.yihuwanying.ui.fragment.userinfo.RegSubmitFragment;
import com.orhanobut.logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <p>
 * 登录界面
 */
public class LoginAct extends BaseSupportActivity {

    /**
     * Indexed by the FIRST to SEX constants, which are slots 0 to 5; initView fills only those,
     * and slot 6 stays null. The show methods index it with the caller's values unchecked.
     */
    private SupportFragment[] mFragments = new SupportFragment[7];
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;
    public static final int FIVE = 4;
    public static final int SEX = 5;

    private String from, fromSetting;
    private String code;
    private String mobile;
    private String password;

    @Override
    public void initView() {
        // Finding LoginMobileFragment already in the fragment manager means the activity is being
        // recreated, so the fragments are reused instead of being added a second time.
        SupportFragment fragment = findFragment(LoginMobileFragment.class);
        if (fragment == null) {
            mFragments[FIRST] = LoginMobileFragment.newInstance();
            mFragments[SECOND] = LoginPasswordFragment.newInstance();
            mFragments[THIRD] = LoginCodeFragment.newInstance();
            mFragments[FOUR] = RegPasswordFragment.newInstance();
            mFragments[FIVE] = RegCodeFragment.newInstance();
            mFragments[SEX] = RegSubmitFragment.newInstance();
            // Adds all six fragments to R.id.fl_content at once and shows only the one at FIRST,
            // so every later step switch just toggles visibility.
            loadMultipleRootFragment(R.id.fl_content, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOUR],
                    mFragments[FIVE],
                    mFragments[SEX]);
        } else {
            // The restored fragments fill the slots, and nothing is loaded in this branch.
            mFragments[FIRST] = fragment;
            mFragments[SECOND] = findFragment(LoginPasswordFragment.class);
            mFragments[THIRD] = findFragment(LoginCodeFragment.class);
            mFragments[FOUR] = findFragment(RegPasswordFragment.class);
            mFragments[FIVE] = findFragment(RegCodeFragment.class);
            mFragments[SEX] = findFragment(RegSubmitFragment.class);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // A launch whose "from" extra is "forget" pre-fills mobile from the phone held by Share
        // and shows the FIVE step in place of FIRST. This relies on initView having filled
        // mFragments.
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
            fromSetting = getIntent().getStringExtra("fromSetting");
            Logger.e("登录 ==from== " + from);
            if (from != null && from.equals("forget")) {   // 跳到忘记密码
                ((LoginAct) mActivity).setMobile(Share.get().getUserPhone());
                ((LoginAct) mActivity).showForgetFragment(FIRST, FIVE);
            }
        }
    }

    /**
     * Plain step switch with no forget-mode handling; for example showFragment(FIRST, SECOND)
     * hides the mobile step and shows the password step.
     */
    public void showFragment(int hideIndex, int showIndex) {
        if (showIndex == FIRST) from = null;   // back at the start, a forget flow is over
        showHideFragment(mFragments[showIndex], mFragments[hideIndex]);        // 登陆之间相互跳转
    }

    // 忘记密码
    public void showForgetFragment(int hideIndex, int showIndex) {
        // In forget mode the password step's button reads 确定. The cast holds because initView
        // always puts a RegPasswordFragment in slot FOUR.
        if (from != null && from.equals("forget") && showIndex == FOUR) {
            ((RegPasswordFragment) mFragments[showIndex]).setNextText();
        }
        showHideFragment(mFragments[showIndex], mFragments[hideIndex]);        // 登陆之间相互跳转
    }

    // get,set,方法
    public String getFromSetting() {
        return fromSetting;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg;
    }
}
