// Stand-in for fresco-helper's Phoenix: loads a bitmap from a URL (through Glide) and hands it over.
package com.facebook.fresco.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class Phoenix {

    /** Glide needs no set-up. */
    public static void init(Context context) {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public interface OnResult<T> {
        void onResult(T result);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private int width;
        private int height;
        private OnResult<Bitmap> result;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setResult(OnResult<Bitmap> result) {
            this.result = result;
            return this;
        }

        public void load() {
            Glide.with(context).asBitmap().load(url).override(width, height).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (result != null) {
                        result.onResult(resource);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }
}
