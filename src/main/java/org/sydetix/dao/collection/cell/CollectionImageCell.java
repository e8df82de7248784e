/*
 * Displays a collected image or GIF from encrypted storage. It decodes the media and builds a
 * CryptoImage holding the decryption key, a remote URL for the original object and a local path.
 * It then hands this to ImageLoader. GIFs load the original object and still images load the
 * thumbnail, each with its own placeholder. A tap opens the base cell's detail screen.
 */
package org.sydetix.dao.collection.cell;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.sydetix.R;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.module.CryptoImageAdapter;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class CollectionImageCell extends CollectionBaseCell {
    private ImageView img;
    private SGMediaObject.Image mImage;

    public CollectionImageCell(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup root) {
        View view = LayoutInflater.from(context).inflate(R.layout.collection_img_cell, root, false);
        img = view.findViewById(R.id.img);
        return view;
    }

    @Override
    public void onBindView(int position, Collection collection) {
        mImage = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
        // On decode failure the image view keeps whatever it showed before.
        if (mImage == null) {
            return;
        }

        CryptoImage cryptoImage = CryptoImageAdapter.getDefaultCryptoImage();
        cryptoImage.cryptoKey = mImage.encryptKey;
        // The remote URL always points at the original object, even when the local path set below
        // is for the thumbnail.
        cryptoImage.aliyunPath = AliyunManager.getInstance().getFileUrl(false, mImage.originalObjectKey);

        // GifImage is checked as a subtype of Image. The GIF branch uses category 0 with the
        // original key; the still branch uses category 1 with the thumbnail key.
        if (mImage instanceof SGMediaObject.GifImage) {
            String path = SGFileLoader.getInstance().getCollectionPath(0, mImage.originalObjectKey);
            cryptoImage.cryptoPath = path;
            ImageLoader.getInstance().displayGifImage(img.getContext(), cryptoImage, img, R.drawable.icon_default_gif, null);
        } else {
            String path = SGFileLoader.getInstance().getCollectionPath(1, mImage.thumbnailObjectKey);
            cryptoImage.cryptoPath = path;
            // Both listener callbacks are empty, so the load result is not acted on here.
            ImageLoader.getInstance().displayImage(img.getContext(), cryptoImage, img, R.drawable.icon_default_image_out, new ImageLoader.DisplayListener() {
                @Override
                public void onLoadCompleted(String imageUri, ImageView view, Bitmap bitmap) {
                }

                @Override
                public void onLoadFailed(String imageUri, ImageView view) {
                }
            });
        }
    }

    @Override
    public void onContentClicked(Context context, int position, Collection collection) {
        super.onContentClicked(context, position, collection);
    }
}
