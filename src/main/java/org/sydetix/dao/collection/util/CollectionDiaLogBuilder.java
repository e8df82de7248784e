/*
 * Collects the option labels for a list dialog about one collection item, each with an optional
 * callback, and then shows them in an SGAlertDialog. Each add method appends a localized label in
 * call order and stores its callback in clickMap, keyed by that same label text. build hands the
 * label list and the single item-click listener to the dialog. A listener such as
 * CollectionLongClickModel routes each tap by looking the tapped text up in getClickMap.
 */
package org.sydetix.dao.collection.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.telegram.messenger.LocaleController;

public class CollectionDiaLogBuilder {
    Context context;
    SGAlertDialog dialog;
    /**
     * The order of the add calls is the row order in the dialog.
     */
    private ArrayList<String> data = new ArrayList();
    private SGAlertDialog.DiaLogItemClick diaLogItemClick;

    private Map<String, OnItemClick> clickMap = new HashMap<>();

    public CollectionDiaLogBuilder(Context context) {
        this.context = context;
    }

    /**
     * A null callback still adds the label and leaves the tap to the listener's default handling.
     * Adding the same label twice lists it twice, while the map keeps only the latest callback.
     */
    private void addOp(String op, OnItemClick onItemClick) {
        data.add(op);
        if (onItemClick != null) {
            clickMap.put(op, onItemClick);
        }
    }

    public CollectionDiaLogBuilder addDiaLogItemClick(SGAlertDialog.DiaLogItemClick diaLogItemClick) {
        this.diaLogItemClick = diaLogItemClick;
        return this;
    }

    public CollectionDiaLogBuilder addDelete(OnItemClick onItemClick) {
        addOp(LocaleController.getString("Delete", R.string.Delete), onItemClick);
        return this;
    }

    public CollectionDiaLogBuilder addForward(OnItemClick onItemClick) {
        addOp(LocaleController.getString("Forward", R.string.Forward), onItemClick);
        return this;
    }

    public CollectionDiaLogBuilder addMore(OnItemClick onItemClick) {
        addOp(LocaleController.getString("Multiple", R.string.Multiple), onItemClick);
        return this;
    }

    /**
     * Call this after the add methods, because the dialog is created from data here.
     */
    public void build() {
        dialog = new SGAlertDialog(context, data);
        if (diaLogItemClick != null) {
            dialog.setDiaLogItemClick(diaLogItemClick);
        }
        dialog.show();
    }

    public SGAlertDialog getDialog() {
        return dialog;
    }

    public Map<String, OnItemClick> getClickMap() {
        return clickMap;
    }

    public interface OnItemClick {
        void onClick(Context context, int position, Collection collection);
    }
}
