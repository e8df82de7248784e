/*
 * Shows a collected video's thumbnail and opens CollectionVideoPlayActivity when tapped.
 * initChildView keeps the root and image views, and initData rebuilds the video description from
 * the collection. It then loads the thumbnail as a CryptoImage using the video's encryptKey, with
 * R.drawable.nophotos as the placeholder. A tap passes the whole collection to the player under
 * the "data" extra.
 */
package org.sydetix.dao.collection.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.sydetix.R;
import org.sydetix.dao.collection.CollectionVideoPlayActivity;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class NewCollectionVideoFragment extends CollectionCommonFragment {

    private ImageView imageView;
    private View root;
    private SGMediaObject.Video video;

    @Override
    protected View initChildView(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(R.layout.fragment_collection_video_play, container, false);
        imageView = root.findViewById(R.id.img);

        return root;
    }

    @Override
    public void initData() {
        super.initData();
        // With no collection, or media that is not a video, nothing is loaded and no click
        // listener is attached.
        if (collection == null) return;
        video = (SGMediaObject.Video) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
        if (video == null) return;
        // The thumbnail is read with the same encryptKey as the video itself.
        String path = SGFileLoader.getInstance().getCollectionPath(1, video.thumbnailObjectKey);
        CryptoImage image = CryptoImageAdapter.getDefaultCryptoImage(path, video.encryptKey);
        ImageLoader.getInstance().displayImage(imageView.getContext(), image, imageView, R.drawable.nophotos, 0, null);
        // The listener sits on the root view, so a tap anywhere in this layout opens the player.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CollectionVideoPlayActivity.class);
                intent.putExtra("data", collection);
                startActivity(intent);
            }
        });
    }
}
