/*
 * Tests publishing from the circle tab: a teacher posting photos and a recorded video, the head
 * posting text only, and the publish screen's checks in the order it makes them. The add field is
 * set by openAdd and read by choose, pick, record and publish, so openAdd must run first in each
 * case. pick and record answer the picker and the camera screen with files written by the test.
 * publish waits for the screen to finish, then pauses and resumes MainActivity so the circle
 * reloads. The stored moment is read back from the stub server's moments table to check the fields
 * sent.
 */
package nursery.com.aorise.asnursery.circle;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.CustomRecordActivity;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentAddActivity;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentChooseActivity;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher or the head publishes a moment; the checks the publish screen makes. */
public class CirclePublishTest extends CircleBase {

    private MessageFragmentAddActivity add;

    /**
     * rl_right opens the publish screen. It is hidden for accounts that cannot publish.
     */
    private MessageFragmentAddActivity openAdd() throws Exception {
        circle.getView().findViewById(R.id.rl_right).performClick();
        add = next(main, MessageFragmentAddActivity.class);
        return add;
    }

    private MessageFragmentChooseActivity choose(int id, String... names) throws Exception {
        click(add, id);
        MessageFragmentChooseActivity c = next(add, MessageFragmentChooseActivity.class);
        settle();
        tap(c, names);
        return c;
    }

    private void submit(MessageFragmentChooseActivity c) throws Exception {
        click(c, R.id.txt_submit);
        back(add, c);
        settle();
    }

    /**
     * The name's bytes are written first, then setLength extends the file to size. With size 0 the
     * file keeps just those bytes, e.g. "a.png" gives 5 bytes. With 10 * 1024 * 1024 it is exactly
     * 10 MiB.
     */
    private File file(String name, long size) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.write(name.getBytes("UTF-8"));
            out.setLength(Math.max(size, f.length()));
        }
        return f;
    }

    /** Taps the add-picture tile and answers the picker with these files. */
    private void pick(File... files) throws Exception {
        GridView grid = add.findViewById(R.id.gridview);
        // Tile 0 of the grid is the add-picture tile. Clicking it must start a GET_CONTENT request
        // for a result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // The first file builds the ClipData and the rest are added as items, so at least one file
        // must be passed.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // receiveResult delivers the files to the publish screen as if the picker had returned
        // them with RESULT_OK.
        shadowOf(add).receiveResult(asked.intent, Activity.RESULT_OK, picked);
    }

    /** Records a video with the phone's back camera; the camera's file is written here. */
    private void record() throws Exception {
        // The shadow camera gets one back-facing camera and a low-quality profile, so the record
        // screen can open a camera and configure recording.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(15, 0, 2, 2, 500000, 30, 320, 240, 3, 64000, 44100, 1));
        click(add, R.id.rl_add_video);
        CustomRecordActivity rec = next(add, CustomRecordActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) rec.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
        // The surface callbacks are invoked by hand, since Robolectric creates no real surface.
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
        // The first tap starts recording, and the label turns to "停止". The second tap stops it and
        // finishes the screen with videoPath in the result.
        click(rec, R.id.btn_record);
        assertEquals("停止", ((TextView) rec.findViewById(R.id.btn_record)).getText().toString());
        click(rec, R.id.btn_record);
        assertTrue(rec.isFinishing());
        String path = shadowOf(rec).getResultIntent().getStringExtra("videoPath");
        // 2048 bytes are written to the returned path, and a 32 × 24 frame is registered for it at
        // time 1. This makes the file non-empty and lets a cover frame be read from it.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[2048]);
        }
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        back(add, rec);
        settle();
    }

    private void publish() throws Exception {
        click(add, R.id.txt_submit);
        waitFor("the moment published", () -> add.isFinishing());
        assertEquals("发布成功", lastToast());
        // Pausing and resuming MainActivity lets the circle reload and show the new moment.
        mainLife.pause().resume();
        settle();
    }

    @Test
    public void aTeacherPublishesPhotosAndAVideoToTheClassAndSeesItInTheFeed() throws Exception {
        openCircle("13800000001");
        MessageFragmentChooseActivity range = chooser(R.id.txt_range);
        tap(range, "全部");
        click(range, R.id.txt_submit);
        back(main, range);
        settle();
        openAdd();
        type(add, R.id.edt_title, "小手工");
        type(add, R.id.edt_content, "今天做了纸风车。");
        pick(file("a.png", 0), file("b.png", 0));
        // Two picked pictures plus the add tile make 3 grid entries.
        assertEquals(3, ((GridView) add.findViewById(R.id.gridview)).getAdapter().getCount());
        record();
        assertEquals(View.VISIBLE, add.findViewById(R.id.img_play).getVisibility());
        submit(choose(R.id.ll_tag, "亲子活动", "健康饮食"));
        assertEquals("选择文章标签（目前已选择2个）", ((TextView) add.findViewById(R.id.txt_tag)).getText().toString());
        submit(choose(R.id.ll_range, "本班"));
        assertEquals("本班", ((TextView) add.findViewById(R.id.txt_range)).getText().toString());
        publish();

        JsonObject m = server.db.first("moments", "mTitle", "小手工");
        assertEquals("今天做了纸风车。", Db.s(m, "mContent"));
        assertEquals(2, Db.csv(m, "mPhoto").size());
        assertTrue(Db.s(m, "mVideo").endsWith(".mp4"));
        assertTrue(Db.s(m, "mCover").endsWith(".jpg"));
        // The two chosen tags are stored as "1,3". The class range is stored as mType 1 with the
        // teacher's classes "1,2".
        assertEquals("1,3", Db.s(m, "tag"));
        assertEquals(1, Db.i(m, "mType"));
        assertEquals("1,2", Db.s(m, "classIds"));
        assertEquals("(李静) 老师", Db.s(m, "sendName"));
        // Five moments under the all range plus the new one make 6, with the new one on top.
        waitFor("the new moment on top", () -> titles().size() == 6);
        assertEquals("小手工", titles().get(0));
    }

    @Test
    public void theHeadPublishesTextToTheNurseryFromTwoRanges() throws Exception {
        openCircle("13800000005");
        MessageFragmentChooseActivity range = chooser(R.id.txt_range);
        tap(range, "全园");
        click(range, R.id.txt_submit);
        back(main, range);
        settle();
        openAdd();
        type(add, R.id.edt_title, "放假通知");
        type(add, R.id.edt_content, "端午节放假一天。");
        submit(choose(R.id.ll_tag, "安全教育"));
        MessageFragmentChooseActivity c = choose(R.id.ll_range);
        // The head's range chooser offers only the nursery-wide and recommended ranges.
        assertEquals(Arrays.asList("全园", "BB乐推荐"), texts(c.findViewById(R.id.listview), R.id.txt_name));
        tap(c, "全园");
        submit(c);
        publish();
        JsonObject m = server.db.first("moments", "mTitle", "放假通知");
        assertEquals("(周敏) 园长", Db.s(m, "sendName"));
        // No pictures were picked, so mPhoto is empty. The nursery-wide feed shows the new moment
        // above the seeded one.
        assertTrue(Db.csv(m, "mPhoto").isEmpty());
        feedShows("放假通知", "防溺水安全教育");
    }

    @Test
    public void publishingChecksTheFormTagsRangeClassesAndPictures() throws Exception {
        openCircle("13800000002");
        // The parent account gets no publish button.
        assertEquals(View.GONE, circle.getView().findViewById(R.id.rl_right).getVisibility());

        // Emptying teacher 1's classIds sets up the class check. Two extra tags make a sixth
        // choice possible for the five-tag limit.
        server.db.get("teachers", 1).addProperty("classIds", "");
        server.db.insert("tags", Db.obj("type", 1, "name", "科学探索"));
        server.db.insert("tags", Db.obj("type", 1, "name", "节日活动"));
        openCircle("13800000001");
        assertEquals(View.VISIBLE, circle.getView().findViewById(R.id.rl_right).getVisibility());
        openAdd();
        // The screen checks in this order: title and non-blank content, at least one tag, a range,
        // then a class when the class range is chosen.
        click(add, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        type(add, R.id.edt_title, "标题");
        type(add, R.id.edt_content, "  ");
        click(add, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        type(add, R.id.edt_content, "内容");
        click(add, R.id.txt_submit);
        assertEquals("请至少选择一个标签", lastToast());

        MessageFragmentChooseActivity c = choose(R.id.ll_tag, "亲子活动", "安全教育", "健康饮食", "户外游戏", "科学探索");
        tap(c, "节日活动");
        // The sixth tag is refused with a toast, and five stay checked.
        assertEquals("最多选择5项", lastToast());
        assertEquals(5, checked(c).size());
        submit(c);
        assertEquals("选择文章标签（目前已选择5个）", ((TextView) add.findViewById(R.id.txt_tag)).getText().toString());
        click(add, R.id.txt_submit);
        assertEquals("请选择发布范围", lastToast());
        c = choose(R.id.ll_range);
        // A teacher's chooser lists the nursery-wide, class and recommended ranges.
        assertEquals(Arrays.asList("全园", "本班", "BB乐推荐"), texts(c.findViewById(R.id.listview), R.id.txt_name));
        tap(c, "本班");
        submit(c);
        click(add, R.id.txt_submit);
        assertEquals("您目前没有班级，不可发布到本班", lastToast());

        File[] files = new File[10];
        for (int i = 0; i < 9; i++) files[i] = file("p" + i + ".png", 0);
        // Nine small files plus one of exactly 10 MiB. Only that one is refused, with a toast
        // naming its path, so exactly 10 MiB already counts as too large.
        files[9] = file("big.png", 10 * 1024 * 1024);
        pick(files);
        assertEquals(files[9].getPath() + "文件不能大于10MB", lastToast());
        GridView grid = add.findViewById(R.id.gridview);
        // Nine accepted pictures plus the add tile make 10 entries. Tapping the tile again is
        // refused because nine is the limit.
        assertEquals(10, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img).performClick();
        assertEquals("您最多只能选择9张照片", lastToast());
        // The moments table is expected to still hold 6 rows, so none of the refused submits
        // stored a moment.
        assertEquals(6, server.db.table("moments").size());
    }
}
