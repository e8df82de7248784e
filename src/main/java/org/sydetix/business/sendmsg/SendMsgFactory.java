/*
 * Sends outgoing chat messages. Each public send method builds an LMessage, and sendMessage
 * records it in the dialog preview and the database, posts it to the chat screen, and fetches the
 * dialog's AES key first when that key is missing. Each message then gets its own one-item
 * Flowable: on a new thread, HandMsg copies, compresses, encrypts and uploads the message's media
 * to Aliyun storage, and SendMsgSubscriber builds the encrypted group or private RPC and sends it
 * through NettyEndpoint. The stages share the message's sendState field: updateMessageState sets
 * it to 2 on any failure, only state 3 is sent to the server, and a successful server reply sets
 * it to 1. Forwarding and resending reuse this path, with new object keys or with the old localId.
 */
package org.sydetix.business.sendmsg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.protobuf.Message;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.receivemsg.MsgTokenRunnable;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.dao.shareauth.model.ShareImageObj;
import org.sydetix.dao.shareauth.model.ShareInvitationObj;
import org.sydetix.dao.shareauth.model.ShareLinkObj;
import org.sydetix.dao.utils.CompressionTool;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.IsaacCipher;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.ReferenceDialogMessage;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.monitor.MsgMonitor.GetMsgRecord;
import org.sydetix.foundation.monitor.MsgMonitor.GetNewMsgMonitor;
import org.sydetix.foundation.net.http.bean.BaseGameBean;
import org.sydetix.foundation.net.http.bean.GameBean;
import org.sydetix.foundation.net.http.bean.gifbean.GifImgBean;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.ConsumerSubscriber;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.im.sdk.SDKModel;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.tgnet.MsgHelper;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class SendMsgFactory {
    /**
     * Holds the emitter of the Flowable that subscribed most recently. Each initMsgEmitter call
     * replaces it, so it never refers to more than one message at a time.
     */
    private FlowableEmitter<LMessage> flowableEmitter;

    /**
     * Builds a separate Flowable for every message. The emitter pushes the message once, when the
     * subscriber attaches. The map step runs HandMsg, and SendMsgSubscriber then sends the result.
     * Because each message gets its own pipeline and its own threads, nothing in this class orders
     * the media preparation of one message against another.
     */
    private void initMsgEmitter(LMessage lMessage) {
        Flowable<LMessage> flowable = Flowable.create(new FlowableOnSubscribe<LMessage>() {
            @Override
            public void subscribe(FlowableEmitter<LMessage> e) throws Exception {
                // The emitter exists only inside subscribe, so it is captured here. The one
                // message is emitted right away, and the BUFFER strategy keeps it until the
                // subscriber asks for it.
                flowableEmitter = e;
                e.onNext(lMessage);
            }
        }, BackpressureStrategy.BUFFER);

        // subscribeOn starts a new thread, so the emission and HandMsg's disk and upload work run
        // off the caller's thread. observeOn then moves delivery to SendMsgSubscriber onto another
        // new thread, where the RPC request is built.
        flowable.map(new HandMsg()).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(new SendMsgSubscriber());
    }

    /**
     * Prepares a message's media before the network send. It always returns the same LMessage it
     * was given. When a step fails, it calls updateMessageState, which sets sendState to 2 and
     * returns early. SendMsgSubscriber reads that state to decide whether to send.
     */
    private class HandMsg implements Function<LMessage, LMessage> {

        @Override
        public LMessage apply(LMessage lMessage) throws Exception {
            try {
                // A forwarded message points at media that belongs to another dialog
                // (associateDialogId) or to the collection store. Every stored object is therefore
                // copied under a freshly generated key, so the new message has its own local files
                // and remote objects.
                if (lMessage.isForward) {
                    LogUtil.e("====== 消息发送  =======", " 处理转发 文件 : " + lMessage.localId);

                    String oldThumbnailKey = "", oldOriginalKey = "";  //缩略图 和 原图 在Aliyun的存储名称

                    String newOriginalKey = "", newThumbnailKey = "";   //新缩略图 和 原图 Aliyun的存储名称

                    // The old keys are taken by type. Video has both keys, File has only the
                    // original, Location has only the thumbnail, and ChatRecord has neither. Any
                    // other constructor is deserialized as an Image, and so is a GifImage.
                    if (lMessage.mediaConstructor == SGMediaObject.Video.constructor) {
                        SGMediaObject.Video video = (SGMediaObject.Video) SGMediaStore.Instance()
                                .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                        oldThumbnailKey = video.thumbnailObjectKey;
                        oldOriginalKey = video.videoObjectKey;
                    } else if (lMessage.mediaConstructor == SGMediaObject.File.constructor) {
                        SGMediaObject.File file = (SGMediaObject.File) SGMediaStore.Instance()
                                .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                        oldOriginalKey = file.fileKey;
                    } else if (lMessage.mediaConstructor == SGMediaObject.Location.constructor) {
                        SGMediaObject.Location location = (SGMediaObject.Location) SGMediaStore.Instance()
                                .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                        oldThumbnailKey = location.thumbnailObjectKey;
                    } else if (lMessage.mediaConstructor != SGMediaObject.ChatRecord.constructor) {
                        SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance()
                                .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                        oldThumbnailKey = image.thumbnailObjectKey;
                        oldOriginalKey = image.originalObjectKey;
                    }

                    //处理 缩略图  复制到新路径 + 阿里云 copy + 延迟上传
                    if (!TextUtils.isEmpty(oldThumbnailKey)) {
                        String refThumbnailPath;
                        // For a message taken from a collection, the source file is looked up with
                        // getCollectionPath. Otherwise it is looked up in the source dialog's
                        // media directory, found through associateDialogId rather than the target
                        // dialogId.
                        if (lMessage.isFromCollection) {
                            refThumbnailPath = SGFileLoader.getInstance().getCollectionPath(1, oldThumbnailKey);
                        } else {
                            refThumbnailPath = SGFileLoader.getInstance().getMediaFilePath(lMessage.associateDialogId, 1, oldThumbnailKey);
                        }
                        //生成 新的缩略图路径 和Aliyun名称
                        newThumbnailKey = AliyunManager.getInstance().generateObjectKey();

                        //复制到新路径
                        SendMsgUtils.copyThumbnail(lMessage.dialogId, newThumbnailKey, refThumbnailPath, "");

                        //回调更新 UI
                        EventBus.getDefault().post(new SGChatEvent(lMessage.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, lMessage));

                        //阿里云copy 或者 延迟上传
                        boolean result = AliyunManager.getInstance().copyMediaFile(oldThumbnailKey, newThumbnailKey);
                        // Remote storage is tried first with copyMediaFile from the old key to the
                        // new key. If that returns false, the local source file is uploaded under
                        // the new key. The message fails only when the copy fails and also either
                        // the local file is missing or the upload returns false.
                        if (!result && (!FileUtil.isFileExist(refThumbnailPath)
                                || !AliyunManager.getInstance().uploadMediaFile(refThumbnailPath, newThumbnailKey))) {
                            // On failure, the thumbnail that was just copied into the target
                            // dialog is deleted, so no orphan file is left under a key that no
                            // message will reference.
                            String destThumbnailPath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 1, newThumbnailKey);
                            FileUtil.deleteFile(destThumbnailPath);
                            updateMessageState(lMessage);
                            return lMessage;
                        }
                        LogUtil.e("====== 消息发送  =======", " 处理转发文件 缩略图处理完成 是否拷贝 : " + result);
                    }

                    // refPath stays empty for Location and ChatRecord. Neither has an original
                    // file to copy, and for both the later check on oldOriginalKey skips the
                    // copy-or-upload step.
                    String refPath = "";
                    if (lMessage.mediaConstructor == SGMediaObject.Video.constructor) {
                        if (lMessage.isFromCollection) {
                            refPath = SGFileLoader.getInstance().getCollectionPath(3, oldOriginalKey);
                        } else {
                            refPath = SGFileLoader.getInstance().getMediaFilePath(lMessage.associateDialogId, 3, oldOriginalKey);
                        }
                        //生成 新的原图路径 和Aliyun名称
                        newOriginalKey = AliyunManager.getInstance().generateObjectKey();

                        //复制到新路径
                        SendMsgUtils.copyVideo(refPath, lMessage.dialogId, newOriginalKey, "");
                    } else if (lMessage.mediaConstructor == SGMediaObject.File.constructor) {
                        SGMediaObject.File file = (SGMediaObject.File) SGMediaStore.Instance()
                                .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                        // For File, the source path always comes from the source dialog's media
                        // directory, even when isFromCollection is set. Only Video and images look
                        // in the collection store.
                        refPath = SGFileLoader.getInstance().getMediaFilePath(lMessage.associateDialogId, 4, oldOriginalKey);
                        String extension = file.extension;
                        // The new key keeps the file's extension, with a dot added only when one
                        // is missing. For example, an extension of "pdf" gives a key of
                        // generatedKey + ".pdf", and ".pdf" is left as is.
                        if (!extension.startsWith(".")) {
                            extension = "." + extension;
                        }
                        //生成 新的原图路径 和Aliyun名称
                        newOriginalKey = AliyunManager.getInstance().generateObjectKey() + extension;

                        //复制到新路径
                        SendMsgUtils.copyFile(refPath, lMessage.dialogId, newOriginalKey, "");
                    } else if (lMessage.mediaConstructor != SGMediaObject.ChatRecord.constructor) {
                        if (lMessage.isFromCollection) {
                            refPath = SGFileLoader.getInstance().getCollectionPath(0, oldOriginalKey);
                        } else {
                            refPath = SGFileLoader.getInstance().getMediaFilePath(lMessage.associateDialogId, 0, oldOriginalKey);
                        }
                        //生成 新的原图路径 和Aliyun名称
                        newOriginalKey = AliyunManager.getInstance().generateObjectKey();

                        //复制到新路径
                        SendMsgUtils.copyOriginalImage(lMessage.dialogId, newOriginalKey, refPath, "");
                    }

                    //阿里云copy 或者 延迟上传
                    if (!TextUtils.isEmpty(oldOriginalKey)) {
                        // This uses the same fallback as the thumbnail: a remote copy first, then
                        // an upload of refPath under newOriginalKey. Unlike the thumbnail branch,
                        // this failure path deletes no copied file before it marks the message
                        // failed.
                        boolean result = AliyunManager.getInstance().copyMediaFile(oldOriginalKey, newOriginalKey);
                        if (!result && (!FileUtil.isFileExist(refPath)
                                || !AliyunManager.getInstance().uploadMediaFile(refPath, newOriginalKey))) {
                            updateMessageState(lMessage);
                            return lMessage;
                        }
                        LogUtil.e("====== 消息发送  =======", " 处理转发文件 源文件处理完成  是否拷贝 :  " + result);
                    }

                    //更新DB 的 mediaAttribute && 生成新的对应的 file 以供新的Dialog 查询
                    if (lMessage.mediaConstructor == SGMediaObject.Video.constructor) {
                        // The media object is deserialized again from the unchanged
                        // mediaAttribute, and both keys are overwritten. newThumbnailKey stays ""
                        // when the source had no thumbnail, so the stored attribute then carries
                        // an empty thumbnail key.
                        SGMediaObject.Video video = (SGMediaObject.Video) SGMediaStore.Instance()
                                .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                        video.videoObjectKey = newOriginalKey;
                        video.thumbnailObjectKey = newThumbnailKey;
                        lMessage.mediaAttribute = video.toJSONString();
                        DBOperationCenter.getInstance().updateMessageMediaAttribute(lMessage);
                        DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createVideoFile(lMessage, video));
                    } else if (lMessage.mediaConstructor == SGMediaObject.File.constructor) {
                        SGMediaObject.File file = (SGMediaObject.File) SGMediaStore.Instance()
                                .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                        file.fileKey = newOriginalKey;
                        lMessage.mediaAttribute = file.toJSONString();
                        DBOperationCenter.getInstance().updateMessageMediaAttribute(lMessage);
                        DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createFileFile(lMessage, file));
                    } else if (lMessage.mediaConstructor == SGMediaObject.Location.constructor) {
                        SGMediaObject.Location location = (SGMediaObject.Location) SGMediaStore.Instance()
                                .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                        location.thumbnailObjectKey = newThumbnailKey;
                        lMessage.mediaAttribute = location.toJSONString();
                        DBOperationCenter.getInstance().updateMessageMediaAttribute(lMessage);
                        DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createLocationFile(lMessage, location));
                    } else if (lMessage.mediaConstructor == SGMediaObject.ChatRecord.constructor) {
                        SGMediaObject.ChatRecord chatRecord = (SGMediaObject.ChatRecord) SGMediaStore.Instance()
                                .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                        // A ChatRecord that deserializes to null skips the file handling and the
                        // upload, and goes straight to replaceFile with a null record.
                        if (chatRecord != null) {
                            String filePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.associateDialogId, 12, chatRecord.msgDataFileKey);
                            String saveFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 12, chatRecord.msgDataFileKey);
                            //如果此时原始文件存在，处理昵称、缩略图，并则重新写到文件中，再抽取上传
                            if (FileUtil.isFileExist(filePath)) {
                                String json = ChatUtils.readJsonFromEncryptFile(filePath, chatRecord.encryptKey);
                                ArrayList<SGMediaObject.ChatMsgItem> msgList = null;
                                try {
                                    // A parse failure is only printed, and msgList stays null.
                                    // handleForwardChatRecord receives that null list and decides
                                    // how to build the record.
                                    msgList = JSON.parseObject(json, new TypeReference<ArrayList<SGMediaObject.ChatMsgItem>>() {
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // handleForwardChatRecord may return a record with a different
                                // msgDataFileKey. That is why filePath is rebuilt below from the
                                // returned record and the target dialogId, rather than kept as the
                                // source path.
                                chatRecord = ChatModel.handleForwardChatRecord(lMessage.destUin, lMessage.associateDialogId, chatRecord, msgList);     //重新从文件获取内容，并处理昵称、群抬头等
                                lMessage.mediaAttribute = chatRecord.toJSONString();
                                DBOperationCenter.getInstance().updateMessageMediaAttribute(lMessage);

                                //转发后使用新的文件路径    //mediaConstructor不变，mediaAttribute 重新设置，
                                filePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 12, chatRecord.msgDataFileKey);
                            } else if (FileUtil.isFileExist(saveFilePath)) {       //如果原始文件不存在，则使用本地已保存的文件
                                // When the source dialog's file is gone, a copy that already
                                // exists in the target dialog under the same key is uploaded
                                // without the nickname processing above.
                                filePath = saveFilePath;
                            } else {
                                LogUtil.e("====== 消息发送  =======", "聊天记录文件 关联文件已不存在 " + filePath);
                                updateMessageState(lMessage);
                                return lMessage;
                            }
                            //转发时，需要重新上传
                            boolean result = AliyunManager.getInstance().uploadMediaFile(filePath, chatRecord.msgDataFileKey);
                            if (!result) {
                                LogUtil.e("====== 消息发送  =======", "聊天记录文件 上传阿里云失败 " + filePath);
                                updateMessageState(lMessage);
                                return lMessage;
                            }
                        }
                        DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createChatRecordFile(lMessage, chatRecord));
                    } else {
                        SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance()
                                .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                        image.originalObjectKey = newOriginalKey;
                        image.thumbnailObjectKey = newThumbnailKey;
                        lMessage.mediaAttribute = image.toJSONString();
                        DBOperationCenter.getInstance().updateMessageMediaAttribute(lMessage);
                        // GifImage is checked with instanceof because it passed through the Image
                        // cast above. Its file record needs createGifFile rather than createLFile.
                        if (image instanceof SGMediaObject.GifImage) {
                            DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createGifFile(lMessage, (SGMediaObject.GifImage) image));
                        } else {
                            DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createLFile(lMessage, image));
                        }
                    }
                    LogUtil.e("====== 消息发送  =======", " 处理转发文件 本地DB数据更新完成   " + lMessage.localId);
                    return lMessage;
                } else {    //非转发
                    // A constructor of zero skips all of the media preparation below. The message
                    // goes to SendMsgSubscriber with its sendState unchanged.
                    if (lMessage.mediaConstructor != 0) {    //多媒体消息
                        LogUtil.e("====== 消息发送  =======", " 多媒体文件消息 : " + lMessage.localId);
                        // ShareImage is handled the same way as Image. Both produce an encrypted
                        // thumbnail and an encrypted original under the keys already held in the
                        // media attribute, and both are uploaded.
                        if (lMessage.mediaConstructor == SGMediaObject.Image.constructor ||
                                lMessage.mediaConstructor == SGMediaObject.ShareImage.constructor) {

                            LogUtil.e("====== 消息发送  =======", "普通图片  开始生成缩略图和原图 " + lMessage.localId);

                            SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance()
                                    .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);

                            //生成缩略图
                            String thumbnailPath = SGFileLoader.getInstance().getMediaDirectoryPath(lMessage.dialogId, 1);
                            // When filePath is empty, no thumbnail or original is produced here.
                            // The uploads further down then read whatever already sits at the
                            // media paths for these keys.
                            if (!TextUtils.isEmpty(lMessage.filePath)) {
                                SendMsgUtils.createThumbnail(lMessage.filePath, thumbnailPath,
                                        SendMsgUtils.encryptPath(image.thumbnailObjectKey), image.encryptKey, true);
                            }

                            String originalPath = SGFileLoader.getInstance().getMediaDirectoryPath(lMessage.dialogId, 0);
                            if (!TextUtils.isEmpty(lMessage.filePath)) {

                                //压缩图片
                                File compressionVideoDir = CompressionTool.getCompressionDir();
                                // Without a compression directory the original cannot be produced,
                                // so the message fails before any upload.
                                if (compressionVideoDir == null) {
                                    updateMessageState(lMessage);
                                    return lMessage;
                                } else {
                                    final String result;
                                    // With isOriginal set, the source file is used as is and
                                    // compression is skipped, so result equals filePath.
                                    if (lMessage.isOriginal) {
                                        result = lMessage.filePath;
                                    } else {
                                        result = CompressionTool.getInstance().compressionImage(lMessage.filePath, compressionVideoDir.getAbsolutePath());
                                    }
                                    if (TextUtils.isEmpty(result)) {
                                        LogUtil.e("====== 消息发送  =======", "普通图片 图片压缩失败 " + lMessage.filePath);
                                        updateMessageState(lMessage);
                                        return lMessage;
                                    } else {
                                        SendMsgUtils.copyImage(result, originalPath,
                                                SendMsgUtils.encryptPath(image.originalObjectKey), image.encryptKey);
                                        // The compressed output is a temporary file and is deleted
                                        // once it has been copied. When result is the user's own
                                        // source file, which happens in the isOriginal case, it is
                                        // kept.
                                        if (!TextUtils.equals(lMessage.filePath, result)) {
                                            FileUtil.deleteFile(result);
                                        }
                                    }
                                }
                            }
                            LogUtil.e("====== 消息发送  =======", "普通图片  生成缩略图和原图 完成 " + lMessage.filePath);

                            // The file record is written before the uploads, so it exists even
                            // when an upload fails and the message is marked state 2.
                            DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createLFile(lMessage, image));

                            LogUtil.e("====== 消息发送  =======", "普通图片  已入库 开始上传阿里云 " + lMessage.localId);

                            String smallFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 1, image.thumbnailObjectKey);
                            // The thumbnail is uploaded first and the original second. A failure
                            // in either returns at once, so the original is never uploaded after a
                            // thumbnail failure.
                            boolean result = AliyunManager.getInstance().uploadMediaFile(smallFilePath, image.thumbnailObjectKey);
                            if (!result) {
                                LogUtil.e("====== 消息发送  =======", "缩略图上传阿里云失败 " + smallFilePath);
                                updateMessageState(lMessage);
                                return lMessage;
                            }
                            String originalFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 0, image.originalObjectKey);
                            result = AliyunManager.getInstance().uploadMediaFile(originalFilePath, image.originalObjectKey);
                            if (!result) {
                                LogUtil.e("====== 消息发送  =======", "原图上传阿里云失败 " + originalFilePath);
                                updateMessageState(lMessage);
                                return lMessage;
                            } else {
                                //分享的图片, cache 目录下包含 shareImage 的图片上传阿里云后即可删除
                                String cachePath = SGFileLoader.getInstance().getCacheDirectoryPath();
                                // Only files in the cache directory whose path contains
                                // "shareImage" are removed. filePath is then pointed at the
                                // uploaded media copy so the message no longer refers to the
                                // deleted file.
                                if (lMessage.filePath.startsWith(cachePath) && lMessage.filePath.contains("shareImage")) {
                                    FileUtil.deleteFile(lMessage.filePath);
                                    lMessage.filePath = originalFilePath;
                                }
                            }
                            LogUtil.e("====== 消息发送  =======", "图片上传阿里云完成 " + lMessage.localId);
                        } else if (lMessage.mediaConstructor == SGMediaObject.GifImage.constructor) {
                            LogUtil.e("====== 消息发送  =======", "gif图 拷贝图片  " + lMessage.localId);

                            SGMediaObject.GifImage image = (SGMediaObject.GifImage) SGMediaStore.Instance()
                                    .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);

                            // The GIF is copied into the dialog's media directory under its
                            // original key and encrypted with the image's key. A GIF has no
                            // separate thumbnail.
                            if (!TextUtils.isEmpty(lMessage.filePath)) {
                                //工具copy到media目录下
                                SendMsgUtils.copyOriginalImage(lMessage.dialogId, image.originalObjectKey, lMessage.filePath, image.encryptKey);
                            }

                            //更新UI
                            EventBus.getDefault().post(new SGChatEvent(lMessage.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, lMessage));

                            DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createGifFile(lMessage, image));

                            String gifFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 0, image.originalObjectKey);
                            LogUtil.e("====== 消息发送  =======", "gif图 拷贝完成 开始上传阿里云 " + gifFilePath);

                            boolean result = AliyunManager.getInstance().uploadMediaFile(gifFilePath, image.originalObjectKey);
                            if (!result) {
                                LogUtil.e("====== 消息发送  =======", "gif图 上传阿里云失败 " + gifFilePath);
                                updateMessageState(lMessage);
                                return lMessage;
                            }
                            LogUtil.e("====== 消息发送  =======", "gif上传阿里云完成 " + lMessage.localId);
                        } else if (lMessage.mediaConstructor == SGMediaObject.Audio.constructor) {   //语音
                            LogUtil.e("====== 消息发送  =======", "语音消息 准备上传阿里云  " + lMessage.localId);

                            SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance()
                                    .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);

                            // The audio is expected to be already at the media path for its key.
                            // It is encrypted in place there. filePath is then cleared, so a
                            // resent copy of this message, which takes over filePath, skips the
                            // encryption and does not encrypt the file a second time.
                            String audioPath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 2, audio.audioObjectKey);
                            if (!TextUtils.isEmpty(lMessage.filePath)) {
                                SendMsgUtils.encryptFile(audioPath, audio.encryptKey);
                                lMessage.filePath = null;
                            }

                            //更新DB
                            DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createAudioFile(lMessage, audio));

                            boolean result = AliyunManager.getInstance().uploadMediaFile(audioPath, audio.audioObjectKey);
                            if (!result) {
                                LogUtil.e("====== 消息发送  =======", "语音消息 上传阿里云 失败  " + audioPath);
                                updateMessageState(lMessage);
                                return lMessage;
                            }
                            LogUtil.e("====== 消息发送  =======", "语音上传阿里云完成 " + lMessage.localId);
                        } else if (lMessage.mediaConstructor == SGMediaObject.Video.constructor) {  //视频
                            LogUtil.e("====== 消息发送  =======", "视频消息  " + lMessage.localId);

                            SGMediaObject.Video video = (SGMediaObject.Video) SGMediaStore.Instance()
                                    .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                            // The thumbnail is taken from the source video before any compression,
                            // so it is available for the chat update posted next.
                            if (!TextUtils.isEmpty(lMessage.filePath)) {
                                //生成缩略图
                                SendMsgUtils.createVideoThumbnail(lMessage.filePath, lMessage.dialogId,
                                        video.thumbnailObjectKey, video.encryptKey);
                            }

                            LogUtil.e("====== 消息发送  =======", "视频消息 生成视频缩略图完成 " + lMessage.filePath);

                            //更新UI
                            EventBus.getDefault().post(new SGChatEvent(lMessage.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, lMessage));

                            if (!TextUtils.isEmpty(lMessage.filePath)) {
                                //视屏copy到media目录下
                                if (CompressionTool.getInstance().useCompression(lMessage.filePath)) {
                                    File compressionVideoFile = CompressionTool.getCompressionDir();
                                    if (compressionVideoFile == null) {
                                        updateMessageState(lMessage);
                                        return lMessage;
                                    } else {
                                        File destFile = new File(compressionVideoFile, FileUtil.getName(lMessage.filePath));
                                        String compressedVideoPath = destFile.getAbsolutePath();
                                        // Only a return value of 2 counts as a usable compressed
                                        // file. Any other value falls back to copying the
                                        // uncompressed source, and the message still goes on.
                                        if (CompressionTool.getInstance().compressionVideo(lMessage.filePath, compressedVideoPath) == 2) {
                                            SendMsgUtils.copyVideo(compressedVideoPath, lMessage.dialogId, video.videoObjectKey, video.encryptKey);
                                        } else {
                                            LogUtil.e("====== 消息发送  =======", "视频消息 视频压缩失败 就发送原视频" + lMessage.filePath);
                                            SendMsgUtils.copyVideo(lMessage.filePath, lMessage.dialogId, video.videoObjectKey, video.encryptKey);
                                        }
                                        // The compressed temporary file is deleted after either
                                        // copy. When compression failed and the file was never
                                        // written, the delete has nothing to remove.
                                        FileUtil.deleteFile(compressedVideoPath);
                                    }
                                } else {
                                    SendMsgUtils.copyVideo(lMessage.filePath, lMessage.dialogId, video.videoObjectKey, video.encryptKey);
                                }
                            }

                            DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createVideoFile(lMessage, video));

                            LogUtil.e("====== 消息发送  =======", "视频消息 拷贝视频完成 " + lMessage.filePath);

                            String videoThumbnailPath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 1, video.thumbnailObjectKey);
                            // As with images, the thumbnail goes up before the video, and a
                            // failure in either stops the message with state 2.
                            boolean result = AliyunManager.getInstance().uploadMediaFile(videoThumbnailPath, video.thumbnailObjectKey);
                            if (!result) {
                                LogUtil.e("====== 消息发送  =======", "视频消息 缩略图上传失败 " + videoThumbnailPath);
                                updateMessageState(lMessage);
                                return lMessage;
                            } else {
                                LogUtil.e("====== 消息发送  =======", "视频消息 缩略图上传成功 " + videoThumbnailPath);
                            }

                            String originalPath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 3, video.videoObjectKey);
                            result = AliyunManager.getInstance().uploadMediaFile(originalPath, video.videoObjectKey);
                            if (!result) {
                                LogUtil.e("====== 消息发送  =======", "视频消息 视频上传失败 " + originalPath);
                                updateMessageState(lMessage);
                                return lMessage;
                            } else {
                                LogUtil.e("====== 消息发送  =======", "视频消息 视频上传成功 " + lMessage.localId);
                            }
                        } else if (lMessage.mediaConstructor == SGMediaObject.GroupInvitation.constructor) {
                            LogUtil.e("====== 消息发送  =======", "群邀请  " + lMessage.localId);
                            SGMediaObject.GroupInvitation invitation = (SGMediaObject.GroupInvitation) SGMediaStore.Instance()
                                    .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                            String originalGroupAvatarKey = invitation.groupAvatarKey;
                            String newGroupAvatarKey = AliyunManager.getInstance().generateObjectKey();
                            // The group avatar is re-uploaded under a new key only when one is set
                            // and present locally. Otherwise the invitation keeps its original key
                            // and the message goes on without an upload.
                            if (!TextUtils.isEmpty(originalGroupAvatarKey) && SGFileLoader.getInstance().isAvatarExist(originalGroupAvatarKey)) {
                                // 以新的key上传并复制群头像
                                String avatarPath = SGFileLoader.getInstance().getAvatarPath(originalGroupAvatarKey);
                                boolean result = AliyunManager.getInstance().uploadMediaFile(avatarPath, newGroupAvatarKey);
                                if (!result) {
                                    LogUtil.e("====== 消息发送  =======", "群邀请 上传群头像失败 " + avatarPath);
                                    updateMessageState(lMessage);
                                    return lMessage;
                                } else {
                                    String newAvatarPath = SGFileLoader.getInstance().getAvatarPath(newGroupAvatarKey);
                                    // The local avatar file is copied to the new key's path, so
                                    // the new key can be shown from local storage without
                                    // downloading it. A failed copy fails the message even though
                                    // the upload succeeded.
                                    result = FileUtil.copy(new File(avatarPath), new File(newAvatarPath));
                                    if (!result) {
                                        LogUtil.e("====== 消息发送  =======", "群邀请 复制群头像失败 " + newAvatarPath);
                                        updateMessageState(lMessage);
                                        return lMessage;
                                    }

                                    invitation.groupAvatarKey = newGroupAvatarKey;
                                    lMessage.mediaAttribute = invitation.toJSONString();
                                    DBOperationCenter.getInstance().updateMessageMediaAttribute(lMessage);
                                }
                            }
                            LogUtil.e("====== 消息发送  =======", "群邀请 上传群头像完成 " + lMessage.localId);
                        } else if (lMessage.mediaConstructor == SGMediaObject.Location.constructor) {
                            LogUtil.e("====== 消息发送  =======", "位置  " + lMessage.localId);
                            SGMediaObject.Location location = (SGMediaObject.Location) SGMediaStore.Instance()
                                    .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                            // For a location, filePath is passed as a URL. The map image is
                            // downloaded into the thumbnail path and encrypted before it is
                            // uploaded.
                            if (!TextUtils.isEmpty(lMessage.filePath)) {
                                boolean result = createLocationImageThumbnailFromClound(lMessage.filePath,
                                        lMessage.dialogId, location.thumbnailObjectKey, location.encryptKey);
                                if (!result) {
                                    updateMessageState(lMessage);
                                    return lMessage;
                                }
                            }
                            String locationImgPath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId,
                                    1, location.thumbnailObjectKey);
                            boolean result = AliyunManager.getInstance().uploadMediaFile(locationImgPath, location.thumbnailObjectKey);
                            if (!result) {
                                LogUtil.e("====== 消息发送  =======", "位置 上传阿里云 失败  " + lMessage.localId);
                                updateMessageState(lMessage);
                                return lMessage;
                            }

                            DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createLocationFile(lMessage, location));
                        } else if (lMessage.mediaConstructor == SGMediaObject.AppInvitation.constructor) {
                            LogUtil.e("====== 消息发送  =======", "游戏邀请  " + lMessage.localId);
                            SGMediaObject.AppInvitation invitation = (SGMediaObject.AppInvitation) SGMediaStore.Instance()
                                    .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                            // The invitation image is uploaded only when the file exists locally.
                            // The upload's boolean result does not change sendState here, so the
                            // message goes on to the server in either case.
                            if (!TextUtils.isEmpty(invitation.originalImageKey)) {
                                String imagePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId,
                                        0, invitation.originalImageKey);
                                if (FileUtil.isFileExist(imagePath)) {
                                    AliyunManager.getInstance().uploadMediaFile(imagePath, invitation.originalImageKey);
                                }
                            }
                        } else if (lMessage.mediaConstructor == SGMediaObject.File.constructor) {
                            SGMediaObject.File file = (SGMediaObject.File) SGMediaStore.Instance()
                                    .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);

                            // The target path depends only on the target dialog and fileKey. When
                            // filePath is empty, the upload below reads whatever is already at
                            // this path.
                            String targetFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 4, file.fileKey);

                            if (!TextUtils.isEmpty(lMessage.filePath)) {
                                //工具copy到media目录下
                                boolean result = FileUtil.copy(new File(lMessage.filePath), new File(targetFilePath));
                                if (!result) {
                                    LogUtil.e("====== 消息发送  =======", "文件消息 本地拷贝 失败  " + targetFilePath);
                                    updateMessageState(lMessage);
                                    return lMessage;
                                } else {
                                    //如果源文件在缓存目录下，则删除源文件
                                    String cachePath = SGFileLoader.getInstance().getCacheDirectoryPath();
                                    // A source that sits in the cache directory is removed after a
                                    // successful copy. Sources outside the cache are left alone.
                                    // Either way, filePath is then pointed at the media copy.
                                    if (lMessage.filePath.startsWith(cachePath)) {
                                        FileUtil.deleteFile(lMessage.filePath);
                                    }
                                    lMessage.filePath = targetFilePath;
                                }
                            }

                            DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createFileFile(lMessage, file));

                            boolean result = AliyunManager.getInstance().uploadMediaFile(targetFilePath, file.fileKey);
                            if (!result) {
                                LogUtil.e("====== 消息发送  =======", "文件消息 上传阿里云 失败  " + lMessage.filePath);
                                updateMessageState(lMessage);
                                return lMessage;
                            }
                            LogUtil.e("====== 消息发送  =======", "文件上传阿里云完成 " + lMessage.localId);
                        } else if (lMessage.mediaConstructor == SGMediaObject.ThirdImg.constructor) {
                            // ThirdImg gets a file record but no upload in this method.
                            SGMediaObject.ThirdImg thirdImg = (SGMediaObject.ThirdImg) SGMediaStore.Instance()
                                    .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                            DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createThirdImgFile(lMessage, thirdImg));
                        } else if (lMessage.mediaConstructor == SGMediaObject.ChatRecord.constructor) { //聊天记录
                            SGMediaObject.ChatRecord chatRecord = (SGMediaObject.ChatRecord) SGMediaStore.Instance()
                                    .SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                            String filePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 12, chatRecord.msgDataFileKey);
                            // The file record is written before the existence check, so it exists
                            // even when the chat record file is missing and the message fails.
                            DBOperationCenter.getInstance().replaceFile(SendMsgUtils.createChatRecordFile(lMessage, chatRecord));
                            if (!FileUtil.isFileExist(filePath)) {
                                LogUtil.e("====== 消息发送  =======", "聊天记录消息 本地文件不存在 失败  " + filePath);
                                updateMessageState(lMessage);
                                return lMessage;
                            }
                            boolean result = AliyunManager.getInstance().uploadMediaFile(filePath, chatRecord.msgDataFileKey);
                            if (!result) {
                                LogUtil.e("====== 消息发送  =======", "聊天记录消息 上传阿里云 失败  " + filePath);
                                updateMessageState(lMessage);
                                return lMessage;
                            }
                            LogUtil.e("====== 消息发送  =======", "聊天记录文件上传阿里云完成 " + lMessage.localId);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends preparation by marking the message failed through
                // updateMessageState.
                LogUtil.e(" 消息发送失败!!! \n" + e.getMessage() + "\n" + Log.getStackTraceString(e));
                MonitorManager.getInstance().reportException("SendMsg", e);
                updateMessageState(lMessage);
            }
            // Both the success path and the exception path end here. For a successful path,
            // sendState keeps whatever value the message had when it was created.
            return lMessage;
        }
    }

    /**
     * Receives the prepared message and sends it to the server. The network reply arrives later in
     * a NetCallback, which writes the server's id and time, or the failure, back to the database
     * and to the dialog.
     */
    private class SendMsgSubscriber implements Subscriber<LMessage> {

        private Subscription sub;

        @Override
        public void onSubscribe(Subscription s) {
            sub = s;
            LogUtil.e("====== 消息发送  =======", "  开始  ");
            // This requests an unbounded number of items. Each Flowable built by initMsgEmitter
            // emits only one message, so the request(1) after onNext adds nothing that limits the
            // flow.
            sub.request(Long.MAX_VALUE);
        }

        @Override
        public void onNext(LMessage lMessage) {

            LogUtil.e("====== 消息发送  ======= ", "组装数据发送服务器 开始 localId = " + lMessage.localId + " / 状态码：" + lMessage.sendState);
            try {
                // Only messages still in state 3 are sent to the server. HandMsg reports a failed
                // upload or copy by setting state 2 through updateMessageState, so this check
                // keeps a message whose media never reached storage from being sent. An exception
                // inside HandMsg also ends in state 2, so that message is not sent either.
                if (lMessage.sendState == 3) {
                    // The dialog supplies the AES key and IV that encrypt every content field
                    // below. sendMessage makes sure these are set, or fetched, before the pipeline
                    // starts.
                    LDialog ldialog = DistributionCenter.getInstance().getOrCreateDialog(lMessage.dialogId);

                    Message msg = null;
                    // A dialogId above 10000000000 selects the group requests, which are keyed by
                    // groupId. Any smaller id selects the private requests, which are keyed by
                    // destId. For example, 10000000001 is sent as a group message.
                    final boolean groupFlag = lMessage.dialogId > 10000000000l ? true : false;
                    if (groupFlag) {
                        // msgCategory 1 builds a plain send request and msgCategory 2 builds a
                        // reply request. A reply also carries the referenced message's fields.
                        if (lMessage.msgCategory == 1) {
                            SGGroupChatRpc.SendGroupChatMessageReq.Builder req = SGGroupChatRpc.SendGroupChatMessageReq.newBuilder();
                            req.setGroupId(lMessage.destUin);
                            req.setLocalId(lMessage.localId);
                            // The pre content, the post content and the media attribute are each
                            // encrypted separately with the same dialog key and IV. The media flag
                            // and the constructor are sent in the clear.
                            req.setMsgPreContent(SendMsgUtils.encrypt(lMessage.msgPreContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMsgPostContent(SendMsgUtils.encrypt(lMessage.msgPostContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMediaFlag(lMessage.mediaFlag);
                            req.setMediaConstructor(lMessage.mediaConstructor);
                            req.setMediaAttribute(SendMsgUtils.encrypt(lMessage.mediaAttribute, ldialog.aesKey, ldialog.aesIV));
                            // Only group requests carry the @ list. The private request types
                            // built below have no such field set.
                            if (lMessage.atList != null) {
                                req.addAllAt(lMessage.atList);
                            }

                            msg = req.build();
                        } else if (lMessage.msgCategory == 2) {
                            SGGroupChatRpc.ReplyGroupChatMessageReq.Builder req = SGGroupChatRpc.ReplyGroupChatMessageReq.newBuilder();
                            req.setGroupId(lMessage.destUin);
                            req.setLocalId(lMessage.localId);
                            req.setMsgPreContent(SendMsgUtils.encrypt(lMessage.msgPreContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMsgPostContent(SendMsgUtils.encrypt(lMessage.msgPostContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMediaFlag(lMessage.mediaFlag);
                            req.setMediaConstructor(lMessage.mediaConstructor);
                            req.setMediaAttribute(SendMsgUtils.encrypt(lMessage.mediaAttribute, ldialog.aesKey, ldialog.aesIV));
                            if (lMessage.atList != null) {
                                req.addAllAt(lMessage.atList);
                            }

                            // A reply requires referenceMsg to be non-null. Its content and media
                            // attribute are encrypted with the current dialog's key, not with the
                            // key that encrypted the original message.
                            req.setMsgIdReferenced(lMessage.referenceMsg.msgId);
                            req.setMsgSrcIdReferenced(lMessage.referenceMsg.srcUin);
                            req.setMsgDestIdReferenced(lMessage.referenceMsg.destUin);
                            req.setMsgPreContentReferenced(SendMsgUtils.encrypt(lMessage.referenceMsg.msgPreContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMsgPostContentReferenced(SendMsgUtils.encrypt(lMessage.referenceMsg.msgPostContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMediaFlagReferenced(lMessage.referenceMsg.mediaFlag);
                            req.setMediaConstructorReferenced(lMessage.referenceMsg.mediaConstructor);
                            req.setMediaAttributeReferenced(SendMsgUtils.encrypt(lMessage.referenceMsg.mediaAttribute, ldialog.aesKey, ldialog.aesIV));

                            msg = req.build();
                        }
                    } else {
                        if (lMessage.msgCategory == 1) {
                            SGPrivateChatRpc.SendPrivateChatMessageReq.Builder req = SGPrivateChatRpc.SendPrivateChatMessageReq.newBuilder();
                            req.setDestId(lMessage.destUin);
                            req.setLocalId(lMessage.localId);
                            req.setMsgPreContent(SendMsgUtils.encrypt(lMessage.msgPreContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMsgPostContent(SendMsgUtils.encrypt(lMessage.msgPostContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMediaFlag(lMessage.mediaFlag);
                            req.setMediaConstructor(lMessage.mediaConstructor);
                            req.setMediaAttribute(SendMsgUtils.encrypt(lMessage.mediaAttribute, ldialog.aesKey, ldialog.aesIV));
                            msg = req.build();
                        } else if (lMessage.msgCategory == 2) {
                            SGPrivateChatRpc.ReplyPrivateChatMessageReq.Builder req = SGPrivateChatRpc.ReplyPrivateChatMessageReq.newBuilder();
                            req.setDestId(lMessage.destUin);
                            req.setLocalId(lMessage.localId);
                            req.setMsgPreContent(SendMsgUtils.encrypt(lMessage.msgPreContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMsgPostContent(SendMsgUtils.encrypt(lMessage.msgPostContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMediaFlag(lMessage.mediaFlag);
                            req.setMediaConstructor(lMessage.mediaConstructor);
                            req.setMediaAttribute(SendMsgUtils.encrypt(lMessage.mediaAttribute, ldialog.aesKey, ldialog.aesIV));

                            req.setMsgIdReferenced(lMessage.referenceMsg.msgId);
                            req.setMsgSrcIdReferenced(lMessage.referenceMsg.srcUin);
                            req.setMsgDestIdReferenced(lMessage.referenceMsg.destUin);
                            req.setMsgPreContentReferenced(SendMsgUtils.encrypt(lMessage.referenceMsg.msgPreContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMsgPostContentReferenced(SendMsgUtils.encrypt(lMessage.referenceMsg.msgPostContent, ldialog.aesKey, ldialog.aesIV));
                            req.setMediaFlagReferenced(lMessage.referenceMsg.mediaFlag);
                            req.setMediaConstructorReferenced(lMessage.referenceMsg.mediaConstructor);
                            req.setMediaAttributeReferenced(SendMsgUtils.encrypt(lMessage.referenceMsg.mediaAttribute, ldialog.aesKey, ldialog.aesIV));

                            msg = req.build();
                        }
                    }

                    LogUtil.e("====== 消息发送  ======= ", "发送服务器 " + lMessage.localId + " 是否群聊 " + groupFlag);

                    // The request is tagged "msg" plus the localId. For example, localId 42 gives
                    // the tag "msg42".
                    MsgHelper.ReqMsg reqMsg = MsgHelper.wrap(msg, "msg" + lMessage.localId, lMessage.destUin);

                    // sendRequest returns before the reply comes in. Everything in callback runs
                    // later, and it captures ldialog and lMessage from this call.
                    NettyEndpoint.getInstance().sendRequest(reqMsg, new NetCallback<Message>() {
                        @Override
                        public void callback(Response response) {
                            if (response != null && response.errorCode == 0) {
                                long msgIdFromServer = 0, msgSendTimeFromServer = 0;
                                // The message id and send time are read from whichever of the five
                                // response types matches. A successful response of any other type
                                // leaves both values at 0, and they are still stored.
                                if (response.resp instanceof SGGroupChatRpc.SendGroupChatMessageResp) {
                                    SGGroupChatRpc.SendGroupChatMessageResp resp = (SGGroupChatRpc.SendGroupChatMessageResp) response.resp;
                                    msgIdFromServer = resp.getMsgId();
                                    msgSendTimeFromServer = resp.getMsgSendTime();
                                } else if (response.resp instanceof SGGroupChatRpc.ReplyGroupChatMessageResp) {
                                    SGGroupChatRpc.ReplyGroupChatMessageResp resp = (SGGroupChatRpc.ReplyGroupChatMessageResp) response.resp;
                                    msgIdFromServer = resp.getMsgId();
                                    msgSendTimeFromServer = resp.getMsgSendTime();
                                } else if (response.resp instanceof SGGroupChatRpc.ForwardMessageToGroupChatResp) {
                                    SGGroupChatRpc.ForwardMessageToGroupChatResp resp = (SGGroupChatRpc.ForwardMessageToGroupChatResp) response.resp;
                                    msgIdFromServer = resp.getMsgId();
                                    msgSendTimeFromServer = resp.getMsgSendTime();
                                } else if (response.resp instanceof SGPrivateChatRpc.SendPrivateChatMessageResp) {
                                    SGPrivateChatRpc.SendPrivateChatMessageResp resp = (SGPrivateChatRpc.SendPrivateChatMessageResp) response.getResp();
                                    msgIdFromServer = resp.getMsgId();
                                    msgSendTimeFromServer = resp.getMsgSendTime();
                                } else if (response.resp instanceof SGPrivateChatRpc.ReplyPrivateChatMessageResp) {
                                    SGPrivateChatRpc.ReplyPrivateChatMessageResp resp = (SGPrivateChatRpc.ReplyPrivateChatMessageResp) response.getResp();
                                    msgIdFromServer = resp.getMsgId();
                                    msgSendTimeFromServer = resp.getMsgSendTime();
                                }

                                LogUtil.e("====== 消息发送 ======= ", " 服务器回包成功 " + msgIdFromServer + " 回包时间 " + msgSendTimeFromServer
                                        + " 总耗时: " + (System.currentTimeMillis() - lMessage.msgSendTime));

                                // The local send time is replaced with the server's time. The
                                // dialog's top message time is later set from this value as well.
                                lMessage.msgId = msgIdFromServer;
                                lMessage.msgSendTime = msgSendTimeFromServer;
                                lMessage.sendState = 1;
                                DBOperationCenter.getInstance().updateMessageServerCallback(lMessage);
                                EventBus.getDefault().post(new SGChatEvent(lMessage.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, lMessage));
                            } else {
                                // A failed or missing response marks the message failed before its
                                // error code is examined.
                                updateMessageState(lMessage);
                                if (response != null) {
                                    LogUtil.e("====== 消息发送 ======= ", " 服务器回包失败 " + response.errorCode);
                                    // When the dialog is blocked, a separate local notice message
                                    // is inserted and posted as a new chat entry. Other error
                                    // codes only mark the message failed.
                                    if (response.errorCode == ErrorCode.ERR_DIALOG_BEING_BLOCKED.getErrorCode()) {
                                        LMessage sendFailMsg = SendMsgBean.createSendFailMessage(lMessage.dialogId);
                                        DBOperationCenter.getInstance().insertMessageToDB(sendFailMsg);
                                        EventBus.getDefault().post(new SGChatEvent(sendFailMsg.dialogId, SGChatEvent.EVENT_SGCHAT_ADDMSG, sendFailMsg));
                                    }
                                }
                            }

                            // The dialog's top message time and status are updated after both
                            // success and failure, so the dialog list shows the final state of the
                            // send.
                            ldialog.topMessageSendTime = lMessage.msgSendTime;
                            ldialog.topMsgStatus = lMessage.sendState;
                            DistributionCenter.getInstance().putDialogAndDB(ldialog);
                            EventBus.getDefault().post(new DialogEvent(0L, DialogEvent.EVENT_DIALOG_NOMORE));
                        }
                    });
                }
                // This is logged even when sendState was not 3 and nothing was sent.
                LogUtil.e("====== 消息发送  ======= ", "消息已发送 执行下一条数据");
            } catch (Exception e) {
                LogUtil.e(" 消息发送失败!!! \n" + e.getMessage() + "\n" + Log.getStackTraceString(e));
                MonitorManager.getInstance().reportException("SendMsg", e);
            }
            // This asks for one more item after each message has been handled, even when sending
            // threw an exception.
            sub.request(1);
        }

        /**
         * Errors from the pipeline are only logged. HandMsg catches its own exceptions, so
         * preparation failures reach the database through updateMessageState and not through this
         * method.
         */
        @Override
        public void onError(Throwable t) {
            LogUtil.e("====== 消息发送  =======", "  错误  " + t.getMessage());
        }

        @Override
        public void onComplete() {
            LogUtil.e("====== 消息发送  =======", "  完成  ");
        }
    }

    /**
     * Returns the single shared instance. It is created the first time Holder is loaded, and the
     * JVM's class initialization makes that creation happen only once, even when several threads
     * call this method.
     */
    public static SendMsgFactory getInstance() {
        return Holder.INSTANCE;
    }

    private SendMsgFactory() {
    }

    static class Holder {
        static final SendMsgFactory INSTANCE = new SendMsgFactory();
    }

    /**
     * cutText splits long text into several messages. The first piece is sent at once and the rest
     * follow one per 100 ms tick. For example, with three pieces, piece 0 is sent now, pieces 1
     * and 2 at 100 ms and 200 ms, and the tick at 300 ms disposes the timer.
     */
    public void sendTextMsg(final long destUin, String txt, ArrayList<Long> atList) {
        final ArrayList<String> msgTxtList = SendMsgUtils.cutText(txt);
        final int msgTxtListSize = msgTxtList.size();
        if (msgTxtList.isEmpty()) {
            return;
        }
        LMessage msg = SendMsgBean.createBasicLMessage(destUin, msgTxtList.get(0));
        // Only the first piece carries the @ list. The pieces that follow are plain messages built
        // from the text alone.
        if (atList != null && atList.size() > 0) {
            msg.atList.addAll(atList);
        }
        sendMessage(msg);
        if (msgTxtListSize > 1) {
            // The interval timer runs apart from the caller, so this method returns before the
            // later pieces are sent. The index counter lives in the observer and is not shared
            // between calls.
            Observable.interval(100, 100, TimeUnit.MILLISECONDS).subscribe(new ConsumerObserver<Long>() {
                int index = 1;
                Disposable d;

                @Override
                public void onSubscribe(Disposable d) {
                    this.d = d;
                }

                @Override
                public void onNext(Long aLong) {
                    if (index < msgTxtListSize) {
                        LMessage msg = SendMsgBean.createBasicLMessage(destUin, msgTxtList.get(index));
                        sendMessage(msg);
                        index++;
                    } else {
                        // The timer is disposed on the first tick after the last piece, which
                        // stops it from ticking forever.
                        d.dispose();
                    }
                }
            });
        }
    }

    public void sendImageMsg(long destUin, String imgPath) {
        LMessage msg = SendMsgBean.createImageMsg(destUin, imgPath, false);
        sendMessage(msg);
    }

    public void sendFileMsg(long destUin, SGMediaObject.File file) {
        LMessage msg = SendMsgBean.createFileMsg(destUin, file);
        sendMessage(msg);
    }

    public void sendStoreGoods(long destUin, SGMediaObject.SGStoreGoods goods) {
        LMessage msg = SendMsgBean.createGroupGoodsMsg(destUin, goods);
        sendMessage(msg);
    }

    /**
     * An encrypted expression is first decrypted into a sibling file, which is then sent as an
     * ordinary image. An unencrypted expression is sent from its own path.
     */
    public void sendExpressionMessage(long destUin, Expression expression) {
        String tmpPath;
        if (!TextUtils.isEmpty(expression.encryptKey)) {
            File originFile = new File(expression.localPath);
            // The decrypted copy is written to localPath plus "_dt". For example, ".../smile.gif"
            // becomes ".../smile.gif_dt". Any earlier copy at that path is deleted first.
            File newFile = new File(expression.localPath + "_dt");
            if (newFile.exists()) {
                newFile.delete();
            }
            IsaacCipher.decrypt(expression.encryptKey, originFile, newFile);
            tmpPath = newFile.getPath();
        } else {
            tmpPath = expression.localPath;
        }
        sendImageMsg(destUin, tmpPath);
    }

    public void sendAudioMsg(long destUin, SGMediaObject.Audio audio) {
        LMessage msg = SendMsgBean.createAudioMsg(destUin, audio);
        sendMessage(msg);
    }

    public void sendVideoMsg(long destUin, String videoPath, final String during) {
        LMessage msg = SendMsgBean.createVideoMsg(destUin, videoPath, during);
        sendMessage(msg);
    }

    public void sendLinkMsg(long destUin, SGMediaObject.Link link) {
        LMessage msg = SendMsgBean.createLinkMsg(destUin, link);
        sendMessage(msg);
    }

    public void sendGroupInviteMsg(long destUin, SGMediaObject.GroupInvitation invitation) {
        LMessage msg = SendMsgBean.createGroupInviteMsg(destUin, invitation);
        sendMessage(msg);
    }

    public void sendContactMsg(long destUin, SGMediaObject.Contact contact) {
        LMessage msg = SendMsgBean.createContactMsg(destUin, contact);
        sendMessage(msg);
    }

    public void sendChatRecordMsg(long destUin, SGMediaObject.ChatRecord chatRecord) {
        LMessage msg = SendMsgBean.createChatRecordMsg(destUin, chatRecord);
        sendMessage(msg);
    }

    /**
     * Only the first piece of the text becomes the reply (msgCategory 2) that carries the
     * reference and the @ list. The later pieces are plain messages. atList and referanceMsg must
     * be non-null, because they are used without checks.
     */
    public void sendReplyMsg(final long destUin, String txt, ReferenceDialogMessage referanceMsg, ArrayList<Long> atList) {

        final ArrayList<String> msgTxtList = SendMsgUtils.cutText(txt);
        final int msgTxtListSize = msgTxtList.size();
        if (msgTxtList.isEmpty()) {
            return;
        }
        LMessage msg = SendMsgBean.createBasicLMessage(destUin, msgTxtList.get(0));
        msg.atList.addAll(atList);
        msg.msgCategory = 2;
        msg.msgIdReferenced = referanceMsg.msgId;
        msg.referenceMsg = referanceMsg;
        sendMessage(msg);

        if (msgTxtListSize > 1) {
            // This uses the same 100 ms schedule as sendTextMsg. The tick body is kept in
            // sendReplyMsgInternal, and the index counter belongs to this observer.
            Observable.interval(100, 100, TimeUnit.MILLISECONDS).subscribe(new ConsumerObserver<Long>() {
                int index = 1;
                Disposable d;

                @Override
                public void onSubscribe(Disposable d) {
                    this.d = d;
                }

                @Override
                public void onNext(Long aLong) {
                    sendReplyMsgInternal();
                }

                private void sendReplyMsgInternal() {
                    if (index < msgTxtListSize) {
                        LMessage msg = SendMsgBean.createBasicLMessage(destUin, msgTxtList.get(index));
                        sendMessage(msg);
                        index++;
                    } else {
                        d.dispose();
                    }
                }
            } );
        }
    }

    /**
     * The invitation is filled from the share object first. The game details arrive
     * asynchronously, and the message is built and sent only in their success callback.
     */
    public void sendSDKShareGame(long destUin,ShareInvitationObj mShareObject) {
        final SGMediaObject.AppInvitation invitation = new SGMediaObject.AppInvitation();
        invitation.roomToken = mShareObject.roomToken;
        invitation.roomId = mShareObject.roomId;
        invitation.inviteIconUrl = mShareObject.imgUrl;
        invitation.inviteTitle = mShareObject.title;
        invitation.inviteDesc = mShareObject.text;

        Observable<BaseGameBean<GameBean>> detailObservable = SDKModel.getGameDetailByAppId(mShareObject.getAppId());
        // When SDKModel returns no observable, the share is dropped without a message or a toast.
        if (detailObservable == null) return;

        detailObservable.subscribe(new Consumer<BaseGameBean<GameBean>>() {
            @Override
            public void accept(BaseGameBean<GameBean> gameBaseBean) throws Exception {
                sendSDKShareGameInternal(gameBaseBean, invitation, mShareObject, destUin);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(SGApplication.applicationContext, LocaleController.getString("NetworkError", R.string.NetworkError), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This runs when the game detail request returns. A non-zero error code shows a network error
     * toast and sends nothing.
     */
    private void sendSDKShareGameInternal(BaseGameBean<GameBean> gameBaseBean, SGMediaObject.AppInvitation invitation, ShareInvitationObj mShareObject, long destUin) {
        if (gameBaseBean.getErrorCode() == 0) {
            GameBean gameBean = gameBaseBean.getData();
            invitation.gameId = gameBean.getGameId();
            invitation.appId = gameBean.getAppId();
            invitation.gameName = gameBean.getGameName();
            invitation.iconUrl = gameBean.getIconUrl();
            invitation.androidGamePackageName = gameBean.getAndroidGamePackageName();
            invitation.iOSGamePackageName = gameBean.getiOSGamePackageName();
            invitation.androidSchemaUrl = gameBean.getAndroidSchemaUrl();
            invitation.iOSSchemaUrl = gameBean.getiOSSchemaUrl();
            //如果设置了下载地址，覆盖默认App下载地址
            if (!TextUtils.isEmpty(mShareObject.androidDownloadUrl)) {
                invitation.androidWebDownloadUrl = mShareObject.androidDownloadUrl;
            } else {
                invitation.androidWebDownloadUrl = gameBean.getAndroidWebDownloadUrl();
            }
            if (!TextUtils.isEmpty(mShareObject.iOSDownloadUrl)) {
                invitation.iOSWebDownloadUrl = mShareObject.iOSDownloadUrl;
            } else {
                invitation.iOSWebDownloadUrl = gameBean.getiOSWebDownloadUrl();
            }
            invitation.androidApkDownloadUrl = gameBean.getAndroidApkDownloadUrl();
            invitation.androidApkDownloadMode = gameBean.getAndroidApkDownloadMode();
            invitation.inviterUin = UserConfigCenter.getInstance().getClientUserUin();
            // When no current user is set, the inviter name is "". The inviter uin is read
            // regardless.
            invitation.inviterName = UserConfigCenter.getInstance().getCurrentUser() != null ? UserConfigCenter.getInstance().getCurrentUser().nickName : "";
            invitation.gameDescription = gameBean.getGameDescription();
            // A new object key and encryption key are generated for the invitation image. HandMsg
            // uploads the file under this key later, if the file exists.
            invitation.originalImageKey = AliyunManager.getInstance().generateObjectKey();
            invitation.encryptKey = IsaacCipher.KeyBuilder.getKey();
            invitation.disclaimer = gameBean.disclaimer;
            invitation.lastUpdateTime = gameBean.lastUpdateTime;
            invitation.developerInformation = gameBean.developerInformation;

            //第三方提供图片数据时写入本地，否则拷贝本地图标
            if (mShareObject.imgData != null && mShareObject.imgData.length > 0) {
                String filePath = SGFileLoader.getInstance().getMediaDirectoryPath(destUin,
                        0) + SendMsgUtils.encryptPath(invitation.originalImageKey);
                SendMsgUtils.createFileFromByte(mShareObject.imgData, filePath, invitation.encryptKey);
            } else if (!TextUtils.isEmpty(invitation.inviteIconUrl) && FileUtil.isFileExist(invitation.inviteIconUrl)) {
                SendMsgUtils.copyOriginalImage(destUin, invitation.originalImageKey, invitation.inviteIconUrl, invitation.encryptKey);
            }

            LMessage msg = SendMsgBean.createSDKShareInviteMsg(destUin, invitation);
            sendMessage(msg);
        } else {
            Toast.makeText(SGApplication.applicationContext, LocaleController.getString("NetworkError", R.string.NetworkError), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bytes from the caller take precedence over imageUrl. When neither is given, the method
     * returns without sending.
     */
    public void sendSDKShareImg(long destUin,ShareImageObj imgObj) {
        // A cache path is reserved using the current time in milliseconds. It is used only when
        // image bytes are present; otherwise it is replaced by the image URL.
        String path = SGFileLoader.getInstance().getCacheImagePath(true, "image" + System.currentTimeMillis());
        if (imgObj.imgData != null && imgObj.imgData.length > 0) {
            SendMsgUtils.createFileFromByte(imgObj.imgData, path, null);
        } else if (!TextUtils.isEmpty(imgObj.image.imageUrl)) {
            path = imgObj.image.imageUrl;
        } else {
            return;
        }
        LMessage msg = SendMsgBean.createImageMsg(destUin, path, true);
        sendMessage(msg);
    }

    public void sendSDKShareText(long destUin, SGMediaObject.ShareText text) {
        LMessage msg = SendMsgBean.createSDKShareTextMsg(destUin, text);
        sendMessage(msg);
    }

    /**
     * This follows the same pattern as sendSDKShareGame. The link message is sent only after the
     * game detail request succeeds, and errors are logged as well as shown as a toast.
     */
    public void sendSDKShareLink(long destUin, ShareLinkObj shareLinkObj) {
        final SGMediaObject.ShareLink shareLink = new SGMediaObject.ShareLink();
        shareLink.url = shareLinkObj.shareUrl;
        shareLink.title = shareLinkObj.title;
        shareLink.linkDescription = shareLinkObj.linkDescription;
        shareLink.imageUrl = shareLinkObj.imgUrl;

        Observable<BaseGameBean<GameBean>> detailObservable = SDKModel.getGameDetailByAppId(shareLinkObj.getAppId());
        if (detailObservable == null) return;

        detailObservable.subscribe(new ConsumerObserver(new Consumer<BaseGameBean<GameBean>>() {
            @Override
            public void accept(BaseGameBean<GameBean> gameBaseBean) throws Exception {
                sendSDKShareLinkInternal(gameBaseBean, shareLink, shareLinkObj, destUin);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e2f("SDKShareLink", throwable.getMessage(), throwable);
                Toast.makeText(SGApplication.applicationContext, LocaleController.getString("NetworkError", R.string.NetworkError)
                        , Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void sendSDKShareLinkInternal(BaseGameBean<GameBean> gameBaseBean, SGMediaObject.ShareLink shareLink, ShareLinkObj mShareObject, long destUin) {
        if (gameBaseBean.getErrorCode() == 0) {
            GameBean gameBean = gameBaseBean.getData();
            shareLink.gameId = gameBean.getGameId();
            shareLink.appId = gameBean.getAppId();
            shareLink.gameName = gameBean.getGameName();
            shareLink.iconUrl = gameBean.getIconUrl();
            // Only caller-supplied image bytes get an object key and an encryption key. Without
            // bytes, the link is sent with no originalImageKey.
            if (mShareObject.imgData != null && mShareObject.imgData.length > 0) {
                shareLink.originalImageKey = AliyunManager.getInstance().generateObjectKey();
                shareLink.encryptKey = IsaacCipher.KeyBuilder.getKey();
                String filePath = SGFileLoader.getInstance().getMediaDirectoryPath(destUin,
                        0) + SendMsgUtils.encryptPath(shareLink.originalImageKey);
                SendMsgUtils.createFileFromByte(mShareObject.imgData, filePath, shareLink.encryptKey);
            }
            LMessage msg = SendMsgBean.createSDKShareLinkMsg(destUin, shareLink);
            sendMessage(msg);
        } else {
            Toast.makeText(SGApplication.applicationContext, LocaleController.getString("NetworkError", R.string.NetworkError), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The local copy of the message is deleted first, on an io thread: the message row, its file
     * records when it has media, and the dialog's last-message summary. After that, the message is
     * rebuilt and sent again.
     */
    public void resendMsg(final LMessage message) {
        Observable.just(message).subscribeOn(Schedulers.io()).map(new Function<LMessage, LMessage>() {
            @Override
            public LMessage apply(LMessage lMessage) throws Exception {
                // The message row is deleted by localId, which the rebuilt message reuses. The new
                // insert therefore takes the place of the old one rather than duplicating it.
                DBOperationCenter.getInstance().deleteMessageFromDB(lMessage.localId);
                if (lMessage.mediaFlag) {
                    DBOperationCenter.getInstance().deleteFileByLocalId(lMessage.localId);
                }
                DistributionCenter.getInstance().updateDialogByLastMessage(lMessage.dialogId);
                return lMessage;
            }
        }).observeOn(Schedulers.io()).subscribe(new Consumer<LMessage>() {
            @Override
            public void accept(LMessage originMessage) throws Exception {
                // The map returns its input, so originMessage and message are the same object
                // here.
                resendMsgInternal(originMessage, message);
            }
        });
    }

    /**
     * This asks the server to delete the old copy, and the chat screen to remove it, before an
     * identical new message is queued.
     */
    private void resendMsgInternal(LMessage originMessage, LMessage message) {
        // 删除旧消息
        Message request;
        // The group check here uses DistributionCenter.MIN_GROUP_UIN rather than the literal
        // threshold used in SendMsgSubscriber.
        if (originMessage.dialogId > DistributionCenter.MIN_GROUP_UIN) {
            // 群聊
            SGGroupChatRpc.DeleteGroupChatMessageReq.Builder req = SGGroupChatRpc.DeleteGroupChatMessageReq.newBuilder();
            req.setGroupId(originMessage.dialogId);
            req.setMsgId(originMessage.msgId);
            request = req.build();
        } else {
            // 私聊
            SGPrivateChatRpc.DeletePrivateChatMessageReq.Builder req = SGPrivateChatRpc.DeletePrivateChatMessageReq.newBuilder();
            req.setMsgId(originMessage.msgId);
            req.setDestId(originMessage.dialogId);
            request = req.build();
        }
        // The delete request has no callback. The new message is queued whether or not the server
        // accepts the delete.
        NettyEndpoint.getInstance().sendRequest(request, null);
        EventBus.getDefault().post(new SGChatEvent(originMessage.dialogId, SGChatEvent.EVENT_SGCHAT_DELETE, originMessage));

        // 发送新消息
        LMessage msg = SendMsgBean.createBasicLMessage(message.destUin, message.msgPostContent);
        msg.dialogId = originMessage.dialogId;
        // Reusing the localId keeps the resent message under the same local id as the row that was
        // just deleted.
        msg.localId = originMessage.localId;
        msg.associateId = originMessage.associateId;
        msg.srcUin = originMessage.srcUin;
        msg.destUin = originMessage.destUin;
        msg.isOut = originMessage.isOut;
        msg.senderCategory = originMessage.senderCategory;
        msg.msgCategory = originMessage.msgCategory;
        msg.msgPreContent = originMessage.msgPreContent;
        msg.msgPostContent = originMessage.msgPostContent;
        msg.mediaFlag = originMessage.mediaFlag;
        msg.uploadFlag = originMessage.uploadFlag;
        msg.mediaConstructor = originMessage.mediaConstructor;
        msg.mediaAttribute = originMessage.mediaAttribute;
        msg.atFlag = originMessage.atFlag;
        msg.replyFlag = originMessage.replyFlag;
        msg.referenceFlag = originMessage.referenceFlag;
        msg.msgIdReferenced = originMessage.msgIdReferenced;
        msg.atList = originMessage.atList;
        msg.filePath = originMessage.filePath;
        msg.isForward = originMessage.isForward;
        msg.associateDialogId = originMessage.associateDialogId;
        msg.referenceMsg = originMessage.referenceMsg;
        ArrayList<LMessage> msgList = new ArrayList<>();
        msgList.add(msg);
        // The list overload calls the single-message sendMessage for each entry.
        sendMessage(msgList);
    }

    /**
     * Builds a new outgoing message for each source message, by its display type. Types not listed
     * here are skipped. Text and share-style types are rebuilt from their content, and media types
     * are marked isForward so that HandMsg copies their files under new keys.
     */
    public void sendBatchForwardMsg(long destUin, ArrayList<LMessage> orgList) {
        ArrayList<LMessage> newMsgList = new ArrayList<>();

        for (int i = 0; i < orgList.size(); i++) {
            // The display type is derived from the constructor alone. Each branch deserializes the
            // attribute into the class that its cast names.
            int type = ChatUtils.getMessageDisplayType(orgList.get(i).mediaConstructor);
            if (100 == type) {
                LMessage msg = SendMsgBean.createBasicLMessage(destUin, orgList.get(i).msgPostContent);
                newMsgList.add(msg);
            } else if (200 == type) {
                SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                // Forwarded media starts as an empty-text basic message, then gets the media
                // fields and the source attribute, which still holds the source's keys.
                LMessage msg = SendMsgBean.createBasicLMessage(destUin, "");  //图片没有文字内容
                msg.mediaFlag = true;
                msg.uploadFlag = true;
                msg.mediaConstructor = image.getConstructor();
                msg.mediaAttribute = image.toJSONString();
                msg.isForward = true;
                // associateDialogId records the source dialog. HandMsg uses it to find the source
                // files and to copy or upload them under new keys.
                msg.associateDialogId = orgList.get(i).dialogId;
                msg.isFromCollection = orgList.get(i).isFromCollection;
                newMsgList.add(msg);
            } else if (500 == type) {
                SGMediaObject.Location location = (SGMediaObject.Location) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                LMessage msg = SendMsgBean.createBasicLMessage(destUin, "");   //位置 没有文字内容
                msg.mediaFlag = true;
                msg.uploadFlag = true;
                msg.mediaConstructor = location.getConstructor();
                msg.mediaAttribute = location.toJSONString();
                msg.isForward = true;
                msg.associateDialogId = orgList.get(i).dialogId;
                newMsgList.add(msg);
            } else if (400 == type) {
                SGMediaObject.Video video = (SGMediaObject.Video) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                LMessage msg = SendMsgBean.createBasicLMessage(destUin, "");  //视频没有文字内容
                msg.mediaFlag = true;
                msg.uploadFlag = true;
                msg.mediaConstructor = SGMediaObject.Video.constructor;
                msg.mediaAttribute = video.toJSONString();
                msg.isForward = true;
                msg.associateDialogId = orgList.get(i).dialogId;
                msg.isFromCollection = orgList.get(i).isFromCollection;
                newMsgList.add(msg);
            } else if (1000 == type) {
                SGMediaObject.Link link = (SGMediaObject.Link) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                // Links, contacts, share texts and third-party images are rebuilt with the same
                // SendMsgBean factories as a fresh send, without isForward.
                LMessage msg = SendMsgBean.createLinkMsg(destUin, link);

                newMsgList.add(msg);
            } else if (700 == type) {
                SGMediaObject.Contact contact = (SGMediaObject.Contact) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                LMessage msg = SendMsgBean.createContactMsg(destUin, contact);

                newMsgList.add(msg);
            } else if (103 == type) {
                SGMediaObject.ShareText text = (SGMediaObject.ShareText) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                LMessage msg = SendMsgBean.createSDKShareTextMsg(destUin, text);
                newMsgList.add(msg);
            } else if (1300 == type) {
                SGMediaObject.AppInvitation invitation = (SGMediaObject.AppInvitation) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                LMessage msg = SendMsgBean.createSDKShareInviteMsg(destUin, invitation);

                LMessage originMsg = orgList.get(i);
                // isFromCollection is carried over only when the source's sendState is 0. Any
                // other state sends the invitation as not coming from a collection.
                boolean isFromCollection = originMsg.isFromCollection && (originMsg.sendState == 0);
                msg.isFromCollection = isFromCollection;

                newMsgList.add(msg);
            } else if (1200 == type) {
                SGMediaObject.ShareLink shareLink = (SGMediaObject.ShareLink) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                LMessage msg = SendMsgBean.createSDKShareLinkMsg(destUin, shareLink);

                LMessage originMsg = orgList.get(i);
                boolean isFromCollection = originMsg.isFromCollection && (originMsg.sendState == 0);
                msg.isFromCollection = isFromCollection;

                newMsgList.add(msg);
            } else if (600 == type) {
                SGMediaObject.File file = (SGMediaObject.File) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                LMessage msg = SendMsgBean.createBasicLMessage(destUin, "");
                // fromOtherApp is set on the copied File object before it is serialized into the
                // new message's attribute.
                file.fromOtherApp = true;
                msg.mediaFlag = true;
                msg.uploadFlag = true;
                msg.mediaConstructor = SGMediaObject.File.constructor;
                msg.mediaAttribute = file.toJSONString();
                msg.isForward = true;
                msg.associateDialogId = orgList.get(i).dialogId;
                msg.isFromCollection = orgList.get(i).isFromCollection;
                newMsgList.add(msg);
            } else if (206 == type) {  //第三方图片  文件
                SGMediaObject.ThirdImg thirdImg = (SGMediaObject.ThirdImg) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                LMessage msg = SendMsgBean.createThirdImgMsg(destUin, thirdImg);
                newMsgList.add(msg);
            } else if (1950 == type) {   //聊天记录
                SGMediaObject.ChatRecord chatRecord = (SGMediaObject.ChatRecord) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                LMessage msg = SendMsgBean.createBasicLMessage(destUin, "");  //聊天记录没有文字内容
                msg.mediaFlag = true;
                msg.uploadFlag = true;
                msg.mediaConstructor = SGMediaObject.ChatRecord.constructor;
                msg.mediaAttribute = chatRecord.toJSONString();
                msg.isForward = true;
                msg.associateDialogId = orgList.get(i).dialogId;
                newMsgList.add(msg);
            } else if (12200 == type) {   //群商店 分享商品
                SGMediaObject.SGStoreGoods sgStoreGoods = (SGMediaObject.SGStoreGoods) SGMediaStore.Instance()
                        .SGdeserialize(orgList.get(i).mediaConstructor, orgList.get(i).mediaAttribute, false);
                LMessage msg = SendMsgBean.createGroupGoodsMsg(destUin, sgStoreGoods);
                newMsgList.add(msg);
            }
        }
        // When every source had an unknown type, nothing is sent.
        if (newMsgList.size() > 0) {
            sendMessage(newMsgList);
        }
    }

    public void sendThirdImg(long destUin, GifImgBean bean) {
        LMessage msg = SendMsgBean.createThirdImgMsg(destUin, bean);
        sendMessage(msg);
    }

    /**
     * A collection item is turned into an LMessage and then sent through the batch forward path,
     * so it receives the same per-type handling.
     */
    public void sendCollection(long destUin, Collection bean) {
        ArrayList<LMessage> newCollectList = new ArrayList<>();
        LMessage message = CollectionModel.createLMessage(bean);
        newCollectList.add(message);
        sendBatchForwardMsg(destUin, newCollectList);
    }

    /**
     * This is the common entry point. It updates the dialog's top-message preview, inserts the
     * message, posts it to the chat screen, and then starts the send pipeline, after fetching the
     * dialog key first when it is missing.
     */
    public void sendMessage(final LMessage lMessage) {
        LDialog ldialog = DistributionCenter.getInstance().getOrCreateDialog(lMessage.dialogId);
        ldialog.topMessageSendTime = lMessage.msgSendTime;
        if (lMessage.isOut) {
            ldialog.chatFlag = true;
        }
        ldialog.topMsgLocalId = lMessage.localId;
        ldialog.topMsgStatus = lMessage.isOut ? lMessage.sendState : 1;  //非本人发出的消息状态设为1
        ldialog.topMessageSrcUin = lMessage.srcUin;

        SGLocalRPC.LUser user = DistributionCenter.getInstance().getUser(lMessage.srcUin);
        // When the sender is unknown, the preview falls back to the sender's uin as text.
        ldialog.topMessageSrcName = user == null ? String.valueOf(lMessage.srcUin) : user.name;
        ldialog.topMessageIsOut = lMessage.isOut;

        // For msgCategory 3 the preview is built from the referenced message's fields rather than
        // this message's own fields.
        if (lMessage.msgCategory == 3) {
            ldialog.topMessageMediaFlag = lMessage.referenceMsg.mediaFlag;
            ldialog.topMessagePreContent = lMessage.referenceMsg.msgPreContent;
            // A message that failed to decrypt shows a localized notice in the preview instead of
            // its content.
            if (lMessage.decryptFailFlag) {
                ldialog.topMessagePostContent = LocaleController.getString("DecryptMsgFail", R.string.DecryptMsgFail);
            } else {
                ldialog.topMessagePostContent = lMessage.referenceMsg.msgPostContent;
            }
            ldialog.topMessageMediaConstructor = lMessage.referenceMsg.mediaConstructor;
        } else {
            ldialog.topMessageMediaFlag = lMessage.mediaFlag;
            ldialog.topMessagePreContent = lMessage.msgPreContent;
            if (lMessage.decryptFailFlag) {
                ldialog.topMessagePostContent = LocaleController.getString("DecryptMsgFail", R.string.DecryptMsgFail);
            } else {
                ldialog.topMessagePostContent = lMessage.msgPostContent;
            }
            ldialog.topMessageMediaConstructor = lMessage.mediaConstructor;
        }

        // The reading deadline is the server's current time plus the dialog's burn time, added as
        // is. For example, a server time of 1,000,000 and a burn time of 10,000 give 1,010,000.
        if (lMessage.burnAfterReadingFlag) {
            lMessage.burnAfterReadingTime = ldialog.burnAfterReadingTime;
            lMessage.msgReadingTime = NettyEndpoint.getInstance().getCurServerTimeMillis() + lMessage.burnAfterReadingTime;
        }

        // The dialog and the message are stored, and the message is posted, before any key fetch
        // or upload. The message therefore appears in the chat immediately, whatever happens
        // during sending.
        DistributionCenter.getInstance().putDialogAndDB(ldialog);
        DBOperationCenter.getInstance().insertMessageToDB(lMessage);

        EventBus.getDefault().post(new SGChatEvent(lMessage.dialogId, SGChatEvent.EVENT_SGCHAT_ADDMSG, lMessage));
        LogUtil.e("====== 消息发送 =======", "消息已成功入库 : " + lMessage.localId);

        // Content cannot be encrypted without both the AES key and the IV. If either is empty, the
        // dialog key is fetched first and the send continues only in that callback.
        if (TextUtils.isEmpty(ldialog.aesIV) || TextUtils.isEmpty(ldialog.aesKey)) {
            // A monitor record tagged with the current time measures how long the key fetch takes,
            // and setEnd closes it when the result arrives.
            final GetMsgRecord record = GetNewMsgMonitor.getInstance().getRecord("SendMsgGetKey_" + System.currentTimeMillis());
            MsgTokenRunnable.getDialogKey(ldialog.dialogId, "SendMsg", record)
                    .observeOn(Schedulers.single())
                    .subscribe(new ConsumerSubscriber(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            record.setEnd();
                            // A result of -1 marks the message failed, and the dialog's top status
                            // is updated to match. Any other value starts the send pipeline.
                            if (integer != -1) {
                                sendMessageInternal(lMessage);
                            } else {
                                updateMessageState(lMessage);

                                ldialog.topMessageSendTime = lMessage.msgSendTime;
                                ldialog.topMsgStatus = lMessage.sendState;
                                DistributionCenter.getInstance().putDialogAndDB(ldialog);
                                EventBus.getDefault().post(new DialogEvent(0L, DialogEvent.EVENT_DIALOG_NOMORE));
                            }
                        }
                    }));
        } else {
            sendMessageInternal(lMessage);

        }
    }


    /**
     * Starts the per-message Flowable. When a key fetch was needed, this runs on the single
     * scheduler's thread.
     */
    private void sendMessageInternal(final LMessage lMessage) {
        initMsgEmitter(lMessage);

    }

    public void sendMessage(ArrayList<LMessage> msgList) {
        for (LMessage lMessage : msgList) {
            sendMessage(lMessage);
        }
    }

    /**
     * This is the only place in this class that sets sendState 2. It updates the in-memory field,
     * the database row found by localId, and the chat screen, in that order.
     */
    private void updateMessageState(LMessage lMessage) {
        lMessage.sendState = 2;
        DBOperationCenter.getInstance().updateMessageSendState(lMessage.localId, 2);
        EventBus.getDefault().post(new SGChatEvent(lMessage.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, lMessage));
    }

    /**
     * Closes a stream and ignores both a null argument and any exception from close, so the
     * cleanup in the catch block below cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Downloads the image at imageUrl, saves it as a JPEG in the dialog's thumbnail directory
     * under the encrypted form of objectKey, and encrypts it when a key is given. Returns false
     * only when the download or the write fails, after the partial file is removed.
     */
    private boolean createLocationImageThumbnailFromClound(String imageUrl, long dialogId, String objectKey, String encryptKey) {
        LogUtil.e("======= 从云端拉取位置地图图片 =======", "开始拉取 url=" + imageUrl);
        boolean isSuccess = false;
        SGFileLoader fileLoader = SGFileLoader.getInstance();
        String destPath = fileLoader.getMediaDirectoryPath(dialogId, 1)
                + SGFileLoader.encryptPath(objectKey);
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL u = new URL(imageUrl);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(2000);// 单位毫秒
            conn.setReadTimeout(2000);// 单位毫秒
            is = conn.getInputStream();
            // If decodeStream cannot decode the data, it returns null, and the compress call then
            // throws. That exception is caught below and the method reports a failure.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            fos = new FileOutputStream(destPath);

            // The image is re-encoded as a JPEG at quality 100, whatever format the server
            // returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            is.close();
            fos.close();
            bitmap.recycle();
            conn.disconnect();
            isSuccess = true;
        } catch (Exception e) {
            LogUtil.e("======= 从云端拉取位置地图图片 =======", "拉取失败 url=" + imageUrl);
            closeQuietly(is);
            closeQuietly(fos);
            if (conn != null) {
                conn.disconnect();
            }
            fileLoader.deleteFile(new File(destPath));
        }
        if (!isSuccess) {
            return false;
        }
        // Encryption writes to a sibling file, deletes the plain image, and renames the encrypted
        // file into its place. For example, ".../abc" is encrypted into ".../abcet", which then
        // becomes ".../abc".
        if (!TextUtils.isEmpty(encryptKey) && !TextUtils.isEmpty(destPath)) {
            File file = new File(destPath);
            if (file.exists()) {
                File encryptFile = new File(destPath + "et");
                IsaacCipher.encrypt(encryptKey, file, encryptFile);
                file.delete();
                encryptFile.renameTo(file);
            }
        }
        return true;
    }
}
