/*
 * Tests the moment detail screen, opened from the circle feed or the home list. It covers the
 * counts, tags, text and comments shown, liking and commenting (including the guest prompt), the
 * share panel, tag taps that return to the circle with a filter, and the video and picture
 * viewers. Each test opens the circle tab first so main and circle are set. open then waits until
 * the detail title is filled in. Rows in the stub server's likes, comments and moments tables are
 * counted to check what each action sent.
 */
package nursery.com.aorise.asnursery.circle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jzvd.JZVideoPlayerStandard;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.CommonOpenPictureActivity;
import nursery.com.aorise.asnursery.ui.activity.LoginActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.VideoPlayActivity;
import nursery.com.aorise.asnursery.ui.fragment.HomeFragment;
import nursery.com.aorise.asnursery.ui.fragment.MessageFragment;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentChooseActivity;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentDetailActivity;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a moment, liking, commenting, sharing, its tags, its video and pictures. */
public class CircleMomentTest extends CircleBase {

    /**
     * A non-empty title is taken as the sign that the moment's data has arrived. settle then lets
     * the remaining queued work run.
     */
    private MessageFragmentDetailActivity open(int row) throws Exception {
        clickRow(feed(), row);
        MessageFragmentDetailActivity d = next(main, MessageFragmentDetailActivity.class);
        waitFor("the moment", () -> text(d, R.id.txt_title).length() > 0);
        settle();
        return d;
    }

    /**
     * Typing fills the comment box before the tap. The send view only shows for non-blank text, as
     * the comment test checks.
     */
    private static void send(MessageFragmentDetailActivity d, String comment) {
        type(d, R.id.edt_comment, comment);
        click(d, R.id.txt_send);
    }

    @Test
    public void aMomentShowsItsCountsTagsTextAndCommentsNewestFirst() throws Exception {
        openCircle("13800000001");
        MessageFragmentDetailActivity d = open(0);
        assertEquals("春季亲子运动会", text(d, R.id.txt_title));
        assertEquals("(李静) 老师", text(d, R.id.txt_name));
        // The feed row showed 12 views, and the detail shows 13, matching the server's stored
        // pageview. So opening a moment counts one view.
        assertEquals("13次浏览", text(d, R.id.txt_view_num));
        assertEquals("2", text(d, R.id.txt_comment_num));
        assertEquals("1", text(d, R.id.txt_goodnum));
        assertEquals("小朋友和爸爸妈妈一起参加了春季运动会。", text(d, R.id.txt_content));
        assertEquals(Arrays.asList("亲子活动", "户外游戏"), tags(d));
        ListView comments = d.findViewById(R.id.comment_listview);
        // Comments are listed newest first.
        assertEquals(Arrays.asList("感谢老师们的组织。", "孩子玩得很开心！"), texts(comments, R.id.txt_title));
        assertEquals(Arrays.asList("刘芳(家长)", "张伟(家长)"), texts(comments, R.id.txt_name));
        assertEquals(13, Db.i(server.db.get("moments", 1), "pageview"));
    }

    /**
     * Reads the tag grid the same way texts reads a list: through freshly built adapter rows.
     */
    private static List<String> tags(MessageFragmentDetailActivity d) {
        GridView g = d.findViewById(R.id.label_gridview);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            out.add(((TextView) g.getAdapter().getView(i, null, g).findViewById(R.id.txt_label)).getText().toString());
        }
        return out;
    }

    @Test
    public void likingCountsOnceAndALikedMomentShowsLiked() throws Exception {
        openCircle("13800000001");
        MessageFragmentDetailActivity d = open(0);
        assertTrue(d.findViewById(R.id.ll_good).isClickable());
        click(d, R.id.ll_good);
        waitToast("点赞成功");
        assertEquals("2", text(d, R.id.txt_goodnum));
        // A successful like disables the like view and adds a row to the likes table, giving two
        // for moment 1.
        assertFalse(d.findViewById(R.id.ll_good).isClickable());
        assertEquals(2, server.db.where("likes", "momentsId", 1).size());

        openCircle("13800000002");
        // Opening the same moment under the second account also finds liking disabled.
        assertFalse(open(0).findViewById(R.id.ll_good).isClickable());
    }

    @Test
    public void aCommentIsSentOnlyWhenNotBlankAndShowsFirst() throws Exception {
        openCircle("13800000001");
        MessageFragmentDetailActivity d = open(0);
        type(d, R.id.edt_comment, "   ");
        // Whitespace alone keeps the send view hidden, so a blank comment cannot be sent.
        assertEquals(View.GONE, d.findViewById(R.id.txt_send).getVisibility());
        type(d, R.id.edt_comment, "照片拍得真好");
        assertEquals(View.VISIBLE, d.findViewById(R.id.txt_send).getVisibility());
        click(d, R.id.txt_send);
        // Waiting for the count to reach 3 confirms the server reply was applied before the list
        // is read.
        waitFor("the comment", () -> "3".equals(text(d, R.id.txt_comment_num)));
        settle();
        ListView comments = d.findViewById(R.id.comment_listview);
        assertEquals("照片拍得真好", texts(comments, R.id.txt_title).get(0));
        assertEquals("李静(教师)", texts(comments, R.id.txt_name).get(0));
        // After sending, the input is emptied and the comments table holds one comment by user 1.
        assertEquals("", text(d, R.id.edt_comment));
        assertEquals(1, server.db.where("comments", "createUser", 1).size());
    }

    @Test
    public void aGuestIsAskedToLogInToLikeOrComment() throws Exception {
        openCircle(null);
        MessageFragmentDetailActivity d = open(0);
        // For a guest, tapping like shows the log-in dialog instead of liking.
        click(d, R.id.ll_good);
        assertTrue(lastDialog().isShowing());
        assertEquals("您当前是游客身份，请先登录",
                ((TextView) lastDialog().findViewById(android.R.id.message)).getText().toString());
        lastDialog().dismiss();
        send(d, "好");
        assertTrue(lastDialog().isShowing());
        ((android.support.v7.app.AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        next(d, LoginActivity.class);
        // The tables keep their seeded counts, one like and two comments, so neither the guest's
        // like nor the guest's comment reached the server.
        assertEquals(1, server.db.where("likes", "momentsId", 1).size());
        assertEquals(2, server.db.where("comments", "momentsId", 1).size());
    }

    private static ShadowAlertDialog shadowDialog() {
        // The cast works because the share panel is a platform AlertDialog, unlike the
        // support-library guest prompt.
        return shadowOf((AlertDialog) lastDialog());
    }

    @Test
    public void sharingOffersFourPlatformsAndReportsTheOutcome() throws Exception {
        openCircle("13800000002");
        MessageFragmentDetailActivity d = open(0);
        click(d, R.id.ll_share);
        AlertDialog panel = (AlertDialog) lastDialog();
        assertEquals("春季亲子运动会", shadowDialog().getTitle().toString());
        // The panel lists four items, titled with the moment's title. Clicking item 2 toasts
        // success, and cancelling the panel toasts that sharing was cancelled.
        assertEquals(4, panel.getListView().getAdapter().getCount());
        shadowDialog().clickOnItem(2);
        assertEquals("分享成功", lastToast());
        click(d, R.id.ll_share);
        lastDialog().cancel();
        settle();
        assertEquals("取消分享", lastToast());
    }

    @Test
    public void aTagOfAMomentFiltersTheCircle() throws Exception {
        openCircle("13800000001");
        MessageFragmentDetailActivity d = open(0);
        GridView tags = d.findViewById(R.id.label_gridview);
        // Tapping the tag at index 1 finishes the detail screen and sets the circle's static tag
        // filter to "4". Only the moment with that tag remains in the feed.
        tags.performItemClick(tags.getAdapter().getView(1, null, tags), 1, 1);
        assertTrue(d.isFinishing());
        back(main, d);
        settle();
        assertEquals("4", MessageFragment.getTagIds());
        feedShows("春季亲子运动会");
    }

    @Test
    public void backFromAMomentOpenedOnHomeStaysOnHomeAndItsTagOpensTheCircle() throws Exception {
        openCircle("13800000001");
        click(main, R.id.btn_home);
        settle();
        HomeFragment home = fragment(main, HomeFragment.class);
        ListView homeList = home.getView().findViewById(R.id.home_listview);
        // Row 3 of the home list opens a moment. Leaving it through rl_return must keep home, not
        // the circle, visible.
        clickRow(homeList, 3);
        MessageFragmentDetailActivity d = next(main, MessageFragmentDetailActivity.class);
        settle();
        click(d, R.id.rl_return);
        back(main, d);
        settle();
        assertTrue(home.isVisible());
        assertFalse(circle.isVisible());

        clickRow(homeList, 3);
        MessageFragmentDetailActivity again = next(main, MessageFragmentDetailActivity.class);
        GridView tags = again.findViewById(R.id.label_gridview);
        waitFor("the tags", () -> tags.getAdapter().getCount() > 0);
        // A tag tapped on a moment opened from home switches main to the circle tab and marks its
        // bottom button selected.
        tags.performItemClick(tags.getAdapter().getView(0, null, tags), 0, 0);
        back(main, again);
        settle();
        assertTrue(circle.isVisible());
        assertTrue(main.findViewById(R.id.btn_message).isSelected());
    }

    @Test
    public void aMomentsVideoPlaysAndItsPictureOpensAndSaves() throws Exception {
        openCircle("13800000001");
        MessageFragmentChooseActivity c = chooser(R.id.txt_range);
        // Switching to the all range puts the video moment at row 0 and a moment with a picture at
        // row 3.
        tap(c, "全部");
        click(c, R.id.txt_submit);
        back(main, c);
        settle();
        feedShows("中一班户外游戏", "今天的午餐", "防溺水安全教育", "春季亲子运动会", "幼儿居家安全小贴士");
        MessageFragmentDetailActivity d = open(0);
        assertEquals(View.VISIBLE, d.findViewById(R.id.img_play).getVisibility());
        click(d, R.id.img_play);
        VideoPlayActivity play = next(d, VideoPlayActivity.class);
        JZVideoPlayerStandard player = play.findViewById(R.id.videoplayer);
        // The player receives the moment's video URL.
        assertEquals("http://res.nursery.example/files/sample.mp4", player.getCurrentUrl());

        d = open(3);
        click(d, R.id.img1);
        CommonOpenPictureActivity picture = next(d, CommonOpenPictureActivity.class);
        // The picture screen receives the image URL in its url extra and shows it once the
        // drawable becomes a bitmap.
        assertEquals("http://res.nursery.example/files/cover.png", picture.getIntent().getStringExtra("url"));
        waitFor("the picture", () -> ((ImageView) picture.findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable);
        click(picture, R.id.txt_save);
        waitFor("the save", () -> lastToast() != null && lastToast().startsWith("保存"));
        assertEquals("保存成功", lastToast());
        // Saving leaves exactly one non-empty file in the public pictures directory.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
