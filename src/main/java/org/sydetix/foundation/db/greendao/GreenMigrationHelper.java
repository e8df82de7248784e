/*
 * One migration step, applied to the open database by GreenDaoUpgradeHelper.
 */
package org.sydetix.foundation.db.greendao;

import org.greenrobot.greendao.database.Database;

/*
 * 作用：数据库版本迁移接口
 */
public interface GreenMigrationHelper {
    void onUpgrade(Database db);
}
