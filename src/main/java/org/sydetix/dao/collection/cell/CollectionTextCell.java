/*
 * Shows a collection entry as plain text. The text comes from a decoded ShareText media object
 * when the entry carries one, and otherwise from the entry's message content. Taps fall through to
 * the base cell's handling.
 */
package org.sydetix.dao.collection.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class CollectionTextCell extends CollectionBaseCell {
	private TextView tvContent;
	
	public CollectionTextCell(Context context) {
		super(context);
	}
	
	@Override
	public View onCreateView(Context context, ViewGroup parent) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.collection_text_cell, parent, false);
		tvContent = itemView.findViewById(R.id.tv_collection_text);
		return itemView;
	}
	
	@Override
	public void onBindView(int position, Collection message) {
		String text;
		// Only entries whose constructor matches ShareText are decoded. A decode that yields null
		// shows an empty string, so text from a recycled row is not left behind.
		if (message.mediaConstructor == SGMediaObject.ShareText.constructor) {
			SGMediaObject.ShareText shareText = (SGMediaObject.ShareText) SGMediaStore.Instance().SGdeserialize(
					message.mediaConstructor, message.mediaAttribute, false);
			text = shareText != null ? shareText.text : "";
		} else {
			// Any other constructor skips decoding and uses the stored message content as is.
			text = message.getMsgContent();
		}
		tvContent.setText(text);
	}
	
	@Override
	public void onContentClicked(Context content, int position, Collection message) {
		super.onContentClicked(content, position, message);
	}
}
