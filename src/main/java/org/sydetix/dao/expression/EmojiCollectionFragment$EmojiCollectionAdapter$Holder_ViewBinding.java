/*
 * Binds the holder's imageView to the iv_image view of its item layout and clears that reference
 * on unbind.
 */
package org.sydetix.dao.expression;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class EmojiCollectionFragment$EmojiCollectionAdapter$Holder_ViewBinding implements Unbinder {
  private EmojiCollectionFragment.EmojiCollectionAdapter.Holder target;

  public EmojiCollectionFragment$EmojiCollectionAdapter$Holder_ViewBinding(EmojiCollectionFragment.EmojiCollectionAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the layout has no iv_image view or it is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmojiCollectionFragment.EmojiCollectionAdapter.Holder target = this.target;
    // A second unbind() throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
