/*
 * Finds groups that have a message lifetime and, if any exist, schedules a single
 * ClearMsgLifetimeTask for the whole list on NettyEndpoint after ten seconds.
 */
package org.sydetix.business.receivemsg;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.foundation.db.greendao.bean.GroupInfo;
import org.telegram.tgnet.NettyEndpoint;

public class ClearMsgLifetimeRunnable implements Runnable {
    @Override
    public void run() {
        List<GroupInfo> groupInfoList = DBOperationCenter.getInstance().getAllOnMsgLifetimeGroupInfo();
        // A null or empty list schedules nothing.
        if (groupInfoList != null && groupInfoList.size() > 0) {
            NettyEndpoint.getInstance().submit(new ClearMsgLifetimeTask(groupInfoList), 10, TimeUnit.SECONDS);
        }
    }
}
