/*
 * Handles a tap in the collection option dialog for one Collection. A callback that the builder's
 * clickMap holds for the tapped label takes priority. Otherwise the label is compared with the
 * same localized strings the builder uses, and Delete, Forward or Multiple runs a default action.
 */
package org.sydetix.dao.collection.util;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.dialogs.model.bean.CollectionMoreAction;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.telegram.messenger.LocaleController;

public class CollectionLongClickModel implements SGAlertDialog.DiaLogItemClick {
    Context context;
    Collection collection;
    CollectionDiaLogBuilder builder;

    public CollectionLongClickModel(Context context, Collection collection, CollectionDiaLogBuilder builder) {
        this.context = context;
        this.collection = collection;
        this.builder = builder;
    }

    @Override
    public void onItemClick(int position, String text) {
        // The lookup is by label text, so it matches only because the builder keyed the map with
        // identical LocaleController strings.
        CollectionDiaLogBuilder.OnItemClick onItemClick = builder.getClickMap().get(text);
        if (onItemClick != null) {
            onItemClick.onClick(context, position, collection);
        } else {
            if (text.equals(LocaleController.getString("Delete", R.string.Delete))) {
                CollectionModel.deleteCollection(collection);
            } else if (text.equals(LocaleController.getString("Forward", R.string.Forward))) {
                // context must be a BaseActivity here, or the cast throws ClassCastException.
                CollectionModel.forwardCollection((BaseActivity) context, collection);
            } else if (text.equals(LocaleController.getString("Multiple", R.string.Multiple))) {
                // Posts a CollectionMoreAction with true and the collection to the default
                // EventBus, leaving the handling to its subscribers.
                EventBus.getDefault().post(new CollectionMoreAction(true, collection));
            }
        }
    }
}
