/*
 * Binds the icon and name views of a chat panel grid item to its view holder and clears them again
 * on unbind.
 */
package org.sydetix.dao.dialogs.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatPanelGridAdapter$ChatPanelViewHolder_ViewBinding implements Unbinder {
  private ChatPanelGridAdapter.ChatPanelViewHolder target;

  public ChatPanelGridAdapter$ChatPanelViewHolder_ViewBinding(ChatPanelGridAdapter.ChatPanelViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type; the quoted text names
    // the field in that error.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconView'", ImageView.class);
    target.panelName = Utils.findRequiredViewAsType(source, R.id.tv_panel_name, "field 'panelName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatPanelGridAdapter.ChatPanelViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.panelName = null;
  }
}
