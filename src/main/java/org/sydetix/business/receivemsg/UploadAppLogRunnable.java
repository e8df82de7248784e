package org.sydetix.business.receivemsg;

import org.sydetix.dao.common.ReportLogCenter;
import org.telegram.xlnet.XLNotificationObject;

/**
 * Uploads the app log of the type the server asked for.
 */
public class UploadAppLogRunnable implements Runnable {
    private final XLNotificationObject.UploadAppLogNotification notification;

    public UploadAppLogRunnable(XLNotificationObject.UploadAppLogNotification notification) {
        this.notification = notification;
    }

    @Override
    public void run() {
        ReportLogCenter.getInstance().uploadLogToServer(notification.logType);
    }
}
