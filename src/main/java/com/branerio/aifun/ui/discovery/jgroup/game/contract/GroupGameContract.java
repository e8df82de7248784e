/*
 * Declares the MVP contract for the group game screen: the model yields the game list as a string
 * stream, the presenter starts both loads, and the view receives full game objects or brief
 * entries for games not yet added.
 */
package com.branerio.aifun.ui.discovery.jgroup.game.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.sydetix.aifun.bean.Game;
import org.telegram.sgnet.SGAifunGameRpc;

public interface GroupGameContract {

    interface Model{

        /**
         * 群游戏列表
         * @return
         */
        Observable<String> gameListGet();

    }

    interface View extends IBaseView {

        void GameListGet(List<Game> gameList);

        void unAddedGameGet(List<SGAifunGameRpc.GameBrief> gameBriefList);
    }

    interface Presenter extends IBasePresenter {

        void getGameList();

        void getUnAddedGame(String groupId,int pageNum, int pageSize);
    }
}
