/*
 * Adds a service once the user holds a profession, then edits the service's price, checking the
 * profile's service list each time. Before certification, the service entry only shows a refusal
 * dialog. certify sends the certification through the app's API instead of through the screens.
 */
package com.norsafen.yihuwanying.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.EditServiceDurationAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.EditServicePriceAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.SelectServiceTypeAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.edituser.UserServicePriceAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ProfileEditRoutes;

import static com.norsafen.yihuwanying.edit.EditSteps.click;
import static com.norsafen.yihuwanying.edit.EditSteps.text;
import static com.norsafen.yihuwanying.edit.EditSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    static {
        StandIn.server();
    }

    @Test
    public void aServiceIsAddedAfterCertificationAndEdited() {
        // The returned profession id is what certify sends. The service name given here is the
        // type offered first below.
        int nurse = ProfileEditRoutes.profession("医护", "护士", "陪诊");
        MyUserInfoActivity profile = EditSteps.ownProfile("13910000001");
        click(profile, R.id.rl_service);
        assertEquals("你需要先通过职业认证才可以添加服务", EditSteps.dialogMessage());

        EditSteps.certify(nurse);
        click(profile, R.id.rl_service);
        SelectServiceTypeAct types = StandIn.next(SelectServiceTypeAct.class);
        View type = EditSteps.row(types.findViewById(R.id.list), 0);
        assertEquals("陪诊", text(type, R.id.tv_name));
        type.performClick();
        UserServicePriceAct add = StandIn.next(UserServicePriceAct.class);
        // Here price_layout opens the duration editor and rl_service opens the price editor. Each
        // editor's value returns to this screen before saving.
        click(add, R.id.price_layout);
        StandIn.edit(add, EditServiceDurationAct.class, a -> {
            type(a, R.id.et_info, "90");
            click(a, R.id.next_btn);
        });
        click(add, R.id.rl_service);
        StandIn.edit(add, EditServicePriceAct.class, a -> {
            type(a, R.id.et_info, "88");
            click(a, R.id.next_btn);
        });
        click(add, R.id.next_btn);
        StandIn.waitFor(add::isFinishing);
        // Saving closes both this screen and the type list that opened it.
        assertTrue(types.isFinishing());
        RecyclerView services = profile.findViewById(R.id.fw_recyclerView);
        StandIn.waitFor(() -> services.getAdapter().getItemCount() == 1);
        View row = EditSteps.row(services, 0);
        assertEquals("陪诊", text(row, R.id.tv_service));
        // The row joins price and duration as price元/duration分钟, here 88 and 90.
        assertEquals("88元/90分钟", text(row, R.id.tv_service_money));

        row.findViewById(R.id.rl_edit_service).performClick();
        UserServicePriceAct edit = StandIn.next(UserServicePriceAct.class);
        // The edit screen reopens filled with the stored duration.
        assertEquals("90分钟", text(edit.getWindow().getDecorView(), R.id.tv_duration));
        click(edit, R.id.rl_service);
        StandIn.edit(edit, EditServicePriceAct.class, a -> {
            type(a, R.id.et_info, "120");
            click(a, R.id.next_btn);
        });
        click(edit, R.id.next_btn);
        StandIn.waitFor(edit::isFinishing);
        // row() is called inside the condition, so each check lays the list out again and reads
        // the rebound row.
        StandIn.waitFor(() -> text(EditSteps.row(services, 0), R.id.tv_service_money).equals("120元/90分钟"));
    }
}
