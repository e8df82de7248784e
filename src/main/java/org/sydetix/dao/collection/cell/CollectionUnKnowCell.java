/*
 * Placeholder row for collection entries that have no dedicated cell. It inflates the
 * unknown-message layout, binds nothing and ignores taps; a long press offers only deletion.
 */
package org.sydetix.dao.collection.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.sydetix.R;
import org.sydetix.dao.collection.util.CollectionDiaLogBuilder;
import org.sydetix.foundation.db.greendao.bean.Collection;

public class CollectionUnKnowCell extends CollectionBaseCell {
	
	public CollectionUnKnowCell(Context context) {
		super(context);
	}
	
	@Override
	public View onCreateView(Context context, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.cell_chat_unknown, parent, false);
	}
	
	@Override
	public void onBindView(int position, Collection message) {
		
	}
	
	@Override
	public boolean onContentLongClicked(Context context, int position, Collection message, CollectionDiaLogBuilder diaLogBuilder) {
		// Only the delete entry is added to the dialog builder, with null as its argument, and
		// true is returned to the caller.
		diaLogBuilder.addDelete(null);
		return true;
	}
	
	@Override
	public void onContentClicked(Context content, int position, Collection message) {

	}
	
}
