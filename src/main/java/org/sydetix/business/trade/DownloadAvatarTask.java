/*
 * Downloads one object by key from remote storage and writes it to a local file, in one of two
 * modes chosen by postEvent. In chat file mode the caller supplies the destination and an optional
 * message, whose receive and send state is set to done (1) or failed (2), saved to the database
 * and announced over EventBus. In avatar mode the destination comes from the avatar path lookup
 * and no message state changes. If the rename of an avatar file fails, a fresh avatar task is
 * queued.
 */
package org.sydetix.business.trade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;

public class DownloadAvatarTask implements Runnable {

    /**
     * Object key passed to the download call. In avatar mode it is also the input to the avatar
     * path lookup, and it is reused if the task queues itself again.
     */
    private String key;
    /**
     * Final destination. In avatar mode run() overwrites it with the looked-up avatar path, so the
     * constructor value only matters when postEvent is true.
     */
    private String saveFilePath;
    /**
     * Optional. When it is non-null in chat file mode, its states are set to 1 on success or 2 on
     * failure.
     */
    private LMessage message;
    /**
     * True selects a chat media download with message updates; false selects an avatar download.
     */
    private boolean postEvent = false;

    public DownloadAvatarTask(String key, String saveFilePath, LMessage message, boolean postEvent) {
        this.key = key;
        this.saveFilePath = saveFilePath;
        this.message = message;
        this.postEvent = postEvent;
    }

    /**
     * Avatar-style constructor; message and saveFilePath stay null until run() fills the path when
     * postEvent is false.
     */
    public DownloadAvatarTask(String key, boolean postEvent) {
        this.key = key;
        this.postEvent = postEvent;
    }

    @Override
    public void run() {
        InputStream inputStream;
        if (postEvent) {
            LogUtil.e("=== 下载 === ", " 开始  本次下载类型 : 聊天文件 ");
            inputStream = AliyunManager.getInstance().downloadMediaFile(key);
        } else {
            saveFilePath = SGFileLoader.getInstance().getAvatarPath(key);
            LogUtil.e("=== 下载 === ", " 开始  本次下载类型 : 用户头像 ");
            inputStream = AliyunManager.getInstance().downloadAvatar(key);
        }
        // A null stream counts as a failure and nothing is written. Group invitation messages keep
        // their states and get no event.
        if (inputStream == null) {
            if (message != null && message.mediaConstructor != SGMediaObject.GroupInvitation.constructor) {
                message.receiveState = 2;
                message.sendState = 2;
                DBOperationCenter.getInstance().updateMessageReceiveState(message.localId, 2);
                EventBus.getDefault().post(new SGChatEvent(message.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, message));
            }
            return;
        }
        FileOutputStream outputStream = null;
        // Bytes go to a sibling "_temp" file and are renamed into place only after a full copy, so
        // the final path never holds a partial download, e.g. "a.jpg" is written as "a.jpg_temp"
        // first.
        File saveFile = new File(saveFilePath + "_temp");
        try {
            outputStream = new FileOutputStream(saveFile, false);
            byte[] buf = new byte[1024];
            int len = -1;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
            boolean rename = saveFile.renameTo(new File(saveFilePath));
            LogUtil.e("=== 下载 === ", " 完成 是否成功 " + rename + " 路径 " + saveFilePath);

            if (rename) {
                if (postEvent) {
                    //下载完成
                    if (message != null && message.mediaConstructor != SGMediaObject.GroupInvitation.constructor) {
                        message.receiveState = 1;
                        message.sendState = 1;
                        DBOperationCenter.getInstance().updateMessageReceiveState(message.localId, 1);
                    }
                    if (message != null) {
                        EventBus.getDefault().post(new SGChatEvent(message.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, message));
                    }
                }
            } else {
                LogUtil.e("=== 下载 === ", " 失败  ");
                FileUtil.deleteFile(saveFile.getAbsolutePath());
                if (postEvent) {
                    if (message != null && message.mediaConstructor != SGMediaObject.GroupInvitation.constructor) {
                        message.receiveState = 2;
                        message.sendState = 2;
                        DBOperationCenter.getInstance().updateMessageReceiveState(message.localId, 2);
                        EventBus.getDefault().post(new SGChatEvent(message.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, message));
                    }
                } else {
                    // In avatar mode a failed rename marks nothing; the temp file is deleted and a
                    // new task for the same key is handed to the distribution center.
                    DistributionCenter.getInstance().addAvatarTask(new DownloadAvatarTask(key, false));
                }
            }
        } catch (Exception e) {
            LogUtil.e("=== 下载 === ", " 异常 " + e.getMessage());
            FileUtil.deleteFile(saveFile.getAbsolutePath());
            e.printStackTrace();
            // Both the temp file and the final path are deleted, so neither a partial file nor an
            // older copy remains after an exception.
            FileUtil.deleteFile(saveFilePath);
            if (postEvent) {
                if (message != null && message.mediaConstructor != SGMediaObject.GroupInvitation.constructor) {
                    message.receiveState = 2;
                    message.sendState = 2;
                    DBOperationCenter.getInstance().updateMessageReceiveState(message.localId, 2);
                    EventBus.getDefault().post(new SGChatEvent(message.dialogId, SGChatEvent.EVENT_SGCHAT_UPDATE, message));
                }
            }
        } finally {
            // inputStream cannot be null here because that case returned earlier. Each close has
            // its own try, so a failure closing the input still lets the output close.
            try {
                inputStream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
