/*
 * Keeps picker settings, the current selection and folder list in a lazily created process-wide
 * singleton. openPhoto adds a headless PickFragment that launches the system content picker. Its
 * result handler reads the settings from the singleton, copies each returned URI into the cache,
 * crops single-image picks when crop is on, reads image bounds and calls back with ImageItems.
 * Settings are read when the fragment is created and when its result arrives, so they must be set
 * before openPhoto. Selection and folder state last until clear.
 */
package org.sydetix.foundation.ui.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.sydetix.foundation.ui.imagepicker.bean.ImageFolder;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.ui.imagepicker.view.CropImageView;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker settings and the current selection. openPhoto picks through the system picker; with crop
 * on, a single image is cut to the crop box (centred) and scaled to the output size.
 */
public class ImagePicker {
    private static final String TAG = "ImagePicker";
    /**
     * 50 MiB, that is 52,428,800 bytes; the product fits in int before widening.
     */
    private static final long MAX_FILE_SIZE = 50 * 1024 * 1024;
    /**
     * Shared by every caller; state persists until clear or process end.
     */
    private static ImagePicker instance;

    private boolean showCamera;
    private boolean crop;
    /**
     * When true, the system picker may return several items and cropping is skipped.
     */
    private boolean multiMode = true;
    private boolean onlyImage;
    private boolean saveRectangle;
    private boolean originImage;
    /**
     * Caps how many URIs are taken from a multi-select result; any beyond it are dropped without
     * notice.
     */
    private int selectLimit = 9;
    /**
     * The focus box's aspect ratio sets the crop shape; outPutX and outPutY set the final pixel
     * size.
     */
    private int focusWidth = 600;
    private int focusHeight = 600;
    private int outPutX = 800;
    private int outPutY = 800;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private List<ImageFolder> imageFolders;
    /**
     * Index into imageFolders for getCurrentImageFolderItems.
     */
    private int currentImageFolderPosition;

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<ImageItem> resultList);
    }

    public interface OnCropResultCallback {
        void onCropSuccess(String filePath);
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setOnlyImage(boolean onlyImage) {
        this.onlyImage = onlyImage;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public boolean isOriginImage() {
        return originImage;
    }

    public void setOriginImage(boolean originImage) {
        this.originImage = originImage;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public boolean isSelect(ImageItem item) {
        return selectedImages.contains(item);
    }

    public int getSelectIndex(ImageItem item) {
        return selectedImages.indexOf(item);
    }

    /**
     * Adding appends without checking for an existing entry; removing drops the first equal entry,
     * if any.
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
    }

    public void setImageFolders(List<ImageFolder> imageFolders) {
        this.imageFolders = imageFolders;
    }

    public void setCurrentImageFolderPosition(int position) {
        this.currentImageFolderPosition = position;
    }

    public ArrayList<ImageItem> getCurrentImageFolderItems() {
        // With no folders or an index past the end, a new empty list is returned that is not
        // stored.
        if (imageFolders == null || currentImageFolderPosition >= imageFolders.size()) return new ArrayList<>();
        return imageFolders.get(currentImageFolderPosition).images;
    }

    /**
     * Resets selection, folders and the original-image flag; other settings are kept.
     */
    public void clear() {
        selectedImages.clear();
        imageFolders = null;
        currentImageFolderPosition = 0;
        originImage = false;
    }

    /**
     * True (with a toast) when the file is larger than the app sends.
     */
    public static boolean sizeLimitAndNotify(Context context, String path) {
        // File.length returns 0 for a missing file, so a missing path passes the check.
        if (new File(path).length() <= MAX_FILE_SIZE) return false;
        Toast.makeText(context, "> " + MAX_FILE_SIZE / 1024 / 1024 + " MB", Toast.LENGTH_SHORT).show();
        return true;
    }

    public void openPhoto(FragmentActivity activity, OnSelectResultCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.selectCallback = callback;
        // Allowing state loss avoids an exception when the activity's state is already saved; the
        // fragment has no view.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public void openCropPhoto(FragmentActivity activity, String path, OnCropResultCallback callback) {
        // Runs synchronously on the caller's thread; the callback fires only when cropping
        // produced a file.
        String result = cropImage(activity, path);
        if (result != null && callback != null) callback.onCropSuccess(result);
    }

    private String cropImage(Context context, String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) return null;
        // Takes the largest copy of the focus box that fits the source, centred. Example: a
        // 3000x1800 source with a 600x600 box gives scale 3, an 1800x1800 cut starting at x 600, y
        // 0, then scaled to 800x800.
        float scale = Math.min(source.getWidth() / (float) focusWidth, source.getHeight() / (float) focusHeight);
        int w = (int) (focusWidth * scale);
        int h = (int) (focusHeight * scale);
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        // Scaled to exactly outPutX by outPutY, so if that ratio differs from the focus box the
        // image is stretched.
        Bitmap out = Bitmap.createScaledBitmap(cut, outPutX, outPutY, true);
        File file = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.e(TAG, "crop failed", e);
            return null;
        } finally {
            // The stream is closed on success and failure alike.
            FileUtil.close(fos);
        }
    }

    /**
     * Headless fragment that runs the system picker and hands back the picked files, copied to the cache.
     */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 1;
        /**
         * Set only by openPhoto; a fragment created any other way keeps null and its result
         * handler returns early.
         */
        OnSelectResultCallback selectCallback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // On restore the picker was already launched, so it is not started again.
            if (savedInstanceState != null) return;
            ImagePicker picker = getInstance();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (picker.onlyImage) {
                intent.setType("image/*");
            } else {
                intent.setType("*/*");
                // The wildcard type plus EXTRA_MIME_TYPES limits choices to images and videos.
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            // The system picker may still return a single item even when multiple selection is
            // allowed.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.multiMode);
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The fragment removes itself on any result, including a cancel.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || selectCallback == null) return;
            ImagePicker picker = getInstance();
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            // Multiple selections arrive as ClipData, and a single one through getData.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < picker.selectLimit; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            Context context = requireContext();
            List<ImageItem> result = new ArrayList<>();
            for (Uri uri : uris) {
                String mime = context.getContentResolver().getType(uri);
                ImageItem item = new ImageItem();
                item.mimeType = mime;
                // Type 2 is video; any other or unknown MIME type counts as 1.
                item.type = mime != null && mime.startsWith("video") ? 2 : 1;
                item.name = uri.getLastPathSegment();
                item.addTime = System.currentTimeMillis();
                // nanoTime keeps copy names apart within a single loop.
                String path = new File(context.getCacheDir(), "pick_" + System.nanoTime()).getAbsolutePath();
                // A URI whose copy fails is skipped and left out of the result.
                if (!FileUtil.createFileByUri(context, uri, path)) continue;
                // Crops only images in single mode; if cropping fails the uncropped copy is kept.
                if (picker.crop && !picker.multiMode && item.type == 1) {
                    String cropped = picker.cropImage(context, path);
                    if (cropped != null) path = cropped;
                }
                item.path = path;
                item.size = new File(path).length();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads bounds without allocating pixels; for a file that cannot be decoded, such
                // as a video, width and height come back as -1.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                item.width = options.outWidth;
                item.height = options.outHeight;
                result.add(item);
            }
            // Called even when every copy failed, with an empty list.
            selectCallback.onSelectSuccess(result);
        }
    }
}
