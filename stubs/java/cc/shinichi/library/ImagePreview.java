// Stand-in for BigImageViewPager's ImagePreview: a full-screen dialog paging through the images.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images in a full-screen black dialog with a ViewPager of Glide-loaded pages, where a
 * tap on a page or the optional close icon dismisses it. Unlike the library, which honours them,
 * this stub ignores the drag-close, up-drag-close, download-button and load-strategy settings.
 */
public class ImagePreview {

    public enum LoadStrategy {Default}

    private Context context;
    private int index;
    private String image;
    private List<String> imageList = new ArrayList<>();
    private boolean showCloseButton;
    private int closeIconResId = android.R.drawable.ic_menu_close_clear_cancel;

    /** A fresh builder each time, so settings from one preview never leak into the next. */
    public static ImagePreview getInstance() {
        return new ImagePreview();
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    public ImagePreview setCloseIconResId(int resId) {
        closeIconResId = resId;
        return this;
    }

    /** Images are only viewed here; there is no download button to hide. */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    /** A tap on the image closes the preview, whichever drag closes are asked for. */
    public ImagePreview setEnableDragClose(boolean enable) {
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enable) {
        return this;
    }

    /**
     * Ignored here: every image loads from its given string, while the library picks origin or
     * thumbnail images by strategy.
     */
    public ImagePreview setLoadStrategy(LoadStrategy strategy) {
        return this;
    }

    public void start() {
        final List<String> images = imageList == null || imageList.isEmpty()
                ? java.util.Collections.singletonList(image) : imageList;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView view = new ImageView(context);
                view.setOnClickListener(v -> dialog.dismiss());
                Glide.with(context).load(images.get(position)).fitCenter().into(view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(index, images.size() - 1)));
        root.addView(pager);
        if (showCloseButton) {
            ImageView close = new ImageView(context);
            close.setImageResource(closeIconResId);
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(root);
        dialog.show();
    }
}
