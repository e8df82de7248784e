/*
 * Declares empty View, Model and Presenter interfaces that group the settings screen's MVP roles.
 */
package com.branerio.aifun.ui.info.setting.contract

import com.bravelin.common.ui.mvp.presenter.IBasePresenter
import com.bravelin.common.ui.mvp.view.IBaseView

interface SettingContract {
    interface View : IBaseView {
    }

    interface Model {
    }

    interface Presenter : IBasePresenter {
    }
}
