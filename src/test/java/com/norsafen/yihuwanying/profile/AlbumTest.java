/*
 * Covers the own profile's album: ownProfile() opens it from 我的 with camera and storage
 * permissions granted, pick() answers the chooser with files written by file(), and the grid and
 * management screen are checked through count(). Uploaded files are read back through the URLs the
 * album list returns and compared byte for byte with the originals. Each test first re-enables
 * clicks with ProfileTest's reset.
 */
package com.norsafen.yihuwanying.profile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.PlaybackActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.UserPictrueOrVideoAct;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.UserPictureData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import static com.norsafen.yihuwanying.profile.ProfileTest.click;
import static com.norsafen.yihuwanying.profile.ProfileTest.row;
import static com.norsafen.yihuwanying.profile.ProfileTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    static {
        // Calls StandIn.server() once when the class loads.
        StandIn.server();
    }

    @Before
    public void allowClicks() throws Exception {
        new ProfileTest().allowClicks();
    }

    /**
     * Granted on the application in ownProfile(), before the select_photo tap that needs them.
     */
    static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    /** The own profile, from 我的, with the picker's permissions granted. */
    static MyUserInfoActivity ownProfile(String phone) {
        ProfileTest.myTab(phone, R.id.user_info);
        // StandIn.next returns the screen the tap started; loaded() waits until its data is shown.
        MyUserInfoActivity page = ProfileTest.loaded(StandIn.next(MyUserInfoActivity.class));
        Shadows.shadowOf(page.getApplication()).grantPermissions(PERMISSIONS);
        return page;
    }

    /** Picks 选照片/选视频 on the own page and hands these files back as the device's picker would. */
    static void pick(MyUserInfoActivity page, int option, File... files) {
        click(page.findViewById(R.id.select_photo));
        // option is the chooser dialog's tv_select_picture or tv_select_video.
        click(ShadowDialog.getLatestDialog().findViewById(option));
        // The chooser starts the picker for a result; the same intent is used to answer it.
        Intent picker = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // Path and compressed path both name the original file, so whichever the page reads,
            // it gets the file's own bytes.
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        Shadows.shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    static File file(String name, int size) throws Exception {
        File file = new File(App.getContext().getCacheDir(), name);
        byte[] bytes = new byte[size];
        // Bytes depend only on the index and the name's length: one.jpg (length 7) starts 7, 14,
        // 21, and the cast wraps values past 127, so same-length names of the same size, such as
        // a.jpg and b.jpg, get identical bytes.
        for (int i = 0; i < size; i++) bytes[i] = (byte) (i * 7 + name.length());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void photosAndAVideoUploadToTheAlbumAndAreServedBack() throws Exception {
        MyUserInfoActivity page = ownProfile("13909000021");
        File one = file("one.jpg", 3000), two = file("two.jpg", 5000);
        // The first block picks both photos and waits only for the upload to end; the second picks
        // them again and waits for the grid, which shows one item more than the album holds, so 3
        // means both photos are in.
        StandIn.failThenRetry(() -> {
            pick(page, R.id.tv_select_picture, one, two);
            StandIn.uploadEnded();
        }, () -> {
            pick(page, R.id.tv_select_picture, one, two);
            StandIn.waitFor(() -> count(page, R.id.xx_recyclerView) == 3);
        });

        File clip = file("clip.mp4", 20000);
        // A picked video opens PlaybackActivity; its upload starts only from that screen's
        // iv_updata button.
        pick(page, R.id.tv_select_video, clip);
        PlaybackActivity playback = StandIn.next(PlaybackActivity.class);
        StandIn.failThenRetry(() -> {
            click(playback.findViewById(R.id.iv_updata));
            StandIn.uploadEnded();
        }, () -> {
            click(playback.findViewById(R.id.iv_updata));
            // 4 means three album entries plus the grid's extra item.
            StandIn.waitFor(() -> count(page, R.id.xx_recyclerView) == 4);
        });
        StandIn.waitFor(playback::isFinishing);

        AtomicReference<UserPictureData> album = new AtomicReference<>();
        // Asks for the album of the user now logged in, whose uid Share holds, outside any screen.
        Api.get().userPhotoList(App.getContext(), com.zenviren.network.share.Share.get().getUserUid(), new HttpOnNextListener2<UserPictureData>() {
            @Override
            public void onNext(UserPictureData data) {
                album.set(data);
            }
        });
        StandIn.waitFor(() -> album.get() != null);
        // Entries come back in upload order: the two photos at 0 and 1, the video at 2 with type
        // 2.
        assertEquals("1", album.get().getPhoto().get(0).getType());
        assertEquals("2", album.get().getPhoto().get(2).getType());
        // Entry 1 must hold two.jpg's exact bytes, read back from its content URL.
        assertArrayEquals(java.nio.file.Files.readAllBytes(two.toPath()), fetch(album.get().getPhoto().get(1).getContent()));
        assertArrayEquals(java.nio.file.Files.readAllBytes(clip.toPath()), fetch(album.get().getPhoto().get(2).getContent()));
    }

    @Test
    public void manageDeletesChosenPhotos() throws Exception {
        MyUserInfoActivity page = ownProfile("13909000022");
        pick(page, R.id.tv_select_picture, file("a.jpg", 1000), file("b.jpg", 1000));
        // a.jpg and b.jpg have identical bytes, yet both must appear as separate entries.
        StandIn.waitFor(() -> count(page, R.id.xx_recyclerView) == 3);
        click(page.findViewById(R.id.btn_more));
        UserPictrueOrVideoAct manage = StandIn.next(UserPictrueOrVideoAct.class);
        // The management list holds only the album entries, one fewer than the page's grid.
        StandIn.waitFor(() -> count(manage, R.id.recyclerView) == 2);

        click(manage.findViewById(R.id.next_btn));
        // After the tap the label reads 完成, and deleting with nothing chosen is refused with a
        // toast.
        assertEquals("完成", text(manage, R.id.next_btn));
        click(manage.findViewById(R.id.tv_pay));
        assertEquals("请选择照片或者视频", ShadowToast.getTextOfLatestToast());

        click(row(manage, 0).findViewById(R.id.rl_select));
        assertEquals("已选1张", text(manage, R.id.tv_people));
        click(manage.findViewById(R.id.tv_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rtv_right_ok));
        // Deleting one photo shrinks both lists: the management list to 1 and the still-open
        // profile's grid to 2.
        StandIn.waitFor(() -> count(manage, R.id.recyclerView) == 1);
        StandIn.waitFor(() -> count(page, R.id.xx_recyclerView) == 2);

        click(row(manage, 0).findViewById(R.id.rl_select));
        click(manage.findViewById(R.id.tv_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rtv_right_ok));
        // Deleting the last photo leaves the empty view with its message.
        StandIn.waitFor(() -> manage.findViewById(R.id.tv_base_empty) != null && text(manage, R.id.tv_base_empty).equals("暂无形象照或视频"));
    }
}
