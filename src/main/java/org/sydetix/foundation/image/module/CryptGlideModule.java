/*
 * Makes Glide accept CryptoImage models by registering a loader factory that turns them into
 * InputStreams, and turns off manifest module scanning.
 */
package org.sydetix.foundation.image.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * 注册 CryptoImage 的加载器
 */
public class CryptGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // prepend places this loader ahead of any other registered for CryptoImage to InputStream.
        registry.prepend(CryptoImage.class, InputStream.class, new ImageModelLoader.Factory());
    }

    /**
     * 禁用清单解析。
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Glide then skips searching the manifest for older module declarations.
        return false;
    }
}
