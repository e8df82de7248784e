/*
 * Shows a collected message's text with highlighted links and lets a long press copy that text to
 * the clipboard. initChildView keeps the text view, and initData then fills it and attaches the
 * long-press and touch listeners. The copy dialog is built on the first long press and reused for
 * later presses.
 */
package org.sydetix.dao.collection.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.foundation.keyboard.emoji.view.EmojiTextView;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.chat.ClickMovementMethod;

public class CollectionTextFragment extends CollectionCommonFragment {
    /**
     * Assigned in initChildView; initData uses it without a null check, so the view must be
     * inflated first.
     */
    EmojiTextView tvContent;
    private SGAlertDialog mDialog;

    @Override
    protected View initChildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.collection_emoji_textview, container, false);
        tvContent = view.findViewById(R.id.emoji_textView);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // With no collection the text stays empty, but both listeners below are still attached.
        if(collection != null){
            // Link spans are coloured with R.color.text_link_in.
            tvContent.setText(ClickableUtil.getLinkTextSpan(getContext(), collection.getMsgContent(), ContextCompat.getColor(getContext(), R.color.text_link_in), true));
        }
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                createSelectDialog();
                // Returning true consumes the long press so no other long-click handling runs
                // after the dialog opens.
                return true;
            }
        });
        // A ClickMovementMethod instance handles this view's touch events.
        tvContent.setOnTouchListener(new ClickMovementMethod(true));
    }
    private void createSelectDialog() {
        // The dialog and its single Copy entry are created only once and cached in mDialog; later
        // long presses just show it again.
        if (mDialog == null) {
            ArrayList<String> mDialogItem = new ArrayList<>();
            mDialogItem.add(getString(R.string.Copy));
            mDialog = new SGAlertDialog(getActivity(), mDialogItem);
            mDialog.setDiaLogItemClick(new SGAlertDialog.DiaLogItemClick() {
                @Override
                public void onItemClick(int position, String itemString) {
                    // The entry is matched by its localized label rather than by position.
                    if (getString(R.string.Copy).equals(itemString)) {
                        ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the text as currently displayed with surrounding whitespace
                        // trimmed; "label" is only the clip's description.
                        ClipData clip = ClipData.newPlainText("label", tvContent.getText().toString().trim());
                        // If no clipboard service is returned, nothing is copied and a failure
                        // toast is shown instead.
                        if (clipboard != null){
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(SGApplication.getInstance(), LocaleController.getString("AlreadyCopy", R.string.AlreadyCopy), Toast.LENGTH_SHORT).show();
                        }
                        else{
                            Toast.makeText(SGApplication.getInstance(), LocaleController.getString("copy_fail_try_later", R.string.copy_fail_try_later), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        mDialog.show();
    }
}
