/*
 * Receives the outcome of one permission request: the overall result plus the granted and denied
 * names.
 */
package org.sydetix.foundation.permission;

import java.util.List;

public interface PermissionCallback {

    void onResult(boolean granted, List<String> grantedList, List<String> deniedList);

}
