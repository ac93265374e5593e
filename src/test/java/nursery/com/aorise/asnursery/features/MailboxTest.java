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
import java.util.Arrays;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarAddActivity;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarRecordDetailActivity;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** X1-X3: letters to the head — the parent's own and the head's received; writing one; reading one. */
public class MailboxTest extends FeatureBase {
    private ActivityController<ChildStarRecordActivity> letters;

    /** The parent's letter list, opened from the home tile and kept so it can be paused and resumed. */
    private ChildStarRecordActivity parentLetters(String user) throws Exception {
        main = mainAs(user);
        click(main, R.id.img_home_five);
        letters = Robolectric.buildActivity(ChildStarRecordActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        return letters.get();
    }

    private File file(String name, long size) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(size);
        }
        return f;
    }

    /** Taps the add tile and answers the picker with file Uris of these files. */
    private void pick(Activity add, File... files) {
        GridView g = (GridView) add.findViewById(R.id.gridview);
        g.getAdapter().getView(0, null, g).findViewById(R.id.img).performClick();
        Intent asked = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        Intent result = new Intent();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int k = 1; k < files.length; k++) clip.addItem(new ClipData.Item(Uri.fromFile(files[k])));
        result.setClipData(clip);
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, result);
    }

    private JsonObject lastLetter() {
        List<JsonObject> t = server.db.table("mailbox");
        return t.get(t.size() - 1);
    }

    @Test
    public void aParentWritesWithPhotosAndReadsTheLetterWithoutMarkingIt() throws Exception {
        ChildStarRecordActivity list = parentLetters("13800000002");
        ListView rows = (ListView) list.findViewById(R.id.listview);
        waitRows(rows, 1);
        assertEquals(Arrays.asList("主题：关于午睡时间...", "内容：希望午睡时间能延长半小时。", "来源：张小明家长", "园长已读"), Arrays.asList(
                cell(rows, 0, R.id.txt_title), cell(rows, 0, R.id.txt_content), cell(rows, 0, R.id.txt_from), cell(rows, 0, R.id.txt_state)));
        click(list, R.id.rl_right);
        ChildStarAddActivity add = next(list, ChildStarAddActivity.class);
        letters.pause();
        type(add, R.id.edt_title, "接送");
        type(add, R.id.edt_content, "希望放学时间提前。");
        pick(add, file("a.png", 100), file("b.png", 200));
        click(add, R.id.txt_submit);
        waitToast("新增成功");
        assertTrue(add.isFinishing());
        JsonObject l = lastLetter();
        assertEquals(Arrays.asList("接送", "张小明家长", "2"), Arrays.asList(Db.s(l, "title"), Db.s(l, "sendName"),
                Db.s(l, "userId")));
        assertEquals(2, Db.s(l, "photo").split(",").length);
        letters.resume();
        waitRows(rows, 2);
        assertEquals("园长未读", cell(rows, 0, R.id.txt_state));
        clickRow(rows, 0);
        ChildStarRecordDetailActivity d = next(list, ChildStarRecordDetailActivity.class);
        waitFor("the letter", () -> "接送".equals(text(d, R.id.txt_title)));
        assertEquals("希望放学时间提前。", text(d, R.id.txt_content));
        assertTrue(text(d, R.id.txt_from).startsWith("来源：张小明家长"));
        assertEquals("1", Db.s(l, "receiveStatus"));
    }

    @Test
    public void theHeadReadsTheNewestLetterAndItIsMarkedRead() throws Exception {
        ChildStarRecordActivity list = tile("13800000005", R.id.img_home_four, ChildStarRecordActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.listview);
        waitRows(rows, 2);
        assertEquals(Arrays.asList("主题：食堂菜品", "主题：关于午睡时间..."), column(rows, R.id.txt_title));
        assertEquals(Arrays.asList("未读", "已读"), column(rows, R.id.txt_state));
        clickRow(rows, 0);
        ChildStarRecordDetailActivity d = next(list, ChildStarRecordDetailActivity.class);
        assertEquals("已读", cell(rows, 0, R.id.txt_state));
        waitFor("the letter", () -> "食堂菜品".equals(text(d, R.id.txt_title)));
        assertEquals("建议多增加一些蔬菜。", text(d, R.id.txt_content));
        assertTrue(text(d, R.id.txt_from).startsWith("来源：匿名"));
        assertEquals("2", Db.s(server.db.get("mailbox", 2), "receiveStatus"));
    }

    @Test
    public void aLetterNeedsTitleAndContentAndTakesNinePhotosUnder10MB() throws Exception {
        ChildStarRecordActivity list = parentLetters("13800000002");
        click(list, R.id.rl_right);
        ChildStarAddActivity add = next(list, ChildStarAddActivity.class);
        int before = server.db.table("mailbox").size();
        click(add, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        type(add, R.id.edt_title, "建议");
        type(add, R.id.edt_content, "  ");
        click(add, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        File[] files = new File[10];
        for (int k = 0; k < 9; k++) files[k] = file("p" + k + ".png", 50);
        files[9] = file("big.png", 10 * 1024 * 1024);
        pick(add, files);
        assertEquals(files[9].getPath() + "文件不能大于10MB", lastToast());
        final GridView g = (GridView) add.findViewById(R.id.gridview);
        assertEquals(10, g.getAdapter().getCount());
        g.getAdapter().getView(0, null, g).findViewById(R.id.img).performClick();
        assertEquals("您最多只能选择9张照片", lastToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        g.getAdapter().getView(1, null, g).findViewById(R.id.img_delete).performClick();
        waitFor("a photo removed", () -> g.getAdapter().getCount() == 9);
        assertEquals(before, server.db.table("mailbox").size());
        click(add, R.id.cb01);
        type(add, R.id.edt_content, "多些户外活动");
        click(add, R.id.txt_submit);
        waitToast("新增成功");
        JsonObject l = lastLetter();
        assertEquals("匿名", Db.s(l, "sendName"));
        assertEquals(8, Db.s(l, "photo").split(",").length);
    }
}
