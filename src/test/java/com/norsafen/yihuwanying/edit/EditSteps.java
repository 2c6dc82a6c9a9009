/*
 * Helpers that drive the app's screens for the profile-editing tests, built from view lookups,
 * taps and StandIn's waits. Most steps expect the activity they are given to be in front, and
 * return only after StandIn.waitFor has seen the state they need. pickFirst and uploaded share the
 * static shownBefore: pickFirst records how many dialogs had been shown, and uploaded looks only
 * at dialogs shown after that count, so uploaded must follow the pick it belongs to. uploadVideo
 * and playbackUpload chain onDevice, click, dialogClick, pickFirst and uploaded into the whole
 * video flow.
 */
package com.norsafen.yihuwanying.edit;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.fragment.MyCenterFragment;
import com.zenviren.network.net.Api;
import com.zenviren.network.response.data.ProfessShowData;

import android.Manifest;
import android.os.Environment;

import com.norsafen.yihuwanying.widgets.dialog.UpdataDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;


/** Steps the profile-editing tests share: the app's start to one's own profile, following screens, editors. */
final class EditSteps {
    private EditSteps() {
    }

    /** MainActivity → 我的 → own profile (MyUserInfoActivity), loaded. */
    static MyUserInfoActivity ownProfile(String phone) {
        // Logs in with the fixed password "pass10". selectTab(3) picks the fourth bottom tab,
        // whose fragment is MyCenterFragment, and tapping its user_info row starts the profile
        // screen that StandIn.next returns.
        MainActivity main = StandIn.startLoggedIn(phone, "pass10");
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        StandIn.waitFor(() -> true);
        main.findFragment(MyCenterFragment.class).getView().findViewById(R.id.user_info).performClick();
        return StandIn.next(MyUserInfoActivity.class);
    }


    /**
     * Replaces the field's whole text in one setText call. The id must name an EditText, or the
     * cast throws ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is always true, so no state is awaited here. Every tap through click still
        // passes through StandIn.waitFor without naming a condition.
        StandIn.waitFor(() -> true);
    }

    /**
     * Works on any view tree, such as a list row or a window's decor view. A missing id gives a
     * NullPointerException.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog shown, once it has one (TipsNormalDialog's tv_msg). */
    static String dialogMessage() {
        StandIn.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog can be a loading dialog without tv_msg, so the wait goes on until
            // a showing dialog holds that view.
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_msg) != null;
        });
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_msg);
    }

    /** The row at this position of a list, once it is laid out. */
    static View row(RecyclerView list, int position) {
        StandIn.waitFor(() -> {
            // Each check measures the list at exactly 1080 px wide and at most 1920 px tall, then
            // lays it out at its measured height, so the adapter's rows get view holders without a
            // real frame being drawn.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A passed certification for this catalogue profession, sent through the app's call (as JobContentAct sends it). */
    static void certify(int profession) {
        ProfessShowData data = new ProfessShowData();
        data.setProfession(String.valueOf(profession));
        data.setAvatar("photo.jpg");
        data.setHistory("十年护理经验");
        StandIn.<Integer>call(l -> Api.get().userProfessionUpdate(App.getContext(), data, l));
    }

    /** A file of this name in the device's Pictures (images) or Movies (videos) folder, with the camera/storage grants. */
    static File onDevice(String name, long bytes) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A name ending in .mp4 goes to Movies and any other name to Pictures. mkdirs covers the
        // case where the folder does not exist yet.
        File dir = Environment.getExternalStoragePublicDirectory(name.endsWith(".mp4") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(file, "rw")) {
            // Writes at most 4096 zero bytes and lets setLength grow the file to its full size. A
            // 101 MiB file (105,906,176 bytes) therefore costs a single 4096-byte write, and a
            // 2048-byte file is written whole.
            out.write(new byte[(int) Math.min(bytes, 4096)]);
            out.setLength(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** On the picker the caller opened: ticks the first file and confirms (uploaded() then waits for the upload). */
    static void pickFirst(Activity caller) {
        // Counted before the picker confirms, so any upload dialog that the pick opens falls at or
        // after this index.
        shownBefore = ShadowDialog.getShownDialogs().size();
        StandIn.pickFirst(caller);
    }

    private static int shownBefore;

    /** Waits until an upload's progress dialog (one shown since the last pick) has been shown and closed again. */
    static void uploaded() {
        StandIn.waitFor(() -> {
            boolean shown = false;
            java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // Starts at the count from the last pickFirst, clamped to the list's size. With 3
            // dialogs before the pick and 5 now, only indexes 3 and 4 are checked. The wait ends
            // once at least one UpdataDialog appeared there and none of them is still showing.
            for (Dialog d : dialogs.subList(Math.min(shownBefore, dialogs.size()), dialogs.size())) {
                if (d instanceof UpdataDialog) {
                    if (d.isShowing()) return false;
                    shown = true;
                }
            }
            return shown;
        });
    }

    /**
     * Clicks an option by its view id (e.g. PickPictureDialog's tv_select_picture) once a shown
     * dialog holds it: a dialog opened on a server's answer comes after the loading dialog.
     */
    static void dialogClick(int id) {
        // The lambda cannot assign a local variable, so an AtomicReference holds the match. Later
        // dialogs in the shown list overwrite earlier ones, so the most recently shown match is
        // the one clicked.
        AtomicReference<View> option = new AtomicReference<>();
        StandIn.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) option.set(d.findViewById(id));
            }
            return option.get() != null;
        });
        option.get().performClick();
        StandIn.waitFor(() -> true);
    }

    /** On the video verification screen: 选视频, a video from the device, PlaybackActivity's upload; the poster shows. */
    static void uploadVideo(com.norsafen.yihuwanying.ui.activity.userinfo.edituser.UserVideoAuthAct auth, boolean failingFirst) {
        onDevice("me.mp4", 4096);
        click(auth, R.id.rl_poster);
        dialogClick(R.id.tv_select_picture);
        pickFirst(auth);
        playbackUpload(failingFirst);
        StandIn.waitFor(() -> auth.findViewById(R.id.img_poster).getVisibility() == View.VISIBLE);
    }

    /** On the PlaybackActivity the pick opened: its upload, after one that fails as on a network error when asked. */
    static void playbackUpload(boolean failingFirst) {
        com.norsafen.yihuwanying.ui.activity.userinfo.PlaybackActivity playback =
                StandIn.next(com.norsafen.yihuwanying.ui.activity.userinfo.PlaybackActivity.class);
        // One attempt taps upload on the playback screen and waits for its progress dialog to
        // close. The same Runnable serves as both arguments of failThenRetry.
        Runnable upload = () -> {
            click(playback, R.id.iv_updata);
            uploaded();
        };
        if (failingFirst) StandIn.failThenRetry(upload, upload);
        else upload.run();
    }
}
