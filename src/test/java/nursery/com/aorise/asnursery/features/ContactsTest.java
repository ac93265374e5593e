/*
 * Exercises the contacts screens as three users, each logged in by phone number through the
 * feature helpers. The user logged in with 13800000001 sees the class's parent rows. The user
 * logged in with 13800000002 sees one teacher row. The user logged in with 13800000005 first picks
 * a class from a list and then reads that class's contacts. Every call check taps a row's phone
 * view and expects a dial intent carrying that row's number. Two tests insert rows into the stub
 * server's db until a list exceeds twenty, so that paging is exercised.
 */
package nursery.com.aorise.asnursery.features;

import android.widget.ListView;

import org.junit.Test;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.contacts.ClassContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.ContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.LeaderContactDetailActivity;
import stubs.server.Db;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The contact book of teacher and parent; the head's classes and one class's contacts, with calls. */
public class ContactsTest extends FeatureBase {

    /**
     * Opens home tile two as 13800000005 and waits for exactly two class rows, then checks their
     * names and opens the second class. It then waits for the given number of contact rows.
     * Callers pass 2 for the seeded class, or 20 once extra parents are inserted, because only the
     * first page of twenty is on screen at that point.
     */
    private LeaderContactDetailActivity headsSecondClass(int contacts) throws Exception {
        ClassContactsActivity k = tile("13800000005", R.id.img_home_two, ClassContactsActivity.class);
        ListView classes = rows(k, R.id.class_listview, 2);
        assertEquals(asList("小班小一班", "中班中一班"), column(classes, R.id.txt_class_name));
        // Index 1 is the second class, "中班中一班", and the checks that follow expect its contacts.
        clickRow(classes, 1);
        LeaderContactDetailActivity d = next(k, LeaderContactDetailActivity.class);
        rows(d, R.id.class_contacts_listview, contacts);
        return d;
    }

    @Test
    public void aTeacherSeesTheClassesParentsAndCallsOne() throws Exception {
        ContactsActivity c = tile("13800000001", R.id.img_home_seven, ContactsActivity.class);
        ListView rows = rows(c, R.id.class_contacts_listview, 4);
        assertEquals(asList("张小明爸爸(张伟)", "张小明奶奶(张奶奶)", "刘小红妈妈(刘芳)", "王小宝妈妈(王丽)"), column(rows, R.id.txt_name));
        // Row index 1 is the second parent in the list shown just above, and its number is
        // expected to be 13800000007.
        call(c, row(rows, 1).findViewById(R.id.txt_phonenum), "13800000007");
    }

    @Test
    public void aParentSeesTheClassTeachersAndCallsOne() throws Exception {
        ContactsActivity c = cloudRow("13800000002", "联系簿", ContactsActivity.class);
        ListView rows = rows(c, R.id.class_contacts_listview, 1);
        // This user gets a single row: the class teacher.
        assertEquals("班级教师（李静)", cell(rows, 0, R.id.txt_name));
        call(c, row(rows, 0).findViewById(R.id.txt_phonenum), "13800000001");
    }

    @Test
    public void theHeadPicksAClassAndCallsAParent() throws Exception {
        LeaderContactDetailActivity d = headsSecondClass(2);
        assertEquals("中班中一班", text(d, R.id.txt_class_name));
        ListView rows = (ListView) d.findViewById(R.id.class_contacts_listview);
        assertEquals(asList("刘小红妈妈(刘芳)", "王小宝妈妈(王丽)"), column(rows, R.id.txt_name));
        // Row 1 is the second parent of the chosen class, so the expected number here differs from
        // the teacher test's row 1.
        call(d, row(rows, 1).findViewById(R.id.txt_phonenum), "13800000006");
    }

    @Test
    public void aClassesContactsComeTwentyAtATime() throws Exception {
        // Twenty relatives are added for student 2. Together with the class's two seeded parents
        // this makes 22 rows: a first page of 20, then 22 after one pull-up. The original parent
        // "王小宝妈妈" ends up last, at index 21.
        for (int k = 0; k < 20; k++) {
            server.db.insert("parents", Db.obj("stuId", 2, "pName", "亲属" + k, "pPhone", "139" + k, "relation", "姑姑"));
        }
        LeaderContactDetailActivity d = headsSecondClass(20);
        ListView rows = (ListView) d.findViewById(R.id.class_contacts_listview);
        pull(d, false);
        waitRows(rows, 22);
        assertEquals("王小宝妈妈(王丽)", cell(rows, 21, R.id.txt_name));
        // A second pull-up, with all 22 rows already loaded, only raises the "all data loaded"
        // toast.
        pull(d, false);
        assertEquals("已经加载全部数据！", lastToast());
        // Pulling down reloads from the start, so the list drops back to a single page of 20.
        pull(d, true);
        waitRows(rows, 20);
        refreshBeforeTheNextPage(d, rows, 20);
    }

    @Test
    public void theHeadsClassesComeTwentyAtATime() throws Exception {
        // Nineteen new classes plus the two seeded ones make 21, one more than the first page
        // holds.
        for (int k = 0; k < 19; k++) server.db.insert("classes", Db.obj("tenantId", 1, "cName", k + "班", "gradeName", "大班"));
        ClassContactsActivity k = tile("13800000005", R.id.img_home_two, ClassContactsActivity.class);
        refreshBeforeTheNextPage(k, rows(k, R.id.class_listview, 20), 20);
    }
}
