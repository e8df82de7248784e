/*
 * Wires CollectionImageViewActivity's two image views in ButterKnife's generated-binding style.
 * Each view is looked up by id, cast to its field type and stored on the activity. Each also gets
 * a long-click listener that calls longClickView. The views are kept here so unbind can detach
 * both listeners and clear the activity's fields. A binding can be cleared only once.
 */
package org.sydetix.dao.collection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.sydetix.foundation.photoViewer.ScaleImageView;

import uk.co.senab.photoview.PhotoView;

public class CollectionImageViewActivity_ViewBinding implements Unbinder {
    private CollectionImageViewActivity target;
    private View viewPhotoView;
    private View viewScaleView;

    public CollectionImageViewActivity_ViewBinding(CollectionImageViewActivity target) {
        // Uses the window's decor view as the search root, so the views must be in the activity's
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public CollectionImageViewActivity_ViewBinding(CollectionImageViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming this field and method if the id is not
        // in the layout. Binding does not go on with a null view.
        view = Utils.findRequiredView(source, R.id.img, "field 'photoView' and method 'longClickView'");
        target.photoView = Utils.castView(view, R.id.img, "field 'photoView'", PhotoView.class);
        viewPhotoView = view;
        // Returns longClickView's result, so the press counts as handled whenever that method
        // returns true.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickView();
            }
        });
        view = Utils.findRequiredView(source, R.id.scale_view, "field 'scaleImageView' and method 'longClickView'");
        target.scaleImageView = Utils.castView(view, R.id.scale_view, "field 'scaleImageView'", ScaleImageView.class);
        viewScaleView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.longClickView();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionImageViewActivity target = this.target;
        // A second unbind call throws here, because the target was already set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.scaleImageView = null;

        // Detaches the listeners so the views no longer call into the cleared activity target.
        viewPhotoView.setOnLongClickListener(null);
        viewPhotoView = null;
        viewScaleView.setOnLongClickListener(null);
        viewScaleView = null;
    }
}
