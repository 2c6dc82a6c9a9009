/*
 * Runs one full certification as a new user and checks that another user can see it. The steps are
 * video verification, choosing a profession, photo and video material, and experience text. The
 * photo and the second video each fail once before a retry succeeds.
 */
package com.norsafen.yihuwanying.edit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.JobContentAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.JobDetailAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.JobPictureAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.SelectJobAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.UserVideoAuthAct;
import com.zenviren.network.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ProfileEditRoutes;

import static com.norsafen.yihuwanying.edit.EditSteps.click;
import static com.norsafen.yihuwanying.edit.EditSteps.text;
import static com.norsafen.yihuwanying.edit.EditSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfessionTest {
    static {
        StandIn.server();
    }

    @Test
    public void aCompleteCertificationPassesAndOthersSeeIt() {
        // The group name given here is the one asserted below on the last row of SelectJobAct's
        // list.
        ProfileEditRoutes.profession("教育", "钢琴老师", "陪练");
        MyUserInfoActivity profile = EditSteps.ownProfile("13910000005");
        // Read while this user is still logged in, before startLoggedIn signs in the second user.
        String uid = Share.get().getUserUid();
        click(profile, R.id.rl_pro);
        UserVideoAuthAct auth = StandIn.next(UserVideoAuthAct.class);
        EditSteps.uploadVideo(auth, false);
        click(auth, R.id.next_btn);
        StandIn.waitFor(auth::isFinishing);
        SelectJobAct select = StandIn.next(SelectJobAct.class);

        ListView groups = select.findViewById(R.id.list_view);
        StandIn.waitFor(() -> groups.getAdapter().getCount() > 0);
        // getView builds the last group's row straight from the adapter, without the ListView
        // laying it out. The first tag in that row is then tapped to pick the profession.
        View group = groups.getAdapter().getView(groups.getAdapter().getCount() - 1, null, groups);
        assertEquals("教育", text(group, R.id.tag_group_name));
        ((ViewGroup) group.findViewById(R.id.tag_group)).getChildAt(0).performClick();
        click(select, R.id.next_btn);
        JobPictureAct picture = StandIn.next(JobPictureAct.class);
        click(picture, R.id.next_btn);
        // Tapping next without a photo keeps this screen and shows a toast asking for the work
        // photo.
        assertEquals("请上传职业形象照", ShadowToast.getTextOfLatestToast());
        EditSteps.onDevice("work.jpg", 2048);
        Runnable photo = () -> {
            click(picture, R.id.ll_xx_btn);
            EditSteps.dialogClick(R.id.tv_select_picture);
            EditSteps.pickFirst(picture);
            EditSteps.uploaded();
        };
        StandIn.failThenRetry(photo, photo);
        EditSteps.onDevice("work.mp4", 4096);
        // A fresh mp4 is placed first so that the picker offers it. The first row of the material
        // list holds the video slot.
        EditSteps.row(picture.findViewById(R.id.material_list), 0).findViewById(R.id.img_material_1).performClick();
        EditSteps.dialogClick(R.id.tv_select_video);
        EditSteps.pickFirst(picture);
        EditSteps.playbackUpload(true);
        click(picture, R.id.next_btn);
        JobContentAct content = StandIn.next(JobContentAct.class);
        type(content, R.id.et_history, "教钢琴八年");
        click(content, R.id.next_btn);
        StandIn.waitFor(content::isFinishing);
        // Finishing the content screen also closes the picture and selection screens behind it.
        assertTrue(picture.isFinishing() && select.isFinishing());
        RecyclerView professions = profile.findViewById(R.id.pro_recyclerView);
        StandIn.waitFor(() -> professions.getAdapter().getItemCount() == 1);

        StandIn.startLoggedIn("13910000006", "pass10");
        MyUserInfoActivity his = Robolectric.buildActivity(MyUserInfoActivity.class,
                new Intent().putExtra("profile_user_id", uid)).setup().get();
        RecyclerView hisProfessions = his.findViewById(R.id.pro_recyclerView);
        StandIn.waitFor(() -> hisProfessions.getAdapter().getItemCount() == 1);
        EditSteps.row(hisProfessions, 0).performClick();
        JobDetailAct detail = StandIn.next(JobDetailAct.class);
        // Waits for the history text, which arrives with the server's answer, before checking the
        // title.
        StandIn.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_history).equals("教钢琴八年"));
        assertEquals("钢琴老师", text(detail.getWindow().getDecorView(), R.id.tv_title));
    }
}
