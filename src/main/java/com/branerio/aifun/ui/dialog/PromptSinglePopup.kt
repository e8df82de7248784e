/*
 * Centered popup with a title, a message and one button that dismisses it. Its setters may be
 * called before or after the views exist. Before onCreate they store the text in fields, and
 * onCreate applies it. After onCreate they write straight to the TextViews.
 */
package com.branerio.aifun.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.branerio.aifun.R

class PromptSinglePopup(context: Context) : CenterPopupView(context) {
    private lateinit var dialogTitle: TextView
    private lateinit var dialogMessage: TextView
    private var dialogTitleText = ""
    private var dialogMessageText = ""
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_prompt_single
    }

    override fun onCreate() {
        super.onCreate()
        dialogTitle = findViewById(R.id.dialogTitle)
        dialogMessage = findViewById(R.id.dialogMessage)
        // An empty stored string leaves the layout's own default text in place.
        if (dialogTitleText.isNotEmpty()) {
            dialogTitle.text = dialogTitleText
        }
        if (dialogMessageText.isNotEmpty()) {
            dialogMessage.text = dialogMessageText
        }
        findViewById<View>(R.id.btnClick).setOnClickListener {
            dismiss()
        }
    }

    fun setDialogTitle(title: String) {
        // Before onCreate the view is not bound yet, so the title is kept for onCreate to apply.
        // Because of the isNotEmpty check there, an empty title set early leaves the layout text
        // unchanged, while one set after creation clears it.
        if (this::dialogTitle.isInitialized) {
            dialogTitle.text = title
        } else {
            dialogTitleText = title
        }
    }

    fun setDialogMessage(message: String) {
        if (this::dialogMessage.isInitialized) {
            dialogMessage.text = message
        } else {
            dialogMessageText = message
        }
    }

}
