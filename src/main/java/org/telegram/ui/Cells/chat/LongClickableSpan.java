/*
 * Adds a long-press hook that subclasses implement alongside the normal click.
 */
package org.telegram.ui.Cells.chat;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class LongClickableSpan extends ClickableSpan {
    public abstract void onLongClick(View widget);
}
