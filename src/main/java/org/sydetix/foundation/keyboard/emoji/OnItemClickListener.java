/*
 * Single-method callback that takes a View and an integer position.
 */
package org.sydetix.foundation.keyboard.emoji;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
