/*
 * Base for group bill notifications: subclasses supply only the bill id, and every instance is
 * visible, uses display type 0 and does nothing when handled.
 */
package org.telegram.xlnet;

/**
 * 群账单通知
 */

public abstract class AbstractGroupBillNotify extends XLNotificationObject implements XLNotificationObject.GroupNotify,XLNotificationObject.HandleNotify {

    public  abstract long getBillId();

    @Override
    public boolean isVisibleNotify() {
        return true;
    }

    @Override
    public int getDisplayType() {
        return 0;
    }

    @Override
    public void handleNotification(long myUin) {

    }
}
