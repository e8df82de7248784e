/*
 * Wrapping flexbox that builds one padded TextView per data item and keeps selection in each
 * child's selected flag. The select type decides what a click does, and changing it clears every
 * selection. getSelectLabels reports selected positions in child order, which match the positions
 * of the list given to setLabels.
 */
package com.branerio.aifun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapping row of text labels that the user can select, none, one or several at a time.
 */
public class LabelsView extends FlexboxLayout {
    public enum SelectType {NONE, SINGLE, MULTI}

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    private SelectType selectType = SelectType.NONE;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        // Clearing here stops several labels from staying selected after a switch to SINGLE.
        clearAllSelect();
    }

    public void setLabels(List<String> labels) {
        // Plain strings are shown as they are.
        setLabels(labels, (label, position, data) -> data);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Old labels and their selections are discarded before the new ones are built.
        removeAllViews();
        // Converts 8dp to pixels: at density 3 this gives 24 px at the sides and 12 px at the top
        // and bottom.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setPadding(pad, pad / 2, pad, pad / 2);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(v -> {
                if (selectType == SelectType.NONE) return;
                // The new state is read before any clearing, so in SINGLE mode a click on the
                // selected label leaves nothing selected, and a click on another label selects
                // only that one.
                boolean select = !v.isSelected();
                if (selectType == SelectType.SINGLE) clearAllSelect();
                v.setSelected(select);
            });
            addView(label);
        }
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    public List<Integer> getSelectLabels() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) list.add(i);
        }
        // Empty when nothing is selected.
        return list;
    }
}
