/*
 * Splash screen that, at start-up, either signs the user in automatically or shows a manual login
 * panel. initData calls login(), which reads the stored phone and remember token. With both
 * present it sends an auto-login request: success stores the returned session and profile data and
 * opens MainActivity, while an error or failed response opens LoginAct. The isExit flag is set
 * when Back is released, and those callbacks check it, so a reply that arrives after the user left
 * starts no further screen. The panel's two buttons open the protocol web page or the login
 * screen.
 */
package com.norsafen.yihuwanying.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.net.UrlConstants;
import com.zenviren.network.response.data.UserInfoData;
import com.zenviren.network.share.Share;
import com.zenviren.network.util.DeviceUtils;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.ui.activity.setting.WebShowActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.orhanobut.logger.Logger;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView iv_splash;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_user_right)
    TextView tv_user_right;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * Becomes true once Back is released; the network callbacks in login() check it before
     * navigating, so a late reply does not open a screen after this one is closed.
     */
    private boolean isExit = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {

        // Logs the screen height and width in pixels and the navigation bar height for
        // diagnostics; nothing is stored.
        Logger.e("分辨率：高 "+ DeviceUtils.getScreenPix(this).heightPixels+
                "\n分辨率：宽 "+DeviceUtils.getScreenPix(this).widthPixels+
                "\n底部高度 "+ DeviceUtils.getNavigationBarHeight(this));
    }

    @Override
    public void initData() {
        login();
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the splash and marks it exited; any other key returns false, reporting it
        // as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit = true;
            finish();
            return true;
        }
        return false;
    }


    @OnClick({R.id.tv_user_right, R.id.tv_login})
    public void onclickView(View view) {
        switch (view.getId()) {
            case R.id.tv_user_right:
                Bundle bundle = new Bundle();
                // The protocol page is passed under the "link" key; the splash is not finished, so
                // Back returns here.
                bundle.putString("link", UrlConstants.PROTOCOL_LINK);
                AppUtils.jump2Next(mActivity, WebShowActivity.class, bundle);
                break;
            case R.id.tv_login:
                // Manual login replaces the splash, so the splash is finished after LoginAct
                // starts.
                AppUtils.jump2Next(mActivity, LoginAct.class);
                finish();
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void toJumpAction() {
    }

    @Override
    public void onPermissionSuccess(int permissionType) {
        toJumpAction();
    }

    @Override
    public void onPermissionFail(int permissionType) {
        Logger.e("没有定位权限");
        toJumpAction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void login() {


        String phone = Share.get().getUserPhone();
        // The password is not kept: auto-login sends the remember_token the server handed out
        // (in the common data). One kept by an earlier version is dropped here.
        String token = Share.get().getRememberToken();
        Share.get().saveUserPassword("");

        // Both the stored phone and token are needed. If either is missing, the manual login
        // panel is shown and no request is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(token)) {
            ll_login.setVisibility(View.VISIBLE);
            return;
        }
        // Hides the panel while the auto-login request runs; the outcome decides the next screen.
        ll_login.setVisibility(View.GONE);

        subscription = Api.get().autologin(mGloabContext, phone, null, new HttpOnNextListener2<UserInfoData>() {
            @Override
            public void onNext(UserInfoData data) {

                Share.get().saveAccessToken(data.getAccess_token());
                // Chat credentials are saved only when the reply carries them; otherwise the
                // values stored earlier remain.
                if (data.getEasemob()!=null) {
                    Share.get().saveEaseMobPassWord(data.getEasemob().getPassword());
                    Share.get().saveEaseMobUserName(data.getEasemob().getUsername());

                }
                // The returned remember token replaces the stored one, so the next launch uses
                // what this reply gave.
                Share.get().saveRememberToken(data.getRemember_token());
                Share.get().saveUserDongdong(data.getDongdong());
                Share.get().saveUserAvatar(data.getAvatar());
                Share.get().saveUserNickname(data.getNickname());
                Share.get().saveUserGender(data.getGender());
                // The numeric id is stored as a string, e.g. 42 becomes "42".
                Share.get().saveUserUid(data.getUser_id() + "");
                Share.get().saveUserPhone(data.getPhone());
                if (!isExit) {
                    AppUtils.jump2Next(mActivity, MainActivity.class);
                    mActivity.finish();
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // An exception and a failed response both fall back to the manual LoginAct screen,
                // unless Back was already pressed.
                if (!isExit) {
                    AppUtils.jump2Next(mGloabContext, LoginAct.class);
                    finish();
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);

                if (!isExit) {
                    AppUtils.jump2Next(mGloabContext, LoginAct.class);
                    finish();
                }
            }
        });
    }
}
