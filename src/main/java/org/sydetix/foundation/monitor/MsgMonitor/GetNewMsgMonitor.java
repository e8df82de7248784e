/*
 * Singleton MsgLifeMonitor for GetMsgRecord whose convert turns a record into an AbnormalMonitor
 * row of GetMsgRecord.TYPE, with the whole record as JSON in txt0.
 */
package org.sydetix.foundation.monitor.MsgMonitor;

import android.app.Application;

import com.alibaba.fastjson.JSON;

import org.sydetix.foundation.db.greendao.bean.AbnormalMonitor;
import org.sydetix.foundation.utils.CommonUtil;

public class GetNewMsgMonitor extends MsgLifeMonitor<GetMsgRecord> {

    private GetNewMsgMonitor() {
        super(GetMsgRecord.class);
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that happen once across threads.
     */
    static class Holder {
        static final GetNewMsgMonitor INSTANCE = new GetNewMsgMonitor();
    }

    public static GetNewMsgMonitor getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected AbnormalMonitor convert(Application application, GetMsgRecord record) {
        AbnormalMonitor monitor = new AbnormalMonitor();
        monitor.verCode = CommonUtil.getAppVersion(application);
        monitor.onlyKey = record.getOnlyKey();
        // The row's time is the response time, not the request start.
        monitor.createTime = record.respTime;
        monitor.type = GetMsgRecord.TYPE;
        monitor.txt0 = JSON.toJSONString(record);
        return monitor;
    }
}
