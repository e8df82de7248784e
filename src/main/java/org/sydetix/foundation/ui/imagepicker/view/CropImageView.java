package org.sydetix.foundation.ui.imagepicker.view;

/**
 * Shapes of the picker's crop box.
 */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
