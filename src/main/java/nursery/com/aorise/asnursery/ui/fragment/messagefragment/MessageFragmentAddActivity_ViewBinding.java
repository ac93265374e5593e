/*
 * Connects the views of the message-posting screen's layout to MessageFragmentAddActivity's view
 * fields and routes clicks on nine of those views to the activity's single onViewClicked method.
 * The constructor looks up every view by resource id, stores it in the matching activity field
 * and, for clickable ones, keeps its own reference and attaches a debounced listener. unbind
 * reverses this: it nulls the activity's view fields and then detaches each listener. Binding must
 * happen after the activity's layout is inflated, and unbind may be called only once.
 */
package nursery.com.aorise.asnursery.ui.fragment.messagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.common.MyGridView;

public class MessageFragmentAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * were already cleared.
   */
  private MessageFragmentAddActivity target;

  /**
   * Each *ClickView field keeps the view that received a listener, so unbind can detach it after
   * the matching activity field has already been set to null.
   */
  private View rlReturnClickView;

  private View llTagClickView;

  private View llRangeClickView;

  private View txtSubmitClickView;

  private View rlTitleClickView;

  private View rlContentClickView;

  private View imgDeleteClickView;

  private View imgPlayClickView;

  private View rlAddVideoClickView;

  @UiThread
  public MessageFragmentAddActivity_ViewBinding(MessageFragmentAddActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageFragmentAddActivity_ViewBinding(final MessageFragmentAddActivity target,
      View source) {
    // Any view under source can be bound; lookups search only that subtree.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from source or the view has another type, so a layout mismatch fails here at bind
    // time instead of as a later NullPointerException.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // Lookup and cast are separate steps because the untyped view is also needed for the listener
    // and the ClickView field.
    view = Utils.findRequiredView(source, R.id.rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnClickView = view;
    // DebouncingOnClickListener uses one enabled flag shared by all its instances. After a click
    // it ignores further clicks, on this view or any other bound view, until a posted main-thread
    // task re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart, typically by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener are only stored on the activity; clicks on them are not
    // routed here.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
    target.imageView18 = Utils.findRequiredViewAsType(source, R.id.imageView18, "field 'imageView18'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onViewClicked'");
    target.llTag = Utils.castView(view, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    llTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtRange = Utils.findRequiredViewAsType(source, R.id.txt_range, "field 'txtRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_range, "field 'llRange' and method 'onViewClicked'");
    target.llRange = Utils.castView(view, R.id.ll_range, "field 'llRange'", LinearLayout.class);
    llRangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit is debounced like the others, so a rapid double tap reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onViewClicked'");
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    rlTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onViewClicked'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    rlContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_video, "field 'rlAddVideo' and method 'onViewClicked'");
    target.rlAddVideo = Utils.castView(view, R.id.rl_add_video, "field 'rlAddVideo'", RelativeLayout.class);
    rlAddVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last required lookup; if any earlier lookup threw, the fields and listeners set before it
    // remain in place on the activity.
    target.textView31 = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'textView31'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragmentAddActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so activity code touching them after
    // unbind gets a NullPointerException.
    target.txtTitle = null;
    target.rlReturn = null;
    target.edtTitle = null;
    target.textView8 = null;
    target.edtContent = null;
    target.gridview = null;
    target.txtTag = null;
    target.imageView18 = null;
    target.llTag = null;
    target.txtRange = null;
    target.llRange = null;
    target.txtSubmit = null;
    target.rlTitle = null;
    target.rlContent = null;
    target.img = null;
    target.imgDelete = null;
    target.imgPlay = null;
    target.rlAddVideo = null;
    target.textView31 = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable; the ClickView fields are then cleared too.
    rlReturnClickView.setOnClickListener(null);
    rlReturnClickView = null;
    llTagClickView.setOnClickListener(null);
    llTagClickView = null;
    llRangeClickView.setOnClickListener(null);
    llRangeClickView = null;
    txtSubmitClickView.setOnClickListener(null);
    txtSubmitClickView = null;
    rlTitleClickView.setOnClickListener(null);
    rlTitleClickView = null;
    rlContentClickView.setOnClickListener(null);
    rlContentClickView = null;
    imgDeleteClickView.setOnClickListener(null);
    imgDeleteClickView = null;
    imgPlayClickView.setOnClickListener(null);
    imgPlayClickView = null;
    rlAddVideoClickView.setOnClickListener(null);
    rlAddVideoClickView = null;
  }
}
