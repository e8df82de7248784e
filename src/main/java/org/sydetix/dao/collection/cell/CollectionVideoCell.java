/*
 * Shows a collected video as a thumbnail with a duration label. onBindView decodes the stored
 * Video media and keeps it in a field. It then hands the local thumbnail path and the video's key
 * to the image loader. Taps go to the base cell.
 */
package org.sydetix.dao.collection.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class CollectionVideoCell extends CollectionBaseCell {
	private ImageView imgVideo;
	private TextView tvDuring;
	/**
	 * Video decoded at the last bind; null when decoding failed.
	 */
	private SGMediaObject.Video video;
	
	public CollectionVideoCell(Context context) {
		super(context);
	}
	
	@Override
	public View onCreateView(Context context, ViewGroup parent) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.collection_video_cell, parent, false);
		imgVideo = itemView.findViewById(R.id.iv_collection_video_view);
		tvDuring = itemView.findViewById(R.id.tv_collection_video_duing);
		return itemView;
	}
	
	@Override
	public void onBindView(int position, Collection message) {
		SGMediaObject.Video video =
				(SGMediaObject.Video) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
		this.video = video;
		// Without decoded media, no label is set and no image load is started.
		if (video == null) {
			return;
		}
		tvDuring.setText(video.during);
		// Path of the thumbnail's object key in the local collection store. This cell passes type
		// 1, while the audio screen passes 2 for its sound file.
		String path = SGFileLoader.getInstance().getCollectionPath(1, this.video.thumbnailObjectKey);
		// The path and the video's encryptKey are wrapped together for displayImage, which also
		// receives R.drawable.nophotos.
		CryptoImage cryptoImage = CryptoImageAdapter.getDefaultCryptoImage(path, video.encryptKey);
		ImageLoader.getInstance().displayImage(imgVideo.getContext(), cryptoImage,
				imgVideo, R.drawable.nophotos, 0, null);
	}
	
	@Override
	public void onContentClicked(Context context, int position, Collection message) {
		super.onContentClicked(context, position, message);
	}
	
}
