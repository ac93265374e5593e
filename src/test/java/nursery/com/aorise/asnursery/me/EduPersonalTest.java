/*
 * Tests the bureau account's personal tab in EDUMainActivity through MeTest's helpers: meTab logs
 * in and opens the tab, and row taps a row and returns the screen it starts. The header and the
 * account-details screen show the bureau user's name, phone, role, bureau and department. The
 * other rows open the guide, about-us and password screens, and cancelling the logout dialog keeps
 * the session. A second role added on the server makes the switch-role row appear.
 */
package nursery.com.aorise.asnursery.me;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.EDUMainActivity;
import nursery.com.aorise.asnursery.ui.activity.SelectIDActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.AboutUsActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.ChangePwdActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.EduInfoActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.OperationActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubs.server.Db.obj;

/** The bureau's personal tab, its account details and its rows. */
public class EduPersonalTest extends MeTest {

    @Test
    public void theHeaderAndAccountDetailsShowTheBureauAccount() throws Exception {
        meTab("13800000004");
        assertEquals("教育局学前教育科", text(tab, R.id.edu_name));
        assertEquals("(孙立)", text(tab, R.id.edu_person_name));
        EduInfoActivity info = row(R.id.ll_edu_info, EduInfoActivity.class);
        assertEquals("孙立", text(info, R.id.txt_name));
        assertEquals("13800000004", text(info, R.id.txt_phone));
        assertEquals("教育局", text(info, R.id.txt_role_name));
        assertEquals("芙蓉区教育局", text(info, R.id.txt_edu_name));
        assertEquals("学前教育科", text(info, R.id.txt_edu_department));
    }

    @Test
    public void theTabOpensGuideAboutUsPasswordAndAsksBeforeLoggingOut() throws Exception {
        meTab("13800000004");
        // With only one role, the switch row stays hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_edu_select).getVisibility());
        // The bureau's guide is the edu page, matching userType 4 in MeMenuTest's table of pages.
        assertEquals("file:///android_asset/operation_edu.html",
                MeMenuTest.guide(row(R.id.ll_edu_operation, OperationActivity.class)));
        row(R.id.ll_edu_aboutus, AboutUsActivity.class);
        row(R.id.ll_edu_changepwd, ChangePwdActivity.class);
        click(tab, R.id.btn_my_loginout);
        AlertDialog d = (AlertDialog) lastDialog();
        assertTrue(d.isShowing());
        assertEquals("确定要退出吗？", ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        // The negative button only closes the dialog, so the session stays logged in.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(d.isShowing());
        assertTrue(prefs().getBoolean("isLogined", false));
    }

    @Test
    public void aBureauUserOfSeveralRolesSwitchesRoleFromTheTab() throws Exception {
        // The second role, head (userType 5) for bureau user 4, must exist before the login,
        // because the tab decides at login whether to show the switch row.
        server.db.insert("roles", obj("userId", 4, "userType", 5, "tenantId", 1, "affiliateId", 1,
                "affiliateName", "孙立", "roleName", "园长"));
        tabOf(mainAs("13800000004", 0, EDUMainActivity.class));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_edu_select).getVisibility());
        SelectIDActivity pick = row(R.id.ll_edu_select, SelectIDActivity.class);
        // The rows list the roles in the server's order, with the bureau role first.
        assertArrayEquals(new String[]{"我是教育局(孙立)", "我是园长(孙立)"}, roleRows(pick));
    }
}
