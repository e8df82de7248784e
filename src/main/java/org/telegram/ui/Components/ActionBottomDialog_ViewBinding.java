/*
 * Does the ButterKnife view binding for ActionBottomDialog. The constructor finds the message
 * layout, message text and action list in the dialog's view tree and assigns them to the dialog's
 * package-visible fields. It also wires the cancel button to onClickCancel. unbind clears these
 * fields and the click listener.
 */
package org.telegram.ui.Components;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ActionBottomDialog_ViewBinding implements Unbinder {
  private ActionBottomDialog target;

  private View cancelButtonView;

  @UiThread
  public ActionBottomDialog_ViewBinding(ActionBottomDialog target) {
    // This constructor reads the window's decor view, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionBottomDialog_ViewBinding(final ActionBottomDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong view type; the description string names the
    // field in that error.
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'messageLayout'", LinearLayout.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_action, "field 'mRecyclerView'", RecyclerListView.class);

    View view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    cancelButtonView = view;
    // A debouncing listener ignores click events that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ActionBottomDialog target = this.target;
    // A second unbind call throws, because target is cleared to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageLayout = null;
    target.messageView = null;
    target.mRecyclerView = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
