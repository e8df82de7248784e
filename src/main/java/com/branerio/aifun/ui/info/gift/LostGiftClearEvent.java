/*
 * Carries no data. MineGiftActivity posts it on EventBus when its title-right view is tapped.
 */
package com.branerio.aifun.ui.info.gift;

public class LostGiftClearEvent {
    public LostGiftClearEvent() {

    }
}
