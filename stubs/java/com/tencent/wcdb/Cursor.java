// Stand-in for WCDB (com.tencent.wcdb), whose native library does not load on this host: its cursor type.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
