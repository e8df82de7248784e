/*
 * Renders a saved location as a row with an icon, title and description, and opens a map screen
 * for it on tap. onBindView decodes the stored media into a Location and keeps it in a field, so
 * onContentClicked acts on whichever entry was bound last. A click does nothing until a bind has
 * produced a non-null location.
 */
package org.sydetix.dao.collection.cell;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.sydetix.R;
import org.sydetix.dao.dialogs.location.BaiduMapActivity;
import org.sydetix.dao.dialogs.location.GPSUtils;
import org.sydetix.dao.dialogs.location.GoogleMarkerActivity;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class CollectionLocationCell extends CollectionBaseCell {
	private ImageView icon;
	private TextView title;
	private TextView tvDes;
	/**
	 * Location decoded at the last bind; null when decoding failed, which turns clicks into
	 * no-ops.
	 */
	private SGMediaObject.Location location;
	
	public CollectionLocationCell(Context context) {
		super(context);
	}
	
	@Override
	public View onCreateView(Context context, ViewGroup parent) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.collection_game_invitation, parent, false);
		icon = itemView.findViewById(R.id.img);
		title = itemView.findViewById(R.id.tv_title);
		tvDes = itemView.findViewById(R.id.tv_des);
		
		return itemView;
	}
	
	@Override
	public void onBindView(int position, Collection message) {
		// The stored constructor id and attribute bytes are decoded by the shared media store, and
		// the cast throws if the result is not a Location.
		SGMediaObject.Location location = (SGMediaObject.Location) SGMediaStore.Instance().SGdeserialize(
				message.mediaConstructor, message.mediaAttribute, false);
		// Stored before the null check so that a failed decode clears the location left over from
		// the previously bound entry.
		this.location = location;
		if (location == null) {
			return;
		}
		title.setText(location.title);
		tvDes.setText(this.location.desc);
		icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.collect_ic_position));
		
	}
	
	@Override
	public void onContentClicked(Context context, int position, Collection message) {
		// locationType 1 passes coordinates and text on to the Baidu map, any other the coordinates to the Google map.
		if (location == null) {
			return;
		}
		if (location.locationType == 1) {
			Intent intent = new Intent(context, BaiduMapActivity.class);
			// For the Baidu screen the stored coordinates are passed through
			// GPSUtils.gcj02_To_Bd09, and the returned pair is sent on as latitude then longitude.
			double[] ll = GPSUtils.gcj02_To_Bd09(location.lat, location.lon);
			intent.putExtra("latitude", ll[0]);
			intent.putExtra("longitude", ll[1]);
			intent.putExtra("address", location.desc);
			intent.putExtra("title", location.title);
			context.startActivity(intent);
		} else {
			// The Google screen gets the raw lat and lon unconverted, under the keys lat and lon,
			// with no title or address.
			Intent intent = new Intent(context, GoogleMarkerActivity.class);
			intent.putExtra("lat", location.lat);
			intent.putExtra("lon", location.lon);
			context.startActivity(intent);
		}
	}
	
}
