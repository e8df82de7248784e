/*
 * Adapts CryptoImage models for Glide: the factory creates the loader, and each load builds a new
 * ImageDataFetcher keyed by the model.
 */
package org.sydetix.foundation.image.module;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * 将 CryptoImage 加载为 InputStream
 */
public class ImageModelLoader implements ModelLoader<CryptoImage, InputStream> {

    public static class Factory implements ModelLoaderFactory<CryptoImage, InputStream> {

        @Override
        public ModelLoader<CryptoImage, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ImageModelLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(CryptoImage model, int width, int height, Options options) {
        // Width, height and options are ignored; the key is ObjectKey(model), whose equality falls
        // back to the identity equals that CryptoImage inherits.
        return new LoadData<>(new ObjectKey(model), new ImageDataFetcher(model));
    }

    //如果该类型的模型加载器可以生成 LoadData，返回 true
    @Override
    public boolean handles(CryptoImage model) {
        // Accepts every CryptoImage, including ones whose paths are null.
        return true;
    }
}
