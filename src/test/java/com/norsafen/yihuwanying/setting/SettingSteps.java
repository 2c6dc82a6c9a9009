/*
 * Shared base for the settings tests. A static block calls StandIn.server() when the class loads,
 * each test starts with HostGeocoder placing the device in 厦门市, and each test ends by draining the
 * main looper. The helpers drive the UI the way a user would. Starting an activity only records an
 * Intent, so next() reads that Intent and the caller builds the new screen from it. The list
 * helpers force a layout pass so RecyclerView rows exist before they are looked up.
 */
package com.norsafen.yihuwanying.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.HostGeocoder;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.setting.SettingActivity;
import com.norsafen.yihuwanying.ui.fragment.MyCenterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Steps the setting tests share. */
public abstract class SettingSteps {
    static {
        // Called only for its side effect and its result is dropped, so whatever StandIn.server()
        // prepares is in place before any test in a subclass runs.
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

    /**
     * Runs before every test, so screens that depend on the located city always see the same city.
     */
    @Before
    public void deviceInXiamen() {
        HostGeocoder.deviceAt("厦门市");
    }

    /**
     * Runs what the last test left queued: ButterKnife turns clicks off after each one until a
     * posted task turns them on again, and tasks still queued when a test ends are dropped.
     */
    @After
    public void runQueued() {
        // idle() runs every task already due on the main looper, so nothing one test posted is
        // still pending when the next test starts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, opens 我的 and taps 设置: the settings screen, set up, with its first answer in. */
    static SettingActivity openSettings(String phone) {
        // Uses the same password as the StandIn.register calls in SettingTest, so every user these
        // tests create shares one password.
        MainActivity main = StandIn.startLoggedIn(phone, "pass12");
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // The condition is already true, so the wait only lets queued work run, including the tab
        // switch, before the fragment's view is read.
        StandIn.waitFor(() -> true);
        main.findFragment(MyCenterFragment.class).getView().findViewById(R.id.rl_setting).performClick();
        // The click only recorded an Intent, so the settings screen is built from it here; setup()
        // takes the activity through create, start and resume.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next(main)).setup().get();
        TextView label = settings.findViewById(R.id.tv_tips_name);
        // The label stays empty until the server's answer is bound, so a non-empty label means the
        // screen holds its loaded state.
        StandIn.waitFor(() -> label.getText().length() > 0);
        return settings;
    }

    /** The user id the stand-in gave this phone. */
    static int idOf(String phone) {
        // Scans ids upward from 1 until the stored user's phone matches; with three users
        // registered, the third phone gives 3. The loop has no upper bound, so the phone must
        // already belong to a user.
        for (int id = 1; ; id++) if (StandIn.server().user(id).phone.equals(phone)) return id;
    }

    /** Lays the list out (tall enough for all its rows) and gives the row at this position. */
    static View row(RecyclerView list, int position) {
        // Layout is repeated on every poll because a view holder for a position exists only after
        // a layout pass that follows the data arriving.
        StandIn.waitFor(() -> {
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The wait above guarantees this lookup is non-null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void layOut(View view) {
        // Width is exactly 1080 px and height is capped at 20000 px with AT_MOST, so a list
        // measures to the height of its content; three 200 px rows measure 600. Every row
        // therefore gets bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // Lays the view out at the height it just measured, so the children get their positions
        // and become attached.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The texts of the id-views in the rows of a list. */
    static java.util.List<String> texts(RecyclerView list, int id) {
        // Only attached children are read, so the list is laid out first; the result follows child
        // order, which is top to bottom.
        layOut(list);
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Every row must contain a TextView with this id, or the cast or the getText call fails.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Clicks a view and runs what it started. */
    static void click(View view) {
        view.performClick();
        // The already-true wait lets the work the click posted run, including the re-enabling that
        // ButterKnife needs before it takes the next click.
        StandIn.waitFor(() -> true);
    }

    /** The activity this one started last. */
    static Intent next(Activity activity) {
        // Robolectric consumes the most recent started Intent, so calling this twice with no new
        // start in between fails with an AssertionError.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing was started");
        return intent;
    }
}
