package com.norsafen.yihuwanying.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.setting.SettingActivity;
import com.norsafen.yihuwanying.ui.fragment.MyCenterFragment;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Steps the setting tests share. */
public abstract class SettingSteps {
    static {
        StandIn.server();
    }

    /**
     * Runs in the sandbox before the first test's App is made, so that App already reads the
     * stand-in's address (a static initializer alone runs only after App.onCreate of the first test,
     * and Api would then keep the real domain).
     */
    @BeforeClass
    public static void pointAppAtStandIn() {
    }

    /** Logs in, opens 我的 and taps 设置: the settings screen, set up, with its first answer in. */
    static SettingActivity openSettings(String phone) {
        MainActivity main = StandIn.startLoggedIn(phone, "pass12");
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        StandIn.waitFor(() -> true);
        android.view.View rl = main.findFragment(MyCenterFragment.class).getView().findViewById(R.id.rl_setting);
        System.out.println("DBG before " + dbg() + " attached=" + rl.isAttachedToWindow());
        rl.performClick();
        System.out.println("DBG after " + dbg());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next(main)).setup().get();
        TextView label = settings.findViewById(R.id.tv_tips_name);
        StandIn.waitFor(() -> label.getText().length() > 0);
        System.out.println("DBG end " + dbg());
        return settings;
    }

    static Object dbg() {
        try { java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled"); f.setAccessible(true); return f.get(null); } catch (Exception e) { return e; }
    }

    /** The activity this one started last. */
    static Intent next(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing was started");
        return intent;
    }
}
