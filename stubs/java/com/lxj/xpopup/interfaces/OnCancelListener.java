// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: called when a confirm popup is cancelled.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
