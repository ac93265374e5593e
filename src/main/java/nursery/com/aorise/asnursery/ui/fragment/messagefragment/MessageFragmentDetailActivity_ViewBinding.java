/*
 * Connects the message-detail screen's layout, including author header, text, a WebView, nine
 * image slots, counters, label grid, comment list and comment input, to
 * MessageFragmentDetailActivity's fields. Six of those views, for return, share, comment, like,
 * send and video play, get debounced listeners that all call the activity's single onViewClicked
 * with the clicked view. The constructor binds in layout order and fails on the first required id
 * that is missing or mistyped. unbind nulls every bound activity field, then removes the six
 * listeners, and throws if the bindings were already cleared.
 */
package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.ListViewForScrollView;
import nursery.com.aorise.asnursery.common.MyGridView;

public class MessageFragmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, which treats null as already unbound.
   */
  private MessageFragmentDetailActivity target;

  /**
   * These six fields hold only the views that got click listeners, so unbind can reach them after
   * the activity's own fields are nulled.
   */
  private View rlReturnClickView;

  private View llShareClickView;

  private View llCommentClickView;

  private View llGoodClickView;

  private View txtSendClickView;

  private View imgPlayClickView;

  @UiThread
  public MessageFragmentDetailActivity_ViewBinding(MessageFragmentDetailActivity target) {
    // The single-argument form needs the activity's content view to be inflated, since lookups
    // start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageFragmentDetailActivity_ViewBinding(final MessageFragmentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // If rl_return is missing, findRequiredView throws IllegalStateException before any other
    // field is bound.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnClickView = view;
    // The shared debounce flag means a click on return followed within the same frame by a click
    // on share reaches onViewClicked only for return.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // CircleImageView comes from an external library; the cast check fails if the layout declares
    // a plain ImageView under img_icon.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.imageView21 = Utils.findRequiredViewAsType(source, R.id.imageView21, "field 'imageView21'", ImageView.class);
    target.textView32 = Utils.findRequiredViewAsType(source, R.id.textView32, "field 'textView32'", TextView.class);
    // Share, comment and like each bind a layout container as clickable, not the icon or count
    // inside it, so taps anywhere in the row reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_comment_num, "field 'txtCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.txtGoodnum = Utils.findRequiredViewAsType(source, R.id.txt_goodnum, "field 'txtGoodnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onViewClicked'");
    target.llGood = Utils.castView(view, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    llGoodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as MyGridView; the row holding it is bound separately below as llLabel.
    target.labelGridview = Utils.findRequiredViewAsType(source, R.id.label_gridview, "field 'labelGridview'", MyGridView.class);
    target.textView34 = Utils.findRequiredViewAsType(source, R.id.textView34, "field 'textView34'", TextView.class);
    target.textView35 = Utils.findRequiredViewAsType(source, R.id.textView35, "field 'textView35'", TextView.class);
    // The comment list is stored only; its items are not wired to any listener here.
    target.commentListview = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'commentListview'", ListViewForScrollView.class);
    target.textView28 = Utils.findRequiredViewAsType(source, R.id.textView28, "field 'textView28'", TextView.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    // Send gets a debounced listener, so a double tap sends through onViewClicked once per frame.
    view = Utils.findRequiredView(source, R.id.txt_send, "field 'txtSend' and method 'onViewClicked'");
    target.txtSend = Utils.castView(view, R.id.txt_send, "field 'txtSend'", TextView.class);
    txtSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.pulltorefresh = Utils.findRequiredViewAsType(source, R.id.pulltorefresh, "field 'pulltorefresh'", PullToRefreshLayout.class);
    // All nine image slots are required, so the layout must declare img1 through img9 even when a
    // message has fewer images.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.img7 = Utils.findRequiredViewAsType(source, R.id.img7, "field 'img7'", ImageView.class);
    target.img8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'img8'", ImageView.class);
    target.img9 = Utils.findRequiredViewAsType(source, R.id.img9, "field 'img9'", ImageView.class);
    // Despite its txt prefix, this field must be a WebView or the type check throws.
    target.txtWebview = Utils.findRequiredViewAsType(source, R.id.txt_webview, "field 'txtWebview'", WebView.class);
    target.txtViewNum = Utils.findRequiredViewAsType(source, R.id.txt_view_num, "field 'txtViewNum'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // Play is the only clickable view among the media views; img and rlAddVideo are stored without
    // listeners.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAddVideo = Utils.findRequiredViewAsType(source, R.id.rl_add_video, "field 'rlAddVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragmentDetailActivity target = this.target;
    // Calling unbind twice throws IllegalStateException here, since target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so activity code running after unbind
    // must not touch these views.
    target.rlReturn = null;
    target.imgIcon = null;
    target.txtName = null;
    target.txtDate = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.imageView21 = null;
    target.textView32 = null;
    target.llShare = null;
    target.txtCommentNum = null;
    target.llComment = null;
    target.imgGood = null;
    target.txtGoodnum = null;
    target.llGood = null;
    target.labelGridview = null;
    target.textView34 = null;
    target.textView35 = null;
    target.commentListview = null;
    target.textView28 = null;
    target.edtComment = null;
    target.txtSend = null;
    target.llLabel = null;
    target.pulltorefresh = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
    target.img9 = null;
    target.txtWebview = null;
    target.txtViewNum = null;
    target.img = null;
    target.imgPlay = null;
    target.rlAddVideo = null;

    // Each listener captures the activity through target; detaching them keeps the views from
    // holding the activity after unbind.
    rlReturnClickView.setOnClickListener(null);
    rlReturnClickView = null;
    llShareClickView.setOnClickListener(null);
    llShareClickView = null;
    llCommentClickView.setOnClickListener(null);
    llCommentClickView = null;
    llGoodClickView.setOnClickListener(null);
    llGoodClickView = null;
    txtSendClickView.setOnClickListener(null);
    txtSendClickView = null;
    imgPlayClickView.setOnClickListener(null);
    imgPlayClickView = null;
  }
}
