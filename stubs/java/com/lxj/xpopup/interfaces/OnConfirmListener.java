// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: called when a confirm popup is confirmed.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
