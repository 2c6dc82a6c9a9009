/*
 * Startup tests: with no stored login the splash screen shows its login panel, and with a stored
 * login MainActivity shows four bottom tabs. Selecting a tab shows that tab's fragment and hides
 * the previous one. The static block calls StandIn.server() before any test runs.
 */
package com.norsafen.yihuwanying.ui;

import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.fragment.IndexFragment;
import com.norsafen.yihuwanying.ui.fragment.MyCenterFragment;
import com.norsafen.yihuwanying.ui.fragment.OrdersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static {
        StandIn.server();
    }

    @Test
    public void withNothingStoredTheLoginPanelShows() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is stored in this test, so the splash screen offers the login panel instead of
        // moving on.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_login).getVisibility());
    }

    @Test
    public void storedLoginOpensMainWithFourSwitchableTabs() {
        MainActivity main = StandIn.startLoggedIn("13900000010", "pass10");
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        assertEquals(4, countTabs(bar));
        assertFalse(main.findFragment(IndexFragment.class).isHidden());
        bar.selectTab(1);
        // The fragment switch runs as posted work, so the already-true wait lets it finish before
        // the hidden states are checked.
        StandIn.waitFor(() -> true);
        assertTrue(main.findFragment(IndexFragment.class).isHidden());
        assertFalse(main.findFragment(OrdersFragment.class).isHidden());
        bar.selectTab(3);
        StandIn.waitFor(() -> true);
        assertFalse(main.findFragment(MyCenterFragment.class).isHidden());
        assertTrue(main.findFragment(OrdersFragment.class).isHidden());
    }

    private static int countTabs(BottomNavigationBar bar) {
        // Counts the children of the library's own item container, which hold one view per tab.
        android.widget.LinearLayout tabs = bar.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        return tabs.getChildCount();
    }
}
