/*
 * Shows one image passed in through fragment arguments and offers forward and save actions.
 * getInstance stores the ImageInfo under "image", and initData reads it back and starts loading it
 * into photoView. The load callbacks either reveal the image, enable long-press and the save
 * button, or show the expired view and mark the image as failed. Long-press opens a two-item
 * dialog that dispatches to forwardImage or saveImage. Saving downloads the URL into the save
 * directory under a random extensionless name, then renames the file with an extension derived
 * from its detected type.
 */
package org.sydetix.dao.common.browsepic.game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.browsepic.ImageBaseFragment;
import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.net.http.DownloadFactory;
import org.sydetix.foundation.net.http.download.DownLoadObserver;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

public class GameImageFragment extends ImageBaseFragment {
    /**
     * Read from the arguments in initData; forward, save and onTransformInCompleted all read it
     * afterwards.
     */
    private ImageInfo mImage;
    /**
     * Holds the bitmap delivered by a successful load.
     */
    private Bitmap sourceBitmap;

    /**
     * The image travels as a Parcelable in the arguments rather than through a constructor, so the
     * system can rebuild the fragment with the same image.
     */
    public static GameImageFragment getInstance(ImageInfo image) {
        GameImageFragment fragment = new GameImageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("image", image);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mImage = bundle.getParcelable("image");
            // The thumbnail rect is applied only when the image carries bounds.
            if (mImage != null && mImage.getBounds() != null)
                photoView.setThumbRect(mImage.getBounds());
            ImageLoader.getInstance().displayImage(getActivity(),
                    mImage.getImageUrl(), photoView, 0, 0, new ImageLoader.DisplayListener() {
                        @Override
                        public void onLoadCompleted(String imageUri, ImageView view, Bitmap bitmap) {
                            sourceBitmap = bitmap;
                            mExpiredView.setVisibility(View.GONE);
                            // canLongClick is set only here, so the long-press dialog depends on a
                            // successful load.
                            canLongClick = true;
                            // The save button appears 500 ms after loading, and only for images
                            // without the burn-after-read flag.
                            photoView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!mImage.isBurnAfterReadFlag()) {
                                        mIvSave.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, 500L);
                        }

                        @Override
                        public void onLoadFailed(String imageUri, ImageView view) {
                            // On failure the photo is hidden behind the expired view on black, and
                            // the failure is recorded on mImage for onTransformInCompleted to
                            // read.
                            mExpiredView.setVisibility(View.VISIBLE);
                            photoView.setVisibility(View.GONE);
                            rootView.setBackgroundColor(Color.BLACK);
                            mImage.setDisplayFailed(true);
                        }
                    });
        }
    }

    @Override
    protected void onTransformInCompleted() {// only passed on to the base class when loading failed
        if (mImage.isDisplayFailed()) {
            super.onTransformInCompleted();
        }
    }

    @Override
    protected void longClickImage() {//长按弹框
        // Both labels are localized strings. The click handler matches them again by text, so the
        // keys used here and there must stay identical.
        ArrayList<String> mDialogItem = new ArrayList<>();
        mDialogItem.add(LocaleController.getString("Forward", R.string.Forward));
        mDialogItem.add(LocaleController.getString("SavePhoto", R.string.SavePhoto));

        SGAlertDialog mDialog = new SGAlertDialog(getActivity(), mDialogItem);
        mDialog.setDiaLogItemClick(new LongClickDialogItem());
        if (mDialogItem.isEmpty()) return;
        mDialog.show();
    }

    //数组回调
    private class LongClickDialogItem implements SGAlertDialog.DiaLogItemClick {
        @Override
        public void onItemClick(int position, String item) {
            // The item is chosen by its label text, not its position.
            if (LocaleController.getString("Forward", R.string.Forward).equals(item)) {
                forwardImage();
            } else if (LocaleController.getString("SavePhoto", R.string.SavePhoto).equals(item)) {
                saveImage();
            }
        }
    }

    private void forwardImage() {//发送消息转发
        Bundle bundle = new Bundle();
        // The image reaches the forward screen as a Serializable ShareImage under "data", and that
        // screen is started by class name through SGIntent.
        bundle.putInt("mode", 5);
        SGMediaObject.ShareImage mPic = new SGMediaObject.ShareImage();
        mPic.imageUrl = mImage.getImageUrl();
        bundle.putSerializable("data", mPic);
        Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void saveImage() {
        // The download target is the save directory plus a random UUID with no extension.
        // onComplete adds the extension once the file exists.
        String destPath = SGFileLoader.getInstance().getDirectoryPath(Consts.FileParams.DIR_SAVE) + UUID.randomUUID();
        DownloadFactory.getInstance().download(mImage.getImageUrl(), destPath, new DownLoadObserver() {
            @Override
            public void onComplete() {
                // The detected type is normalised to start with a dot. For example, "png" becomes
                // ".png", ".gif" stays ".gif", and an empty result falls back to ".jpg".
                String type = BitmapUtils.getImageFileType(destPath, null);
                if (TextUtils.isEmpty(type)) {
                    type = ".jpg";
                } else if (!type.startsWith(".")) {
                    type = "." + type;
                }
                String newName = destPath + type;
                File source = new File(destPath);
                if (source.exists()) {
                    File rename = new File(newName);
                    source.renameTo(rename);
                }
                // The system album is told about the renamed path.
                CommonUtil.updateSystemAlbum(getActivity(), newName);
                Toast.makeText(getActivity(), LocaleController.getString("SaveSuccess", R.string.SaveSuccess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the parent observer's handling runs first, then a localized failure
                // toast.
                super.onError(e);
                Toast.makeText(getActivity(), LocaleController.getString("SaveFail", R.string.SaveFail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
