/*
 * Fills a chat action view holder's icon and name fields from its item view, and clears them again
 * on unbind.
 */
package org.sydetix.dao.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatActionWindow$ChatActionAdapter$ChatActionViewHolder_ViewBinding implements Unbinder {
  private ChatActionWindow.ChatActionAdapter.ChatActionViewHolder target;

  public ChatActionWindow$ChatActionAdapter$ChatActionViewHolder_ViewBinding(
      ChatActionWindow.ChatActionAdapter.ChatActionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that message.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatActionWindow.ChatActionAdapter.ChatActionViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.nameView = null;
  }
}
