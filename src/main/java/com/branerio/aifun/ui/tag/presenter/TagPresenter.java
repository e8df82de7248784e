package com.branerio.aifun.ui.tag.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.news.tag.TagRepository;
import com.branerio.aifun.ui.tag.Tag;
import com.branerio.aifun.ui.tag.contract.TagContract;

import java.util.List;

import kotlin.Unit;

/**
 * Saves the picked interest tags; the view moves on once the server accepted them, and a failure is shown as a toast.
 */
public class TagPresenter extends BasePresenter<TagContract.View> implements TagContract.Presenter {

    public TagPresenter(TagContract.View view) {
        super(view);
    }

    @Override
    public void updateUserTags(List<Tag> tags) {
        new TagRepository().uploadTag(tags, errorCode -> {
            ToastUtils.showLong("Request failed: " + errorCode);
            return Unit.INSTANCE;
        }, msg -> {
            getView().userTagsUpdate();
            return Unit.INSTANCE;
        });
    }
}
