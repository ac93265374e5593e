/*
 * Exercises the relatives screen reached from the me tab. The main parent sees the primary row and
 * the relatives, can delete one after a confirm dialog, add one through a form dialog, and edit
 * the name or the relation through an edit dialog. Each action is checked on screen through the
 * list adapter and in the stub server's parents table, looked up by phone. Other tests cover an
 * empty name, the add form's validation and the read-only view of a relative's account. Opening
 * waits for an expected row count and then settles, so later row lookups see the bound list.
 */
package nursery.com.aorise.asnursery.me;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.personalcenter.SetParentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A parent manages the child's relatives. */
public class SetParentTest extends MeTest {

    private SetParentActivity open(String user, final int rows) throws Exception {
        meTab(user);
        final SetParentActivity set = row(R.id.ll_my_setting, SetParentActivity.class);
        waitFor("the relatives", () -> list(set).getAdapter().getCount() == rows);
        // Settling after the count lets pending UI work finish before rows are built and read.
        settle();
        return set;
    }

    private static ListView list(SetParentActivity set) {
        return (ListView) set.findViewById(R.id.setparent_listview);
    }

    private static View item(SetParentActivity set, int position) {
        return row(list(set), position);
    }

    /** A text of the first row, null while the list reloads. */
    private static String first(SetParentActivity set, int id) {
        // Guards against reading row 0 while a reload has emptied the adapter; the surrounding
        // waits simply try again.
        return list(set).getAdapter().getCount() == 0 ? null : text(item(set, 0), id);
    }

    private static void fill(Dialog d, String name, String relation, String phone) {
        ((EditText) d.findViewById(R.id.edt_dialog_name)).setText(name);
        ((EditText) d.findViewById(R.id.edt_dialog_relation)).setText(relation);
        ((EditText) d.findViewById(R.id.edt_dialog_phone)).setText(phone);
        // Fills all three fields and then submits. When validation refuses, the same dialog can be
        // filled again.
        d.findViewById(R.id.dialog_btn_sure).performClick();
    }

    private JsonObject parentByPhone(String phone) {
        return server.db.first("parents", "pPhone", phone);
    }

    @Test
    public void theMainParentListsDeletesAddsAndRenames() throws Exception {
        final SetParentActivity set = open("13800000002", 2);
        assertEquals("本号", text(item(set, 0), R.id.txt_isPrimary));
        assertEquals("张伟", text(item(set, 0), R.id.txt_my_name));
        assertEquals("亲属副号", text(item(set, 1), R.id.txt_isPrimary));
        assertEquals("张奶奶", text(item(set, 1), R.id.txt_my_name));
        assertEquals("奶奶", text(item(set, 1), R.id.txt_my_relation));
        assertEquals("13800000007", text(item(set, 1), R.id.txt_my_phone));
        click(set, R.id.btn_add_parent);
        // While a relative is already listed, the add button only toasts its limit.
        assertEquals("最多只能添加一个家长！", lastToast());

        item(set, 1).findViewById(R.id.delete_parent).performClick();
        // The row stays in the database until the confirm dialog's positive button is pressed.
        assertNotNull(parentByPhone("13800000007"));
        ((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> list(set).getAdapter().getCount() == 1 && "删除成功".equals(lastToast()));
        assertNull(parentByPhone("13800000007"));

        click(set, R.id.btn_add_parent);
        fill(lastDialog(), "李外婆", "外婆", "13800000010");
        // The new relative appears as row 1, after the main parent's own row.
        waitFor("the new relative", () -> list(set).getAdapter().getCount() == 2);
        assertEquals("添加成功", lastToast());
        assertEquals("李外婆", text(item(set, 1), R.id.txt_my_name));
        assertEquals("外婆", parentByPhone("13800000010").get("relation").getAsString());

        item(set, 0).findViewById(R.id.ll_my_update_name).performClick();
        EditText edit = (EditText) lastDialog().findViewById(R.id.edit_update_info);
        // The edit dialog opens prefilled with the current value.
        assertEquals("张伟", edit.getText().toString());
        edit.setText("张大伟");
        lastDialog().findViewById(R.id.dialog_btn_sure).performClick();
        waitFor("the new name", () -> "张大伟".equals(first(set, R.id.txt_my_name)));
        assertEquals("修改成功", lastToast());

        item(set, 0).findViewById(R.id.ll_my_update_relation).performClick();
        edit = (EditText) lastDialog().findViewById(R.id.edit_update_info);
        assertEquals("爸爸", edit.getText().toString());
        edit.setText("父亲");
        lastDialog().findViewById(R.id.dialog_btn_sure).performClick();
        waitFor("the new relation", () -> "父亲".equals(first(set, R.id.txt_my_relation)));
        // The name edit must still be stored on the server after the relation edit that followed
        // it.
        assertEquals("张大伟", parentByPhone("13800000002").get("pName").getAsString());
    }

    @Test
    public void anEmptyNameIsEditedAsTheNameNotTheRelation() throws Exception {
        // Blanks the parent's name before the screen loads. The relation is kept so the test can
        // check later that it was not overwritten.
        JsonObject own = parentByPhone("13800000003");
        own.addProperty("pName", "");
        String relation = own.get("relation").getAsString();
        final SetParentActivity set = open("13800000003", 1);
        item(set, 0).findViewById(R.id.ll_my_update_name).performClick();
        ((EditText) lastDialog().findViewById(R.id.edit_update_info)).setText("刘强");
        lastDialog().findViewById(R.id.dialog_btn_sure).performClick();
        waitFor("the new name", () -> "刘强".equals(first(set, R.id.txt_my_name)));
        // When the name was empty, the name edit must not land in the relation field.
        assertEquals(relation, parentByPhone("13800000003").get("relation").getAsString());
    }

    @Test
    public void theAddFormRefusesOwnNumberEmptyFieldsAndShortNumbers() throws Exception {
        final SetParentActivity set = open("13800000003", 1);
        click(set, R.id.btn_add_parent);
        Dialog d = lastDialog();
        // Each refused submit toasts its reason and keeps the dialog open. The three refusals are
        // the own number, then an empty field, then a 10-digit number.
        fill(d, "李外婆", "外婆", "13800000003");
        assertEquals("不能添加本号为副家长！", lastToast());
        fill(d, "", "外婆", "13800000010");
        assertEquals("家长信息不能为空！", lastToast());
        fill(d, "李外婆", "外婆", "1380000001");
        assertEquals("请输入11位电话号码！", lastToast());
        assertTrue(d.isShowing());

        EditText name = (EditText) d.findViewById(R.id.edt_dialog_name);
        // Eleven characters are cut to ten by the name field's limit, and the cut also toasts.
        name.setText("ABCDEFGHIJK");
        assertEquals("ABCDEFGHIJ", name.getText().toString());
        assertEquals("最多只能输入10个字符", lastToast());
        settle();
        // None of the refused attempts reached the server: the child with stuId 2 still has one
        // parent row.
        assertEquals(1, server.db.where("parents", "stuId", 2).size());
    }

    @Test
    public void aRelativeMayNeitherAddNorEdit() throws Exception {
        final SetParentActivity set = open("13800000007", 2);
        assertEquals("张奶奶", text(item(set, 0), R.id.txt_my_name));
        // A relative's account hides the add button and refuses edits with a toast, with no edit
        // dialog left showing.
        assertEquals(View.INVISIBLE, set.findViewById(R.id.btn_add_parent).getVisibility());
        item(set, 0).findViewById(R.id.ll_my_update_name).performClick();
        assertEquals("此账号不能修改信息", lastToast());
        assertTrue(lastDialog() == null || !lastDialog().isShowing());
    }
}
