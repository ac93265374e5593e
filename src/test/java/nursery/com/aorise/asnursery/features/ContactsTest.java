package nursery.com.aorise.asnursery.features;

import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.contacts.ClassContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.ContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.LeaderContactDetailActivity;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;

/** K1-K3: the contact book of teacher and parent; the head's classes and one class's contacts, with calls. */
public class ContactsTest extends FeatureBase {

    @Test
    public void aTeacherSeesTheClassesParentsAndCallsOne() throws Exception {
        ContactsActivity c = tile("13800000001", R.id.img_home_seven, ContactsActivity.class);
        ListView rows = (ListView) c.findViewById(R.id.class_contacts_listview);
        waitRows(rows, 4);
        assertEquals(Arrays.asList("张小明爸爸(张伟)", "张小明奶奶(张奶奶)", "刘小红妈妈(刘芳)", "王小宝妈妈(王丽)"),
                column(rows, R.id.txt_name));
        row(rows, 1).findViewById(R.id.txt_phonenum).performClick();
        assertCalls(c, "13800000007");
    }

    @Test
    public void aParentSeesTheClassTeachersAndCallsOne() throws Exception {
        ContactsActivity c = cloudRow("13800000002", "联系簿", ContactsActivity.class);
        ListView rows = (ListView) c.findViewById(R.id.class_contacts_listview);
        waitRows(rows, 1);
        assertEquals("班级教师（李静)", cell(rows, 0, R.id.txt_name));
        row(rows, 0).findViewById(R.id.txt_phonenum).performClick();
        assertCalls(c, "13800000001");
    }

    @Test
    public void theHeadPicksAClassAndCallsAParent() throws Exception {
        ClassContactsActivity k = tile("13800000005", R.id.img_home_two, ClassContactsActivity.class);
        ListView classes = (ListView) k.findViewById(R.id.class_listview);
        waitRows(classes, 2);
        assertEquals(Arrays.asList("小班小一班", "中班中一班"), column(classes, R.id.txt_class_name));
        clickRow(classes, 1);
        LeaderContactDetailActivity d = next(k, LeaderContactDetailActivity.class);
        assertEquals("中班中一班", text(d, R.id.txt_class_name));
        ListView rows = (ListView) d.findViewById(R.id.class_contacts_listview);
        waitRows(rows, 2);
        assertEquals(Arrays.asList("刘小红妈妈(刘芳)", "王小宝妈妈(王丽)"), column(rows, R.id.txt_name));
        row(rows, 1).findViewById(R.id.txt_phonenum).performClick();
        assertCalls(d, "13800000006");
    }

    @Test
    public void aClassesContactsComeTwentyAtATime() throws Exception {
        for (int k = 0; k < 20; k++) {
            server.db.insert("parents", Db.obj("sysUserId", 100 + k, "stuId", 2, "pName", "亲属" + k, "pPhone", "1390000" + (1000 + k),
                    "relation", "姑姑", "isParent", 0));
        }
        ClassContactsActivity k = tile("13800000005", R.id.img_home_two, ClassContactsActivity.class);
        ListView classes = (ListView) k.findViewById(R.id.class_listview);
        waitRows(classes, 2);
        clickRow(classes, 1);
        LeaderContactDetailActivity d = next(k, LeaderContactDetailActivity.class);
        ListView rows = (ListView) d.findViewById(R.id.class_contacts_listview);
        waitRows(rows, 20);
        pull(d, false);
        waitRows(rows, 22);
        assertEquals("王小宝妈妈(王丽)", cell(rows, 21, R.id.txt_name));
        pull(d, false);
        assertEquals("已经加载全部数据！", lastToast());
        pull(d, true);
        waitRows(rows, 20);
    }
}
