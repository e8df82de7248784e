/*
 * Sends a ShareMsg to WeChat, either to a chat (friend) or to Moments (circle), on a shared
 * background thread pool. Each public entry point queues a runnable that calls shareToWx and may
 * then finish the calling Activity. shareToWx registers the app with the WeChat SDK and builds
 * either a webpage message with a thumbnail or an image message. bmpToByteArray shrinks a bitmap
 * into JPEG bytes for the thumbnail. Exceptions are caught and printed, so a failed share is not
 * reported to the caller.
 */
package org.sydetix.dao.shareauth.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.sydetix.R;
import org.sydetix.foundation.image.ImageLoader;

/**
 * 分享的一些基础类，处理分享的基础共通
 */

public class ShareUtils {

  /**
   * Created lazily by initExecutorService; volatile so the double-checked read in that method sees
   * a fully built executor.
   */
  private volatile static ExecutorService mCacheThreadExecutor = null;

  /**
   * Double-checked locking: the unlocked check skips the lock once the pool exists, and the second
   * check under the lock keeps two racing threads from making two pools.
   */
  private static ExecutorService initExecutorService() {
    if (mCacheThreadExecutor == null) {
      synchronized (ShareUtils.class) {
        if (mCacheThreadExecutor == null) {
          mCacheThreadExecutor = Executors.newCachedThreadPool();
        }
      }
    }
    return mCacheThreadExecutor;
  }

  /**
   * Returns at once; the share runs on a pool thread, and the Activity is finished after sending
   * when finishActivity is true.
   */
  public static void ShareToWxFriend(Activity activityContext, ShareMsg shareMsg, boolean finishActivity) {
    initExecutorService().execute(new ShareToWxFriendRunnable(activityContext, shareMsg, finishActivity));
  }

  public static void ShareToWxCircle(Activity activityContext, ShareMsg shareMsg, boolean finishActivity) {
    initExecutorService().execute(new ShareToWxCircleRunnable(activityContext, shareMsg, finishActivity));
  }

  private static class ShareToWxFriendRunnable implements Runnable {

    private Activity mContext;
    private ShareMsg mShareMsg;
    private boolean mFinishActivity;

    public ShareToWxFriendRunnable(Activity activityContext, ShareMsg shareMsg, boolean finishActivity) {
      mContext = activityContext;
      mShareMsg = shareMsg;
      mFinishActivity = finishActivity;
    }

    @Override
    public void run() {
      // WXSceneSession targets a single WeChat chat.
      shareToWx(mContext, mShareMsg, SendMessageToWX.Req.WXSceneSession);
      if (mFinishActivity) mContext.finish();
    }
  }

  private static class ShareToWxCircleRunnable implements Runnable {

    private Activity mContext;
    private ShareMsg mShareMsg;
    private boolean mFinishActivity;

    public ShareToWxCircleRunnable(Activity activityContext, ShareMsg shareMsg, boolean finishActivity) {
      mContext = activityContext;
      mShareMsg = shareMsg;
      mFinishActivity = finishActivity;
    }

    @Override
    public void run() {
      try {
        // WXSceneTimeline posts to WeChat Moments.
        shareToWx(mContext, mShareMsg, SendMessageToWX.Req.WXSceneTimeline);
        if (mFinishActivity) mContext.finish();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Encodes a bitmap as JPEG, first halving both sides until the width is at most 500. For
   * example, 1200x800 becomes 600x400 and then 300x200.
   */
  private static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {

    ByteArrayOutputStream output = new ByteArrayOutputStream();
    bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);

    // The loop below starts from the quality-100 output and re-encodes at 100, 95, 90 and so on,
    // down to 0, at most 21 passes, until the size in whole KB drops below 32. Integer division
    // means 32767 bytes already counts as 31 KB and stops the loop.
    int options = 100;

    //压缩图片尺寸.
      int width = bmp.getWidth();
      int height = bmp.getHeight();
      while (width > 500){
          width /= 2;
          height /= 2;
      }
      if(width < bmp.getWidth() || height < bmp.getHeight()){
          // Reassigning bmp means the compression and the optional recycle below apply to the
          // scaled copy, not the caller's bitmap.
          bmp = Bitmap
               .createScaledBitmap(bmp, width, height, true);

      }

    //如果大小>=32K,则压缩.
    while (output.toByteArray().length / 1024 >= 32 && options >= 0) {
      output.reset();
      bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
      options -= 5;
    }
    byte[] result = output.toByteArray();
    // The result array was copied out above, so recycling here cannot affect it.
    if (needRecycle) {
      bmp.recycle();
    }

    try {
      output.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * type is the WeChat scene constant passed through to the request.
   */
  private static void shareToWx(Activity context, ShareMsg shareMsg, int type) {
    try {
      IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", true); // 通过WXAPIFactory工厂，获取IWXAPI的实例
      wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER"); //参数：AppId.

      //分享链接
      if ((TextUtils.isEmpty(shareMsg.getLocalImgPath()) && shareMsg.getShareBitmap() == null)
          || shareMsg.getShareType() == ShareMsg.ShareType.LINK) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareMsg.getLink();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareMsg.getTitle();
        msg.description = shareMsg.getContent();

        //设置缩略图
        if (!TextUtils.isEmpty(shareMsg.getImgUrl())) {
          // Tries a remote thumbnail first; a null result or an empty URL falls back to the app's
          // share logo.
          Bitmap bitmap = ImageLoader.getInstance().loadImageSync(context, shareMsg.getImgUrl());
          if (bitmap != null) {
              // 缓存中的bitmap可能已被回收，跳过缓存重新获取.
              if(bitmap.isRecycled()){

                  // A recycled cached bitmap cannot be compressed, so it is fetched again without
                  // the cache.
                  bitmap = ImageLoader.getInstance().loadImageSyncSkipCache(context, shareMsg.getImgUrl());
              }

              // Recycling only when the width is over 500 works because that is exactly when
              // bmpToByteArray scales, so only the scaled copy is recycled and the loaded bitmap
              // stays intact.
              msg.thumbData = bmpToByteArray(bitmap, bitmap.getWidth() > 500);
          }
          else {
            int resId = R.drawable.ic_share_logo;
            msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), resId));
          }
        } else {
          int resId = R.drawable.ic_share_logo;
          msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), resId));
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type name followed by the current millis, for example "webpage"
        // plus 1234 gives "webpage1234".
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type;
        //调用api接口发送数据到微信
        wxApi.sendReq(req);
      } else {

          //分享图片
          Bitmap bitmap = null;
          // A supplied Bitmap takes priority over the local file path.
          boolean mFromShareBitmap = false;//是否从shareMsg中获取到了Bitmap对象
          if (shareMsg.getShareBitmap() != null) {
              bitmap = shareMsg.getShareBitmap();
              mFromShareBitmap = true;
          } else {
              // If the file can't be decoded, bitmap is null and the scaling call below throws;
              // the outer catch prints it and nothing is sent.
              bitmap = BitmapFactory.decodeFile(shareMsg.getLocalImgPath());
          }
          WXMediaMessage msg = new WXMediaMessage();
          msg.mediaObject = new WXImageObject(bitmap);

          msg.title = shareMsg.getTitle();
          // The thumbnail is a fixed 170x280 copy whatever the source's aspect ratio; it is under
          // 500 wide, so bmpToByteArray doesn't rescale it and recycles this copy.
          Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 170, 280, true);
          msg.thumbData = bmpToByteArray(thumbBmp, true);

          SendMessageToWX.Req req = new SendMessageToWX.Req();
          req.transaction = buildTransaction("img");
          req.message = msg;
          req.scene = type;
          //调用api接口发送数据到微信
          wxApi.sendReq(req);

          // Only a caller-supplied Bitmap with its recycle flag cleared is kept; a decoded file
          // bitmap is always recycled after sending.
          if (mFromShareBitmap && !shareMsg.getRecycleBitmapFlag()) {
              //不对此bitmap对象做回收，由外层控制回收
          } else {
              if (bitmap != null && !bitmap.isRecycled()) {
                  bitmap.recycle();
              }
          }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Makes a per-request tag: the type followed by the current millis, or the millis alone when
   * type is null.
   */
  private static String buildTransaction(final String type) {
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }
}
