package com.bravelin.common.utils.text

import android.text.TextUtils
import android.widget.TextView

/**
 * Folds a laid-out text to a number of lines with an ellipsis; a tap toggles the full text.
 */
object TextCollapsing {
    fun collapsingText(textView: TextView, maxLines: Int) {
        if (textView.lineCount <= maxLines) return
        textView.maxLines = maxLines
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setOnClickListener {
            textView.maxLines = if (textView.maxLines == maxLines) Int.MAX_VALUE else maxLines
        }
    }
}
