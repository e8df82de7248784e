/*
 * Wires the contacts fragment's header. It finds the group-chat layout as a RelativeLayout field
 * and attaches debounced click listeners that call layoutGroupClick and
 * layoutGroupScriptKillClick. Both views are kept so unbind can remove their listeners and drop
 * the references. Unbind works once and throws if it is repeated.
 */
package org.sydetix.base.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  private View viewLayoutGroupChat;

  private View viewLayoutGroupScriptKill;

  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if this id is not in the bound header. The description
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.layout_group_chat, "field 'mLayoutGroup' and method 'layoutGroupClick'");
    target.mLayoutGroup = Utils.castView(view, R.id.layout_group_chat, "field 'mLayoutGroup'", RelativeLayout.class);
    viewLayoutGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_group_script_kill, "method 'layoutGroupScriptKillClick'");
    viewLayoutGroupScriptKill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutGroupScriptKillClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutGroup = null;

    // Removing the listeners stops clicks on views that outlive the binding from reaching the
    // released fragment.
    viewLayoutGroupChat.setOnClickListener(null);
    viewLayoutGroupChat = null;
    viewLayoutGroupScriptKill.setOnClickListener(null);
    viewLayoutGroupScriptKill = null;
  }
}
