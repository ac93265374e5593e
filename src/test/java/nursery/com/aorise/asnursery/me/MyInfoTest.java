/*
 * Checks the profile screen for a teacher, a parent (whose screen shows the child's data) and a
 * head. Each test opens the screen from the me tab and waits until the name text matches. It then
 * reads the shown fields and edits them through the photo picker, the gender list dialog and the
 * date picker. Every edit waits for the stub server's row to change before the screen is asserted.
 * Photo uploads are checked both in the stored "photo" preference and in the role's database row.
 * The last test unlinks the parent first, so the server refuses the update.
 */
package nursery.com.aorise.asnursery.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.MyInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile of a teacher, of a parent's child and of a head, with photo, gender and birthday. */
public class MyInfoTest extends MeTest {

    private MyInfoActivity open(String user, final String name) throws Exception {
        meTab(user);
        final MyInfoActivity info = row(R.id.ll_my_info, MyInfoActivity.class);
        // Waiting for the name text means the server's profile answer has reached the screen
        // before any other field is read.
        waitFor("the profile", () -> name.equals(text(info, R.id.txt_my_name)));
        return info;
    }

    /** Taps the photo, answers the picker with a small file and waits for the stored photo to change. */
    private String pickPhoto(MyInfoActivity info) throws Exception {
        // The previous value is kept so the wait below can detect a change; before any upload it
        // is the empty default.
        final String before = prefs().getString("photo", "");
        click(info, R.id.img_my_uploadimgae);
        ShadowActivity.IntentForResult req = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        File f = new File(app.getCacheDir(), "face.png");
        // The bytes begin with the PNG signature prefix followed by a few payload bytes. That is
        // enough for an upload whose URL keeps the .png ending.
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Answers the pending GET_CONTENT request as a picker would, with a file URI that points
        // at the cache file.
        shadowOf(info).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitFor("the new photo stored", () -> !before.equals(prefs().getString("photo", "")));
        assertEquals("修改成功！", lastToast());
        String url = prefs().getString("photo", "");
        // The upload must come back as a URL on the stub file host, ending in the picked file's
        // extension.
        assertTrue(url, url.startsWith("http://res.nursery.example/files/") && url.endsWith(".png"));
        return url;
    }

    private void pickGender(MyInfoActivity info, int which) {
        click(info, R.id.ll_my_update_sex);
        // Takes an item index of the gender list. The tests show that index 0 saves gender 1 and
        // index 1 saves gender 2.
        shadowOf((AlertDialog) lastDialog()).clickOnItem(which);
    }

    private void pickBirthday(MyInfoActivity info, int y, int m, int d) {
        click(info, R.id.ll_my_update_birthday);
        DatePickerDialog dialog = (DatePickerDialog) lastDialog();
        // Months are zero-based as in DatePicker, so (1991, 0, 2) is stored as 1991-01-02.
        dialog.updateDate(y, m, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aTeacherSeesAndEditsHerProfile() throws Exception {
        final MyInfoActivity info = open("13800000001", "李静");
        assertEquals("个人资料", text(info, R.id.txt_my_info));
        assertEquals("小一班,中一班", text(info, R.id.txt_my_class));
        assertEquals("阳光幼儿园", text(info, R.id.txt_my_school));
        assertEquals("女", text(info, R.id.txt_my_sex));
        assertEquals("1990-03-12", text(info, R.id.txt_my_birthday));

        assertEquals(pickPhoto(info), row("teachers", 1).get("tPhoto").getAsString());
        // The photo change must leave the stored gender at 2, the value the screen showed before
        // this edit.
        assertEquals(2, row("teachers", 1).get("tGender").getAsInt());

        pickGender(info, 0);
        waitFor("gender saved", () -> row("teachers", 1).get("tGender").getAsInt() == 1);
        // Settling lets the screen refresh after the server write before the shown text is
        // compared.
        settle();
        assertEquals("男", text(info, R.id.txt_my_sex));

        pickBirthday(info, 1991, 0, 2);
        waitFor("birthday saved", () -> "1991-01-02".equals(row("teachers", 1).get("tBirthday").getAsString()));
        settle();
        assertEquals("1991-01-02", text(info, R.id.txt_my_birthday));
        assertEquals("修改成功！", lastToast());
    }

    @Test
    public void aParentSeesAndEditsTheChildsProfile() throws Exception {
        final MyInfoActivity info = open("13800000002", "张小明");
        assertEquals("宝贝资料", text(info, R.id.txt_my_info));
        assertEquals("小一班", text(info, R.id.txt_my_class));
        assertEquals("男", text(info, R.id.txt_my_sex));
        assertEquals("2020-05-06", text(info, R.id.txt_my_birthday));

        assertEquals(pickPhoto(info), row("students", 1).get("sPhoto").getAsString());

        pickGender(info, 1);
        waitFor("gender saved", () -> row("students", 1).get("sGender").getAsInt() == 2);
        // Because months are zero-based, (2020, 4, 7) means May 7 and is stored as 2020-05-07.
        pickBirthday(info, 2020, 4, 7);
        waitFor("birthday saved", () -> "2020-05-07".equals(row("students", 1).get("sBirthday").getAsString()));
        settle();
        assertEquals("女", text(info, R.id.txt_my_sex));
        assertEquals("2020-05-07", text(info, R.id.txt_my_birthday));
    }

    @Test
    public void aHeadSeesNameAndSchoolAndChangesOnlyThePhoto() throws Exception {
        final MyInfoActivity info = open("13800000005", "周敏");
        assertEquals("阳光幼儿园", text(info, R.id.txt_my_school));
        // For a head the class, gender and birthday rows are hidden, so only the photo can be
        // changed.
        assertEquals(View.GONE, info.findViewById(R.id.ll_my_class).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_my_update_sex).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.ll_my_update_birthday).getVisibility());
        String old = row("nurseries", 1).get("photo").getAsString();
        String url = pickPhoto(info);
        assertNotEquals(old, url);
        assertEquals(url, row("nurseries", 1).get("photo").getAsString());
    }

    @Test
    public void aRefusedChildUpdateShowsTheServersMessage() throws Exception {
        final MyInfoActivity info = open("13800000007", "张小明");
        // Removing parents row 4 after the screen has loaded makes the next child update fail on
        // the server.
        server.db.delete("parents", 4);
        pickGender(info, 1);
        waitToast("无权访问该学生");
        // The refused change leaves the stored gender at its old value of 1.
        assertEquals(1, row("students", 1).get("sGender").getAsInt());
    }
}
