/*
 * Declares the MVP roles for the game download list. The model maps a user id to an Observable of
 * GameBrief lists, and the view receives each list through downloadRecordsGet.
 */
package com.branerio.aifun.ui.info.game.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public interface GameContract {
    interface Model {
        Observable<List<SGAifunGameRpc.GameBrief>> getDownloadRecords(Long userId);
    }

    interface View extends IBaseView {
        void downloadRecordsGet(List<SGAifunGameRpc.GameBrief> gameBriefList);
    }

    interface Presenter extends IBasePresenter {
        void getDownloadRecords(Long userId);
    }
}
