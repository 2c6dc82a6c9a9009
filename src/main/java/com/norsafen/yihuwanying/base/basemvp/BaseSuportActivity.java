/*
 * Base for every activity. onCreate records the activity as both context fields and adds it to
 * AppManager; onDestroy cancels the pending subscription and removes it again. It also runs the
 * permission flow, skipping results that belong to fragments. Two sign-in helpers bind the push
 * alias to the stored user uid and log into the chat service, saving the outcome in Share.
 */
package com.norsafen.yihuwanying.base.basemvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.norsafen.yihuwanying.utils.AppManager;
import com.orhanobut.logger.Logger;
import com.zenviren.network.share.Share;

import me.yokeyword.fragmentation.SupportActivity;
import rx.Subscription;

/**
 * 装载 Fragment 的 Activity 基类（MainActivity 自己 setContentView）：
 * 上下文字段、AppManager 登记、运行时权限、请求的 subscription、推送别名、环信登录。
 */
public class BaseSuportActivity extends SupportActivity {
    protected Activity mActivity;
    protected Context mGloabContext;
    protected Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mGloabContext = this;
        // Paired with removeActivity in onDestroy; subclasses must call super in both methods to
        // keep the registry balanced.
        AppManager.me().addActivity(this);
    }

    /**
     * 申请权限：全部已授予时直接回调 onPermissionSuccess
     */
    public void getPermission(int requestCode, String... permissions) {
        String[] denied = Permissions.denied(this, permissions);
        if (denied.length == 0) {
            onPermissionSuccess(requestCode);
        } else {
            // Asks only for the missing permissions. When none are missing, including an empty
            // argument list, success is reported at once and no dialog appears.
            ActivityCompat.requestPermissions(this, denied, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Permissions.isFromFragment(requestCode)) {
            // A fragment's own request is handled by that fragment, so its outcome is not reported
            // here as well.
            return;
        }
        if (Permissions.allGranted(grantResults)) {
            onPermissionSuccess(requestCode);
        } else {
            onPermissionFail(requestCode);
        }
    }

    public void onPermissionSuccess(int requestCode) {
    }

    public void onPermissionFail(int requestCode) {
    }

    /**
     * 推送别名：用当前用户 uid 注册到推送服务。
     */
    public void setAliasAndTags() {
        String alias = Share.get().getUserUid();
        if (!TextUtils.isEmpty(alias)) {
            // Skipped when no uid is stored, so a user without a uid gets no alias.
            cn.jpush.android.api.JPushInterface.setAlias(this, 1, alias);
        }
    }

    /**
     * 登录环信，成功后记下在线状态
     */
    public void logonEMC(String userName, String password) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            // Empty credentials return at once and leave the stored online flag unchanged.
            return;
        }
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Each outcome overwrites the flag, so it reflects the most recent login attempt.
                Share.get().saveEmcOnline(true);
                Logger.d("EMC login: onSuccess");
            }

            @Override
            public void onError(int code, String error) {
                Share.get().saveEmcOnline(false);
                Logger.e("EMC login: onError " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        AppManager.me().removeActivity(this);
        super.onDestroy();
    }
}
