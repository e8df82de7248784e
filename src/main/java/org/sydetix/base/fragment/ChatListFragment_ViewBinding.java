/*
 * Binds the fragment's dialogs RecyclerView from the inflated root in the constructor and clears
 * that field again in unbind. The constructor must run before unbind, and unbind may be called
 * only once.
 */
package org.sydetix.base.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatListFragment_ViewBinding implements Unbinder {
  private ChatListFragment target;

  public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
    this.target = target;

    target.mLayoutDialogs = Utils.findRequiredViewAsType(source, R.id.dialogs_list_view, "field 'mLayoutDialogs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatListFragment target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutDialogs = null;
  }
}
