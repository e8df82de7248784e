/*
 * MVP contract for the game lists: a single request keyed by list type, answered through one View
 * callback carrying a list of GameBrief.
 */
package com.branerio.aifun.ui.info.mygame.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public interface MyGameContract {
    interface Model {
        //获取预约游戏接口 type=0 已下载 type=1 已预约
        Observable<List<SGAifunGameRpc.GameBrief>> getMyGameOrBookingGameReq(int type);

    }

    interface View extends IBaseView {
        /**
         * Called with the list fetched for the type this View requested.
         */
        void getMyGameOrBookingGameReqResult(List<SGAifunGameRpc.GameBrief> data);
    }

    interface Presenter extends IBasePresenter {
        //获取预约游戏接口 type=0 已下载 type=1 已预约
        void getMyGameOrBookingGameReq(int type);
    }

}
