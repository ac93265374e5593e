/*
 * Exercises the letter screens through the feature helpers. A parent opens the letter list from
 * home tile five, goes on to the write screen, fills in title and content, and attaches files
 * through a faked content picker. A head opens the received letters and reads one. The parent's
 * list is built with an ActivityController and held in a field, so a test can pause it while
 * writing and resume it afterwards to see the reload. Files are created in the app cache at a
 * chosen size, only to exercise the photo count and size limits, and submitted letters are read
 * back from the stub server's "mailbox" table.
 */
package nursery.com.aorise.asnursery.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarAddActivity;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarRecordDetailActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Db.s;

/** Letters to the head — the parent's own and the head's received; writing one; reading one. */
public class MailboxTest extends FeatureBase {
    /**
     * Set by write(); tests use it to read the parent's list and to resume it after a submit.
     */
    private ActivityController<ChildStarRecordActivity> letters;

    /** The parent's letters from the home tile, kept so the list can be paused and resumed; then the write screen. */
    private ChildStarAddActivity write(String user) throws Exception {
        // Logs in first, so that the home tile's started intent can be taken from main.
        main = mainAs(user);
        click(main, R.id.img_home_five);
        // The list is built from the intent the tile started, using a controller rather than
        // next(), so that its lifecycle can be driven by hand.
        letters = Robolectric.buildActivity(ChildStarRecordActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        click(letters.get(), R.id.rl_right);
        ChildStarAddActivity add = next(letters.get(), ChildStarAddActivity.class);
        // Pausing here lets the later resume() reload the list. The test then waits for the new
        // letter to appear as a second row.
        letters.pause();
        return add;
    }

    /**
     * setLength makes a file of exactly this many bytes without writing content; only the size
     * matters to the limits under test.
     */
    private File file(String name, long size) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(size);
        }
        return f;
    }

    /** Taps the grid's add tile. */
    private static void add(Activity a) {
        GridView g = (GridView) a.findViewById(R.id.gridview);
        // Position 0 of the grid is the add tile. The first test expects no photo to be shown
        // before it, even once nine have been picked.
        g.getAdapter().getView(0, null, g).findViewById(R.id.img).performClick();
    }

    /** Taps the add tile and answers the picker with file Uris of these files. */
    private static void pick(Activity a, File... files) {
        add(a);
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // The first file is passed to newRawUri, and the rest are added as further items, so one
        // result carries every pick.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int k = 1; k < files.length; k++) clip.addItem(new ClipData.Item(Uri.fromFile(files[k])));
        Intent result = new Intent();
        result.setClipData(clip);
        // Hands the result to the activity as if the system picker had returned RESULT_OK.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, result);
    }

    /**
     * The letter submitted most recently is the table's final row.
     */
    private JsonObject lastLetter() {
        List<JsonObject> t = server.db.table("mailbox");
        return t.get(t.size() - 1);
    }

    @Test
    public void aParentWritesWithPhotosAndReadsTheLetterWithoutMarkingIt() throws Exception {
        ChildStarAddActivity add = write("13800000002");
        // Before writing, the parent has one seeded letter, which the head has already read.
        ListView rows = rows(letters.get(), R.id.listview, 1);
        assertEquals(asList("主题：关于午睡时间...", "内容：希望午睡时间能延长半小时。", "来源：张小明家长", "园长已读"), asList(cell(rows, 0,
                R.id.txt_title), cell(rows, 0, R.id.txt_content), cell(rows, 0, R.id.txt_from), cell(rows, 0, R.id.txt_state)));
        type(add, R.id.edt_title, "接送");
        type(add, R.id.edt_content, "希望放学时间提前。");
        // Two small files, so the stored photo field should hold two comma-separated entries.
        pick(add, file("a.png", 100), file("b.png", 200));
        click(add, R.id.txt_submit);
        waitToast("新增成功");
        assertTrue(add.isFinishing());
        JsonObject l = lastLetter();
        // userId "2" is this parent. sendName is the child's name followed by "家长".
        assertEquals(asList("接送", "张小明家长", "2", 2), asList(s(l, "title"), s(l, "sendName"), s(l, "userId"),
                s(l, "photo").split(",").length));
        // Resuming the paused list reloads it. The new letter comes first, marked unread by the
        // head.
        letters.resume();
        waitRows(rows, 2);
        assertEquals("园长未读", cell(rows, 0, R.id.txt_state));
        clickRow(rows, 0);
        ChildStarRecordDetailActivity d = next(letters.get(), ChildStarRecordDetailActivity.class);
        waitFor("the letter", () -> "接送".equals(text(d, R.id.txt_title)));
        assertEquals("希望放学时间提前。", text(d, R.id.txt_content));
        assertTrue(text(d, R.id.txt_from).startsWith("来源：张小明家长"));
        // Opening one's own letter leaves receiveStatus at "1".
        assertEquals("1", s(l, "receiveStatus"));
    }

    @Test
    public void theHeadReadsTheNewestLetterAndItIsMarkedRead() throws Exception {
        // For 13800000005, home tile four opens the received letters directly.
        ChildStarRecordActivity list = tile("13800000005", R.id.img_home_four, ChildStarRecordActivity.class);
        ListView rows = rows(list, R.id.listview, 2);
        assertEquals(asList("主题：食堂菜品", "主题：关于午睡时间..."), column(rows, R.id.txt_title));
        assertEquals(asList("未读", "已读"), column(rows, R.id.txt_state));
        clickRow(rows, 0);
        ChildStarRecordDetailActivity d = next(list, ChildStarRecordDetailActivity.class);
        // The row flips to "已读" as soon as it is tapped, before the detail has loaded.
        assertEquals("已读", cell(rows, 0, R.id.txt_state));
        waitFor("the letter", () -> "食堂菜品".equals(text(d, R.id.txt_title)));
        assertEquals("建议多增加一些蔬菜。", text(d, R.id.txt_content));
        assertTrue(text(d, R.id.txt_from).startsWith("来源：匿名"));
        // The newest letter, id 2, is stored as read ("2") on the server.
        assertEquals("2", s(server.db.get("mailbox", 2), "receiveStatus"));
    }

    @Test
    public void aLetterNeedsTitleAndContentAndTakesNinePhotosUnder10MB() throws Exception {
        ChildStarAddActivity add = write("13800000002");
        int before = server.db.table("mailbox").size();
        click(add, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        type(add, R.id.edt_title, "建议");
        type(add, R.id.edt_content, "  ");
        click(add, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        // Nine 50-byte files plus one of exactly 10 × 1024 × 1024 = 10485760 bytes. The big file
        // is rejected, so the limit excludes a size equal to 10MB.
        File[] files = new File[10];
        for (int k = 0; k < 9; k++) files[k] = file("p" + k + ".png", 50);
        files[9] = file("big.png", 10 * 1024 * 1024);
        pick(add, files);
        assertEquals(files[9].getPath() + "文件不能大于10MB", lastToast());
        // Nine photos plus the add tile make ten grid items; the oversized file was not added.
        assertEquals(10, ((GridView) add.findViewById(R.id.gridview)).getAdapter().getCount());
        // With nine photos the add tile only toasts, and the null check that follows shows that no
        // picker intent was started.
        add(add);
        assertEquals("您最多只能选择9张照片", lastToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(before, server.db.table("mailbox").size());
        // Checking cb01 makes the letter go out with the sender name "匿名".
        click(add, R.id.cb01);
        type(add, R.id.edt_content, "多些户外活动");
        click(add, R.id.txt_submit);
        waitToast("新增成功");
        assertEquals(asList("匿名", 9), asList(s(lastLetter(), "sendName"), s(lastLetter(), "photo").split(",").length));
    }
}
