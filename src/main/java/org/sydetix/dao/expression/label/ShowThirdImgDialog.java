/*
 * Dialog that shows one image, given by path, filling the screen over a transparent background,
 * with no title and no dismissal by an outside touch. onCreate inflates the layout and binds
 * imageView through ButterKnife. It then sizes the window and loads the image into that view
 * twice: first through ImageLoader with a default drawable, then through Glide, which caches the
 * decoded resource on disk.
 */
package org.sydetix.dao.expression.label;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.sydetix.R;
import org.sydetix.foundation.image.ImageLoader;

public class ShowThirdImgDialog extends Dialog {

    private String imgPath;
    @BindView(R.id.img)
    ImageView imageView;
    private Context context;

    public ShowThirdImgDialog(Context context, String imgPath) {
        super(context);
        // Kept because initWindow and the Glide request both use the constructor's context.
        this.context = context;
        this.imgPath = imgPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_third_img);
        // Must follow setContentView, because the generated binding looks up R.id.img under the
        // window's decor view.
        ButterKnife.bind(this);
        initWindow();
        setCanceledOnTouchOutside(false);

        // Both loads target the same ImageView, and the Glide request is started after this one.
        ImageLoader.getInstance().displayImage(getContext(),imgPath,imageView, R.drawable.icon_default);
        Glide.with(context)
                .load(imgPath)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        // Fails fast with AssertionError if the dialog has no window, before any attribute is
        // read.
        if (dialogWindow == null) { throw new AssertionError(); }
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(wlp);
        // Without a transparent window background the full-screen window would paint the theme's
        // dialog background around the image.
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.transparent));

    }
}
