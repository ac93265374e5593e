/*
 * Tests the change-password screen reached from the me tab, reading the stored password straight
 * from the server's users rows. submit fills the old, new and confirm fields and taps submit. A
 * success finishes the screen, and afterwards only the new password logs in, while each invalid
 * form leaves the server row and the session unchanged.
 */
package nursery.com.aorise.asnursery.me;

import android.content.Intent;

import org.junit.Test;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.LoginActivity;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.ChangePwdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password from the "me" menu. */
public class ChangePwdTest extends MeTest {

    private void submit(ChangePwdActivity a, String old, String pwd, String again) {
        type(a, R.id.edt_old_pwd, old);
        type(a, R.id.edt_new_pwd, pwd);
        type(a, R.id.edt_confirm_pwd, again);
        click(a, R.id.txt_submit);
    }

    /**
     * The password the server stores for the users row with this id, used to prove whether a
     * change reached the server.
     */
    private String pwd(int userId) {
        return row("users", userId).get("pwd").getAsString();
    }

    @Test
    public void aTeacherChangesHerPasswordAndLogsInWithTheNewOne() throws Exception {
        meTab("13800000001");
        final ChangePwdActivity a = row(R.id.ll_my_changepwd, ChangePwdActivity.class);
        submit(a, "123456", "654321", "654321");
        waitFor("the change", () -> a.isFinishing());
        assertEquals("修改成功", lastToast());
        assertEquals("654321", pwd(1));

        // The old password is now refused.
        logIn("13800000001", PWD);
        waitToast("用户名或密码错误");
        final LoginActivity login = logIn("13800000001", "654321");
        // A one-slot array lets the lambda keep the intent it polled, because
        // getNextStartedActivity removes each intent it returns.
        final Intent[] opened = new Intent[1];
        waitFor("the main screen", () -> (opened[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
    }

    @Test
    public void theFormNeedsAllFieldsTwoEqualNewOnesAndTheRightOldOne() throws Exception {
        meTab("13800000002");
        final ChangePwdActivity a = row(R.id.ll_my_changepwd, ChangePwdActivity.class);
        // Empty and mismatched fields are toasted at once, so lastToast is enough; the wrong old
        // password and the short one need waitToast because their toasts come later.
        submit(a, "123456", "", "");
        assertEquals("请完善信息", lastToast());
        submit(a, "123456", "654321", "654322");
        assertEquals("两次输入的新密码不一致", lastToast());
        submit(a, "111111", "654321", "654321");
        waitToast("原密码错误");
        submit(a, "123456", "6543", "6543");
        waitToast("密码不能少于6位");
        assertFalse(a.isFinishing());
        // User 2 still has the original password and stays logged in.
        assertEquals(PWD, pwd(2));
        assertTrue(prefs().getBoolean("isLogined", false));
    }
}
