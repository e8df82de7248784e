/*
 * Singleton MsgLifeMonitor for HttpRecord. Its convert stores each request as a type-4
 * AbnormalMonitor row whose numeric columns hold the outcome, elapsed time and protocol that
 * AbnormalMonitorDBUtils counts. The full record goes in txt0 as JSON and the URL in txt1.
 */
package org.sydetix.foundation.monitor.MsgMonitor;

import android.app.Application;

import com.alibaba.fastjson.JSON;

import org.sydetix.foundation.db.greendao.bean.AbnormalMonitor;
import org.sydetix.foundation.utils.CommonUtil;

public class HttpRecordMonitor extends MsgLifeMonitor<HttpRecord> {

    protected HttpRecordMonitor() {
        super(HttpRecord.class);
    }

    /**
     * Created on the first getInstance call; class initialisation guarantees a single instance.
     */
    static class Holder {
        static final HttpRecordMonitor INSTANCE = new HttpRecordMonitor();
    }

    public static HttpRecordMonitor getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected AbnormalMonitor convert(Application application, HttpRecord record) {
        AbnormalMonitor abnormalMonitor = new AbnormalMonitor();
        abnormalMonitor.verCode = CommonUtil.getAppVersion(application);
        abnormalMonitor.onlyKey = record.getOnlyKey();
        // Request start time, unlike GetNewMsgMonitor, which uses the response time.
        abnormalMonitor.createTime = record.startTime;
        // Same value as AbnormalMonitorDBUtils.HTTP_RECORD_TYPE; changing only one breaks the
        // statistics queries.
        abnormalMonitor.type = 4;
        // Only -1 or 0, matching the failed and succeeded count queries.
        abnormalMonitor.data0 = record.isFailed ? -1L : 0L;
        abnormalMonitor.data1 = record.elapsedTime;
        abnormalMonitor.data2 = record.protocol;
        abnormalMonitor.txt0 = JSON.toJSONString(record);
        abnormalMonitor.txt1 = record.url;
        return abnormalMonitor;
    }
}
