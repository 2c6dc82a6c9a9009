/*
 * Covers video verification in two tests. The first uploads a video after one failed attempt, goes
 * on to profession selection, and reaches the under-review state from the profile editor. The
 * second checks the refusals for a missing video and for an oversized one.
 */
package com.norsafen.yihuwanying.edit;

import android.view.View;

import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.PlaybackActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.EditUserInfoAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.SelectJobAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.UserVideoAuthAct;
import com.zenviren.network.net.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static com.norsafen.yihuwanying.edit.EditSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class VideoAuthTest {
    static {
        StandIn.server();
    }

    @Test
    public void aVideoIsUploadedThenUnderReviewAndLeadsToTheProfessions() {
        MyUserInfoActivity profile = EditSteps.ownProfile("13910000003");
        click(profile, R.id.rl_pro);
        UserVideoAuthAct auth = StandIn.next(UserVideoAuthAct.class);

        // Passing true makes the first upload attempt fail before the retry.
        EditSteps.uploadVideo(auth, true);
        click(auth, R.id.next_btn);
        StandIn.waitFor(auth::isFinishing);
        StandIn.next(SelectJobAct.class);

        click(profile, R.id.edit_userinfo);
        EditUserInfoAct edit = StandIn.next(EditUserInfoAct.class);
        click(edit, R.id.video_authen);
        UserVideoAuthAct view = StandIn.next(UserVideoAuthAct.class);
        // While the video is under review, the screen hides next, and tapping the poster only
        // shows the review dialog.
        assertEquals(View.GONE, view.findViewById(R.id.next_btn).getVisibility());
        click(view, R.id.rl_poster);
        assertEquals("形象视频正在审核中", EditSteps.dialogMessage());
    }

    @Test
    public void withoutAVideoNextIsRefusedEvenWithAnAvatarAndBigVideosAreNotUploaded() {
        MyUserInfoActivity profile = EditSteps.ownProfile("13910000004");
        // Only the avatar is set, through the API, so the refusal below comes from the missing
        // video alone.
        StandIn.<Integer>call(l -> Api.get().userUpdateProfile(App.getContext(), "avatar.jpg", null, null, null, null, null, null, l));
        click(profile, R.id.rl_pro);
        UserVideoAuthAct auth = StandIn.next(UserVideoAuthAct.class);
        click(auth, R.id.next_btn);
        assertEquals("视频认证不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());

        // 101 × 1024 × 1024 = 105,906,176 bytes, which is one MiB over the 100 MB that the toast
        // names.
        EditSteps.onDevice("big.mp4", 101L * 1024 * 1024);
        click(auth, R.id.rl_poster);
        EditSteps.dialogClick(R.id.tv_select_picture);
        EditSteps.pickFirst(auth);
        PlaybackActivity playback = StandIn.next(PlaybackActivity.class);
        click(playback, R.id.iv_updata);
        // The refusal comes as a toast right after the tap, and no upload is awaited.
        assertEquals("上传视频不能大于100MB", ShadowToast.getTextOfLatestToast());
    }
}
