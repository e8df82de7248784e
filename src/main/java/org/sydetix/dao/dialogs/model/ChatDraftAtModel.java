/*
 * Manages @-mentions of group members in a chat input field. addAtContact renders "@name " into a
 * bitmap and wraps it in a ChipSpan. It splices that chip into the EditText at the cursor and
 * records the span under the member's uin in mAtMap and the uin in mAtList. afterTextChanged is
 * meant to run after each edit with the edit's start index; when the text shrinks it drops spans
 * no longer attached to the text and forgets members with none left. mLastText is the baseline
 * both paths update, and the optional listener is told to ignore the model's own setText while a
 * chip is inserted.
 */
package org.sydetix.dao.dialogs.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.ui.widget.ChipSpan;
import org.sydetix.foundation.utils.LogUtil;

/**
 * 聊天输入框上@功能
 */

public class ChatDraftAtModel {

    private EditText mEtInput;
    private DraftIgnoreChangeListener mListener;
    /**
     * Maps a uin to every chip inserted for that member; a member mentioned twice has two spans in
     * the list.
     */
    private HashMap<Long, List<ChipSpan>> mAtMap = new HashMap<>();
    /**
     * Uins that still have at least one chip; null until the first mention or setAtListData, and
     * getAtSet returns it as is, possibly null.
     */
    private Set<Long> mAtList;
    private Context mContext;
    /**
     * Input text as last seen by this model, used to tell whether a later change removed text.
     */
    private String mLastText = "";

    public interface DraftIgnoreChangeListener {
        void updateIgnoreTextChange(boolean value);
    }

    public ChatDraftAtModel(Context mContext, EditText inputView) {
        this.mContext = mContext;
        mEtInput = inputView;
    }

    public void setOnDraftIgnoreChangeListener(DraftIgnoreChangeListener listener) {
        this.mListener = listener;
    }

    public Set<Long> getAtSet() {
        return mAtList;
    }

    /**
     * A new list holding the mentioned uins, empty rather than null when nothing was mentioned.
     */
    public ArrayList<Long> getAtList() {
        ArrayList<Long> list = new ArrayList<>();
        if (mAtList != null) {
            list.addAll(mAtList);
        }
        return list;
    }

    public HashMap<Long, List<ChipSpan>> getAtContactMap() {
        return mAtMap;
    }

    /**
     * 重新设置@相关数据
     *
     * @param atUinSet
     * @param atContactMap
     */
    public void setAtListData(Set<Long> atUinSet, HashMap<Long, List<ChipSpan>> atContactMap) {
        // Stores the caller's collection objects themselves, so later mentions and deletions
        // change those same objects.
        mAtList = atUinSet;
        mAtMap = atContactMap;
    }

    /**
     * 新增@数据
     *
     * @param contact
     */
    public void addAtContact(GroupMember contact) {
        if (contact == null) {
            return;
        }

        // Both collections are created together on first use; the code after this expects mAtMap
        // to be non-null whenever mAtList is.
        if (mAtList == null) {
            mAtList = new HashSet<>();
            mAtMap = new HashMap<>();
        }

        createAndPutChipForUser(contact.memberName, contact.memberUid);
    }

    public void clearAtData() {
        if (mAtList != null) {
            mAtList.clear();
        }

        if (mAtMap != null) {
            mAtMap.clear();
        }
    }

    /**
     * Draws the chip by measuring and laying out an inflated TextView at the input's text size and
     * typeface, then painting it into an ARGB_8888 bitmap that becomes the span's drawable.
     */
    private ChipSpan createAndPutChipForUser(final String userName, final long uin) {

        LayoutInflater lf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textView = lf.inflate(R.layout.widget_at_contact, null);

        // 计算View的高度。
        TextView text = (TextView) textView.findViewById(R.id.bubble_text_view);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEtInput.getTextSize());
        text.setTypeface(mEtInput.getTypeface());
        final String name = "@" + userName + " ";
        text.setText(name);

        // UNSPECIFIED with size 0 lets the view take its natural size for the text; layout must
        // follow, because getWidth and getHeight stay 0 until it runs.
        final int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        Bitmap b = Bitmap
                .createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(b);
        textView.draw(canvas);

        BitmapDrawable bmpDrawable = new BitmapDrawable(b);
        bmpDrawable.setBounds(0, 0, b.getWidth(), b.getHeight());
        ChipSpan span = new ChipSpan(mContext, bmpDrawable, 0);

        List<ChipSpan> chipSpanList = mAtMap.get(uin);
        if (chipSpanList == null) {
            chipSpanList = new ArrayList<>();
        }

        chipSpanList.add(span);
        mAtMap.put(uin, chipSpanList);
        mAtList.add(uin);

        CharSequence originalText = mEtInput.getText();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int currentCursorPos = mEtInput.getSelectionStart();
        // The character right before the cursor is dropped and the chip goes in its place.
        // Example: text "hi @" with the cursor at 4 keeps "hi ", appends "@Bob  " (6 chars) with
        // the span over all 6, then appends the text from index 4 on, and the cursor lands at 9,
        // just after the chip. At cursor 0 nothing is dropped.
        if (currentCursorPos > 0) {
            builder.append(originalText.subSequence(0, currentCursorPos - 1));
        }
        // 额外增加一个空格，这个空格是spannable占位用的，不显示
        builder.append(name + " ");
        builder.setSpan(span, builder.length() - (name.length() + 1), builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int selectionIndex = builder.length();
        builder.append(
                originalText.subSequence(currentCursorPos, originalText.length()));

        // The flag brackets setText so a text watcher honouring it can skip the model's own edit;
        // mLastText is set before the flag is cleared so the next afterTextChanged compares
        // against the text that includes the chip.
        if (mListener != null) {
            mListener.updateIgnoreTextChange(true);
        }

        mEtInput.setText(builder);
        mEtInput.setSelection(selectionIndex);
        mLastText = builder.toString();

        if (mListener != null) {
            mListener.updateIgnoreTextChange(false);
        }
        return span;
    }

    /**
     * 删除文本后清理已失效的@对应的ChipSpan数据
     *
     * @param editable
     * @param beforeChangeIndex 编辑开始的位置
     */
    public void afterTextChanged(Editable editable, final int beforeChangeIndex) {
        // The baseline moves forward before any early return, so each call compares against the
        // previous call's text even while nobody is mentioned.
        String orgString = mLastText;
        mLastText = editable.toString();
        if (mAtList == null || mAtList.isEmpty()) {
            return;
        }

        String allString = editable.toString();
        // Only shrinking edits are checked. Example: "hi @Bob  x" (10 chars) becoming "hi x" with
        // beforeChangeIndex 3 gives substring(3, 9), which is "@Bob  ".
        if (allString.length() < orgString.length()) {
            String deletedString = "";
            try {
                deletedString = orgString.substring(beforeChangeIndex, beforeChangeIndex + orgString.length() - allString.length());
            } catch (Exception e) {
                LogUtil.e("SGChatActivity # afterTextChanged", e);
            }

            if (deletedString.length() > 0) {
                Spannable span = mEtInput.getText();

                // Iterates over a copy of the keys because mAtMap.remove runs inside the loop.
                Set<Long> uinKeys = new HashSet<>();
                uinKeys.addAll(mAtMap.keySet());
                for (Long uin : uinKeys) {
                    List<ChipSpan> list = mAtMap.get(uin);
                    Iterator<ChipSpan> iterator = list.iterator();
                    boolean hasChanged = false;
                    while (iterator.hasNext()) {
                        ChipSpan item = iterator.next();
                        int itemStart = span.getSpanStart(item);
                        // getSpanStart returns -1 for a span that is no longer in the text, which
                        // marks that chip as deleted.
                        if (itemStart == -1) {
                            iterator.remove();
                            hasChanged = true;
                        }
                    }

                    if (hasChanged) {
                        // A member with no chips left is removed from both collections; otherwise
                        // the pruned list is kept.
                        if (list.isEmpty()) {
                            //整个都删除了
                            mAtList.remove(uin);
                            mAtMap.remove(uin);
                        } else {
                            //删除了部分
                            mAtMap.put(uin, list);
                        }
                    }
                }
            }
        }
    }
}
