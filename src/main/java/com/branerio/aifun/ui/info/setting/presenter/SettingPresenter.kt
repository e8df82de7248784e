/*
 * Presenter for the settings contract that only binds its view through BasePresenter and adds no
 * behaviour.
 */
package com.branerio.aifun.ui.info.setting.presenter

import com.bravelin.common.ui.mvp.presenter.BasePresenter
import com.branerio.aifun.ui.info.setting.contract.SettingContract

class SettingPresenter(view: SettingContract.View) :
    BasePresenter<SettingContract.View?>(view), SettingContract.Presenter {
}
