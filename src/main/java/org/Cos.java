package org;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.UriUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.util.concurrent.Callable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.sydetix.foundation.net.http.HttpFactory;

/**
 * Uploads files to the COS buckets. Each object is written with a PUT, on the app's shared HTTP
 * client, to its bucket's address plus its key and is read back from that address. The outcome
 * goes, on the main thread, to the listener set on the returned task.
 */
public class Cos {

    private static final String AVATAR_BUCKET = "https://avatar.cdn.example/";
    // A moment photo keeps one key in two buckets: the thumbnail and the big image.
    private static final String MOMENT_THUMBNAIL_BUCKET = "https://img-b.example/";
    private static final String MOMENT_BIG_BUCKET = "https://img-a.example/";
    private static final String VIDEO_THUMBNAIL_BUCKET = "https://thumbs.example/";
    private static final String VIDEO_BUCKET = "https://videos.example/";

    public Cos(Context context) {
    }

    /** The key is the picture's MD5, so the same picture always lands on the same object. */
    public COSXMLUploadTask uploadGroupAvatar(Uri uri) {
        return upload(AVATAR_BUCKET, null, () -> UriUtils.uri2Bytes(uri));
    }

    public COSXMLUploadTask uploadMomentThumbnailPic(Uri uri, String cosPath) {
        return upload(MOMENT_THUMBNAIL_BUCKET, cosPath, () -> UriUtils.uri2Bytes(uri));
    }

    public COSXMLUploadTask uploadMomentBigPic(Uri uri, String cosPath) {
        return upload(MOMENT_BIG_BUCKET, cosPath, () -> UriUtils.uri2Bytes(uri));
    }

    /** Uploads the picture the cover view shows. */
    public COSXMLUploadTask uploadMomentVideoThumbnailPic(View thumbImageView, String cosPath) {
        Drawable cover = ((ImageView) thumbImageView).getDrawable();
        return upload(VIDEO_THUMBNAIL_BUCKET, cosPath, () -> ImageUtils.drawable2Bytes(cover));
    }

    public COSXMLUploadTask uploadMomentVideo(Uri uri, String cosPath) {
        return upload(VIDEO_BUCKET, cosPath, () -> UriUtils.uri2Bytes(uri));
    }

    /** A null key is replaced by the content's MD5. */
    private COSXMLUploadTask upload(String bucket, String key, Callable<byte[]> content) {
        COSXMLUploadTask task = new COSXMLUploadTask();
        Schedulers.io().scheduleDirect(() -> {
            try {
                byte[] bytes = content.call();
                String url = bucket + (key != null ? key : EncryptUtils.encryptMD5ToString(bytes));
                Request request = new Request.Builder().url(url).put(RequestBody.create(null, bytes)).build();
                try (Response response = HttpFactory.getInstance().getOkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        CosXmlResult result = new CosXmlResult();
                        result.accessUrl = url;
                        report(task, result, null, null);
                    } else {
                        report(task, null, null, new CosXmlServiceException(response.code() + " " + response.message()));
                    }
                }
            } catch (Exception e) {
                report(task, null, new CosXmlClientException(-1, String.valueOf(e.getMessage())), null);
            }
        });
        return task;
    }

    /** Exactly one of result, clientException and serviceException is set. */
    private static void report(COSXMLUploadTask task, CosXmlResult result, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            CosXmlResultListener listener = task.getCosXmlResultListener();
            if (listener == null) {
                return;
            }
            if (result != null) {
                listener.onSuccess(new CosXmlRequest(), result);
            } else {
                listener.onFail(new CosXmlRequest(), clientException, serviceException);
            }
        });
    }
}
