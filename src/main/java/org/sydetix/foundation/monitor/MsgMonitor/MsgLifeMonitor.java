/*
 * Base for monitors that collect records of one type by key and move the ended ones to the
 * database on each saveToDB call. getRecord creates a record by reflection the first time a key is
 * seen and returns that same object afterwards. Callers fill the record and call setEnd on it.
 * saveToDB then removes every ended record, converts each one through the subclass and inserts the
 * batch.
 */
package org.sydetix.foundation.monitor.MsgMonitor;

import android.app.Application;

import org.sydetix.foundation.db.greendao.bean.AbnormalMonitor;
import org.sydetix.foundation.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps records by key until they are ended; saveToDB writes the ended ones and drops them.
 */
public abstract class MsgLifeMonitor<T extends AbstractRecord> {
    private static final String TAG = "MsgLifeMonitor";
    private final Class<T> recordClass;
    private final ConcurrentHashMap<String, T> records = new ConcurrentHashMap<>();

    protected MsgLifeMonitor(Class<T> recordClass) {
        this.recordClass = recordClass;
    }

    public T getRecord(String key) {
        T record = records.get(key);
        if (record == null) {
            try {
                // The record class needs a public constructor taking the key string; without one
                // this throws IllegalStateException.
                record = recordClass.getConstructor(String.class).newInstance(key);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Two threads may build a record for the same key; putIfAbsent keeps whichever was
            // stored first, and both callers get that one.
            T old = records.putIfAbsent(key, record);
            if (old != null) {
                record = old;
            }
        }
        return record;
    }

    public void saveToDB(Application application) {
        List<AbnormalMonitor> monitors = new ArrayList<>();
        // Iterators of a ConcurrentHashMap do not throw on concurrent changes, and remove through
        // the iterator deletes the current entry.
        Iterator<T> iterator = records.values().iterator();
        while (iterator.hasNext()) {
            T record = iterator.next();
            if (record.isEnd()) {
                // The record is removed before it is converted, so a record whose convert fails is
                // logged and dropped, not retried.
                iterator.remove();
                try {
                    monitors.add(convert(application, record));
                } catch (Exception e) {
                    LogUtil.e(TAG, "convert " + record.getOnlyKey(), e);
                }
            }
        }
        // Skips the database call when no record has ended.
        if (!monitors.isEmpty()) {
            AbnormalMonitorDBUtils.insertRecords(monitors);
        }
    }

    protected abstract AbnormalMonitor convert(Application application, T record);
}
