package org.sydetix.foundation.image.module;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of this module's generated Glide API; adds no options of its own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
