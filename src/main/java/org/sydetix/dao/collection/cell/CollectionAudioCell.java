/*
 * Shows a collected voice item as its duration in whole seconds. Its long-press menu holds only a
 * delete entry, and a tap opens the base cell's detail screen.
 */
package org.sydetix.dao.collection.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.collection.util.CollectionDiaLogBuilder;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class CollectionAudioCell extends CollectionBaseCell {
    TextView tvLength;

    public CollectionAudioCell(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.collection_audio_cell, parent, false);
        tvLength = view.findViewById(R.id.tv_time);
        return view;
    }

    @Override
    public void onBindView(int position, Collection collection) {
        // Decodes the stored constructor and attribute data into an audio object; on null the
        // duration view keeps whatever text it had.
        SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
        if (audio == null) {
            return;
        }
        // length is divided by 1000 and rounded: 2499 becomes 2.499, which rounds to 2 and is
        // shown as 2".
        int duration = Math.round(audio.length / 1000.0f);
        // Any length under 500 rounds to 0 and is shown as 1", so no clip reads as zero seconds.
        if (duration < 1) {
            tvLength.setText("1\"");
        } else {
            tvLength.setText(String.valueOf(duration) + "\"");
        }
    }

    @Override
    public void onContentClicked(Context context, int position, Collection collection) {
        super.onContentClicked(context, position, collection);
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, Collection collection, CollectionDiaLogBuilder builder) {
        // Only delete is offered, without forward or more; the base onClick also refuses to
        // forward audio.
        builder.addDelete(null);
        builder.build();
        return true;
    }
}
