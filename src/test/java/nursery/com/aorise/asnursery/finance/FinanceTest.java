/*
 * Robolectric tests of the finance screens reached from the main screen's me tab. They cover a
 * parent's payment list and detail, the own-receipts tab (tab 1) with its date and scheme filters
 * and totals, and the class-receipts tab (tab 2) with its class and scheme filters. They also
 * cover recording a payment through three screens and seeing it in every list, the add screen's
 * checks and a server refusal, and leaving the receipts screen before its reply arrives. The
 * private helpers navigate to the screen, answer the chooser that a screen starts for a result,
 * switch tabs and read list rows as "|"-joined strings.
 */
package nursery.com.aorise.asnursery.finance;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceActivity;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceAddActivity;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceAddActivity02;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceAddActivity03;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceDetailActivity;
import nursery.com.aorise.asnursery.ui.activity.finance.FinanceParentActivity;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentChooseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Db.i;

/** Payment records, receipts, recording a payment and its detail. */
public class FinanceTest extends AppTest {

    /** The rows of a list as the texts of the given views of each row, joined by "|". */
    private static List<String> rows(View root, int... ids) {
        // Only the view with id listview under root is read, so the same helper serves activities,
        // fragments and the add screen's item list.
        ListAdapter a = ((ListView) root.findViewById(R.id.listview)).getAdapter();
        List<String> out = new ArrayList<>();
        // The null check runs on every pass, so a list whose adapter is not set yet reads as zero
        // rows instead of throwing; this lets waitRows poll before any reply lands.
        for (int p = 0; a != null && p < a.getCount(); p++) {
            // With a null convertView each row is freshly bound from the adapter, so rows that
            // have been scrolled off or never laid out are still read.
            View row = a.getView(p, null, null);
            StringBuilder sb = new StringBuilder();
            for (int id : ids) {
                TextView t = row.findViewById(id);
                // A hidden view contributes "-"; for example, a payment whose state view is gone
                // reads "春季保育费|1950.00|<time>|-". The separator is added before every field but
                // the first.
                sb.append(sb.length() == 0 ? "" : "|").append(t.getVisibility() == View.VISIBLE ? t.getText() : "-");
            }
            out.add(sb.toString());
        }
        return out;
    }

    private static void waitRows(final View root, final int count) throws Exception {
        // With no ids, rows(root) yields one empty string per row, so only the count is compared;
        // settle then runs after the count matches, so that assertions made afterwards see the
        // finished screen.
        waitFor(count + " rows", () -> rows(root).size() == count);
        settle();
    }

    /** Opens the me tab and taps its finance row. */
    private <T extends Activity> ActivityController<T> finance(Activity main, Class<T> cls) throws Exception {
        // The tab is shown and the looper settled before ll_finance is clicked, because that row
        // lives in the tab's content.
        click(main, R.id.btn_activity);
        settle();
        click(main, R.id.ll_finance);
        // follow yields a controller for the screen the tap started, which lets a caller pause or
        // resume it later.
        ActivityController<T> c = follow(main, cls);
        settle();
        return c;
    }

    /** Opens the chooser the screen started for a result, taps the named rows, submits and hands the answer back. */
    private void choose(Activity host, String... names) throws Exception {
        // The chooser is built from the for-result intent so that it receives whatever extras the
        // host put on it.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity(); // the same start, queued as a plain one too
        MessageFragmentChooseActivity ch = start(MessageFragmentChooseActivity.class, asked.intent);
        View root = ch.getWindow().getDecorView();
        // The chooser loads its rows asynchronously, so tapping before they arrive would select
        // nothing.
        waitFor("the chooser's rows", () -> ((ListView) root.findViewById(R.id.listview)).getAdapter().getCount() > 0);
        ListAdapter a = ((ListView) root.findViewById(R.id.listview)).getAdapter();
        for (String name : names) {
            // Each name is matched by prefix against every row, so one name can tap several rows;
            // the names are applied in argument order, and passing no names submits with nothing
            // tapped.
            for (int p = 0; p < a.getCount(); p++) {
                View row = a.getView(p, null, null);
                if (text(row, R.id.txt_name).startsWith(name)) row.findViewById(R.id.ll_click).performClick();
            }
        }
        click(ch, R.id.txt_submit);
        // The answer goes back to the host only when submit finished the chooser; if the chooser
        // stays open, for example after a toast, the host receives nothing.
        if (ch.isFinishing()) {
            back(host, ch);
            settle();
        }
    }

    private View tab(FinanceActivity f, int index) throws Exception {
        // Index 1 taps rl_01 and any other value taps rl_02.
        click(f, index == 1 ? R.id.rl_01 : R.id.rl_02);
        settle();
        // The fragment is taken at position index - 1 in the manager's list, so this relies on the
        // tabs' fragments being listed in tab order.
        return f.getSupportFragmentManager().getFragments().get(index - 1).getView();
    }

    @Test
    public void aParentSeesTheChildsPaymentsAndOpensOneForItsItems() throws Exception {
        FinanceParentActivity list = finance(mainAs("13800000002"), FinanceParentActivity.class).get();
        View root = list.getWindow().getDecorView();
        waitRows(root, 2);
        // Rows come newest first and the state column is hidden for a parent, which is why each
        // row ends in "-"; day(0) and day(-30) are the day strings for today and for 30 days
        // earlier.
        assertEquals(Arrays.asList("春季保育费|1950.00|" + day(0) + " 08:40:00|-",
                "2023秋季保育费|1650.00|" + day(-30) + " 09:30:00|-"),
                rows(root, R.id.txt_title, R.id.txt_num, R.id.txt_time, R.id.txt_state));

        clickRow((ListView) root.findViewById(R.id.listview), 0);
        FinanceDetailActivity detail = next(list, FinanceDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        // The detail fills in after its reply arrives, so the test waits on the name before
        // checking the other fields.
        waitFor("the payment", () -> text(d, R.id.txt_name).equals("阳光幼儿园-缴费单"));
        assertEquals("缴费明细", text(d, R.id.txt_title));
        assertEquals(day(0) + " 08:40:00", text(d, R.id.txt_time));
        assertEquals("小班小一班张小明", text(d, R.id.txt_people));
        assertEquals("春季保育费", text(d, R.id.txt_type));
        assertEquals("1950.00", text(d, R.id.txt_money));
        // The items add up to the payment total: 1200.00 + 600.00 + 150.00 = 1950.00.
        assertEquals(Arrays.asList("保育费|1200.00", "伙食费|600.00", "其他(园服)|150.00"), rows(d, R.id.txt_title, R.id.txt_num));
    }

    @Test
    public void aTeachersOwnReceiptsAreTotalledOverTheDatesAndSchemesChosen() throws Exception {
        // 13800000006 is a teacher and a parent; the teacher role is picked at login.
        Activity teacher = mainAs("13800000006", 0, MainActivity.class);
        // Picking the first role at login stores userType 1, and that value sends the finance row
        // to FinanceActivity rather than to the parent list.
        assertEquals(1, prefs().getInt("userType", 0));
        FinanceActivity f = finance(teacher, FinanceActivity.class).get();
        View root = tab(f, 1);
        waitToast("暂无数据");
        // With no receipts, the empty-data toast appears and every total reads 0.00.
        assertEquals("缴费0.00元 退费0.00元 总计0.00元", text(root, R.id.txt_total));

        // The start is set to today and the end to the day before, so the query is refused with a
        // toast.
        pickDate(root, R.id.ll_start, 0);
        pickDate(root, R.id.ll_end, -1);
        click(root, R.id.txt_query);
        assertEquals("截至时间不能小于开始时间", lastToast());

        // Moving the start back to the same day as the end makes the range valid, and the query
        // runs.
        pickDate(root, R.id.ll_start, -1);
        click(root, R.id.txt_query);
        waitRows(root, 2);
        assertEquals(Arrays.asList("中班中一班王小宝   兴趣班费用|500.00|退费", "中班中一班刘小红   春季保育费|1950.00|-"),
                rows(root, R.id.txt_title, R.id.txt_num, R.id.txt_state));
        // Paid is 500.00 + 1950.00 = 2450.00, refunded is the 500.00 row marked as a refund, and
        // the total is 2450.00 - 500.00 = 1950.00.
        assertEquals("缴费2450.00元 退费500.00元 总计1950.00元", text(root, R.id.txt_total));

        click(root, R.id.ll_type);
        // The row whose name starts with "全部" is tapped first and then the single scheme's row;
        // the result leaves one row.
        choose(f, "全部", "兴趣班费用");
        waitRows(root, 1);
        // The one remaining row was both paid and refunded, so the totals are 500.00, 500.00 and
        // 500.00 - 500.00 = 0.00.
        assertEquals("缴费500.00元 退费500.00元 总计0.00元", text(root, R.id.txt_total));

        clickRow((ListView) root.findViewById(R.id.listview), 0);
        FinanceDetailActivity detail = next(f, FinanceDetailActivity.class);
        waitFor("the receipt", () -> text(detail.getWindow().getDecorView(), R.id.txt_type).equals("兴趣班费用"));
        // Opened from the receipts list, the detail carries a different title from the one a
        // parent's payment shows.
        assertEquals("收款明细", text(detail.getWindow().getDecorView(), R.id.txt_title));
    }

    @Test
    public void classReceiptsFollowTheSchemeAndClassChosenForHeadAndTeacher() throws Exception {
        FinanceActivity f = finance(mainAs("13800000005"), FinanceActivity.class).get();
        View root = tab(f, 2);
        waitRows(root, 4);
        // The class tab shows all four receipts of the school for this account, totalling 6050.00.
        assertEquals("共收费6050.00元", text(root, R.id.txt_total));

        click(root, R.id.ll_class);
        choose(f, "全部", "中班中一班");
        // Narrowing to one class leaves two rows, 500.00 + 1950.00 = 2450.00.
        waitRows(root, 2);
        assertEquals("共收费2450.00元", text(root, R.id.txt_total));

        click(root, R.id.ll_type);
        // Adding a scheme filter on top of the class filter leaves only that scheme's 1950.00 row.
        choose(f, "全部", "春季保育费");
        waitRows(root, 1);
        assertEquals(Arrays.asList("中班中一班刘小红   春季保育费"), rows(root, R.id.txt_title));
        assertEquals("共收费1950.00元", text(root, R.id.txt_total));

        // The same tab for the other account, filtered to its class, is expected to total 3600.00.
        FinanceActivity t = finance(mainAs("13800000001"), FinanceActivity.class).get();
        View troot = tab(t, 2);
        waitRows(troot, 4);
        click(troot, R.id.ll_class);
        choose(t, "全部", "小班小一班");
        waitRows(troot, 2);
        assertEquals("共收费3600.00", text(troot, R.id.txt_total));
    }

    @Test
    public void aRecordedPaymentShowsInTheReceiptsAndTheParentsRecords() throws Exception {
        // The controller is kept so the receipts screen can be paused while the add screens are on
        // top and resumed afterwards, as the system would do.
        ActivityController<FinanceActivity> fc = finance(mainAs("13800000001"), FinanceActivity.class);
        FinanceActivity f = fc.get();
        waitRows(tab(f, 1), 1);
        click(f, R.id.rl_right);
        FinanceAddActivity add = next(f, FinanceAddActivity.class);
        // The pause comes after the add screen starts, which matches the order the system uses for
        // the screen underneath.
        fc.pause();
        View root = add.getWindow().getDecorView();

        click(root, R.id.ll_class);
        choose(add, "小班小一班");
        assertEquals("小班小一班", text(root, R.id.txt_class));
        click(root, R.id.ll_type);
        choose(add, "兴趣班费用");
        // The scheme's items arrive asynchronously, and their sum, 300.00 + 200.00 = 500.00, is
        // what the total waits for.
        waitFor("the scheme's items", () -> text(root, R.id.txt_money).equals("500.00"));
        assertEquals(Arrays.asList("美术班|300.00", "舞蹈班|200.00"), rows(root, R.id.txt_title, R.id.txt_num));
        click(root, R.id.ll_student);
        choose(add, "张小明");
        assertEquals("已选择1人", text(root, R.id.txt_student));

        // Submit on the add screen only moves to the confirm screen; the payment is saved by the
        // confirm screen's submit.
        click(add, R.id.txt_submit);
        FinanceAddActivity02 confirm = next(add, FinanceAddActivity02.class);
        View c = confirm.getWindow().getDecorView();
        assertEquals("500.00", text(c, R.id.txt_money));
        assertEquals("兴趣班费用", text(c, R.id.txt_type));
        assertEquals("小班小一班", text(c, R.id.txt_class));
        click(confirm, R.id.txt_submit);
        waitToast("新增成功");
        // On success both the add screen and the confirm screen finish.
        assertTrue(add.isFinishing() && confirm.isFinishing());
        // The payments table held five rows beforehand, so the new payment is row 6; its schemaId,
        // studentId, userId and payStatus fields are compared.
        JsonObject saved = server.db.get("payments", 6);
        assertEquals(Arrays.asList(2, 1, 1, 2), Arrays.asList(i(saved, "schemaId"), i(saved, "studentId"),
                i(saved, "userId"), i(saved, "payStatus")));

        // The receipt screen is started by the confirm screen, not by the add screen.
        FinanceAddActivity03 receipt = next(confirm, FinanceAddActivity03.class);
        View r = receipt.getWindow().getDecorView();
        assertEquals("￥500.00", text(r, R.id.txt_money));
        assertEquals("兴趣班费用", text(r, R.id.txt_fangan));
        assertEquals("张小明(家长：张伟)", text(r, R.id.txt_student));
        assertTrue(text(r, R.id.txt_date).startsWith(day(0)));
        click(receipt, R.id.txt_submit);
        assertTrue(receipt.isFinishing());

        // Resuming the receipts screen is what the following checks rely on to show the new
        // payment.
        fc.resume();
        View mine = tab(f, 1);
        waitRows(mine, 2);
        // The own-receipts tab now has two rows: 1950.00 from before plus the new 500.00 gives
        // 2450.00.
        assertEquals("缴费2450.00元 退费0.00元 总计2450.00元", text(mine, R.id.txt_total));
        View classes = tab(f, 2);
        // The class total grows from 6050.00 to 6050.00 + 500.00 = 6550.00.
        waitFor("the class total", () -> text(classes, R.id.txt_total).equals("共收费6550.00"));

        FinanceParentActivity parent = finance(mainAs("13800000002"), FinanceParentActivity.class).get();
        View p = parent.getWindow().getDecorView();
        // The parent now has three payments, and the new one is listed first.
        waitRows(p, 3);
        assertEquals("兴趣班费用|500.00", rows(p, R.id.txt_title, R.id.txt_num).get(0));
    }

    @Test
    public void recordingAPaymentChecksClassSchemeChildrenAndTheServersAnswer() throws Exception {
        FinanceActivity f = finance(mainAs("13800000005"), FinanceActivity.class).get();
        click(f, R.id.rl_right);
        FinanceAddActivity add = next(f, FinanceAddActivity.class);
        View root = add.getWindow().getDecorView();
        // The checks are ordered: choosing children needs a class first, then a scheme, and submit
        // refuses until everything is filled in.
        click(root, R.id.ll_student);
        assertEquals("请选择班级", lastToast());
        click(root, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        click(root, R.id.ll_class);
        choose(add, "中班中一班");
        click(root, R.id.ll_student);
        assertEquals("请选择方案", lastToast());

        click(root, R.id.ll_type);
        choose(add, "2023秋季保育费");
        waitFor("the scheme's total", () -> text(root, R.id.txt_money).equals("1650.00"));
        click(root, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        click(root, R.id.ll_student);
        // Submitting the chooser with no child tapped produces the at-least-one-child toast.
        choose(add);
        assertEquals("请至少选择一个幼儿", lastToast());
        click(root, R.id.ll_student);
        // Tapping the all row selects both children of this class.
        choose(add, "全部");
        assertEquals("已选择2人", text(root, R.id.txt_student));

        click(add, R.id.txt_submit);
        FinanceAddActivity02 confirm = next(add, FinanceAddActivity02.class);
        click(confirm, R.id.txt_submit);
        // The server refuses the expired scheme; the confirm screen stays open with its submit
        // clickable again, and no payment row is added.
        waitToast("该方案已过期");
        assertTrue(!confirm.isFinishing() && confirm.findViewById(R.id.txt_submit).isClickable());
        assertEquals(5, server.db.table("payments").size());
    }

    @Test
    public void receiptsLeftBeforeTheirReplyDoNotCrashTheApp() throws Exception {
        Activity teacher = mainAs("13800000006", 0, MainActivity.class);
        click(teacher, R.id.btn_activity);
        settle();
        click(teacher, R.id.ll_finance);
        // The screen is only created and started, never resumed, so its receipts request is still
        // in flight when it is torn down.
        ActivityController<FinanceActivity> c = Robolectric.buildActivity(FinanceActivity.class,
                shadowOf(teacher).getNextStartedActivity()).create().start(); // the receipts are asked
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler host = main.getUncaughtExceptionHandler();
        // Any exception that escapes on the main thread while the reply lands is turned into a
        // test failure; the earlier handler is put back in finally.
        main.setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        try {
            // Destroying the screen and then settling delivers the pending reply to a screen that
            // is already gone.
            c.stop().destroy();
            settle();
        } finally {
            main.setUncaughtExceptionHandler(host);
        }
    }
}
