/*
 * Data access for the ABNORMAL_MONITOR table: it creates the table, maps rows to AbnormalMonitor
 * objects and back, and runs time-window queries and counts. Reads go through readEntityFromCursor
 * or a COUNT(*) column. Writes go through getContentValue with replace-on-conflict. The column
 * names in Properties must therefore match the CREATE statement. Rows are selected by TYPE and by
 * CREATE_TIME windows, and the numbered DATA columns are filtered or sorted as each query needs.
 */
package org.sydetix.foundation.db.wcdb.dao;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.foundation.db.greendao.bean.AbnormalMonitor;

public class AbnormalMonitorDao {
    public static final String TABLENAME = "ABNORMAL_MONITOR";

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ONLY_KEY is UNIQUE, so under CONFLICT_REPLACE an insert with an existing key removes the
        // old row and writes the new one.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ABNORMAL_MONITOR\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + //         1: type
                "\"ONLY_KEY\" TEXT NOT NULL UNIQUE ," + //2: onlyKey
                "\"VER_CODE\" INTEGER NOT NULL ," + //3: verCode
                "\"CREATE_TIME\" INTEGER NOT NULL ," + //4: createTime
                "\"DATA0\" INTEGER NOT NULL ," + //5: data0
                "\"DATA1\" INTEGER NOT NULL ," + //6: data1
                "\"DATA2\" INTEGER NOT NULL ," + //7: data2
                "\"DATA3\" INTEGER NOT NULL ," + //8: data3
                "\"DATA4\" INTEGER NOT NULL ," + //9: data4
                "\"TXT0\" TEXT," +
                "\"TXT1\" TEXT," +
                "\"TXT2\" TEXT);";
        db.execSQL(sql);
    }

    public static AbnormalMonitor readEntityFromCursor(Cursor cursor) {
        // Returns null for a null or closed cursor; the caller must already have moved the cursor
        // onto a row.
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        AbnormalMonitor entity = null;
        // A read error is logged and the partly filled entity is still returned, not null.
        try {
            entity = new AbnormalMonitor();
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column gives index -1, whose read throws into the catch below.
            entity.setId(cursor.getLong(cursor.getColumnIndex(Properties.Id)));
            entity.type = cursor.getInt(cursor.getColumnIndex(Properties.Type));
            entity.onlyKey = cursor.getString(cursor.getColumnIndex(Properties.OnlyKey));
            entity.verCode = cursor.getInt(cursor.getColumnIndex(Properties.VerCode));
            entity.createTime = cursor.getLong(cursor.getColumnIndex(Properties.CreateTime));
            entity.data0 = cursor.getLong(cursor.getColumnIndex(Properties.Data0));
            entity.data1 = cursor.getLong(cursor.getColumnIndex(Properties.Data1));
            entity.data2 = cursor.getLong(cursor.getColumnIndex(Properties.Data2));
            entity.data3 = cursor.getLong(cursor.getColumnIndex(Properties.Data3));
            entity.data4 = cursor.getLong(cursor.getColumnIndex(Properties.Data4));
            entity.txt0 = cursor.getString(cursor.getColumnIndex(Properties.Txt0));
            entity.txt1 = cursor.getString(cursor.getColumnIndex(Properties.Txt1));
            entity.txt2 = cursor.getString(cursor.getColumnIndex(Properties.Txt2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    public static ContentValues getContentValue(AbnormalMonitor monitor) {
        // Returns null for a null monitor. The id is always included, so inserting a monitor whose
        // id matches a stored row replaces that row.
        ContentValues values = null;
        if (monitor != null) {
            values = new ContentValues();
            values.put(Properties.Id, monitor.getId());
            values.put(Properties.Type, monitor.type);
            values.put(Properties.OnlyKey, monitor.onlyKey);
            values.put(Properties.VerCode, monitor.verCode);
            values.put(Properties.CreateTime, monitor.createTime);
            values.put(Properties.Data0, monitor.data0);
            values.put(Properties.Data1, monitor.data1);
            values.put(Properties.Data2, monitor.data2);
            values.put(Properties.Data3, monitor.data3);
            values.put(Properties.Data4, monitor.data4);
            values.put(Properties.Txt0, monitor.txt0);
            values.put(Properties.Txt1, monitor.txt1);
            values.put(Properties.Txt2, monitor.txt2);
        }
        return values;
    }

    public static List<AbnormalMonitor> getMonitor(
            SQLiteDatabase db, int type, long statMinTime, long statMaxTime) {
        List<AbnormalMonitor> list = new ArrayList<>();
        // BETWEEN includes both ends, and rows come back oldest first; for example, min 100 and
        // max 200 return rows stamped 100 through 200.
        String sql = "SELECT * FROM " + TABLENAME
                + " WHERE " + Properties.Type + "=" + type
                + " AND " + Properties.CreateTime + " BETWEEN "
                + statMinTime + " AND " + statMaxTime
                + " ORDER BY " + Properties.CreateTime + " ASC ";
        Cursor cursor = db.rawQuery(sql, null);
        // readEntityFromCursor returns null only for a null or closed cursor, so each row read
        // here is added.
        while (cursor.moveToNext()) {
            AbnormalMonitor abnormalMon = readEntityFromCursor(cursor);
            if (abnormalMon != null) {
                list.add(abnormalMon);
            }
        }
        cursor.close();
        return list;
    }

    public static List<AbnormalMonitor> getRedPacketDisplayRecordMonitor(SQLiteDatabase db, int type, long dialogId,
                                                                         long statMinTime, long statMaxTime) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ").append(TABLENAME);
        sb.append(" WHERE ").append(Properties.Type).append("=").append(type);
        // A dialogId of 0 or less drops the DATA2 filter and matches every dialog.
        if (dialogId > 0) {
            sb.append(" AND ").append(Properties.Data2).append("=").append(dialogId);
        }
        // A row matches when either CREATE_TIME or DATA4 falls in the window. The parentheses keep
        // the OR inside, so the TYPE and DATA2 conditions still apply to both branches. Results
        // are then sorted by DATA4 rather than by creation time.
        sb.append(" AND ").append("(").append(Properties.CreateTime).append(" BETWEEN ")
                .append(statMinTime).append(" AND ")
                .append(statMaxTime).append(" OR ")
                .append(Properties.Data4).append(" BETWEEN ")
                .append(statMinTime).append(" AND ")
                .append(statMaxTime).append(")");
        sb.append(" ORDER BY ").append(Properties.Data4).append(" ASC ");
        List<AbnormalMonitor> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sb.toString(), null);
        while (cursor.moveToNext()) {
            AbnormalMonitor abnormalMon = readEntityFromCursor(cursor);
            if (abnormalMon != null) {
                list.add(abnormalMon);
            }
        }
        cursor.close();
        return list;
    }

    public static AbnormalMonitor getMonitorByOnlyKey(SQLiteDatabase db, String onlyKey) {
        AbnormalMonitor monitor = null;
        String sql = "SELECT * FROM " + TABLENAME
                + " WHERE " + Properties.OnlyKey + "=?";
        // The key is bound as a parameter; String.valueOf turns a null key into the text "null".
        Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(onlyKey)});
        // ONLY_KEY is UNIQUE, so at most one row matches; null is returned when none does.
        if (cursor.moveToNext()) {
            monitor = readEntityFromCursor(cursor);
        }
        cursor.close();
        return monitor;
    }

    public static void insertMonitor(SQLiteDatabase database, AbnormalMonitor monitor) {
        if (monitor == null) {
            return;
        }
        // Replaces any stored row that has the same _id or ONLY_KEY.
        database.insertWithOnConflict(TABLENAME, null, getContentValue(monitor), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void insertMonitors(SQLiteDatabase database, List<AbnormalMonitor> abnormalMonitors) {
        if (abnormalMonitors == null || abnormalMonitors.isEmpty()) {
            return;
        }
        // Each row is inserted on its own with the same replace rule. The loop opens no
        // transaction itself, so a failure partway leaves earlier rows stored unless the caller
        // wrapped it in one.
        for (AbnormalMonitor item : abnormalMonitors) {
            database.insertWithOnConflict(TABLENAME, null, getContentValue(item), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void clearOldAbnormalMoniterRecords(SQLiteDatabase db, long maxTime) {
        // Deletes rows whose CREATE_TIME is at or before maxTime, inclusive.
        db.delete(TABLENAME, Properties.CreateTime + "<=?", new String[] {String.valueOf(maxTime)});
    }

    public static long getHttpsCount(
            SQLiteDatabase db, int type, long statMinTime, long statMaxTime, Long kind, Long field, Long state) {
        long count = 0;
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT COUNT(*) FROM ").append(TABLENAME)
                .append(" WHERE ").append(Properties.Type).append("=").append(type)
                .append(" AND ").append(Properties.CreateTime).append(" BETWEEN ")
                .append(statMinTime).append(" AND ").append(statMaxTime);
        // Each null filter is left out, so passing null for kind, field and state counts every row
        // of the type in the window. Non-null values must equal DATA0, DATA1 and DATA2 exactly.
        if (kind != null) {
            sb.append(" AND ").append(Properties.Data0).append("=").append(kind);
        }
        if (field != null) {
            sb.append(" AND ").append(Properties.Data1).append("=").append(field);
        }
        if (state != null) {
            sb.append(" AND ").append(Properties.Data2).append("=").append(state);
        }
        Cursor cursor = db.rawQuery(sb.toString(), null);
        // COUNT(*) without grouping always yields one row, so the count is 0 only when nothing
        // matched.
        if (cursor.moveToNext()) {
            count = cursor.getLong(0);
        }
        cursor.close();
        return count;
    }

    public static long getData1BetweenCount(SQLiteDatabase db,
                                            int type, long statMinTime, long statMaxTime, long data2, int minData1, int maxData1) {
        long count = 0;
        // Counts rows of the type with one DATA2 value, inside the window, whose DATA1 lies
        // between minData1 and maxData1 inclusive; for example, 1 and 3 accept DATA1 values 1, 2
        // and 3.
        String sql = "SELECT COUNT(*) FROM " + TABLENAME
                + " WHERE " + Properties.Type + "=" + type
                + " AND " + Properties.Data2 + "=" + data2
                + " AND " + Properties.CreateTime + " BETWEEN "
                + statMinTime + " AND " + statMaxTime
                + " AND " + Properties.Data1 + " BETWEEN "
                + minData1 + " AND " + maxData1
                ;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            count = cursor.getLong(0);
        }
        cursor.close();
        return count;
    }

    public static long getData1GtCount(SQLiteDatabase db,
                                       int type, long statMinTime, long statMaxTime, long data2, int gtData1) {
        long count = 0;
        // Same filters as getData1BetweenCount, except DATA1 must be strictly greater than
        // gtData1, so a gtData1 of 3 excludes DATA1 = 3.
        String sql = "SELECT COUNT(*) FROM " + TABLENAME
                + " WHERE " + Properties.Type + "=" + type
                + " AND " + Properties.Data2 + "=" + data2
                + " AND " + Properties.CreateTime + " BETWEEN "
                + statMinTime + " AND " + statMaxTime
                + " AND " + Properties.Data1 + ">" + gtData1
                ;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            count = cursor.getLong(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Column names used by the cursor reads, the ContentValues keys and the queries. They must
     * stay equal to the names the CREATE statement spells out separately.
     */
    public static class Properties {
        public static final String Id = "_id";
        public static final String Type = "TYPE";
        public static final String OnlyKey = "ONLY_KEY";
        public static final String VerCode = "VER_CODE";
        public static final String CreateTime = "CREATE_TIME";
        public static final String Data0 = "DATA0";
        public static final String Data1 = "DATA1";
        public static final String Data2 = "DATA2";
        public static final String Data3 = "DATA3";
        public static final String Data4 = "DATA4";
        public static final String Txt0 = "TXT0";
        public static final String Txt1 = "TXT1";
        public static final String Txt2 = "TXT2";
    }
}
