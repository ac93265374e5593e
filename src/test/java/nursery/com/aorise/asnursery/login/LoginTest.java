/*
 * Drives the app's login flows end to end against a stub server whose Db rows hold users, roles,
 * tokens and the app version. Each test logs in through helpers such as mainAs and logIn, then
 * checks three places: the SharedPreferences session read through prefs(), the token the server
 * keeps for the user, and the screen started next. Picking and switching a role go through
 * SelectIDActivity, and logging out goes through the confirm dialog that logOut handles. The
 * update check reads the platform dialog MainActivity shows, and answers that arrive later are
 * awaited with waitFor, waitToast or settle before asserting.
 */
package nursery.com.aorise.asnursery.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.EDUMainActivity;
import nursery.com.aorise.asnursery.ui.activity.LoginActivity;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.activity.SelectIDActivity;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, pick and switch a role, log out, the update check; the session, the role's screen, the refusals. */
public class LoginTest extends AppTest {

    /**
     * The token the server currently holds for the user, read from the first users row with that
     * userName; tests expect null when no login reached the server, and after a logout.
     */
    String serverToken(String user) {
        return Db.s(server.db.first("users", "userName", user), "token");
    }

    @Test
    public void aTeacherLogsInWithTheSessionStoredAndGetsMainActivity() throws Exception {
        // The teacher account has a single role, so the login goes straight to the main screen
        // rather than to SelectIDActivity.
        Activity main = mainAs("13800000001");
        assertTrue(main instanceof MainActivity);
        SharedPreferences p = prefs();
        assertTrue(p.getBoolean("isLogined", false));
        assertEquals(1, p.getInt("userType", 0));
        assertEquals(1, p.getInt("id", 0));
        assertEquals(serverToken("13800000001"), p.getString("token", null));
        assertEquals("李静", p.getString("userName", null));
        assertEquals("13800000001", p.getString("phone", null));
        assertEquals("阳光幼儿园", p.getString("nurseryName", null));
        assertEquals(1, p.getInt("teaId", 0));
        assertTrue(p.getString("classList", ""), p.getString("classList", "").contains("中一班"));
        assertFalse(p.getBoolean("isMultiRole", true));
        // The push alias is the user id as a string, "1" here, matching the stored id of 1.
        assertEquals("1", PushManager.getInstance().getAlias());
        // btn_activity opens the me tab; a one-role teacher sees the personal-info label and no
        // switch-role row, because isMultiRole was stored as false.
        click(main, R.id.btn_activity);
        assertEquals("个人资料", ((TextView) main.findViewById(R.id.txt_my_info)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_selectid).getVisibility());
    }

    @Test
    public void eachOneRoleAccountGetsItsRolesKeysAndMainScreen() throws Exception {
        // One login per account in turn; prefs() is read again after each login, so each block
        // checks only the keys the latest role wrote.
        Activity parent = mainAs("13800000002");
        assertTrue(parent instanceof MainActivity);
        assertEquals(2, prefs().getInt("userType", 0));
        assertEquals(1, prefs().getInt("parentId", 0));
        assertEquals(1, prefs().getInt("childId", 0));
        assertEquals("张小明", prefs().getString("childName", null));
        assertEquals("小一班", prefs().getString("className", null));
        assertEquals("1", prefs().getString("stuVipDate", null));

        Activity head = mainAs("13800000005");
        assertTrue(head instanceof MainActivity);
        assertEquals(5, prefs().getInt("userType", 0));
        assertEquals("阳光幼儿园", prefs().getString("nurseryName", null));

        // A bureau account (userType 4) is sent to EDUMainActivity instead of MainActivity, and it
        // stores its department and county code.
        Activity bureau = mainAs("13800000004");
        assertTrue(bureau instanceof EDUMainActivity);
        assertEquals("a bureau login opens one EDU screen", null, shadowOf(bureau).getNextStartedActivity());
        assertEquals(4, prefs().getInt("userType", 0));
        assertEquals("学前教育科", prefs().getString("eduDepartment", null));
        assertEquals("430102", prefs().getString("countyCode", null));
    }

    @Test
    public void emptyFieldsAndAMissingDeviceIdAreToastedBeforeAnyRequest() throws Exception {
        // The checks run in the order username, password, device id, and each one is toasted
        // before anything is sent; logIn with an empty username already shows the first toast.
        LoginActivity login = logIn("", PWD);
        assertEquals("用户名不能为空！", lastToast());
        type(login, R.id.edt_username, "13800000001");
        type(login, R.id.edt_pwd, "");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空！", lastToast());
        // Clearing the telephony device id makes an otherwise valid form stop at the
        // phone-permission toast.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        type(login, R.id.edt_pwd, PWD);
        click(login, R.id.btn_login);
        assertEquals("请打开电话权限，否则无法登陆", lastToast());
        settle();
        // No token on the server proves that no login request went out, and no activity was
        // started.
        assertNull(serverToken("13800000001"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theServerRefusesAWrongPasswordAndALoginFromAnotherDevice() throws Exception {
        // The server's refusal arrives later, hence waitToast rather than lastToast, and nothing
        // is stored.
        LoginActivity login = logIn("13800000001", "654321");
        waitToast("用户名或密码错误");
        assertFalse(prefs().getBoolean("isLogined", false));
        assertNull(shadowOf(login).getNextStartedActivity());

        // A real login from the first device, followed by a different device id, makes the second
        // login collide with the session the server already holds.
        mainAs("13800000001");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000002");
        LoginActivity other = logIn("13800000001", PWD);
        waitToast("账号已在其他设备登录！请先退出登录");
        settle();
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void anAccountWithSeveralRolesPicksOneAndGetsItsMainScreen() throws Exception {
        // This account has a teacher and a parent role, so login starts SelectIDActivity with the
        // user info as UserInfoNew, and nothing is stored until a role is picked.
        Intent i = started(logIn("13800000006", PWD));
        assertNotNull(i.getSerializableExtra("UserInfoNew"));
        SelectIDActivity select = start(SelectIDActivity.class, i);
        ListView list = select.findViewById(R.id.select_listview);
        assertEquals("我是教师(王丽)", cell(list, 0, R.id.txt_id));
        assertEquals("我是家长(王丽)", cell(list, 1, R.id.txt_id));
        assertFalse(prefs().getBoolean("isLogined", false));

        // Row 1 is the parent role; picking it stores that role's keys, sets isMultiRole, starts
        // MainActivity and finishes the picker.
        clickRow(list, 1);
        Intent main = started(select);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(select.isFinishing());
        SharedPreferences p = prefs();
        assertTrue(p.getBoolean("isLogined", false));
        assertTrue(p.getBoolean("isMultiRole", false));
        assertEquals(2, p.getInt("userType", 0));
        assertEquals(3, p.getInt("parentId", 0));
        assertEquals("王小宝", p.getString("childName", null));
        assertEquals(serverToken("13800000006"), p.getString("token", null));
        MainActivity a = start(MainActivity.class, main);
        click(a, R.id.btn_activity);
        assertEquals("宝贝资料", ((TextView) a.findViewById(R.id.txt_my_info)).getText().toString());
        // Because isMultiRole is true, the me tab shows the switch-role row, unlike for the
        // one-role teacher in the first test.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_my_selectid).getVisibility());
    }

    @Test
    public void aRoleRefusedByTheServerIsToastedAndNothingIsStored() throws Exception {
        SelectIDActivity select = start(SelectIDActivity.class, started(logIn("13800000006", PWD)));
        // Removing the server's token ends the session on the server side, so choosing a role is
        // refused and no session is stored.
        server.db.first("users", "userName", "13800000006").remove("token");
        clickRow(select.findViewById(R.id.select_listview), 1);
        waitToast("登录已失效，请重新登录");
        assertFalse(prefs().getBoolean("isLogined", false));
    }

    @Test
    public void theMeMenuSwitchesToAnotherRoleOfTheAccount() throws Exception {
        // The 0 asks for the account's first role, which the next assertion shows is the teacher
        // role (userType 1).
        Activity teacher = mainAs("13800000006", 0, MainActivity.class);
        assertEquals(1, prefs().getInt("userType", 0));
        click(teacher, R.id.btn_activity);
        click(teacher, R.id.ll_my_selectid);
        SelectIDActivity select = next(teacher, SelectIDActivity.class);
        final ListView list = select.findViewById(R.id.select_listview);
        // The picker loads the roles from the server, so the list has no adapter until that answer
        // arrives.
        waitFor("the account's roles", () -> list.getAdapter() != null);
        assertEquals("我是家长(王丽)", cell(list, 1, R.id.txt_id));
        // Switching to the parent role overwrites the teacher's session keys, giving parentId 3
        // and the child's name.
        clickRow(list, 1);
        assertEquals(MainActivity.class.getName(), started(select).getComponent().getClassName());
        assertEquals(2, prefs().getInt("userType", 0));
        assertEquals(3, prefs().getInt("parentId", 0));
        assertEquals("王小宝", prefs().getString("childName", null));
    }

    @Test
    public void theEduPersonalTabSwitchesToAnotherRoleOfTheAccount() throws Exception {
        // Gives bureau user 4 a second role, head of the nursery (userType 5), through the role
        // helper below, so that the switch row appears.
        server.db.insert("roles", role(4, 5, 1, 1, "孙立", "园长"));
        Activity edu = mainAs("13800000004", 0, EDUMainActivity.class);
        assertTrue(edu instanceof EDUMainActivity);
        click(edu, R.id.btn_activity);
        assertEquals(View.VISIBLE, edu.findViewById(R.id.ll_edu_select).getVisibility());
        click(edu, R.id.ll_edu_select);
        SelectIDActivity select = next(edu, SelectIDActivity.class);
        final ListView list = select.findViewById(R.id.select_listview);
        waitFor("the account's roles", () -> list.getAdapter() != null);
        assertEquals("我是教育局(孙立)", cell(list, 0, R.id.txt_id));
        assertEquals("我是园长(孙立)", cell(list, 1, R.id.txt_id));
        // Picking the head role moves the bureau user from EDUMainActivity to MainActivity with
        // userType 5 and that nursery's name.
        clickRow(list, 1);
        assertEquals(MainActivity.class.getName(), started(select).getComponent().getClassName());
        assertEquals(5, prefs().getInt("userType", 0));
        assertEquals("阳光幼儿园", prefs().getString("nurseryName", null));
    }

    @Test
    public void anEndedSessionCannotSwitchRolesAndIsCleared() throws Exception {
        Activity teacher = mainAs("13800000006", 0, MainActivity.class);
        // With the server token gone, the picker's request is refused; the test expects the expiry
        // toast, a MainActivity start and every preference cleared.
        server.db.first("users", "userName", "13800000006").remove("token");
        click(teacher, R.id.btn_activity);
        click(teacher, R.id.ll_my_selectid);
        SelectIDActivity select = next(teacher, SelectIDActivity.class);
        waitToast("登录已失效，请重新登录");
        assertEquals(MainActivity.class.getName(), started(select).getComponent().getClassName());
        assertTrue(prefs().getAll().isEmpty());
    }

    /** Taps log-out on the shown menu, checks the confirm dialog and confirms it. */
    static void logOut(Activity a) throws Exception {
        click(a, R.id.btn_my_loginout);
        // This is the support-library AlertDialog, whose title view uses the app's
        // R.id.alertTitle; its positive button confirms the logout.
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) lastDialog();
        assertTrue(d.isShowing());
        assertEquals("确定要退出吗？", ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void loggingOutOfTheMeMenuClearsTheSessionAndOpensLogin() throws Exception {
        Activity main = mainAs("13800000001");
        // Seeds a flag into the separate School preferences file, so the test can show that logout
        // clears that file as well.
        app.getSharedPreferences("School", 0).edit().putBoolean("tag1", true).commit();
        click(main, R.id.btn_activity);
        logOut(main);
        Intent i = started(main);
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(app.getSharedPreferences("School", 0).getAll().isEmpty());
        // Logout also drops the token on the server, clears the push alias and turns push off.
        assertNull(serverToken("13800000001"));
        assertNull(PushManager.getInstance().getAlias());
        assertFalse(PushManager.getInstance().isPushOn());
        // the account is free again: another device can log in
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000002");
        assertTrue(mainAs("13800000001") instanceof MainActivity);
    }

    @Test
    public void loggingOutOfTheEduPersonalTabClearsTheSessionAndOpensLogin() throws Exception {
        // The same confirm dialog and the same clearing apply from the bureau's personal tab.
        Activity edu = mainAs("13800000004");
        click(edu, R.id.btn_activity);
        logOut(edu);
        assertEquals(LoginActivity.class.getName(), started(edu).getComponent().getClassName());
        assertTrue(edu.isFinishing());
        assertTrue(prefs().getAll().isEmpty());
        assertNull(serverToken("13800000004"));
    }

    @Test
    public void aFailedLogoutToastsAndKeepsTheSession() throws Exception {
        Activity main = mainAs("13800000001");
        click(main, R.id.btn_activity);
        // This test relies on the proxy port of 1 to make the logout request fail.
        System.setProperty("http.proxyPort", "1");
        logOut(main);
        // A failed logout keeps the session and leaves the screen open.
        waitToast("操作失败，请重试");
        assertTrue(prefs().getBoolean("isLogined", false));
        assertFalse(main.isFinishing());
    }

    /** The shown update dialog's texts, or null while there is none. */
    static String updateDialog() {
        // Only platform android.app.AlertDialogs count, so the support-library logout dialog, a
        // different class, is skipped; the first one showing wins.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && d.isShowing()) {
                android.app.AlertDialog a = (android.app.AlertDialog) d;
                // The framework's title view has no public id constant, so its id is looked up by
                // name in the android package.
                TextView title = a.findViewById(a.getContext().getResources().getIdentifier("alertTitle", "id", "android"));
                TextView message = a.findViewById(android.R.id.message);
                // Title and message are joined by a single bar, as in the expected value of the
                // update test below.
                return title.getText() + "|" + message.getText();
            }
        }
        return null;
    }

    @Test
    public void mainActivityOffersAnUpdateWhenTheServerHasAnotherVersion() throws Exception {
        // Changing the first appVersion row's number to 2.0 makes it differ from the app's 1.0,
        // which should bring up the dialog.
        JsonObject version = server.db.table("appVersion").get(0);
        version.addProperty("versionNumber", "2.0");
        version.addProperty("updateLog", "1. 新增校车查询");
        MainActivity main = start(MainActivity.class);
        waitFor("the update dialog", () -> updateDialog() != null);
        assertEquals("我们的幼儿园升级啦|1. 新增校车查询", updateDialog());
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts a VIEW intent whose data is the row's androidDownloadLinke
        // value.
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Db.s(version, "androidDownloadLinke"), download.getDataString());
    }

    @Test
    public void mainActivityOffersNoUpdateForTheAppsOwnVersion() throws Exception {
        // Pins the installed versionName at 1.0; the server's unchanged version row is expected to
        // match it, so no dialog should appear.
        assertEquals("1.0", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        start(MainActivity.class);
        // No ProgressDialog showing is taken to mean the startup requests have answered, and only
        // after that is a missing update dialog meaningful.
        waitFor("the answers", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        assertNull(updateDialog());
    }

    /**
     * Builds a roles row, used to add a role for an existing userId before that user logs in.
     */
    static JsonObject role(int userId, int userType, int tenantId, int affiliateId, String name, String roleName) {
        return Db.obj("userId", userId, "userType", userType, "tenantId", tenantId, "affiliateId", affiliateId,
                "affiliateName", name, "roleName", roleName);
    }
}
