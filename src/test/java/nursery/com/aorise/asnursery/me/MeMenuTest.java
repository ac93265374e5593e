/*
 * Tests the me tab in MainActivity for each role through MeTest's helpers: which rows a teacher, a
 * parent and a multi-role user see labelled or shown, and which screen each row opens. guide reads
 * the page the user-guide WebView loaded. That page is chosen from the userType stored in
 * preferences, one asset page per role, and types 0 and 3 get no page.
 */
package nursery.com.aorise.asnursery.me;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.activity.SelectIDActivity;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceActivity;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceParentActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.AboutUsActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.OperationActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rows of the "me" menu by role: switch role, user guide, about us, payments or receipts. */
public class MeMenuTest extends MeTest {

    /** The page the guide's WebView loads (the app writes its URLs with a leading space). */
    static String guide(OperationActivity a) {
        // Null when the WebView loaded nothing; trim removes the leading space before the URL is
        // compared.
        String url = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        return url == null ? null : url.trim();
    }

    @Test
    public void aTeachersMenuOpensGuideAboutUsAndReceipts() throws Exception {
        meTab("13800000001");
        assertEquals("个人资料", text(tab, R.id.txt_my_info));
        assertEquals("收款记录", text(tab, R.id.txt_finance));
        // The teacher's menu hides the setting row and, since she has one role, the switch row
        // too.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_my_setting).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_my_selectid).getVisibility());
        assertEquals("file:///android_asset/operation_tea.html", guide(row(R.id.ll_my_operation, OperationActivity.class)));
        assertEquals("版本号：V1.0", text(row(R.id.ll_my_aboutus, AboutUsActivity.class), R.id.txt_version));
        // For a teacher the finance row opens the receipts screen; for a parent it opens
        // FinanceParentActivity.
        row(R.id.ll_finance, FinanceActivity.class);
    }

    @Test
    public void aParentsMenuNamesTheChildAndOpensPaymentRecords() throws Exception {
        meTab("13800000002");
        assertEquals("宝贝资料", text(tab, R.id.txt_my_info));
        assertEquals("缴费记录", text(tab, R.id.txt_finance));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_my_setting).getVisibility());
        row(R.id.ll_finance, FinanceParentActivity.class);
    }

    @Test
    public void theGuideIsTheStoredRolesPage() {
        // The array is indexed by userType: type 4 gives operation_edu.html, while 0 and 3 load no
        // page.
        String[] pages = {null, "tea", "par", null, "edu", "leader"};
        for (int type = 0; type < pages.length; type++) {
            // Committed before the activity starts, because the activity picks its page from the
            // stored type.
            prefs().edit().putInt("userType", type).commit();
            String url = guide(start(OperationActivity.class));
            if (pages[type] == null) assertNull(url);
            else assertEquals("file:///android_asset/operation_" + pages[type] + ".html", url);
        }
    }

    @Test
    public void aUserOfSeveralRolesFindsSwitchRoleInTheMenu() throws Exception {
        // Account 6, logged in with its first role (teacher), also has a parent role, so the
        // switch row shows.
        tabOf(mainAs("13800000006", 0, MainActivity.class));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_my_selectid).getVisibility());
        SelectIDActivity pick = row(R.id.ll_my_selectid, SelectIDActivity.class);
        assertArrayEquals(new String[]{"我是教师(王丽)", "我是家长(王丽)"}, roleRows(pick));
    }
}
