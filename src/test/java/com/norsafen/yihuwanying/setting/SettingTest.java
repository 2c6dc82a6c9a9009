/*
 * Robolectric tests that walk through the settings features against StandIn: the notification
 * switch, clearing the cache, logging out, forgetting a password, the about screen, the block
 * list, reporting a user with pictures, the help web page and the city picker. Each test logs in
 * with its own phone number, so it works with a user no other test touches. Every activity that
 * gets started is rebuilt by hand from the Intent that next() returns.
 */
package com.norsafen.yihuwanying.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.setting.AboutAct;
import com.norsafen.yihuwanying.ui.activity.setting.CityPickerActivity;
import com.norsafen.yihuwanying.ui.activity.setting.UserBlackListAct;
import com.norsafen.yihuwanying.ui.activity.setting.UserReportAct;
import com.norsafen.yihuwanying.ui.activity.setting.WebShowActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.fragment.RightNowFragment;
import com.zenviren.network.net.Api;
import com.norsafen.yihuwanying.ui.activity.setting.SettingActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import android.content.Intent;
import com.zenviren.network.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.SettingRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends SettingSteps {
    @Test
    public void notifySwitchCacheAndLogout() throws Exception {
        // Writes a 4096-byte file into the cache directory before settings opens, so the cache
        // size shown is not 0.00KB and clearing it has a visible effect.
        try (FileOutputStream out = new FileOutputStream(new File(App.getContext().getCacheDir(), "img.bin"))) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = openSettings("13912000001");
        SwitchButton button = settings.findViewById(R.id.receive_switchbutton);
        TextView label = settings.findViewById(R.id.tv_tips_name);
        // A fresh user starts with notifications received: the switch is on and the label reads
        // 接收通知.
        assertTrue(button.isChecked());
        assertEquals("接收通知", label.getText().toString());
        button.performClick();
        // The label changes only after the server answers the toggle, so the test waits on the
        // text instead of asserting it at once.
        StandIn.waitFor(() -> label.getText().toString().equals("屏蔽通知"));
        assertFalse(button.isChecked());

        TextView cache = settings.findViewById(R.id.tv_cache);
        assertNotEquals("0.00KB", cache.getText().toString());
        settings.findViewById(R.id.rl_cache).performClick();
        // Clearing the cache asks for confirmation first; rtv_right_ok is the dialog's confirm
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.rtv_right_ok).performClick();
        // The label resets to 0.00KB immediately, but the files are removed later, so the deletion
        // itself is waited on.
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
        // Confirming the logout dialog makes the screen finish and start LoginAct.
        confirm.findViewById(R.id.sure_btn).performClick();
        StandIn.waitFor(() -> again.isFinishing());
        assertEquals(LoginAct.class.getName(), next(again).getComponent().getClassName());
        // After logout the stored password is empty.
        assertTrue(android.text.TextUtils.isEmpty(Share.get().getUserPassword()));
    }

    @Test
    public void forgetPasswordOpensLoginInForgetMode() {
        SettingActivity settings = openSettings("13912000002");
        settings.findViewById(R.id.rl_forget).performClick();
        Intent intent = next(settings);
        assertEquals(LoginAct.class.getName(), intent.getComponent().getClassName());
        // The forget entry reuses LoginAct and tells it which mode to use through the from extra.
        assertEquals("forget", intent.getStringExtra("from"));
    }

    @Test
    public void aboutOpensFromSettingsAndBackClosesIt() {
        SettingActivity settings = openSettings("13912000003");
        settings.findViewById(R.id.rl_about).performClick();
        AboutAct about = Robolectric.buildActivity(AboutAct.class, next(settings)).setup().get();
        // The back arrow finishes the about screen directly.
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void blockListShowsBlockedUsersAndUnblocks() {
        // The two users to be blocked are registered before the logged-in user, and idOf finds
        // their ids afterwards.
        StandIn.register("13912000012", "pass12");
        StandIn.register("13912000013", "pass12");
        SettingActivity settings = openSettings("13912000011");
        int b = idOf("13912000012"), c = idOf("13912000013");
        // Blocks c and then b; row 0 later turns out to be b, the user blocked last.
        block(settings, c);
        block(settings, b);
        click(settings.findViewById(R.id.rl_black_list));
        UserBlackListAct black = Robolectric.buildActivity(UserBlackListAct.class, next(settings)).setup().get();
        RecyclerView list = black.findViewById(R.id.recyclerView);
        // The list fills only after the server answers, so the test waits for both rows.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(row(list, 0).findViewById(R.id.img_avatar));
        Intent profile = next(black);
        assertEquals(MyUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The avatar opens the blocked user's profile, with the id passed as a string extra.
        assertEquals(String.valueOf(b), profile.getStringExtra("profile_user_id"));

        // Unblocking row 0 removes b, so only c stays in the logged-in user's blocked set on the
        // server.
        click(row(list, 0).findViewById(R.id.tv_cancel));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singleton(c), StandIn.server().user(idOf("13912000011")).blocked);
        click(row(list, 0).findViewById(R.id.tv_cancel));
        // After the last unblock the list shows the empty text; layout runs on each poll so the
        // empty view can be found.
        StandIn.waitFor(() -> { layOut(list); return StandIn.find(list, TextView.class, "暂无数据") != null; });
        assertTrue(StandIn.server().user(idOf("13912000011")).blocked.isEmpty());
    }

    private static void block(SettingActivity on, int id) {
        // Blocks through Api instead of the UI, so the block list opens with both blocks already
        // stored on the server.
        StandIn.<Map<String, String>>call(l -> Api.get().userBlack(on, String.valueOf(id), "1", l));
    }

    @Test
    public void reportWithTextAndUpToThreePictures() throws Exception {
        StandIn.register("13912000022", "pass12");
        // The report screen is reached from a profile opened directly by Intent, not from
        // settings.
        MainActivity main = StandIn.startLoggedIn("13912000021", "pass12");
        int him = idOf("13912000022");
        Intent open = new Intent(main, MyUserInfoActivity.class).putExtra("profile_user_id", String.valueOf(him));
        MyUserInfoActivity profile = Robolectric.buildActivity(MyUserInfoActivity.class, open).setup().get();
        // The entry with id tv_select_picture in the profile's menu opens UserReportAct.
        click(StandIn.menu(profile).findViewById(R.id.tv_select_picture));
        UserReportAct report = Robolectric.buildActivity(UserReportAct.class, next(profile)).setup().get();

        click(report.findViewById(R.id.next_btn));
        // Submitting with no text is rejected before the picture check runs.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_info)).setText("发布虚假信息");
        // The counter counts characters: the six characters of 发布虚假信息 out of a limit of 150.
        assertEquals("6/150", ((TextView) report.findViewById(R.id.remark_len)).getText().toString());
        click(report.findViewById(R.id.next_btn));
        assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast());

        // Grants the camera and storage permissions so the picture picker can go ahead without a
        // permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A 2048-byte picture in the public Pictures folder gives StandIn.pickFirst something to
        // pick.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "proof.jpg"))) {
            out.write(new byte[2048]);
        }
        RecyclerView pictures = report.findViewById(R.id.material_list);
        TextView count = report.findViewById(R.id.tv_count);
        // with the network down the upload fails: nothing is added, and its answer (on an upload
        // thread) crashes nothing
        StandIn.failThenRetry(() -> {
            addPicture(report, pictures, 0);
            StandIn.uploadEnded();
            // The failed upload leaves the counter at 0/3.
            assertEquals("添加照片（0/3）", count.getText().toString());
        }, () -> {
            for (int n = 1; n <= 3; n++) {
                // The add slot always follows the pictures already added, so picture n goes into
                // row n-1; for example, the second picture taps row 1.
                addPicture(report, pictures, n - 1);
                String shown = "添加照片（" + n + "/3）";
                StandIn.waitFor(() -> count.getText().toString().equals(shown));
            }
        });
        // With three pictures there are three rows and no add slot, so three is the maximum.
        assertEquals(3, pictures.getAdapter().getItemCount());
        // deleting one of three brings the add slot back
        click(row(pictures, 1).findViewById(R.id.img_material_1_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rtv_right_ok));
        // Deleting needs confirmation, and the counter then drops to 2/3.
        assertEquals("添加照片（2/3）", count.getText().toString());
        // Two pictures plus the returned add slot still make three rows.
        assertEquals(3, pictures.getAdapter().getItemCount());
        // Row 2 is now the add slot, which has no delete icon.
        assertEquals(View.GONE, row(pictures, 2).findViewById(R.id.img_material_1_del).getVisibility());

        click(report.findViewById(R.id.next_btn));
        // The success dialog appears only after the server answers, so the test searches its whole
        // window for the text.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "举报成功，我们会尽快处理的~~") != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rtv_right_ok));
        assertTrue(report.isFinishing());
        List<Map<String, Object>> kept = SettingRoutes.reportsAgainst(him);
        assertEquals(1, kept.size());
        assertEquals("发布虚假信息", kept.get(0).get("detail"));
        // The server keeps one report with the entered text and only the two pictures that were
        // left.
        assertEquals(2, ((List<?>) kept.get(0).get("pictures")).size());
    }

    /** Taps the add slot, picks the device's picture in the album and waits for its upload. */
    private static void addPicture(UserReportAct report, RecyclerView pictures, int slot) {
        // Taps the add slot, chooses the album option in the dialog that opens, and lets StandIn
        // pick the first picture.
        click(row(pictures, slot).findViewById(R.id.img_material_1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_picture));
        StandIn.pickFirst(report);
    }

    @Test
    public void helpLinkOpensTheWebPage() {
        // Tab index 2 holds RightNowFragment, whose img_wanfa_btn opens the web page screen.
        MainActivity main = StandIn.startLoggedIn("13912000031", "pass12");
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        StandIn.waitFor(() -> true);
        click(main.findFragment(RightNowFragment.class).getView().findViewById(R.id.img_wanfa_btn));
        WebShowActivity web = Robolectric.buildActivity(WebShowActivity.class, next(main)).setup().get();
        WebView view = web.findViewById(R.id.wallet_webView);
        assertEquals("http://help.example/app_page/payhelp.html", Shadows.shadowOf(view).getLastLoadedUrl());
        // The WebView is set never to load mixed content.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        // A page title reported through the chrome client becomes the screen's title.
        Shadows.shadowOf(view).getWebChromeClient().onReceivedTitle(view, "玩法说明");
        assertEquals("玩法说明", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        Shadows.shadowOf(view).setCanGoBack(true);
        // While the WebView has history, back steps back inside the page and the screen stays
        // open; without history, back finishes the screen.
        web.onBackPressed();
        assertEquals(1, Shadows.shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        Shadows.shadowOf(view).setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // only http(s) links load
        Bundle file = new Bundle();
        file.putString("link", "file:///data/data/com.norsafen.yihuwanying/shared_prefs/x.xml");
        WebShowActivity other = Robolectric.buildActivity(WebShowActivity.class, new Intent().putExtras(file)).setup().get();
        // A file: link passed in the link extra leaves the WebView with nothing loaded.
        assertEquals(null, Shadows.shadowOf((WebView) other.findViewById(R.id.wallet_webView)).getLastLoadedUrl());
    }

    @Test
    public void cityPickIsReturnedAndRememberedOnce() {
        MainActivity main = StandIn.startLoggedIn("13912000041", "pass12");
        // Stores 厦门市 as the user's city through Api, leaving every other profile field null.
        StandIn.<Integer>call(l -> Api.get().userUpdateProfile(main, null, null, null, null, null, "厦门市", null, l));
        // Location permissions are granted so the picker can look up the device's city, which
        // HostGeocoder fixes as 厦门市.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        StandIn.waitFor(() -> true);
        TextView label = main.findFragment(RightNowFragment.class).getView().findViewById(R.id.tv_select_city);

        CityPickerActivity picker = openPicker(main, label);
        // The click listener sits on the row, so itemOf climbs from the city's text to its row
        // before clicking.
        click(itemOf(StandIn.find(picker.findViewById(R.id.indexableLayout), TextView.class, "杭州市")));
        // The picker has already finished, and its result is handed to MainActivity by hand.
        handBack(main, picker);
        assertEquals("杭州市", label.getText().toString());

        picker = openPicker(main, label);
        RecyclerView hot = picker.findViewById(R.id.hot_list), recent = picker.findViewById(R.id.history_list);
        // The hot list holds only 厦门市.
        assertEquals(Collections.singletonList("厦门市"), texts(hot, R.id.tv_city_name));
        // The recent list puts the located city first, then the earlier pick.
        assertEquals(java.util.Arrays.asList("厦门市", "杭州市"), texts(recent, R.id.tv_city_name));
        // the located city's row (with its icon) bound again to another city shows no icon
        RecyclerView.ViewHolder located = recent.findViewHolderForAdapterPosition(0);
        // Rebinding the row at position 0 (the located city, which shows an icon) to position 1
        // checks that a reused row drops the left icon.
        recent.getAdapter().bindViewHolder(located, 1);
        assertEquals(null, ((TextView) located.itemView.findViewById(R.id.tv_city_name)).getCompoundDrawables()[0]);
        click(row(hot, 0));
        handBack(main, picker);
        assertEquals("厦门市", label.getText().toString());

        // the located city, then the picks newest first, the located one not twice
        picker = openPicker(main, label);
        // Picking 厦门市 again does not add a second 厦门市 entry.
        assertEquals(java.util.Arrays.asList("厦门市", "杭州市"), texts(picker.findViewById(R.id.history_list), R.id.tv_city_name));
        click(picker.findViewById(R.id.pic_contact_back));
        assertTrue(picker.isFinishing());
        // Leaving with the back arrow returns RESULT_CANCELED and no data.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(picker).getResultCode());
        assertEquals(null, Shadows.shadowOf(picker).getResultIntent());
    }

    /** Taps the 驾到 tab's city label: the picker, with its list and header in. */
    private static CityPickerActivity openPicker(MainActivity main, TextView label) {
        click(label);
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, next(main)).setup().get();
        View list = picker.findViewById(R.id.indexableLayout);
        // Waits until the header's hot list and a city row both exist after layout, since the city
        // data arrives later.
        StandIn.waitFor(() -> {
            layOut(list);
            return picker.findViewById(R.id.hot_list) != null && StandIn.find(list, TextView.class, "杭州市") != null;
        });
        return picker;
    }

    private static void handBack(MainActivity main, CityPickerActivity picker) {
        assertTrue(picker.isFinishing());
        // Passes the picker's own Intent as the request together with the result code and data it
        // set, then lets MainActivity's handling run.
        Shadows.shadowOf(main).receiveResult(picker.getIntent(), Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        StandIn.waitFor(() -> true);
    }

    /** The list row holding this view. */
    private static View itemOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
