/*
 * Edits every profile field through its editor, saves, and then checks the profile screen, the
 * server's stored user and the session saved in Share. A second save that changes only the city
 * checks that the untouched fields keep their stored values.
 */
package com.norsafen.yihuwanying.edit;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.EditUserInfoAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.EditUserInfoSignAct;
import com.zenviren.network.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static com.norsafen.yihuwanying.edit.EditSteps.click;
import static com.norsafen.yihuwanying.edit.EditSteps.text;
import static com.norsafen.yihuwanying.edit.EditSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    static {
        StandIn.server();
    }

    @Test
    public void editedFieldsAreSavedAndTheProfileShowsThem() {
        MyUserInfoActivity profile = EditSteps.ownProfile("13910000002");
        click(profile, R.id.edit_userinfo);
        EditUserInfoAct edit = StandIn.next(EditUserInfoAct.class);
        // The editor's nickname shows "nick" once the current user has loaded. Save is disabled at
        // that point and becomes enabled after the avatar upload below.
        StandIn.waitFor(() -> text(edit.getWindow().getDecorView(), R.id.edt_nick).equals("nick"));
        assertFalse(edit.findViewById(R.id.next_btn).isEnabled());

        EditSteps.onDevice("me.jpg", 2048);
        click(edit, R.id.img_avatar);
        EditSteps.pickFirst(edit);
        EditSteps.uploaded();
        assertTrue(edit.findViewById(R.id.next_btn).isEnabled());
        type(edit, R.id.edt_nick, "小明");
        click(edit, R.id.tv_age);
        // Confirms the age picker without moving it. This stores the birthday that the server
        // check below expects.
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        click(edit, R.id.ll_address);
        // The city picker is started for a result. The test answers it directly with a city extra
        // instead of running the picker.
        Intent city = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(edit).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("city", "杭州"));
        click(edit, R.id.user_sign);
        // The sign editor refuses an empty text with a toast, then accepts the typed signature.
        StandIn.edit(edit, EditUserInfoSignAct.class, sign -> {
            click(sign, R.id.next_btn);
            assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
            type(sign, R.id.et_info, "爱好旅行");
            click(sign, R.id.next_btn);
        });
        click(edit, R.id.next_btn);
        StandIn.waitFor(edit::isFinishing);
        assertEquals("个人信息更新成功", ShadowToast.getTextOfLatestToast());

        StandIn.waitFor(() -> text(profile.getWindow().getDecorView(), R.id.tv_nick).equals("小明"));
        assertEquals("爱好旅行", text(profile.getWindow().getDecorView(), R.id.tv_signature));
        // The address is shown with the 常驻地: prefix in front of the city.
        assertEquals("常驻地:杭州", text(profile.getWindow().getDecorView(), R.id.tv_address));
        ApiServer.User me = StandIn.server().user(Integer.parseInt(Share.get().getUserUid()));
        assertEquals("1990-01-01", me.birthday);
        // The stored avatar URL must match the upload path built from the user's id and a run of
        // digits, ending in .jpg. If it does not, the assertion message shows the actual value.
        assertTrue(me.avatar, me.avatar.matches("http://.*/qiniu/file/" + me.id + "_\\d+_\\.jpg"));

        // saving only another city keeps the stored nickname and avatar
        String avatar = Share.get().getUserAvatar();
        click(profile, R.id.edit_userinfo);
        EditUserInfoAct again = StandIn.next(EditUserInfoAct.class);
        // Waits for the saved nickname, so the fields are loaded before the city is changed and
        // saved again.
        StandIn.waitFor(() -> text(again.getWindow().getDecorView(), R.id.edt_nick).equals("小明"));
        click(again, R.id.ll_address);
        Shadows.shadowOf(again).receiveResult(Shadows.shadowOf(again).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("city", "厦门"));
        click(again, R.id.next_btn);
        StandIn.waitFor(again::isFinishing);
        assertEquals("小明", Share.get().getUserNickname());
        assertEquals(avatar, Share.get().getUserAvatar());
    }
}
