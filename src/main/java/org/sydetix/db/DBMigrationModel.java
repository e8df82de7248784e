/*
 * Holds two process-wide flags, both false, readable only through static getters.
 */
package org.sydetix.db;

public class DBMigrationModel {

    private static boolean isMigrating = false;
    private static boolean isEncryptMessage = false;

    public static boolean isIsMigrating() {
        return isMigrating;
    }

    public static boolean isIsEncryptMessage() {
        return isEncryptMessage;
    }
}
