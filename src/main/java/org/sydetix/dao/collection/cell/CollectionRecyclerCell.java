/*
 * Contract for a collection list row: create its view once, then bind that view to a Collection at
 * a list position.
 */
package org.sydetix.dao.collection.cell;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.sydetix.foundation.db.greendao.bean.Collection;

public interface CollectionRecyclerCell {
	
	View onCreateView(Context context, ViewGroup parent);
	
	void onBindView(int position, Collection message);
	
}
