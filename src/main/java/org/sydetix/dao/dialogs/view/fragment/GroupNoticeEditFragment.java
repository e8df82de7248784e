/*
 * Lets a user rewrite a group's notice and publish it to the server. The dialog id and current
 * notice arrive in the fragment arguments, the text field is prefilled, and a Publish menu item is
 * enabled or disabled as the text changes. Publishing trims the text and sends an edit request off
 * the main thread. Back on the main thread it either stores the new notice locally and finishes
 * the host activity with RESULT_OK, or passes the error code to a shared handler. The subscription
 * is kept in a field so onDestroy can drop a response that arrives late.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.dialogs.model.DetailModel;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class GroupNoticeEditFragment extends BaseFragment {

    @BindView(R.id.et_groupnotice_edit_notice)
    EditText mEtNotice;
    /**
     * Sent as the request's group id; stays 0 when no arguments are supplied, since only setupData
     * assigns it.
     */
    private long mDialogId;
    private String mGroupNotice;
    /**
     * Pending publish subscription; reassigned on each publish and disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Publish item; null until onCreateOptionsMenu runs, and read by the text watcher to toggle
     * its enabled state.
     */
    MenuItem rightItem;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置标题不可显示
        setHideHeaderView(true);
        // 加载布局
        View fragmentView = inflater.inflate(R.layout.fragment_groupnotice_edit, container, false);
        // 控件绑定
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void initData() {
        // Order matters: setupData fills the text before setupListener adds the watcher, so the
        // prefilled notice does not fire onTextChanged and Publish stays disabled until the user
        // edits.
        setupHeaderView();
        setupData();
        setupListener();
    }

    private void setupHeaderView(){
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = mHeaderView.findViewById(R.id.tv_header_title);
        tvTitle.setText(R.string.GroupNotice);
        setHasOptionsMenu(true);
        // 设置菜单不显示标题
        ((AppCompatActivity) getActivity()).setSupportActionBar(mHeaderView);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupData(){
        Bundle data = getArguments();
        if (data != null) {
            mDialogId = data.getLong("dialogId");
            mGroupNotice = data.getString("notice");
        }
        // 设置显示群公告
        if (!TextUtils.isEmpty(mGroupNotice)) {
            mEtNotice.setText(mGroupNotice);
        }
    }

    private void setupListener(){
        // 群公告输入框内容改变监听
        mEtNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 内容改变前
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 内容改变中
                String text = mEtNotice.getText().toString();
                // This check uses untrimmed text, so a notice of only spaces enables Publish; the
                // trimmed check in onOptionsItemSelected then shows an alert instead of sending.
                if(TextUtils.isEmpty(text)){
                    rightItem.setEnabled(false);
                }else {
                    rightItem.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 内容改变后
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 显示键盘
        if(mEtNotice != null){
            mEtNotice.requestFocus();
            ((BaseActivity)getActivity()).showKeyboard(mEtNotice);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.header_right_btn, menu);
        rightItem = menu.findItem(R.id.toolbar_right_icon);
        rightItem.setIcon(null);
        rightItem.setTitle(R.string.Publish);
        // Starts disabled; only the text watcher turns it on.
        rightItem.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        } else if(item.getItemId() == R.id.toolbar_right_icon){
            // Trimmed so surrounding whitespace is neither checked nor sent; updateGroupNotice
            // trims the same way.
            String notice = mEtNotice.getText().toString().trim();
            if(TextUtils.isEmpty(notice)){
                ((BaseActivity)getActivity()).showAlertDialog(getString(R.string.enter_group_notice));
            }else {
                updateGroupNotice();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the whole host activity rather than only this fragment, and sets no result.
        getActivity().finish();
        return true;
    }

    @Override
    public void onDestroy() {
        // Disposing keeps a response that arrives after destruction from reaching the consumer,
        // which touches the activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void updateGroupNotice() {
        // 获取群公告输入框字段
        final String notice = mEtNotice.getText().toString().trim();

        // subscribeOn(Schedulers.io()) runs the request building and sendRequest off the main
        // thread; the NetCallback pushes its response to the emitter with onNext, and observeOn
        // below moves handling to the main thread.
        Observable<Response<SGGroupChatRpc.EditGroupNoticeResp>> observable = Observable
                .create(new ObservableOnSubscribe<Response<SGGroupChatRpc.EditGroupNoticeResp>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Response<SGGroupChatRpc.EditGroupNoticeResp>> e) throws Exception {
                        // 网络参数
                        SGGroupChatRpc.EditGroupNoticeReq.Builder req = SGGroupChatRpc.EditGroupNoticeReq.newBuilder();
                        req.setGroupId(mDialogId);
                        req.setNotice(notice);
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                // 回调
                                e.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io());
        // loading进度框
        ((BaseActivity)getActivity()).showLoadingProgressDialog();
        // The loading dialog shown just above is hidden first thing in the consumer, on both
        // success and failure.
        mDisposable = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGGroupChatRpc.EditGroupNoticeResp>>() {
                    @Override
                    public void accept(Response<SGGroupChatRpc.EditGroupNoticeResp> response) throws Exception {
                        // 隐藏progress对话框
                        ((BaseActivity)getActivity()).hideLoadingProgressDialog();
                        // errorCode 0 means success; any other value goes to
                        // ChatUtils.handleTimeoutException with the activity.
                        if (response.errorCode == 0) {
                            // 成功
                            SGGroupChatRpc.EditGroupNoticeResp resp = response.resp;
                            // The current user is recorded as the poster, with their uin and small
                            // avatar, together with the post time the server returned.
                            User user = UserConfigCenter.getInstance().getUser();
                            // 修改群公告
                            DetailModel.updateGroupNotice(mDialogId, notice,
                                    user.uin, user.smallAvatarUrl, resp.getAnnouncementPostTime());
                            // 返回上一页
                            getActivity().setResult(Activity.RESULT_OK, null);
                            // RESULT_OK with no data intent tells the caller the notice changed;
                            // the activity, not only this fragment, is closed.
                            getActivity().finish();
                        } else {
                            // 失败
                            ChatUtils.handleTimeoutException(getActivity(), response.errorCode);
                        }
                    }
                });
    }
}
