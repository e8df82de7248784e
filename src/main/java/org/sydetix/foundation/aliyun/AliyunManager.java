/*
 * Wraps an Aliyun OSS client in a process-wide singleton that uploads, copies, checks and
 * downloads objects in two buckets: one for user avatars (bucketName_user) and one for message
 * media (bucketName_msg). init must run before any other call, because it loads the endpoint, keys
 * and bucket names from shared preferences, falling back to the constants, and then builds mOSS
 * from them. changeOssConfig overwrites those values, saves them and rebuilds the client. Uploads
 * block the calling thread and report only true or false. Downloads fetch through a presigned URL
 * that lasts ten minutes, and the file variants stream into a "_temp" file that is renamed to the
 * target path only after the whole body has been written.
 */
package org.sydetix.foundation.aliyun;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CopyObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.net.http.DownloadFactory;
import org.sydetix.foundation.net.http.download.DownLoadObserver;
import org.sydetix.foundation.net.http.download.DownloadInfo;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

//aliyun 阿里云存储
public class AliyunManager {
    private static final String TAG = "AliyunManager";
    /**
     * Created lazily by getInstance and never replaced, so every caller shares one client and one
     * configuration.
     */
    private static AliyunManager mInstance;

    /**
     * Constants 51 to 56 are only defaults; readConfig uses a stored preference instead whenever
     * one exists.
     */
    public static final String ENDPOINT = "oss-cn-shenzhen.aliyuncs.com";
    public static final String ENDPOINT_ACCELERATE = "oss-accelerate.aliyuncs.com"; //加速上传域名
    public static final String ACCESSKEYID = "YOUR_ACCESS_KEY_ID";
    public static final String ACCESSKEYSECRET = "YOUR_ACCESS_KEY_SECRET";
    public static final String BUCKETNAME_MSG = "suchatfile";
    public static final String BUCKETNAME_USER = "subasefile";

    /**
     * Selector passed to downloadFile. TYPE_AVATAR chooses the user bucket, and TYPE_FILE or any
     * other value chooses the message bucket.
     */
    public static final byte TYPE_AVATAR = 1;    //文件类型 用户头像
    public static final byte TYPE_FILE = 2;    //文件类型

    /**
     * Three-way result of isMediaFileExistInServer, so "absent" and "could not ask" stay separate
     * answers.
     */
    public static final byte STATE_EXISTS = 1;    //资源类型 存在云端
    public static final byte STATE_INEXISTS = 2;    //资源类型 不存在云端
    public static final byte STATE_ERROR = 3;    //资源类型 错误

    /**
     * Lifetime of each presigned URL: 10 * 60 = 600 seconds.
     */
    private static final Long EXPIRED_TIME_SECONDS = 10 * 60L;

    /**
     * These fields are static but are written only through the instance (readConfig,
     * changeOssConfig). They stay null until init has run.
     */
    private static String endpoint;
    private static String accessKeyId;
    private static String accessKeySecret;
    private static String bucketName_msg;
    private static String bucketName_user;

    /**
     * Replaced whenever initClient runs. Every request method dereferences it, so any call made
     * before init fails.
     */
    private OSS mOSS;
    private Context mContext;

    private AliyunManager() {
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls get the same
     * instance. The instance is not configured until init is called.
     */
    public static AliyunManager getInstance() {
        if (mInstance == null) {
            synchronized (AliyunManager.class) {
                if (mInstance == null) {
                    mInstance = new AliyunManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Keeps only the application context. readConfig must precede initClient because the client is
     * built from the fields it fills.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        readConfig();
        initClient();
    }

    /**
     * Preference keys "endpoint", "accessKeyId", "accessKeySecret", "sgdialog" and "sguser" must
     * match the keys in saveConfig, or saved values would never be read back.
     */
    private void readConfig() {
        endpoint = SharedpreferencesUtil.getString(mContext, "endpoint", ENDPOINT);
        accessKeyId = SharedpreferencesUtil.getString(mContext, "accessKeyId", ACCESSKEYID);
        accessKeySecret = SharedpreferencesUtil.getString(mContext, "accessKeySecret", ACCESSKEYSECRET);
        bucketName_msg = SharedpreferencesUtil.getString(mContext, "sgdialog", BUCKETNAME_MSG);
        bucketName_user = SharedpreferencesUtil.getString(mContext, "sguser", BUCKETNAME_USER);
    }

    /**
     * Writes the current static fields under the same keys readConfig reads, so the next init
     * restores them.
     */
    private void saveConfig() {
        SharedpreferencesUtil.putString(mContext, "endpoint", endpoint);
        SharedpreferencesUtil.putString(mContext, "accessKeyId", accessKeyId);
        SharedpreferencesUtil.putString(mContext, "accessKeySecret", accessKeySecret);
        SharedpreferencesUtil.putString(mContext, "sgdialog", bucketName_msg);
        SharedpreferencesUtil.putString(mContext, "sguser", bucketName_user);
    }

    /**
     * Needs init first, since it calls equals on the current fields. If any of the five values
     * differs, all five are replaced, saved and the client rebuilt; if none differs, nothing
     * happens. A null argument never equals the current value, so it counts as a change and is
     * stored.
     */
    public void changeOssConfig(String endpoint, String accessKeyId, String accessKeySecret, String bucketName_msg, String bucketName_user) {
        if (!AliyunManager.endpoint.equals(endpoint) || !AliyunManager.accessKeyId.equals(accessKeyId) || !AliyunManager.accessKeySecret.equals(accessKeySecret)
                || !AliyunManager.bucketName_msg.equals(bucketName_msg) || !AliyunManager.bucketName_user.equals(bucketName_user)) {
            AliyunManager.endpoint = endpoint;
            AliyunManager.accessKeyId = accessKeyId;
            AliyunManager.accessKeySecret = accessKeySecret;
            AliyunManager.bucketName_msg = bucketName_msg;
            AliyunManager.bucketName_user = bucketName_user;
            saveConfig();
            initClient();
        }
    }

    /**
     * Builds a client with 30,000 ms connect and socket timeouts, at most 5 concurrent requests
     * and 2 retries after a failure. The credentials are the current accessKeyId and
     * accessKeySecret.
     */
    private void initClient() {
        OSSCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数


        mOSS = new OSSClient(mContext, endpoint, credentialProvider, conf);

    }

    /**
     * Blocking single PUT of a local file into the user bucket under avatarUrlKey. It returns true
     * once putObject returns, and false after any exception, which is logged.
     */
    public boolean syncUploadAvatarFile(String localFilePath, String avatarUrlKey) {
        PutObjectRequest put = new PutObjectRequest(bucketName_user, avatarUrlKey, localFilePath);
        // 文件元信息的设置是可选的
        ObjectMetadata metadata = new ObjectMetadata();
        String imgFileType = BitmapUtils.getImageFileType(localFilePath);
        if (TextUtils.isEmpty(imgFileType)) {
            imgFileType = "*";
        }
        metadata.setContentType("image/" + imgFileType);
        put.setMetadata(metadata);

        // Progress is only logged here; no caller sees it.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.d(TAG, "uploadAvatarFile [onProgress: currentSize=" + currentSize + "   totalSize=" + totalSize + "]");
                // 在这里处理上传进度。
            }
        });

        try {
            mOSS.putObject(put);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "uploadAvatarFile [uploadCompleteCallback onFailure.]");
            // 捕获异常，也可以当作失败处理。
            // Local Exception, such as CloentException; Network Exception
            if (e instanceof ClientException) {
                LogUtil.e(TAG, "uploadAvatarFile onFailure.clientException.=", e);
            } else if (e instanceof ServiceException) {
                ServiceException serviceException = (ServiceException) e;
                LogUtil.e(TAG, "uploadAvatarFile onFailure.ErrorCode=" + serviceException.getErrorCode());
                LogUtil.e(TAG, "uploadAvatarFile onFailure.RequestId=" + serviceException.getRequestId());
                LogUtil.e(TAG, "uploadAvatarFile onFailure.HostId=" + serviceException.getHostId());
                LogUtil.e(TAG, "uploadAvatarFile onFailure.RawMessage=" + serviceException.getRawMessage());
            }
        }
        return false;
    }

    /**
     * Returns the body stream of an avatar, which the caller must close. If downloadFile returns
     * null, the call to getObjectContent throws, the exception is caught, and null is returned.
     */
    public InputStream downloadAvatar(String avatarKey) {
        try {
            GetObjectResult getObjectResult = downloadFile(avatarKey, TYPE_AVATAR);
            return getObjectResult.getObjectContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as downloadAvatar but reads from the message bucket through TYPE_FILE.
     */
    public InputStream downloadMediaFile(String objectKey) {
        try {
            GetObjectResult getObjectResult = downloadFile(objectKey, TYPE_FILE);
            return getObjectResult.getObjectContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Non-blocking SDK GET from the message bucket. The result arrives through completedCallback,
     * and the returned task can be used to cancel or wait. It returns null if building or starting
     * the request throws.
     */
    public OSSAsyncTask asyncDownloadFile(String objectKey, OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback) {
        try {
            // 构造下载文件请求
            GetObjectRequest get = new GetObjectRequest(bucketName_msg, objectKey);

            OSSAsyncTask task = mOSS.asyncGetObject(get, completedCallback);

            return task;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Signs a 600-second URL for the message-bucket object and hands it to DownloadFactory, which
     * writes saveFilePath and reports to downObserver. The URL is returned when the download was
     * handed off, or null if signing or starting threw.
     */
    public String asyncDownloadFile(String objectKey, String saveFilePath, DownLoadObserver downObserver) {
        try {
            String url = mOSS.presignConstrainedObjectURL(bucketName_msg, objectKey, EXPIRED_TIME_SECONDS);
            DownloadFactory.getInstance().download(url, saveFilePath, downObserver);
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Avatar counterpart of the callback-based asyncDownloadFile; it differs only in using the
     * user bucket.
     */
    public OSSAsyncTask asyncDownloadAvatar(String objectKey, OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback) {
        try {
            // 构造下载文件请求
            GetObjectRequest get = new GetObjectRequest(bucketName_user, objectKey);

            OSSAsyncTask task = mOSS.asyncGetObject(get, completedCallback);

            return task;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Single PUT of an in-memory byte array into the message bucket. It returns true on success
     * and false after any logged exception.
     */
    public boolean uploadMediaFile(byte[] data, String objectKey) {

        PutObjectRequest uploadObject = new PutObjectRequest(bucketName_msg, objectKey, data);
        uploadObject.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.d(TAG, "uploadMediaFile [onProgress: currentSize=" + currentSize + "   totalSize=" + totalSize + "]");
                // 在这里处理上传进度。
            }
        });

        try {
            mOSS.putObject(uploadObject);
            return true;
        } catch (Exception e) {
            // 捕获异常，也可以当作失败处理。
            // Local Exception, such as CloentException; Network Exception
            if (e instanceof ClientException) {
                LogUtil.e(TAG, "uploadMediaFile - clientException.error.=", e);
            } else if (e instanceof ServiceException) {
                ServiceException serviceException = (ServiceException) e;
                LogUtil.e(TAG, "uploadMediaFile - serviceException.ErrorCode=" + serviceException.getErrorCode());
                LogUtil.e(TAG, "uploadMediaFile - serviceException.RequestId=" + serviceException.getRequestId());
                LogUtil.e(TAG, "uploadMediaFile - serviceException.HostId=" + serviceException.getHostId());
                LogUtil.e(TAG, "uploadMediaFile - serviceException.RawMessage=" + serviceException.getRawMessage());
            }
        }
        return false;
    }

    /**
     * Blocking multipart upload of a local file into the message bucket, with empty metadata. It
     * returns the result flag after logging start and end.
     */
    public boolean uploadMediaFile(String filePath, String objectKey) {

        LogUtil.e(TAG, "开始上传文件");
        ObjectMetadata objectMetadata = new ObjectMetadata();
        // 创建分片上传请求
        MultipartUploadRequest put = new MultipartUploadRequest(bucketName_msg, objectKey, filePath, objectMetadata);

        // Part size is 1024 * 1024 * 1 = 1,048,576 bytes, so a 5 MiB file is sent as 5 parts.
        put.setPartSize(1024 * 1024 * 1);

        put.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {

            @Override
            public void onProgress(MultipartUploadRequest multipartUploadRequest, long currentSize, long totalSize) {
                // 在这里处理上传进度。
            }
        });

        // A flag is used instead of early returns so the closing log line runs on both success and
        // failure.
        boolean result;
        try {
            mOSS.multipartUpload(put);
            result = true;
        } catch (Exception e) {
            result = false;
            // 捕获异常，也可以当作失败处理。
            // Local Exception, such as CloentException; Network Exception
            if (e instanceof ClientException) {
                LogUtil.e(TAG, "uploadMediaFile - clientException.error.=", e);
            } else if (e instanceof ServiceException) {
                ServiceException serviceException = (ServiceException) e;
                LogUtil.e(TAG, "uploadMediaFile - serviceException.ErrorCode=" + serviceException.getErrorCode());
                LogUtil.e(TAG, "uploadMediaFile - serviceException.RequestId=" + serviceException.getRequestId());
                LogUtil.e(TAG, "uploadMediaFile - serviceException.HostId=" + serviceException.getHostId());
                LogUtil.e(TAG, "uploadMediaFile - serviceException.RawMessage=" + serviceException.getRawMessage());
            }
        }
        LogUtil.e(TAG, "结束上传文件");

        return result;
    }

    /**
     * Server-side copy where both source and destination are in the message bucket, so no data
     * passes through the device. It returns true only if copyObject returns without an exception.
     */
    public boolean copyMediaFile(String sourceKey, String destinyKey) {
        CopyObjectRequest copyObjectRequest = new CopyObjectRequest(bucketName_msg, sourceKey, bucketName_msg, destinyKey);
        try {
            mOSS.copyObject(copyObjectRequest);
            return true;
        } catch (Exception e) {
            // 捕获异常，也可以当作失败处理。
            // Local Exception, such as CloentException; Network Exception
            if (e instanceof ClientException) {
                LogUtil.e(TAG, "uploadMediaFile - clientException.error.=", e);
            } else if (e instanceof ServiceException) {
                ServiceException serviceException = (ServiceException) e;
                LogUtil.e(TAG, "uploadMediaFile - serviceException.ErrorCode=" + serviceException.getErrorCode());
                LogUtil.e(TAG, "uploadMediaFile - serviceException.RequestId=" + serviceException.getRequestId());
                LogUtil.e(TAG, "uploadMediaFile - serviceException.HostId=" + serviceException.getHostId());
                LogUtil.e(TAG, "uploadMediaFile - serviceException.RawMessage=" + serviceException.getRawMessage());
            }
        }
        return false;
    }

    /**
     * The key is "<currentTimeMillis>_<random UUID>". The UUID keeps keys distinct even when
     * generated within the same millisecond.
     */
    public String generateObjectKey() {
        return String.valueOf(System.currentTimeMillis()) + "_" + UUID.randomUUID().toString();
    }

    public String generateObjectKey(long sourceId, long destinyId) {
        // Adds "_A<sourceId>A<destinyId>" to the generated key; for example, sourceId 12 and
        // destinyId 34 end the key with "_A12A34".
        return String.valueOf(System.currentTimeMillis()) + "_" + UUID.randomUUID().toString() + "_A" + sourceId + "A" + destinyId;
    }

    public String getFileUrl(boolean isUserFile, String key) {
        // Returns the key unchanged, whatever isUserFile is.
        return key;
    }

    /**
     * 文件是否存在服务器上
     *
     * @param fileObjectKey
     * @return
     */
    public byte isMediaFileExistInServer(String fileObjectKey) {
        boolean isExists;
        try {
            // Checks only the message bucket. ClientException and ServiceException are swallowed
            // and lead to STATE_ERROR, while other runtime exceptions propagate to the caller.
            isExists = mOSS.doesObjectExist(bucketName_msg, fileObjectKey);

            if (isExists) {
                return STATE_EXISTS;
            } else {
                return STATE_INEXISTS;
            }
        } catch (ClientException | ServiceException e) {
        }
        return STATE_ERROR;
    }

    /**
     * 从OSS下载文件
     *
     * @param fileKey  id
     * @param fileType 文件类型
     * @return
     */
    public GetObjectResult downloadFile(String fileKey, byte fileType) {
        try {
            String bucketName;
            // The bucket is chosen by type. Any value other than TYPE_FILE or TYPE_AVATAR, such as
            // 5, also reads from the message bucket.
            if (TYPE_FILE == fileType) {
                bucketName = bucketName_msg;    //消息仓库
            } else if (TYPE_AVATAR == fileType) {
                bucketName = bucketName_user;    //用户头像仓库
            } else {
                bucketName = bucketName_msg;
            }
            LogUtil.e(TAG, fileKey);
            // Signs a URL valid for 600 seconds and fetches it through DownloadFactory instead of
            // calling the SDK directly. Any exception is logged and turns into a null result.
            String url = mOSS.presignConstrainedObjectURL(bucketName, fileKey, EXPIRED_TIME_SECONDS);
            GetObjectResult getResult = DownloadFactory.getInstance().getOSSObject(url);

            LogUtil.e(TAG, endpoint);
            return getResult;
        } catch (Exception e) {
            LogUtil.e("下载", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs the download on the io scheduler and delivers callbacks on the Android main thread:
     * onStart, then one onNext per chunk read, then either onComplete or onError. Nothing is
     * returned, so the caller gets no handle to dispose the stream.
     */
    public void asyncDownloadFile(final String key, final byte fileType, final String saveFilePath, final OSSCallback callback) {

        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> e) throws Exception {
                InputStream input = null;
                FileOutputStream output = null;
                // All bytes go to "<saveFilePath>_temp" first, so saveFilePath appears only after
                // the full body has been written.
                File tmpFile = new File(saveFilePath + "_temp");
                try {
                    // This explicit check is needed because downloadFile would map an unknown type
                    // to the message bucket. Here an unknown type ends in onError instead.
                    if (TYPE_FILE == fileType || TYPE_AVATAR == fileType) {
                        GetObjectResult getResult = downloadFile(key, fileType);

                        // The total is the server-reported content length. If downloadFile
                        // returned null, this call throws and control reaches the catch block
                        // below.
                        long total = getResult.getContentLength();
                        input = getResult.getObjectContent();
                        output = new FileOutputStream(tmpFile, false);

                        byte data[] = new byte[1024];
                        int count;
                        int progress = 0;
                        DownloadInfo info = new DownloadInfo(key, saveFilePath);
                        info.setTotal(total);
                        // Reads at most 1024 bytes at a time, and the same DownloadInfo object is
                        // emitted again after each read. For example, a 3,000-byte body read in
                        // full buffers gives progress values of 1024, 2048 and 3000 across three
                        // onNext calls.
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                            progress += count;
                            info.setProgress(progress);
                            e.onNext(info);
                        }
                        output.flush();

                        File reallyFile = new File(saveFilePath);

                        // The rename publishes the finished file. If it fails, saveFilePath is
                        // deleted and the subscriber gets a generic error instead of onComplete.
                        boolean ok = tmpFile.renameTo(reallyFile);

                        LogUtil.e("=== 下载OSS文件 === ", " 完成 是否成功 " + ok + " 路径 " + saveFilePath);
                        if (ok) {
                            e.onComplete();
                        } else {
                            LogUtil.e("=== 下载OSS文件 === ", " 失败  key : " + key);
                            FileUtil.deleteFile(saveFilePath);
                            e.onError(new Throwable("文件下载失败"));
                        }
                    } else {
                        e.onError(new Throwable("未识别的文件类型 fileType=" + fileType));
                    }
                } catch (Exception ex) {
                    // Any failure, including a missing result, deletes both the temp file and the
                    // target, then emits a generic error. The original exception is only logged.
                    LogUtil.e("=== 下载 === ", " 异常 " + ex.getMessage());
                    FileUtil.deleteFile(tmpFile.getAbsolutePath());
                    ex.printStackTrace();
                    FileUtil.deleteFile(saveFilePath);
                    e.onError(new Throwable("文件下载失败"));
                } finally {
                    // Both streams are closed on every path, including errors. A close failure is
                    // only printed, so it cannot override the result already emitted.
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo info) throws Exception {
                        if (callback != null) {
                            callback.onNext(info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Because of subscribeOn, this runs on the thread that called
                        // asyncDownloadFile, before the io work begins. It is the only callback
                        // not routed to the main thread.
                        if (callback != null) {
                            callback.onStart();
                        }
                    }
                });
    }


    /**
     * Blocking form of the callback-based asyncDownloadFile, with the same temp-file-then-rename
     * steps but no progress reporting. It returns true only when the rename succeeds. An unknown
     * fileType skips the download and returns false without touching any file.
     */
    public boolean downloadFile(String key, byte fileType, String saveFilePath) {
        InputStream input = null;
        FileOutputStream output = null;
        File tmpFile = new File(saveFilePath + "_temp");
        try {
            if (TYPE_FILE == fileType || TYPE_AVATAR == fileType) {
                GetObjectResult getResult = downloadFile(key, fileType);

                input = getResult.getObjectContent();
                output = new FileOutputStream(tmpFile, false);

                byte data[] = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();

                File reallyFile = new File(saveFilePath);

                boolean ok = tmpFile.renameTo(reallyFile);

                LogUtil.e("=== 下载OSS文件 === ", " 完成 是否成功 " + ok + " 路径 " + saveFilePath);

                if (ok) {
                    return true;
                } else {
                    LogUtil.e("=== 下载OSS文件 === ", " 失败  key : " + key);
                    FileUtil.deleteFile(saveFilePath);
                    return false;
                }
            }
        } catch (Exception ex) {
            LogUtil.e("=== 下载 === ", " 异常 " + ex.getMessage());
            // Clears both the partial temp file and any target file, so a failed call leaves
            // neither behind. The method then falls through to return false.
            FileUtil.deleteFile(tmpFile.getAbsolutePath());
            ex.printStackTrace();
            FileUtil.deleteFile(saveFilePath);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Receives the lifecycle events of the callback-based asyncDownloadFile. onNext carries the
     * shared DownloadInfo with the cumulative byte count and total.
     */
    public interface BaseOSSCallback {

        //开始
        void onStart();

        //完成
        void onComplete();

        //错误
        void onError(Throwable e);

        //下一步
        void onNext(DownloadInfo info);
    }

    /**
     * No-op implementation of every BaseOSSCallback method, so callers can override only the
     * events they need. asyncDownloadFile takes this class rather than the interface.
     */
    public static class OSSCallback implements BaseOSSCallback {

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(DownloadInfo info) {
        }
    }

}
