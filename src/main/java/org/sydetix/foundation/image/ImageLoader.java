/*
 * Wraps Glide behind one shared instance so callers can show a string uri or a CryptoImage model
 * in an ImageView, fetch bitmaps synchronously, or get callbacks when a load ends. Each display
 * method builds a RequestBuilder, mostly adds placeholder and error resources only when the given
 * id is positive, applies crop or rounding transforms, and then hands the request to the view or
 * to a target. Those targets forward results to DisplayListener or LoadImageListener. String loads
 * mostly use the disk cache strategy held in one field, while most CryptoImage loads skip the disk
 * cache. The sync methods block, and pause, resume, preload and clearMemoryCache act on Glide's
 * own request and cache state.
 */
package org.sydetix.foundation.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AndroidException;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import org.sydetix.foundation.image.module.CryptoImage;
import org.sydetix.foundation.image.transform.GlideCircleTransform;
import org.sydetix.foundation.image.transform.GlideRoundTransform;
import org.sydetix.foundation.image.transform.GlideRoundedCornersTransform;

/**
 * Holds no per-request state; its only instance field is the disk cache strategy, so one shared
 * instance can serve every caller.
 */
public class ImageLoader {

    /**
     * Marked volatile so that a thread seeing a non-null reference in the unlocked first check
     * also sees a fully built object.
     */
    private static volatile ImageLoader instance;

    /**
     * RESOURCE stores the decoded and transformed result on disk, so a repeat load with the same
     * size and transforms skips the decode; no method here reassigns this field.
     */
    private DiskCacheStrategy mDiskCacheStrategy = DiskCacheStrategy.RESOURCE;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the first check from each creating one.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void resume(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * Pauses the requests of the request manager bound to this context until resume is called with
     * the same context.
     */
    public void pause(Context context) {
        Glide.with(context).pauseRequests();
    }

    /**
     * No override is given, so the view's measured size sets the decode size, and centerCrop fills
     * that size.
     */
    public void displayImage(Context context, String uri, ImageView imageView, int defaultIcon) {
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(uri)
                .centerCrop()
                .diskCacheStrategy(mDiskCacheStrategy);
        // Resource ids are positive, so a value of 0 or less means no placeholder or error image
        // is set and the view is blank while loading.
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        request.into(imageView);
    }

    /**
     * thumbnail(0.06f) also requests a version at 6 percent of the target size, for example 30 by
     * 18 pixels for a 500 by 300 view, and shows it until the full bitmap arrives; asBitmap means
     * a GIF shows only a still frame.
     */
    public void displayImageForceBitmap(Context context, String uri, ImageView imageView, int defaultIcon) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(uri)
                .diskCacheStrategy(mDiskCacheStrategy)
                .thumbnail(0.06f);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        request.into(imageView);
    }

    /**
     * CryptoImage is a custom model, so Glide can load it only through a model loader registered
     * for that type. NONE keeps its data off the disk cache.
     */
    public void displayImage(Context context, CryptoImage dataMode, ImageView imageView, int defaultIcon) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(dataMode)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultIcon > 0) {
            request.error(defaultIcon);
        }
        request.into(imageView);
    }

    /**
     * round true crops to a circle, while false applies GlideRoundTransform with the fixed
     * argument 3.
     */
    public void displayImage(Context context, CryptoImage dataMode, ImageView imageView, int defaultIcon, boolean round) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(dataMode)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        if (round) {
            request.transform(new GlideCircleTransform(context));
        } else {
            request.transform(new GlideRoundTransform(context, 3));
        }
        request.into(imageView);
    }

    /**
     * The anonymous DrawableImageViewTarget lets its super calls put the drawable on the view and
     * start the GIF, then tells the listener; the bitmap argument is null because a GIF result has
     * no single bitmap.
     */
    public void displayGifImage(Context context, CryptoImage dataMode, ImageView imageView, int defaultIcon, DisplayListener listener) {
        // raw type: the GIF request is delivered to a generic Drawable target
        RequestBuilder request = Glide.with(context)
                .asGif()
                .load(dataMode)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        request.into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (listener != null) {
                    listener.onLoadCompleted(dataMode.cryptoPath, view, null);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.onLoadFailed(dataMode.cryptoPath, view);
                }
            }

        });
    }

    /**
     * SimpleTarget fixes the decode size at width by height instead of measuring the view. It is
     * not bound to the view, so the placeholder and error drawables are not shown on imageView,
     * and onResourceReady must set the drawable and start playback itself.
     */
    public void displayGifImageResult(Context context, CryptoImage dataMode, ImageView imageView, int defaultIcon, int width, int height, DisplayListener listener) {
        RequestBuilder<GifDrawable> request = Glide.with(context)
                .asGif()
                .load(dataMode)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        request.into(new SimpleTarget<GifDrawable>(width, height) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.onLoadFailed(dataMode.cryptoPath, imageView);
                }
            }

            @Override
            public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                // Playback starts only when the drawable is stopped, so an animation already under
                // way is not reset.
                if (!resource.isRunning()) {
                    resource.start();
                }
                imageView.setImageDrawable(resource);
                if (listener != null) {
                    listener.onLoadCompleted(dataMode.cryptoPath, imageView, null);
                }
            }
        });
    }

    public void displayGifImage(Context context, String uri, ImageView imageView, int defaultIcon) {
        RequestBuilder<GifDrawable> request = Glide.with(context)
                .asGif()
                .load(uri)
                .diskCacheStrategy(mDiskCacheStrategy)
                .dontAnimate();
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        request.into(imageView);
    }


    /**
     * The caller's round value goes to GlideRoundTransform, with no crop applied before it.
     */
    public void displayImage(Context context, String uri, ImageView imageView, int defaultIcon, int round) {
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(uri)
                .diskCacheStrategy(mDiskCacheStrategy)
                .transform(new GlideRoundTransform(context, round));
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        request.into(imageView);
    }


    /**
     * With two transformations, CenterCrop runs first to fill the view's size and
     * GlideRoundTransform then works on the cropped bitmap. In Glide 4, dontAnimate disables
     * animated decoders, so a GIF source comes out static.
     */
    public void displayImage(Context context, CryptoImage dataMode, ImageView imageView, int defaultIcon, int round) {
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(dataMode)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CenterCrop(), new GlideRoundTransform(context, round));
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        request.into(imageView);
    }

    /**
     * The super call puts the bitmap on the view, and then the listener receives the same bitmap
     * with cryptoPath as the path; only a placeholder is set on this request.
     */
    public void displayImage(Context context, CryptoImage dataMode, ImageView imageView, int defaultIcon, int round, final DisplayListener listener) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(dataMode)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(context, round));
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon);
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                if (listener != null) {
                    listener.onLoadCompleted(dataMode.cryptoPath, imageView, resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.onLoadFailed(dataMode.cryptoPath, imageView);
                }
            }
        });
    }

    /**
     * Reports to the listener as the rounded overload above does, but center-crops without
     * rounding and sets only an error icon.
     */
    public void displayImage(Context context, CryptoImage dataMode, ImageView imageView, int defaultIcon, DisplayListener listener) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(dataMode)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultIcon > 0) {
            request.error(defaultIcon);
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                if (listener != null) {
                    listener.onLoadCompleted(dataMode.cryptoPath, imageView, resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.onLoadFailed(dataMode.cryptoPath, imageView);
                }
            }
        });
    }

    /**
     * A zero width or height becomes SIZE_ORIGINAL; for example, width 0 and height 300 gives
     * override(SIZE_ORIGINAL, 300), so only the height is bound. DATA stores the source bytes on
     * disk, so a later load at another size can decode from disk.
     */
    public void displayImageResult(Context context, CryptoImage dataMode, ImageView imageView, int defaultIcon, int width, int height, final DisplayListener listener) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(dataMode)
                .centerCrop()
                .override(width == 0 ? BitmapImageViewTarget.SIZE_ORIGINAL : width,
                        height == 0 ? BitmapImageViewTarget.SIZE_ORIGINAL : height)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        // A RequestListener leaves the view handling to Glide; returning false from both callbacks
        // lets Glide go on to set the bitmap or the error image on imageView after the listener is
        // told.
        request.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadFailed(dataMode.cryptoPath, imageView);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadCompleted(dataMode.cryptoPath, imageView, resource);
                }
                return false;
            }
        });
        request.into(imageView);
    }

    /**
     * override(x, y) decodes at the given size instead of the view's, and with no
     * diskCacheStrategy call Glide's default strategy applies, not the shared field.
     */
    public void displayImageResult(Context context, String path, ImageView imageView, int defaultIcon, int x, int y) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(path)
                .override(x, y);
        if (defaultIcon > 0) {
            request.error(defaultIcon);
        }
        request.into(imageView);
    }

    /**
     * Loads a Drawable center-cropped into x by y, again under Glide's default disk strategy.
     */
    public void displayImageResult(Context context, CryptoImage path, ImageView imageView, int defaultIcon, int x, int y) {
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(path)
                .centerCrop()
                .override(x, y);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        request.into(imageView);
    }

    public void displayImageGifResult(Context context, CryptoImage path, ImageView imageView, int defaultIcon, int x, int y) {
        RequestBuilder<GifDrawable> request = Glide.with(context)
                .asGif()
                .load(path)
                .override(x, y)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        request.into(imageView);
    }

    public void displayImageGifResult(Context context, String path, ImageView imageView, int defaultIcon, int x, int y) {
        RequestBuilder<GifDrawable> request = Glide.with(context)
                .asGif()
                .load(path)
                .override(x, y)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        request.into(imageView);
    }

    /**
     * download fetches the CryptoImage data to a File and preload starts the request with no
     * target. On success the listener gets the file's absolute path and a null bitmap; it is
     * called without a null check, so it must not be null. A failure only returns false, and no
     * callback is made.
     */
    public void displayImageFile(Context context, CryptoImage dataMode, ImageView imageView, int defaultIcon, int round, final DisplayListener listener) {

        Glide.with(context).download(dataMode)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onLoadCompleted(resource.getAbsolutePath(), imageView, null);

                        return false;
                    }
                }).preload();
    }

    /**
     * CustomTarget keeps the bitmap off every view, so imageView is never drawn on here; the
     * bitmap and the view are only passed to the listener, which must display the bitmap itself.
     */
    public void displayImageCustom(Context context, CryptoImage dataMode, ImageView imageView, int defaultIcon, int round, final DisplayListener listener) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(dataMode)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon);
        }
        request.into(new CustomTarget<Bitmap>() {


            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadCompleted(dataMode.cryptoPath, imageView, resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.onLoadFailed(dataMode.cryptoPath, imageView);
                }
            }

            // CustomTarget requires this override; it is left empty because this target keeps no
            // reference to the bitmap.
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Follows the same flow as the CryptoImage rounded overload with a listener, but the listener
     * receives the string path itself and the shared disk strategy applies.
     */
    public void displayImage(Context context, String path, ImageView imageView, int defaultIcon, int round, final DisplayListener listener) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(path)
                .diskCacheStrategy(mDiskCacheStrategy)
                .transform(new GlideRoundTransform(context, round));
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon);
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                if (listener != null) {
                    listener.onLoadCompleted(path, imageView, resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.onLoadFailed(path, imageView);
                }
            }
        });
    }

    /**
     * The application context comes from the view, so the request follows the app's lifecycle
     * rather than a screen's and is not paused or cleared when that screen stops.
     */
    public void displayImage(String uri, final ImageView imageView, int defaultIcon, final DisplayListener listener) {
        RequestBuilder<Bitmap> request = Glide.with(imageView.getContext().getApplicationContext())
                .asBitmap()
                .load(uri)
                .diskCacheStrategy(mDiskCacheStrategy);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon);
            request.error(defaultIcon);
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                if (listener != null) {
                    listener.onLoadCompleted(uri, imageView, resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.onLoadFailed(uri, imageView);
                }
            }
        });

    }

    /**
     * The placeholder and error are set even when defaultIcon is not positive, unlike the
     * overloads that check it.
     */
    public void displayImage(Context context, String uri, ImageView imageView, int defaultIcon, boolean round) {
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(uri)
                .diskCacheStrategy(mDiskCacheStrategy)
                .placeholder(defaultIcon)
                .error(defaultIcon);
        if (round) {
            request.transform(new GlideCircleTransform(context));
        } else {
            request.transform(new GlideRoundTransform(context, 3));
        }
        request.into(imageView);
    }

    /**
     * NONE keeps avatars out of the disk cache, so once an avatar leaves the memory cache, the
     * next load fetches the uri again.
     */
    public void displayAvatarImage(Context context, String uri, ImageView imageView, int defaultIcon, boolean round) {
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(defaultIcon)
                .error(defaultIcon);
        if (round) {
            request.transform(new GlideCircleTransform(context));
        } else {
            request.transform(new GlideRoundTransform(context, 3));
        }
        request.into(imageView);
    }

    /**
     * The image is decoded at x by y and center-cropped into that size, whatever size the view
     * has.
     */
    public void displayImage(Context context, String uri, ImageView imageView, int defaultIcon, int x, int y) {
        Glide.with(context)
                .load(uri)
                .diskCacheStrategy(mDiskCacheStrategy)
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .centerCrop()
                .override(x, y)
                .into(imageView);
    }

    /**
     * setNeedCorner chooses which of the four corners the transform rounds, and it is called
     * before the transform is added to the request.
     */
    public void displayImage(Context context, String url, ImageView imageView, int defaultIcon, int round, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(mDiskCacheStrategy)
                .dontAnimate();
        GlideRoundedCornersTransform roundedCornersTransform = new GlideRoundedCornersTransform(context, round);
        roundedCornersTransform.setNeedCorner(leftTop, rightTop, leftBottom, rightBottom);
        request.transform(roundedCornersTransform);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon).error(defaultIcon);
        }
        request.into(imageView);
    }

    public void displayImage(Context context, String uri, ImageView imageView, int defaultIcon, int x, int y, int round) {
        Glide.with(context)
                .load(uri)
                .transform(new GlideRoundTransform(context, round))
                .diskCacheStrategy(mDiskCacheStrategy)
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .centerCrop()
                .override(x, y)
                .into(imageView);
    }

    /**
     * into(SIZE_ORIGINAL, SIZE_ORIGINAL) returns a future for the full-size bitmap, and get blocks
     * until it completes. Any exception, including Glide's refusal to block on the main thread, is
     * caught and becomes null, so callers must check for null.
     */
    public Bitmap loadImageSync(Context context, String uri) {
        try {
            return Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(uri)
                    .diskCacheStrategy(mDiskCacheStrategy)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Behaves like the string version but prints the stack trace before returning null.
     */
    public Bitmap loadImageSync(Context context, CryptoImage image) {
        try {
            Bitmap bitmap = Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(image)
                    .diskCacheStrategy(mDiskCacheStrategy)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * skipMemoryCache(true) neither reads nor writes the memory cache, so each call decodes again,
     * while the disk cache can still supply the data.
     */
    public Bitmap loadImageSyncSkipCache(Context context, String uri) {
        try {
            return Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(uri)
                    .diskCacheStrategy(mDiskCacheStrategy)
                    .skipMemoryCache(true)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap loadImageSyncSkipCache(Context context, CryptoImage uri) {
        try {
            return Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(uri)
                    .diskCacheStrategy(mDiskCacheStrategy)
                    .skipMemoryCache(true)
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each side is scaled and truncated to an int; for example, 201 by 100 with factor 0.5 gives
     * 100.5 and 50, so the result is 100 by 50. Filtering is on for smoother scaling.
     */
    public static Bitmap zoomBitmap(Bitmap src, float factor) {
        int width = (int) (src.getWidth() * factor);
        int height = (int) (src.getHeight() * factor);
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * Sets only an error image, and the view's size sets the decode size.
     */
    public void displayImageAsBitmap(Context context, String uri, final ImageView imageView, int defaultIcon) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(uri)
                .diskCacheStrategy(mDiskCacheStrategy);
        if (defaultIcon > 0) {
            request.error(defaultIcon);
        }
        request.into(imageView);
    }

    /**
     * Loads a Drawable rather than a Bitmap, and withCrossFade fades from the placeholder to the
     * result.
     */
    public void displayImageAsBitmap(CryptoImage uri, final ImageView imageView, int defaultIcon) {
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext().getApplicationContext())
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon)
                    .error(defaultIcon);
        }
        request.into(imageView);
    }

    /**
     * Only success is reported: onLoadFailed is not overridden, so on failure the error icon is
     * shown if one is set, but the listener is never called.
     */
    public void displayImageAsBitmap(CryptoImage uri, final ImageView imageView, int defaultIcon, final DisplayListener listener) {
        RequestBuilder<Bitmap> request = Glide.with(imageView.getContext().getApplicationContext())
                .asBitmap()
                .load(uri)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultIcon > 0) {
            request.error(defaultIcon);
        }
        request.into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                if (listener != null) {
                    listener.onLoadCompleted(uri.cryptoPath, imageView, resource);
                }
            }
        });
    }

    /**
     * Both callbacks call the listener without a null check, so it must not be null. The
     * placeholder and error go to a CustomTarget that draws nothing, so neither of them ever
     * appears on screen.
     */
    public void loadCircleImage(Context context, String uri, int defaultIcon, int errorIcon, final LoadImageListener listener) {
        RequestBuilder<Bitmap> request = Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(uri)
                .diskCacheStrategy(mDiskCacheStrategy)
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(context));
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon);
        }
        if (errorIcon > 0) {
            request.error(errorIcon);
        }
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                listener.onLoadingComplete(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The target callback gets no GlideException, so a new AndroidException with no
                // message stands for every failure.
                listener.onLoadFailed(new AndroidException());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Works like loadCircleImage without the circle crop, with one icon serving as both
     * placeholder and error.
     */
    public void loadImage(Context context, String uri, int defaultIcon, final LoadImageListener listener) {
        RequestBuilder<Bitmap> request = Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(uri)
                .diskCacheStrategy(mDiskCacheStrategy)
                .skipMemoryCache(true);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon);
            request.error(defaultIcon);
        }
        request.into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                listener.onLoadingComplete(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoadFailed(new AndroidException());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Uses the given context as is, not its application context, so this load follows that
     * context's lifecycle, unlike the string overload.
     */
    public void loadImage(Context context, CryptoImage dataMode, int defaultIcon, final LoadImageListener listener) {
        RequestBuilder<Bitmap> request = Glide.with(context)
                .asBitmap()
                .load(dataMode)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultIcon > 0) {
            request.placeholder(defaultIcon);
            request.error(defaultIcon);
        }
        request.into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                listener.onLoadingComplete(bitmap);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoadFailed(new AndroidException());
            }
        });
    }

    /**
     * Used by the load methods that have no view, where the bitmap or the failure goes straight to
     * the caller.
     */
    public interface LoadImageListener {
        void onLoadingComplete(Bitmap bitmap);

        void onLoadFailed(Exception e);
    }

    /**
     * path is cryptoPath for CryptoImage loads, the string itself for string loads, or the
     * downloaded file's path; bitmap is null for GIF and file loads.
     */
    public interface DisplayListener {
        void onLoadCompleted(String path, ImageView imageView, Bitmap bitmap);

        void onLoadFailed(String path, ImageView imageView);
    }

    /**
     * With NONE, the result at original size can only land in the memory cache; a later display
     * reuses it only if its size and options give the same cache key.
     */
    public void preloadFile(Context context, CryptoImage dataMode) {
        Glide.with(context)
                .load(dataMode)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .preload();
    }

    /**
     * Glide requires clearMemory to run on the main thread; it empties the memory cache and bitmap
     * pool but not the disk cache.
     */
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }
}
