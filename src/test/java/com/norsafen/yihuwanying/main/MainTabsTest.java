/*
 * Exercises MainActivity's Discover tab (IndexFragment) and its RightNowFragment tab against data
 * set up through MainRoutes. The tests cover city location and its fallback, the category list per
 * city, paging of a category's users, and a city's provider count. The static helpers are shared
 * with MainPageTest. startAt sets the device's location through HostGeocoder before login and
 * waits until Discover shows that city. find lays out the recyclerView before searching, so views
 * inside its header or rows can be found, and grid reads the adapter's data rather than its views.
 */
package com.norsafen.yihuwanying.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.HostGeocoder;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.orders.OrderJiadaoActivity;
import com.norsafen.yihuwanying.ui.activity.orders.OrderTypeActivity;
import com.norsafen.yihuwanying.ui.activity.setting.CityPickerActivity;
import com.norsafen.yihuwanying.ui.activity.setting.WebShowActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.fragment.IndexFragment;
import com.norsafen.yihuwanying.ui.fragment.RightNowFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenviren.network.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;

import server.MainRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    static {
        StandIn.server();
    }

    /** The first test's App may be made before the static block above sets the domain: point the app at the stand-in. */
    @org.junit.Before
    public void standIn() {
        com.zenviren.network.net.UrlConstants.DOMAIN = StandIn.server().url();
    }


    /**
     * The three permissions the tests deny through onRequestPermissionsResult, in the same order
     * as the result codes passed with them.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Registers providers living in city, in the given category. */
    static void providers(int mall, String city, String... phones) {
        for (String phone : phones) {
            // Each phone is registered with password "pw", given the city, and then joined to the
            // mall id.
            StandIn.register(phone, "pw");
            MainRoutes.user(phone).city = city;
            MainRoutes.join(mall, phone);
        }
    }

    static MainActivity startAt(String phone, String city) {
        // Set before login so that the app's first location lookup answers this city.
        HostGeocoder.deviceAt(city);
        MainActivity main = StandIn.startLoggedIn(phone, "pw");
        // The wait ends once Discover's city label reads this city, so every test starts from a
        // loaded location.
        StandIn.waitFor(() -> city.equals(label(main.findFragment(IndexFragment.class)).getText().toString()));
        return main;
    }

    static TextView label(Fragment fragment) {
        // Both tabs use tv_select_city for their city label. It is looked up through find(), which
        // first lays out any recyclerView under the root.
        return find(fragment.getView(), R.id.tv_select_city);
    }

    static <T extends View> T find(View root, int id) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        if (list != null) {
            // Measures and lays out a fixed frame of exactly 1080 × 4000 px, so the list creates
            // holders for its header and rows without a drawn window. A root without a
            // recyclerView is searched as it is.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        return root.findViewById(id);
    }

    static List<String> grid(IndexFragment index) {
        List<String> names = new ArrayList<>();
        RecyclerView list = index.getView().findViewById(R.id.recyclerView);
        // Maps each IndexData in the adapter's data list to getItems. In the tests below, the
        // category shown in tv_name is never among these names.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((com.zenviren.network.response.data.IndexData) item).getItems());
        }
        return names;
    }

    /** A tap, then the frame passes (ButterKnife ignores a second tap within the same frame). */
    static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the tap posted, such as a screen start or a dialog,
        // before the next check.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The application's queue is read first, and the activity's own queue only when that one
        // is empty. The result is null when both are empty.
        if (intent == null) intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent;
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog has been shown. Otherwise the latest dialog must hold tv_msg.
        return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void startUpSavesConfigBalanceVipAndTheLocatedCity() {
        // Config values that startup must copy into Share.
        MainRoutes.config("http://img.example/poster.png", "http://video.example/a.mp4", "4001231234", "http://img.example/jd.png");
        StandIn.register("13906000001", "pw");
        MainRoutes.user("13906000001").balance = 25.5;
        MainRoutes.user("13906000001").vip = 1;
        MainRoutes.user("13906000001").vipStatus = 1;
        MainActivity main = startAt("13906000001", "厦门市");
        // The balance 25.5 is saved as "25.50", with two decimals. The single wait covers balance,
        // VIP and config together, since each of them is saved after start.
        StandIn.waitFor(() -> "25.50".equals(Share.get().getUserRemain()) && Share.get().getUserVip() == 1 && !Share.get().getOfficialKefu().isEmpty());
        assertEquals("4001231234", Share.get().getOfficialKefu());
        assertEquals("http://img.example/poster.png", Share.get().getOfficialPoster());
        assertEquals("http://video.example/a.mp4", Share.get().getOfficialLink());
        assertEquals("http://img.example/jd.png", Share.get().getOfficialJiaDao());
        assertEquals("厦门市", Share.get().getBaiduCity());
        // The district is the one HostGeocoder answers along with the city. The RightNow tab shows
        // the same city.
        assertEquals("某区", Share.get().getBaiduDistrict());
        assertEquals("厦门市", label(main.findFragment(RightNowFragment.class)).getText().toString());
    }

    @Test
    public void refusedLocationUsesTheStoredCityAndSettingsAskAgain() {
        StandIn.register("13906000002", "pw");
        Share.get().saveBaiduCity("青岛市");
        MainActivity main = StandIn.startLoggedIn("13906000002", "pw");
        // Called directly with request code 10001 and every permission denied, as if the user
        // refused the location request.
        main.onRequestPermissionsResult(10001, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Without location, both tabs fall back to the city saved in Share before start.
        StandIn.waitFor(() -> "青岛市".equals(label(main.findFragment(IndexFragment.class)).getText().toString()));
        assertEquals("青岛市", label(main.findFragment(RightNowFragment.class)).getText().toString());
        // The latest dialog's right button opens the system location settings for a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rtv_right_ok));
        ShadowActivity.IntentForResult settings = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // the user turns location on; settings come back cancelled, without data
        HostGeocoder.deviceAt("天津市");
        // Even a cancelled result without data makes the app locate again, this time at the new
        // HostGeocoder city.
        Shadows.shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        StandIn.waitFor(() -> "天津市".equals(label(main.findFragment(IndexFragment.class)).getText().toString()));
    }

    @Test
    public void discoverListsTheCityCategoriesPicksACityAndRefreshes() {
        int food = MainRoutes.addMall("美食达人", "http://img.example/food.png");
        int song = MainRoutes.addMall("K歌", "http://img.example/song.png");
        // 杭州市 gets two 美食达人 providers and one K歌 provider; the K歌 provider in 苏州市 must not count
        // for 杭州市.
        providers(food, "杭州市", "13906000011", "13906000012");
        providers(song, "杭州市", "13906000013");
        providers(song, "苏州市", "13906000014");
        StandIn.register("13906000003", "pw");
        MainActivity main = startAt("13906000003", "杭州市");
        IndexFragment index = main.findFragment(IndexFragment.class);
        // In 杭州市, 美食达人 fills the header with its two providers ("在线2人"), and only K歌 is in the
        // grid data.
        StandIn.waitFor(() -> grid(index).equals(Collections.singletonList("K歌")));
        assertEquals("美食达人", ((TextView) find(index.getView(), R.id.tv_name)).getText().toString());
        assertEquals("在线2人", ((TextView) find(index.getView(), R.id.tv_num)).getText().toString());
        // a grid item opens its category's users
        RecyclerView list = index.getView().findViewById(R.id.recyclerView);
        // Adapter position 1 holds K歌's item, with position 0 taken by the header. Its intent
        // carries the mall id and the city as strings.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent type = next(main);
        assertEquals(OrderTypeActivity.class.getName(), type.getComponent().getClassName());
        assertEquals(String.valueOf(song), type.getStringExtra("mall_id"));
        assertEquals("杭州市", type.getStringExtra("city"));
        // the city label opens the picker; its pick reloads the list
        click(label(index));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Discover's city picker uses request code 1000. The next tests pass that same code
        // straight to onActivityResult.
        assertEquals(1000, picker.requestCode);
        Shadows.shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("city", "苏州市"));
        StandIn.waitFor(() -> "K歌".equals(((TextView) find(index.getView(), R.id.tv_name)).getText().toString()));
        // In 苏州市 only K歌 has a provider, so K歌 takes the header and the grid data is empty.
        assertTrue(grid(index).isEmpty());
        // a new category in the city shows after a pull
        providers(food, "苏州市", "13906000015");
        ((SmartRefreshLayout) index.getView().findViewById(R.id.smartrefresh)).autoRefresh();
        // Once 美食达人 also has a provider in 苏州市, the pull puts it in the header and K歌 back in the
        // grid.
        StandIn.waitFor(() -> grid(index).equals(Collections.singletonList("K歌")));
        assertEquals("美食达人", ((TextView) find(index.getView(), R.id.tv_name)).getText().toString());
    }

    @Test
    public void aPickedCityWithoutCategoriesShowsNoneOfThePreviousCity() {
        int gym = MainRoutes.addMall("健身", "http://img.example/gym.png");
        int swim = MainRoutes.addMall("游泳", "http://img.example/swim.png");
        providers(gym, "南京市", "13906000041");
        providers(swim, "南京市", "13906000042");
        StandIn.register("13906000007", "pw");
        MainActivity main = startAt("13906000007", "南京市");
        IndexFragment index = main.findFragment(IndexFragment.class);
        StandIn.waitFor(() -> grid(index).equals(Collections.singletonList("游泳")));
        // Calling onActivityResult directly skips the picker. 青岛市 has no providers.
        main.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("city", "青岛市"));
        StandIn.waitFor(() -> grid(index).isEmpty());
        // The header texts are cleared to "" rather than left from 南京市. The list shows 没有数据, and
        // the label stays visible with the new city.
        assertEquals("", ((TextView) find(index.getView(), R.id.tv_name)).getText().toString());
        assertEquals("", ((TextView) find(index.getView(), R.id.tv_num)).getText().toString());
        assertEquals("没有数据", StandIn.find(find(index.getView(), R.id.recyclerView), TextView.class, "没有数据").getText().toString());
        assertTrue(label(index).isShown());
        assertEquals("青岛市", label(index).getText().toString());
    }

    @Test
    public void discoverShowsRetryOnAFailedLoadAndNoDataForAnEmptyCity() {
        StandIn.register("13906000004", "pw");
        // A city whose load fails: the retry layout shows, and a toast says the city is not yet
        // served.
        MainActivity main = startAt("13906000004", "香港特别行政区");
        IndexFragment index = main.findFragment(IndexFragment.class);
        View retry = index.getView().findViewById(R.id.rl_no_order_main);
        StandIn.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("该城市暂未开通服务", ShadowToast.getTextOfLatestToast());
        // performClick is used without idling, so the retry layout is hidden at once and shown
        // again when the reload also fails.
        index.getView().findViewById(R.id.refresh_btn).performClick();
        assertEquals(View.GONE, retry.getVisibility());
        StandIn.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // a city of the service without providers: the list is empty
        main.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("city", "西安市"));
        // A served city with no providers hides the retry layout and leaves only the 没有数据 text.
        StandIn.waitFor(() -> retry.getVisibility() == View.GONE);
        View empty = find(index.getView(), R.id.recyclerView);
        TextView noData = StandIn.find(empty, TextView.class, "没有数据");
        assertEquals("没有数据", noData.getText().toString());
        // a pull that fails stops its spinner
        main.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("city", "香港特别行政区"));
        StandIn.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        SmartRefreshLayout pull = index.getView().findViewById(R.id.smartrefresh);
        pull.autoRefresh();
        // A failed pull still ends with the header's 刷新完成 text, which is the sign that the spinner
        // stopped.
        StandIn.waitFor(() -> StandIn.find(pull, TextView.class, "刷新完成") != null);
    }

    @Test
    public void categoryUsersArePagedAndOpenTheirProfile() {
        int walk = MainRoutes.addMall("陪逛", "");
        String[] phones = new String[21];
        // Phones 13906000110 to 13906000130: 21 providers, one more than the first page's 20.
        for (int i = 0; i < phones.length; i++) phones[i] = "139060001" + (10 + i);
        providers(walk, "成都市", phones);
        StandIn.register("13906000005", "pw");
        MainActivity main = startAt("13906000005", "成都市");
        IndexFragment index = main.findFragment(IndexFragment.class);
        StandIn.waitFor(() -> "陪逛".equals(((TextView) find(index.getView(), R.id.tv_name)).getText().toString()));
        click(find(index.getView(), R.id.avatar_img));
        // The category screen is built from the intent that the avatar tap started, instead of
        // waiting for it to launch.
        OrderTypeActivity type = Robolectric.buildActivity(OrderTypeActivity.class, next(main)).setup().get();
        RecyclerView list = type.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // scrolled to its end, the list loads the next page
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(View.GONE, type.findViewById(R.id.tv_empty).getVisibility());
        // Lays the list out again at 4000 px so that the holder for position 0 can be looked up
        // after the scroll.
        find(type.getWindow().getDecorView(), R.id.recyclerView);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent profile = next(type);
        assertEquals(MyUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // Row 0 is the first registered provider, and its profile intent carries that user's id as
        // a string.
        assertEquals(String.valueOf(MainRoutes.user(phones[0]).id), profile.getStringExtra("profile_user_id"));
        // the same category in a city without its providers
        Intent other = new Intent(App.getContext(), OrderTypeActivity.class).putExtra("mall_id", String.valueOf(walk))
                .putExtra("title", "陪逛").putExtra("city", "郑州市");
        OrderTypeActivity none = Robolectric.buildActivity(OrderTypeActivity.class, other).setup().get();
        StandIn.waitFor(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // a category the server no longer has: the failed load stops its spinner
        OrderTypeActivity gone = Robolectric.buildActivity(OrderTypeActivity.class, new Intent(other).putExtra("mall_id", "0")).setup().get();
        StandIn.waitFor(() -> StandIn.find(gone.findViewById(R.id.smartrefresh), TextView.class, "刷新完成") != null);
    }

    @Test
    public void jiadaoCountsProvidersOfTheCity() {
        // the app's requests run on Rx threads: counted until each has posted its answer, so that no
        // late count of the stored or located city lands after the picked city's
        AtomicInteger requests = StandIn.pendingRequests();
        int drive = MainRoutes.addMall("代驾", "");
        providers(drive, "长沙市", "13906000021", "13906000022");
        StandIn.register("13906000006", "pw");
        MainActivity main = startAt("13906000006", "武汉市");
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        RightNowFragment jiadao = main.findFragment(RightNowFragment.class);
        View root = jiadao.getView();
        // Both conditions must hold, because the label can already show 武汉市 while requests are
        // still in flight.
        StandIn.waitFor(() -> "武汉市".equals(label(jiadao).getText().toString()) && requests.get() == 0);
        // Clears RxJava's schedule-action hook once the requests have settled, so later scheduling
        // runs without it.
        RxJavaHooks.setOnScheduleAction(null);
        // No provider lives in 武汉市, so the count is 0人 and the button only shows the shortage
        // dialog.
        assertEquals("0人", ((TextView) root.findViewById(R.id.tv_coming_num)).getText().toString());
        click(root.findViewById(R.id.jiadao_btn));
        assertEquals("当前城市服务者不足，你可以选择其他城市", dialogText());
        click(root.findViewById(R.id.tv_select_city));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(main).getNextStartedActivityForResult();
        // This tab's picker uses request code 1001, not Discover's 1000.
        assertEquals(1001, picker.requestCode);
        Shadows.shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("city", "长沙市"));
        // 长沙市 has the two 代驾 providers, shown as 2人, and the order screen then receives that city.
        StandIn.waitFor(() -> "2人".equals(((TextView) root.findViewById(R.id.tv_coming_num)).getText().toString()));
        click(root.findViewById(R.id.jiadao_btn));
        Intent order = next(main);
        assertEquals(OrderJiadaoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("长沙市", order.getStringExtra("city"));
        click(root.findViewById(R.id.img_wanfa_btn));
        Intent help = next(main);
        assertEquals(WebShowActivity.class.getName(), help.getComponent().getClassName());
        // The help link is checked as a full fixed address, not one built from StandIn.server()'s
        // URL.
        assertEquals("http://help.example/app_page/payhelp.html", help.getStringExtra("link"));
    }
}
