/*
 * Opens user 1001's database through the helper singleton, stores three monitor records of two
 * types, and checks lookup by key, lookup by type and time range, and removal of old records. It
 * then inits the helper for user 1002 and checks that a record stored for 1001 is not found there.
 */
package org.sydetix.foundation.db.wcdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.foundation.db.greendao.bean.AbnormalMonitor;
import org.sydetix.foundation.db.wcdb.dao.AbnormalMonitorDao;

/** The user's database (schema v10, 11 tables) opened per user, and the monitor records kept in it. */
@RunWith(RobolectricTestRunner.class)
public class WCDBDaoHelperTest {

    /**
     * Sets only the fields the queries below filter on: the key, the type and the creation time.
     */
    private static AbnormalMonitor monitor(String key, int type, long time) {
        AbnormalMonitor m = new AbnormalMonitor();
        m.onlyKey = key;
        m.type = type;
        m.createTime = time;
        return m;
    }

    @Test
    public void opensTheUsersDatabaseAndKeepsRecords() {
        WCDBDaoHelper helper = WCDBDaoHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication(), 1001L);
        SQLiteDatabase db = helper.getDatabase();
        AbnormalMonitorDao.insertMonitor(db, monitor("a", 3, 100));
        AbnormalMonitorDao.insertMonitor(db, monitor("b", 3, 200));
        AbnormalMonitorDao.insertMonitor(db, monitor("c", 4, 150));

        assertEquals(3, AbnormalMonitorDao.getMonitorByOnlyKey(db, "a").type);
        // Type 3 within times 0 to 1000 matches a (100) and b (200); c is type 4 and is left out.
        assertEquals(2, AbnormalMonitorDao.getMonitor(db, 3, 0, 1000).size());
        // With a cutoff of 150, record a (time 100) is removed while b (time 200) stays, which
        // leaves one type-3 record.
        AbnormalMonitorDao.clearOldAbnormalMoniterRecords(db, 150);
        assertNull(AbnormalMonitorDao.getMonitorByOnlyKey(db, "a"));
        assertEquals(1, AbnormalMonitorDao.getMonitor(db, 3, 0, 1000).size());

        // Another user gets a database of their own.
        helper.init(RuntimeEnvironment.getApplication(), 1002L);
        // Record b was stored for user 1001, so its absence here shows that the re-init switched
        // to another database.
        assertNull(AbnormalMonitorDao.getMonitorByOnlyKey(helper.getDatabase(), "b"));
    }
}
