package com.norsafen.yihuwanying.setting;

import android.app.Dialog;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.activity.setting.AboutAct;
import com.norsafen.yihuwanying.ui.activity.setting.SettingActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import android.content.Intent;
import com.zenviren.network.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends SettingSteps {
    @Test
    public void notifySwitchCacheAndLogout() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(App.getContext().getCacheDir(), "img.bin"))) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = openSettings("13912000001");
        SwitchButton button = settings.findViewById(R.id.receive_switchbutton);
        TextView label = settings.findViewById(R.id.tv_tips_name);
        assertTrue(button.isChecked());
        assertEquals("接收通知", label.getText().toString());
        button.performClick();
        StandIn.waitFor(() -> label.getText().toString().equals("屏蔽通知"));
        assertFalse(button.isChecked());

        TextView cache = settings.findViewById(R.id.tv_cache);
        assertNotEquals("0.00KB", cache.getText().toString());
        settings.findViewById(R.id.rl_cache).performClick();
        System.out.println("DBG dialog " + ShadowDialog.getLatestDialog() + " " + ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.rtv_right_ok).performClick();
        assertEquals("0.00KB", cache.getText().toString());
        StandIn.waitFor(() -> App.getContext().getCacheDir().list().length == 0);

        // the flag is kept by the stand-in: settings opened again show it off
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView label2 = again.findViewById(R.id.tv_tips_name);
        StandIn.waitFor(() -> label2.getText().length() > 0);
        assertEquals("屏蔽通知", label2.getText().toString());
        assertFalse(((SwitchButton) again.findViewById(R.id.receive_switchbutton)).isChecked());

        again.findViewById(R.id.tv_login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定是否退出登录?", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        confirm.findViewById(R.id.sure_btn).performClick();
        StandIn.waitFor(() -> again.isFinishing());
        assertEquals(LoginAct.class.getName(), next(again).getComponent().getClassName());
        assertEquals("", String.valueOf(Share.get().getUserPassword() == null ? "" : Share.get().getUserPassword()));
    }

    @Test
    public void forgetPasswordOpensLoginInForgetMode() {
        SettingActivity settings = openSettings("13912000002");
        try { java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled"); f.setAccessible(true); System.out.println("DBG enabled=" + f.get(null)); } catch (Exception e) { System.out.println("DBG " + e); }
        settings.findViewById(R.id.rl_forget).performClick();
        Intent intent = next(settings);
        assertEquals(LoginAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("forget", intent.getStringExtra("from"));
    }

    @Test
    public void aboutOpensFromSettingsAndBackClosesIt() {
        SettingActivity settings = openSettings("13912000003");
        settings.findViewById(R.id.rl_about).performClick();
        AboutAct about = Robolectric.buildActivity(AboutAct.class, next(settings)).setup().get();
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }
}
