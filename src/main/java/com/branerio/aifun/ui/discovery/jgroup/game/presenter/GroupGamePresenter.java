/*
 * Drives the group game screen. getGameList pushes locally built placeholder games to the view at
 * once, then subscribes to the recommended-list request. getUnAddedGame pages through games not
 * yet in a group and hands each page to the view. Both streams pass through the project
 * transformer bound to the current view before they are subscribed.
 */
package com.branerio.aifun.ui.discovery.jgroup.game.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.chat.select.model.SelectModel;
import com.branerio.aifun.ui.discovery.jgroup.game.contract.GroupGameContract;
import com.branerio.aifun.ui.discovery.jgroup.game.model.GroupGameModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.aifun.bean.Game;
import org.telegram.sgnet.SGAifunGameRpc;

public class GroupGamePresenter extends BasePresenter<GroupGameContract.View> implements GroupGameContract.Presenter{

    public GroupGamePresenter(GroupGameContract.View view) {
        super(view);
    }

    /**
     * 群游戏，游戏列表
     */
    @Override
    public void getGameList() {
        // 测试桩数据
        List<Game> gameList = new ArrayList<>();
        // Builds 13 default-constructed Game objects, so the view's list gets exactly 13 entries
        // whatever the network returns.
        for (int i = 0;i < 13; i++){
            Game game = new Game();
            gameList.add(game);
        }


        getView().GameListGet(gameList);

        // The model emits only an empty string and every observer callback here is empty, so this
        // subscription does not change what the view shows.
        new GroupGameModel().gameListGet()
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String content) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取未添加的游戏
     */
    @Override
    public void getUnAddedGame(String groupId,int pageNum, int pageSize) {


        new SelectModel().getUnAddedGame(groupId,pageNum,pageSize).
                compose(RxTransformer.io2Main(getView())).
                subscribe(new Observer<List<SGAifunGameRpc.GameBrief>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SGAifunGameRpc.GameBrief> gameBriefList) {

                        // Each emitted page is handed to the view as is; errors reach the empty
                        // onError, so a failed load produces no view callback.
                        getView().unAddedGameGet(gameBriefList);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
