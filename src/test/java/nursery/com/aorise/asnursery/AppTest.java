package nursery.com.aorise.asnursery;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.concurrent.Callable;

import nursery.com.aorise.asnursery.ui.activity.LoginActivity;
import nursery.com.aorise.asnursery.ui.activity.SelectIDActivity;
import stubs.server.NurseryServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the host's part (permissions, device id) and the server stand-in on 127.0.0.1,
 * reached through the JVM's HTTP proxy setting, fresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PWD = "123456";
    protected NurseryServer server;
    protected Application app;

    @Before
    public void startHost() throws Exception {
        server = NurseryServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void stopHost() {
        // Runs what the last tap posted (ButterKnife re-enables clicks from the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the app's requests run on their own threads. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Lets pending requests and delayed posts settle. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** Starts the activity that `from` started last (as the system would), with its Intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return follow(from, expected).get();
    }

    /** Starts the activity that `from` started last, which must be `expected`, and returns its controller. */
    protected static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), i);
        if (!expected.getName().equals(i.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + i.getComponent().getClassName() + " started");
        }
        return Robolectric.buildActivity(expected, i).setup();
    }

    /** Waits until `from` has started a screen; the start stays queued. */
    private static void awaitStart(final Activity from) throws Exception {
        waitFor("a screen started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** Waits for the screen `from` starts next and returns its Intent. */
    protected static Intent started(Activity from) throws Exception {
        awaitStart(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for `from` to start `expected`, starts it and lets it settle. */
    protected static <T extends Activity> T waitNext(Activity from, Class<T> expected) throws Exception {
        awaitStart(from);
        T a = next(from, expected);
        settle();
        return a;
    }

    /** Hands the finished screen's result to the screen that started it, as the system does. */
    protected static void back(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's fragment of this class. */
    protected static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The date `offset` days from today, as the screens write it. */
    protected static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** Types the user name and password into LoginActivity and taps log-in, as a person would. */
    protected LoginActivity logIn(String user, String pwd) throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_username, user);
        type(login, R.id.edt_pwd, pwd);
        click(login, R.id.btn_login);
        return login;
    }

    /** Logs a one-role seeded user in and returns the main screen the app opened for the role. */
    protected Activity mainAs(String user) throws Exception {
        Intent opened = started(logIn(user, PWD));
        Activity main = start(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened);
        settle();
        return main;
    }

    /** Logs a user of several roles in, picks the role in the given row of SelectIDActivity and returns the main screen. */
    protected <T extends Activity> T mainAs(String user, int role, Class<T> mainScreen) throws Exception {
        SelectIDActivity select = waitNext(logIn(user, PWD), SelectIDActivity.class);
        clickRow((ListView) select.findViewById(R.id.select_listview), role);
        return waitNext(select, mainScreen);
    }

    /** Taps a row of a list (headers count as rows, as the list's own positions do). */
    protected static void clickRow(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the next page and refreshes before it comes: the list then holds the first page alone. */
    protected static void refreshBeforeTheNextPage(BaseRefreshListener screen, ListView l, int firstPage) throws Exception {
        screen.loadMore();
        screen.refresh();
        waitRows(l, firstPage);
        settle();
        assertEquals(firstPage, l.getAdapter().getCount());
    }

    /** A row of the list, as its adapter draws it. */
    protected static View row(ListView l, int position) {
        return l.getAdapter().getView(position, null, l);
    }

    /** The text of one view of a list row. */
    protected static String cell(ListView l, int position, int id) {
        return ((TextView) row(l, position).findViewById(id)).getText().toString();
    }

    /** Waits until the list has an adapter holding n rows. */
    protected static void waitRows(final ListView l, final int n) throws Exception {
        try {
            waitFor(n + " rows", () -> l.getAdapter() != null && l.getAdapter().getCount() == n);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", have " + (l.getAdapter() == null ? 0 : l.getAdapter().getCount()));
        }
    }

    protected static void waitToast(final String text) throws Exception {
        waitFor("the toast " + text, () -> text.equals(lastToast()));
    }

    /** Sets the date picker the app shows last and confirms it. */
    protected static void pickDate(LocalDate d) {
        DatePickerDialog p = (DatePickerDialog) lastDialog();
        p.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that opens a date picker and picks the day `offset` days from today. */
    protected static void pickDate(View root, int id, int offset) {
        click(root, id);
        pickDate(LocalDate.parse(day(offset)));
    }

    /** The last dialog shown (AlertDialogs of the support library included). */
    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
    }
}
