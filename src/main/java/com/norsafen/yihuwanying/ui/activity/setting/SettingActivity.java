/*
 * Settings screen that reads and toggles a server-side notification flag, shows and clears the
 * cache size, opens LoginAct, the block list and about screens, and logs out. initView fetches the
 * flag and sets the switch without firing its listener, so only user toggles call setNotify, whose
 * response sets the label. Logout passes a confirm dialog, then logs out of the EMClient chat SDK.
 * On success it clears Share, finishes the activities AppManager tracks and opens LoginAct; on
 * error it only closes the loading dialog.
 */
package com.norsafen.yihuwanying.ui.activity.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.share.Share;
import com.zenviren.network.util.FileTools;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.kyleduo.switchbutton.SwitchButton;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseActivity;
import com.norsafen.yihuwanying.dialog.LoadingDialog;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import com.norsafen.yihuwanying.utils.AppManager;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.ThreadPoolUtil;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.receive_switchbutton)
    SwitchButton receive_switchbutton;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.tv_tips_name)
    TextView tv_tips_name;
    /**
     * Logout confirmation dialog, built on first use and shown again on later taps.
     */
    protected Dialog bottomDialog;
    /**
     * Loading dialog shown during logout, created lazily in loginout.
     */
    private LoadingDialog dialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // The switch stays hidden until this response makes it visible with the server's state.
        isNotify();
    }

    @Override
    public void initData() {
        // FileTools returns the cache size already formatted as display text.
        tv_cache.setText(FileTools.getTotalCacheSize());
    }

    @Override
    public void setListener() {
        receive_switchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is not passed on. The request carries only the context, and the label
                // follows the is_notify value the server returns.
                setNotify();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_forget, R.id.rl_black_list, R.id.rl_about, R.id.rl_cache, R.id.tv_login_out})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.rl_forget:
                Intent forget = new Intent(mActivity, LoginAct.class);
                // These extras set how LoginAct opens: from is "forget" and fromSetting is
                // "Setting".
                forget.putExtra("from", "forget");
                forget.putExtra("fromSetting", "Setting");
                startActivity(forget);
                break;
            case R.id.rl_cache:
                // A new dialog is built on each tap, unlike the reused logout dialog. This local
                // variable shadows the LoadingDialog field.
                final TipsNormalDialog dialog = new TipsNormalDialog(mActivity);
                dialog.show();
                dialog.setTextTitle("清除缓存");
                dialog.setTextMsg("确定清除缓存？");
                dialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                dialog.showTipsNormaldialog();
                dialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                    @Override
                    public void sure() {
                        // Glide's disk cache must be cleared off the main thread and its memory
                        // cache on it, so file and disk cleanup go to the pool while clearMemory
                        // stays here.
                        ThreadPoolUtil.execute(new Runnable() {
                            @Override
                            public void run() {
                                FileTools.cleanCacheData();
                                Glide.get(mGloabContext).clearDiskCache();
                            }
                        });
                        Glide.get(mGloabContext).clearMemory();
                        // The label shows zero right away, before the background deletion has
                        // finished.
                        tv_cache.setText("0.00KB");
                    }

                    @Override
                    public void cancel() {
                    }
                });

                break;
            case R.id.rl_black_list:
                AppUtils.jump2Next(mActivity, UserBlackListAct.class);
                break;
            case R.id.rl_about:
                AppUtils.jump2Next(mActivity, AboutAct.class);
                break;
            case R.id.tv_login_out:
                showLoginOutDialog();
                break;
        }
    }

    private void showLoginOutDialog() {
        // Built only on the first call; later calls just show the same instance again.
        if (null == bottomDialog) {
            bottomDialog = new Dialog(
                    mGloabContext, R.style.MyProgressDialog);
            View contentView = LayoutInflater.from(mGloabContext).inflate(
                    R.layout.dialog_loginout_layout, null);
            TextView cancelBtn = contentView
                    .findViewById(R.id.cancel_btn);
            TextView sureBtn = contentView
                    .findViewById(R.id.sure_btn);
            TextView title_name = contentView
                    .findViewById(R.id.title_name);
            TextView content = contentView
                    .findViewById(R.id.content);
            title_name.setText("提示");
            content.setText("确定是否退出登录?");
            cancelBtn.setVisibility(View.VISIBLE);
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first so that only the loading dialog from loginout stays on
                    // screen.
                    bottomDialog.dismiss();
                    loginout();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                }
            });
            bottomDialog.setContentView(contentView);

            // Params are read after setContentView, because a view inflated with a null parent has
            // none until it is attached.
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // Fixed width from the y608 dimension, with height wrapping the content, centered in
            // the window below.
            params.width = (int) getResources().getDimension(R.dimen.y608);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(params);

            bottomDialog.getWindow().setGravity(Gravity.CENTER);
        }
        bottomDialog.show();
    }

    private void loginout() {
        if (dialog == null) {
            dialog = new LoadingDialog(this, "退出中...");
        }
        dialog.show();
        // Both callbacks switch to the UI thread with runOnUiThread before touching dialogs or
        // activities.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.d("logout: onSuccess");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Share.clear();
                        // The online flag is written after Share.clear, so it keeps the value
                        // false rather than being wiped.
                        Share.get().saveEmcOnline(false);
                        dialog.close();
                        AppManager.me().finishAllActivity();
                        // LoginAct is started after AppManager finishes its activities, so the new
                        // login screen is not among those closed.
                        AppUtils.jump2Next(mActivity, LoginAct.class);
                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // On error the user stays on this screen, still logged in; only the loading dialog
                // closes.
                Logger.d("logout: onSuccess");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.close();
                    }
                });

            }
        });
    }

    /**
     * Reads the flag: 1 means notifications are received, and any other value shows the blocked
     * state. setCheckedNoEvent keeps the change listener from firing, so loading the state never
     * calls setNotify.
     */
    private void isNotify() {
        subscription = Api.get().isNotify(mGloabContext, new HttpOnNextListener2<Map<String, Integer>>() {
            @Override
            public void onNext(Map<String, Integer> map) {
                receive_switchbutton.setVisibility(View.VISIBLE);
                if (map.get("is_notify") == 1) {
                    receive_switchbutton.setCheckedNoEvent(true);
                    tv_tips_name.setText("接收通知");
                } else {
                    receive_switchbutton.setCheckedNoEvent(false);
                    tv_tips_name.setText("屏蔽通知");
                }
            }
        });
    }

    /**
     * Runs on every user toggle. The returned is_notify decides the label, not the switch
     * position. For example, a response of 0 shows the blocked label even if the switch is now on.
     */
    private void setNotify() {
        subscription = Api.get().setNotify(mGloabContext, new HttpOnNextListener2<Map<String, Integer>>() {
            @Override
            public void onNext(Map<String, Integer> map) {
                if (map.get("is_notify") == 1) {
                    tv_tips_name.setText("接收通知");
                } else {
                    tv_tips_name.setText("屏蔽通知");
                }
            }
        });
    }
}
