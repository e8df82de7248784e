/*
 * Manages saved ("collected") messages: it loads them from the database, adds and deletes entries
 * together with private copies of their media files, forwards them, saves images to the device
 * album and folds reply message types into plain text. Database and file work runs on the RxJava
 * io scheduler, and outcomes go out through EventBus. Deletions post a CollectionEvent from an io
 * thread, while additions post an SGChatEvent on the main thread carrying SUCCESS, FILE_NOT_EXIST
 * or FILE_COPY_FAILED. Add and delete use the same getCollectionPath category and key for each
 * media kind: 2 for audio, 3 for video, 1 for thumbnails, 0 for originals and gifs, and 4 for
 * files keyed by title. Because of that match, a copy made on add is found again on delete.
 */
package org.sydetix.dao.collection.model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.collection.event.CollectionEvent;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.db.greendao.bean.Collection;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class CollectionModel {

    /**
     * Request code for the forward screen started by forwardCollection; the calling activity's
     * onActivityResult has to match on this value to see the outcome.
     */
    public static final int REQUEST_FORWARD = 111;

    /**
     * Result codes that addCollection delivers inside SGChatEvent, so subscribers can tell a
     * stored entry from a missing or uncopied source file.
     */
    public static final int SUCCESS = 0;

    public static final int FILE_NOT_EXIST = 1;

    public static final int FILE_COPY_FAILED = 2;

    /**
     * 将收藏的内容类型，如图片、文本消息等，统一为一个LMessage
     * @param collection
     * @return
     */
    public static LMessage createLMessage(Collection collection) {
        LMessage lMessage = new LMessage();
        // Only the media fields and the text content are carried over; every other LMessage field
        // keeps what the constructor sets, so ids such as localId and dialogId are not filled in
        // here.
        lMessage.mediaFlag = collection.mediaFlag;
        lMessage.mediaConstructor = collection.mediaConstructor;
        lMessage.mediaAttribute = collection.mediaAttribute;
        lMessage.msgPostContent = collection.msgContent;
        // Marks the message as built from a saved entry rather than from a chat.
        lMessage.isFromCollection = true;
        return lMessage;
    }

    /**
     * Returns a cold Observable: nothing is queried until it is subscribed, and the query then
     * runs on the io scheduler. It emits exactly one list and completes. An id of zero or below
     * skips the database, and a null result is replaced, so subscribers always get an empty list
     * rather than null. id and readRow are passed to loadCollections unchanged.
     */
    public static Observable<List<Collection>> loadMessage(long id, int readRow) {
        return Observable.create(new ObservableOnSubscribe<List<Collection>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Collection>> e) throws Exception {
                List<Collection> collections = null;
                if (id > 0) {
                    collections = DBOperationCenter.getInstance().loadCollections(id, readRow);
                }
                if (collections == null) {
                    collections = new ArrayList<>();
                }
                e.onNext(collections);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 在新线程里删除表中数据和文件
     * @param collection
     */
    public static void deleteCollection(Collection collection){
        // Fire-and-forget: the subscription is not kept, so the caller cannot cancel it or wait
        // for it, and only the CollectionEvent signals completion.
        Observable.just(collection)
                .subscribeOn(Schedulers.io())
                .map(new Function<Collection, Collection>() {
                    @Override
                    public Collection apply(Collection collection) throws Exception {
                        // The row is removed before any file. If deserializing the media
                        // attributes throws after this point, the row is already gone and no
                        // CollectionEvent is posted.
                        DBOperationCenter.getInstance().deleteCollection(collection);
                        // Each branch rebuilds the same collection path that addCollection copied
                        // to, from the same category number and object key. Text entries match no
                        // branch and only lose their row.
                        if (collection.mediaConstructor == SGMediaObject.Audio.constructor) {
                            SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
                            String copyFilePath = SGFileLoader.getInstance().getCollectionPath(2, audio.audioObjectKey);
                            FileUtil.deleteFile(copyFilePath);
                        } else if (collection.mediaConstructor == SGMediaObject.Video.constructor) {
                            SGMediaObject.Video video = (SGMediaObject.Video) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
                            // A video owns two copies, the video body under category 3 and its
                            // thumbnail under category 1, so both are removed.
                            String copyFilePath = SGFileLoader.getInstance().getCollectionPath(3, video.videoObjectKey);
                            FileUtil.deleteFile(copyFilePath);

                            copyFilePath = SGFileLoader.getInstance().getCollectionPath(1, video.thumbnailObjectKey);
                            FileUtil.deleteFile(copyFilePath);
                        } else if (collection.mediaConstructor == SGMediaObject.GifImage.constructor) {
                            SGMediaObject.GifImage gif = (SGMediaObject.GifImage) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
                            String copyFilePath = SGFileLoader.getInstance().getCollectionPath(0, gif.originalObjectKey);
                            FileUtil.deleteFile(copyFilePath);
                        } else if (collection.mediaConstructor == SGMediaObject.Image.constructor) {
                            SGMediaObject.Image img = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
                            String copyFilePath = SGFileLoader.getInstance().getCollectionPath(1, img.thumbnailObjectKey);
                            FileUtil.deleteFile(copyFilePath);

                            copyFilePath = SGFileLoader.getInstance().getCollectionPath(0, img.originalObjectKey);
                            FileUtil.deleteFile(copyFilePath);
                        } else if(collection.mediaConstructor == SGMediaObject.File.constructor) {
                            SGMediaObject.File file = (SGMediaObject.File) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
                            // File entries are stored under their title instead of an object key,
                            // matching how addCollection names the copy.
                            String copyFilePath = SGFileLoader.getInstance().getCollectionPath(4, file.title);
                            FileUtil.deleteFile(copyFilePath);
                        } else if(collection.mediaConstructor == SGMediaObject.Location.constructor) {
                            SGMediaObject.Location location = (SGMediaObject.Location) SGMediaStore.Instance().SGdeserialize(collection.mediaConstructor, collection.mediaAttribute, false);
                            String copyFilePath = SGFileLoader.getInstance().getCollectionPath(1, location.thumbnailObjectKey);
                            FileUtil.deleteFile(copyFilePath);
                        }
                        return collection;
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Collection>() {
                    @Override
                    public void accept(Collection collection) throws Exception {
                        // The event carries the deleted Collection object itself, so listeners can
                        // remove the matching item without reloading.
                        EventBus.getDefault().post(new CollectionEvent(1, collection));
                    }
                });
    }

    /**
     * Converts each entry with createLMessage in argument order and hands the list to the forward
     * screen under the keys "mode" and "data". With no arguments an empty list is sent.
     */
    public static void forwardCollection(BaseActivity activity, Collection... collections) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 1);
        ArrayList<LMessage> msgList = new ArrayList<>();
        for (Collection collection : collections) {
            msgList.add(createLMessage(collection));
        }
        bundle.putParcelableArrayList("data", msgList);
        // The target screen is addressed by its class name string through SGIntent rather than by
        // a class reference.
        Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_FORWARD);
    }

    /**
     * On the very first save, a one-time notice dialog is shown before the message is stored. The
     * preference defaults to true when absent, and it is cleared before the dialog appears, so the
     * notice never shows again even if the dialog is left without pressing a button. Both dialog
     * buttons lead to the same addCollection call.
     */
    public static void processCollection(BaseActivity activity, LMessage lMessage) {
        if(SharedpreferencesUtil.getBoolean(SGApplication.getInstance(), "NOTIFY_COLLECTION_FIRST", true)){
            SharedpreferencesUtil.putBoolean(SGApplication.getInstance(), "NOTIFY_COLLECTION_FIRST", false);
            activity.showDialogOnlyConfirm(activity.getString(R.string.collection_notify_title),activity.getString(R.string.collection_notify_tip),activity.getString(R.string.Known),
                new ConfirmDialog.CancelClickListener() {
                    @Override
                    public void doCancel() {
                        addCollection(lMessage);
                        activity.dismissDialog();
                    }
                }, new ConfirmDialog.ConfirmClickListener() {
                @Override
                public void doConfirm() {
                    addCollection(lMessage);
                    activity.dismissDialog();
                }
            });
        }else{
            addCollection(lMessage);
        }
    }

    /**
     * 在新线程里增加符合条件的表数据，复制复合条件的文件
     * @param lMessage
     */
    public static void addCollection(LMessage lMessage) {
        // Runs the checks and copies on the io scheduler and reports one result code per call.
        // Like deleteCollection, the subscription is not kept.
        Observable.just(lMessage)
                .subscribeOn(Schedulers.io())
                .map(new Function<LMessage, Integer>() {
                    @Override
                    public Integer apply(LMessage lMessage) throws Exception {
                        // When an entry for this localId already exists, the row is written again
                        // without copying any files and the result is SUCCESS.
                        boolean exist = DBOperationCenter.getInstance().isCollectionExist(lMessage.localId);
                        if (exist) {
                            DBOperationCenter.getInstance().addCollection(lMessage);
                            return SUCCESS;
                        } else {
                            // For a new entry, the main media file must already sit in the chat's
                            // media folder (looked up by dialogId). Otherwise the method returns
                            // FILE_NOT_EXIST, or FILE_COPY_FAILED if the copy fails, and in both
                            // cases no row is written. Message kinds matching no branch, such as
                            // text, go straight to the insert.
                            if (lMessage.mediaConstructor == SGMediaObject.Audio.constructor) {
                                SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                                String originFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 2, audio.audioObjectKey);
                                if (!FileUtil.isFileExist(originFilePath)) {
                                    return FILE_NOT_EXIST;
                                }
                                String copyFilePath = SGFileLoader.getInstance().getCollectionPath(2, audio.audioObjectKey);
                                if(!FileUtil.copy(new File(originFilePath), new File(copyFilePath))){
                                    return FILE_COPY_FAILED;
                                }
                            } else if (lMessage.mediaConstructor == SGMediaObject.Video.constructor) {
                                SGMediaObject.Video video = (SGMediaObject.Video) SGMediaStore.Instance().SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                                String originFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 3, video.videoObjectKey);
                                if (!FileUtil.isFileExist(originFilePath)) {
                                    return FILE_NOT_EXIST;
                                }
                                String copyFilePath = SGFileLoader.getInstance().getCollectionPath(3, video.videoObjectKey);
                                if(!FileUtil.copy(new File(originFilePath), new File(copyFilePath))){
                                    return FILE_COPY_FAILED;
                                }

                                // The thumbnail copy is best effort: no existence check is made
                                // and its boolean result is not used, so a missing thumbnail still
                                // gives SUCCESS.
                                copyFilePath = SGFileLoader.getInstance().getCollectionPath(1, video.thumbnailObjectKey);
                                originFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 1, video.thumbnailObjectKey);
                                FileUtil.copy(new File(originFilePath), new File(copyFilePath));
                            } else if (lMessage.mediaConstructor == SGMediaObject.GifImage.constructor) {
                                SGMediaObject.GifImage gif = (SGMediaObject.GifImage) SGMediaStore.Instance().SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                                String originFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 0, gif.originalObjectKey);
                                if (!FileUtil.isFileExist(originFilePath)) {
                                    return FILE_NOT_EXIST;
                                }
                                String copyFilePath = SGFileLoader.getInstance().getCollectionPath(0, gif.originalObjectKey);
                                if(!FileUtil.copy(new File(originFilePath), new File(copyFilePath))){
                                    return FILE_COPY_FAILED;
                                }
                            } else if (lMessage.mediaConstructor == SGMediaObject.Image.constructor) {
                                SGMediaObject.Image img = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                                // Still images and gifs share category 0 for the original file,
                                // and both store it under their original object key.
                                String originFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 0, img.originalObjectKey);
                                if (!FileUtil.isFileExist(originFilePath)) {
                                    return FILE_NOT_EXIST;
                                }
                                String copyFilePath = SGFileLoader.getInstance().getCollectionPath(0, img.originalObjectKey);
                                if(!FileUtil.copy(new File(originFilePath), new File(copyFilePath))){
                                    return FILE_COPY_FAILED;
                                }

                                copyFilePath = SGFileLoader.getInstance().getCollectionPath(1, img.thumbnailObjectKey);
                                originFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 1, img.thumbnailObjectKey);
                                FileUtil.copy(new File(originFilePath), new File(copyFilePath));
                            } else if(lMessage.mediaConstructor == SGMediaObject.File.constructor){
                                SGMediaObject.File file = (SGMediaObject.File) SGMediaStore.Instance().SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                                // The source path for a file attachment is built from its title,
                                // the same key used for the collection copy.
                                String originFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 4, file.title);
                                if (!FileUtil.isFileExist(originFilePath)) {
                                    return FILE_NOT_EXIST;
                                }
                                String copyFilePath = SGFileLoader.getInstance().getCollectionPath(4, file.title);
                                if(!FileUtil.copy(new File(originFilePath), new File(copyFilePath))){
                                    return FILE_COPY_FAILED;
                                }
                            } else if(lMessage.mediaConstructor == SGMediaObject.Location.constructor){
                                SGMediaObject.Location location = (SGMediaObject.Location) SGMediaStore.Instance().SGdeserialize(lMessage.mediaConstructor, lMessage.mediaAttribute, false);
                                String originFilePath = SGFileLoader.getInstance().getMediaFilePath(lMessage.dialogId, 1, location.thumbnailObjectKey);
                                if (!FileUtil.isFileExist(originFilePath)) {
                                    return FILE_NOT_EXIST;
                                }
                                String copyFilePath = SGFileLoader.getInstance().getCollectionPath(1, location.thumbnailObjectKey);
                                if(!FileUtil.copy(new File(originFilePath), new File(copyFilePath))){
                                    return FILE_COPY_FAILED;
                                }
                            }
                            // Reached only after every required copy succeeded, so a stored new
                            // entry always has its main media copy on disk.
                            DBOperationCenter.getInstance().addCollection(lMessage);
                        }
                        return SUCCESS;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer result) throws Exception {
                        EventBus.getDefault().post(new SGChatEvent(lMessage.dialogId, SGChatEvent.EVENT_SGCHAT_COLLECTION, result));
                    }
                });
    }

    /**
     * Copies and decrypts the source into destPath, then gives the file an extension taken from
     * its detected image type. For example, with destPath "/a/pic": a type of "png" gives
     * "/a/pic.png", ".gif" gives "/a/pic.gif", and an empty type falls back to "/a/pic.jpg".
     */
    public static void saveImage(String fromUrl, String destPath, String managerKey) {
        SGFileLoader.getInstance().copyFileAndDecrypt(fromUrl, destPath, managerKey).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) throws Exception {
                if (isSuccess) {
                    String mediaFilePath = null;
                    String imageType = BitmapUtils.getImageFileType(destPath);
                    if (TextUtils.isEmpty(imageType)) {
                        mediaFilePath = destPath + ".jpg";
                    } else {
                        // The detected type may or may not include the leading dot, and this check
                        // avoids a doubled or missing dot.
                        if (imageType.startsWith(".")) {
                            mediaFilePath = destPath + imageType;
                        } else {
                            mediaFilePath = destPath + "." + imageType;
                        }
                    }

                    File imgFile = new File(destPath);
                    // Only an existing file is renamed. The boolean from renameTo is not read, and
                    // the album update below uses mediaFilePath either way.
                    if (imgFile.exists()) {
                        imgFile.renameTo(new File(mediaFilePath));
                    }

                    // Registers the new path with the system album so the image shows up in
                    // gallery apps. The toasts below run on the main thread because of the
                    // observeOn above.
                    CommonUtil.updateSystemAlbum(SGApplication.getInstance(), mediaFilePath);
                    Toast.makeText(SGApplication.getInstance(), LocaleController.getString("SaveSuccess", R.string.SaveSuccess), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SGApplication.getInstance(), LocaleController.getString("SaveFail", R.string.SaveFail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 将图片、语音、视频、文件类型处理为文本显示
     * @param type
     * @return
     */
    public static int processDisplayType(int type){
        // Folds the ten reply variants, from TEXT_REPLY to CHAT_RECORD_REPLY, into TEXT so a saved
        // reply is shown as plain text. Any other type, including non-reply media types, is
        // returned unchanged.
        if(type == Consts.MsgType.TEXT_REPLY || type == Consts.MsgType.IMAGE_REPLY || type == Consts.MsgType.AUDIO_REPLY ||
                type == Consts.MsgType.CONTACT_REPLY || type == Consts.MsgType.VIDEO_REPLY || type == Consts.MsgType.LOCATION_REPLY ||
                type == Consts.MsgType.LINK_REPLY || type == Consts.MsgType.FILE_REPLY
                || type == Consts.MsgType.THIRD_IMG_REPLY || type == Consts.MsgType.CHAT_RECORD_REPLY) {
            return  Consts.MsgType.TEXT;
        }
        return type;
    }
}
