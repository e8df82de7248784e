/*
 * Sets the fragment's mLayoutDialogs to the dialogs_list_view RecyclerView under the given root,
 * and unbind clears it; a second unbind throws because target is nulled on the first.
 */
package org.sydetix.aifun.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatScriptListFragment_ViewBinding implements Unbinder {
  private ChatScriptListFragment target;

  public ChatScriptListFragment_ViewBinding(ChatScriptListFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or is not a RecyclerView.
    target.mLayoutDialogs = Utils.findRequiredViewAsType(source, R.id.dialogs_list_view, "field 'mLayoutDialogs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatScriptListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutDialogs = null;
  }
}
