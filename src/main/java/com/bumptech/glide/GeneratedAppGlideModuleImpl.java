package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import org.sydetix.foundation.image.module.CryptGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up by name to find the app's AppGlideModule (what Glide's annotation processor writes for
 * it): hands Glide the app's CryptGlideModule, which registers the loader of encrypted images (CryptoImage).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CryptGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CryptGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
