/*
 * Drives the collection screen of the "me" menu for the parent account 13800000002 against the
 * stub server's database. Each test seeds rows in the collects table, opens the screen through the
 * me tab and waits for the list to reach an expected row count before it asserts. The tests cover
 * opening a resource, the manage mode with its select-all toggle, deletion, and paging after a
 * delete. Results are checked both on screen and in the server-side rows. Opening with one extra
 * collect and waiting for 2 rows shows that the seeded database already holds one collected
 * resource for this phone.
 */
package nursery.com.aorise.asnursery.me;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.cloud.CloudDetailActivity;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.MyCollectionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Db.obj;

/** The collected cloud resources of the "me" menu. */
public class MyCollectionTest extends MeTest {

    /**
     * Inserts one collects row for user id 2. The phone must match the one that open() logs in
     * with and that collects() counts.
     */
    private void collect(int resourceId) {
        server.db.insert("collects", obj("resourceId", resourceId, "phone", "13800000002", "userId", 2,
                "createTime", "2024-06-01 10:00:00.0"));
    }

    private MyCollectionActivity open(final int rows) throws Exception {
        meTab("13800000002");
        final MyCollectionActivity c = row(R.id.ll_my_collection, MyCollectionActivity.class);
        // Waiting on the adapter count, not just on the activity, makes the assertions run only
        // after the server answer has been bound to the list.
        waitFor("the collection", () -> list(c).getAdapter().getCount() == rows);
        return c;
    }

    private static ListView list(MyCollectionActivity c) {
        return (ListView) c.findViewById(R.id.collection_listview);
    }

    private static boolean checked(MyCollectionActivity c, int position) {
        ListView l = list(c);
        return ((CheckBox) row(l, position).findViewById(R.id.cb_collect)).isChecked();
    }

    /**
     * Counts the server-side rows for the parent, so deletions are checked in the database and not
     * only on screen.
     */
    private int collects() {
        return server.db.where("collects", "phone", "13800000002").size();
    }

    @Test
    public void aParentOpensManagesAndDeletesCollectedResources() throws Exception {
        collect(3);
        final MyCollectionActivity c = open(2);
        ListView l = list(c);
        assertEquals("海底世界", cell(l, 0, R.id.my_collection_title));
        assertEquals("小星星", cell(l, 1, R.id.my_collection_title));

        clickRow(l, 0);
        Intent detail = shadowOf(c).getNextStartedActivity();
        assertEquals(CloudDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is resource 3, the one collected above, so the detail screen must receive 3 as
        // cloudId.
        assertEquals(3, detail.getIntExtra("cloudId", 0));

        click(c, R.id.img_collect_manager);
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_collection_manager).getVisibility());
        // Deleting with nothing selected only toasts and leaves both rows in place.
        click(c, R.id.txt_select_delete);
        assertEquals("暂未选择删除条目", lastToast());
        // Select-all is a toggle: the first click checks every row and the second clears them all.
        click(c, R.id.txt_select_all);
        assertTrue(checked(c, 0) && checked(c, 1));
        click(c, R.id.txt_select_all);
        assertFalse(checked(c, 0) || checked(c, 1));
        // In manage mode a row tap toggles that row's checkbox instead of opening the detail
        // screen.
        clickRow(l, 1);
        assertTrue(checked(c, 1));
        click(c, R.id.txt_select_delete);
        waitFor("the deletion", () -> l.getAdapter().getCount() == 1 && "删除成功".equals(lastToast()));
        assertEquals(1, collects());
        // Only row 1 was deleted, so the row left in the database must be resource 3.
        assertEquals(3, server.db.first("collects", "phone", "13800000002").get("resourceId").getAsInt());
    }

    @Test
    public void aDeleteAfterLoadingMoreShowsTheFirstPageAgain() throws Exception {
        // Eleven new collects plus the seeded one make 12 rows: a first page of 10 and a second
        // page of 2, as the waits for 10 and 12 show.
        for (int k = 0; k < 11; k++) {
            int id = server.db.insert("resources", obj("rTitle", "资源" + k, "rContent", "", "rPermission", 1,
                    "state", 1)).get("id").getAsInt();
            collect(id);
        }
        final MyCollectionActivity c = open(10);
        c.loadMore();
        waitFor("page two", () -> list(c).getAdapter().getCount() == 12);
        click(c, R.id.img_collect_manager);
        clickRow(list(c), 0);
        click(c, R.id.txt_select_delete);
        // 12 rows minus the one deleted leaves 11 in the database.
        waitFor("the deletion", () -> "删除成功".equals(lastToast()) && collects() == 11);
        // After a delete the screen reloads from page one, so the count falls back to 10 rather
        // than 11.
        waitFor("the first page again", () -> list(c).getAdapter().getCount() == 10);
        refreshBeforeTheNextPage(c, list(c), 10);
    }
}
