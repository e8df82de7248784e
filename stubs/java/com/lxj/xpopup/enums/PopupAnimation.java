// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: popup animation names.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
