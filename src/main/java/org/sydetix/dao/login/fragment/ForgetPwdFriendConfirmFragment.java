/*
 * Runs the friend-confirmation step of password recovery: it fetches a verification code for the
 * phone, shows it, then polls the server for the list of helpers and their results until at least
 * two have succeeded, and then opens ForgetPwdResultFragment. initData runs setup, reads the
 * arguments and sends the first request, so mPhone and mLangcode are set before any request is
 * built. mIsLoginState, read once, picks between the signed-in user RPCs and the before-login
 * recovery RPCs for both the code and the helper-list queries. A CountDownTimer started after the
 * code arrives drives both the remaining-time label and the periodic helper-list polling, which
 * runs only while the fragment is started. All response handling runs on the main thread, and
 * mData, the adapter and updateResult share one list of helper messages.
 */
package org.sydetix.dao.login.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.ui.widget.FullyLinearLayoutManager;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Describe:二次验证状态页面
 */
public class ForgetPwdFriendConfirmFragment extends BaseFragment {


    /**
     * Made visible by the code-response handlers once a code has been received.
     */
    @BindView(R.id.layout_content)
    View mLayoutContent;
    @BindView(R.id.list_view)
    RecyclerView mListView;
    @BindView(R.id.tv_step2_content)
    TextView mTvStep2Content;
    @BindView(R.id.tv_step2_title)
    TextView mTvStep2Title;
    @BindView(R.id.tv_left_time)
    TextView mTvLeftTime;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.tv_confirm_tips)
    TextView mTvConfirmTips;

    /**
     * Number of helpers whose retcode equals SUCCESS_CODE needed before the flow moves on to the
     * result page.
     */
    private static final int MIN_CONFIRM_SUCCESS_COUNT = 2;
    /**
     * Compared against both response error codes and per-helper retcodes.
     */
    private static final int SUCCESS_CODE = 0;
    /**
     * mAvatar comes from the code response and is forwarded to the result page; the other two come
     * from the fragment arguments.
     */
    private String mPhone, mAvatar, mLangcode;
    /**
     * Timeout in milliseconds from the code response; the timer overwrites it with the remaining
     * time on each tick.
     */
    private long mLeftTime;

    /**
     * True between onStart and onStop, so timer ticks poll the server only while the fragment is
     * visible.
     */
    private boolean mIsBackToForeground = true, mIsLoginState;
    /**
     * Holds helper messages of a single type, matching mIsLoginState; updateResult and the adapter
     * cast entries to that type.
     */
    private ArrayList<Object> mData = new ArrayList<>();
    /**
     * Kept so that any previous timer can be cancelled before a new one starts and when the
     * fragment is destroyed.
     */
    private CountDownTimer mUpdateTimeTimer;
    private ForgetPwdFriendConfirmAdapter mAdapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View rootView = inflater.inflate(R.layout.fragment_forgetpwd_friendconfirm, container, false);
        // Binds the annotated views above; they are null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // The order matters: the adapter must exist before any response can call
        // notifyDataSetChanged, and readParam must fill mPhone and mLangcode before sendRequest
        // builds a request.
        setupHeaderView();
        setupView();
        readParam();
        setupListener();
        sendRequest();
    }

    private void setupHeaderView() {
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = mHeaderView.findViewById(R.id.tv_header_title);
        tvTitle.setText(R.string.FindPassword);

        // Needed so that onOptionsItemSelected receives the home (back) icon click.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mHeaderView);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupView() {
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(manager);
        ForgetPwdFriendConfirmAdapter adapter = mAdapter = new ForgetPwdFriendConfirmAdapter();
        mListView.setAdapter(adapter);
    }


    private void readParam() {
        Bundle data = getArguments();
        if (data != null) {
            mPhone = data.getString("USER.KEY_PHONE");
            mLangcode = data.getString("USER.KEY_LANGCODE");
        }
        // Fixed for the fragment's lifetime, so a login or logout while it is open does not switch
        // the RPC set or the helper type.
        mIsLoginState = UserConfigCenter.isLogin();
    }

    private void setupListener() {
        mTvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual refresh shows the loading dialog; timer-driven refreshes pass false and
                // stay silent.
                regetFriendConfirmResult(true);
            }
        });
    }

    private void sendRequest() {
        // Hidden by the code-response handler on either outcome.
        showLoadingProgressDialog("");
        if (mIsLoginState) {
            getVerificationCodeSignIn();
        } else {
            getVerificationCodeSignOut();
        }
    }


    /**
     * 获取二次验证码
     */
    private void getVerificationCodeSignIn() {
        // The observable wraps one network callback and never completes; bindUntilEvent disposes
        // it on DESTROY, so a response that arrives later is dropped instead of touching views.
        Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.UserHelpGetVerificationCodeResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGUserRpc.UserHelpGetVerificationCodeResp>> e) throws Exception {
                SGUserRpc.UserHelpGetVerificationCodeReq.Builder request = SGUserRpc.UserHelpGetVerificationCodeReq.newBuilder();
                request.setMobile(mPhone);
                request.setLangCode(mLangcode);
                request.setUniqueDeviceIdentifier(CommonUtil.getDeviceId(getActivity()));

                // The signed-in path uses sendRequest, while the signed-out path uses
                // sendRequestBeforeLogin.
                NettyEndpoint.getInstance().sendRequest(request.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        })
                .compose(this.<Response<SGUserRpc.UserHelpGetVerificationCodeResp>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGUserRpc.UserHelpGetVerificationCodeResp>>() {
                    @Override
                    public void accept(Response<SGUserRpc.UserHelpGetVerificationCodeResp> response) throws Exception {
                        hideLoadingProgressDialog();
                        // An already-existing code is treated like success, so re-entering the
                        // page shows the code that is still active and restarts the timer.
                        if (response.errorCode == SUCCESS_CODE || response.errorCode == ErrorCode.ERR_VERIFY_CODE_ALREADY_EXIST.getErrorCode()) {
                            SGUserRpc.UserHelpGetVerificationCodeResp resp = response.resp;
                            String code = resp.getVerificationCode();
                            mLayoutContent.setVisibility(View.VISIBLE);
                            mTvStep2Content.setText(String.format(LocaleController.getString("FriendConfirmStep2Content", R.string.FriendConfirmStep2Content), code));

                            String text = String.format(LocaleController.getString("FriendConfirmStep2Title", R.string.FriendConfirmStep2Title), code);
                            SpannableString spannableString = new SpannableString(text);
                            // Locates the code inside the formatted title so only those characters
                            // get the span: for text "Send 4821 now" and code "4821", startIndex
                            // is 5 and lastIndex is 9.
                            int startIndex = text.indexOf(code);
                            int lastIndex = startIndex + code.length();
                            // 20 is in dp because the second argument is true, so the code's size
                            // follows screen density.
                            spannableString.setSpan(new AbsoluteSizeSpan(20, true), startIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), startIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mTvStep2Title.setText(spannableString);

                            mAvatar = resp.getSmallAvatarUrl();
                            // Must be set before resetTask, because the new timer reads mLeftTime
                            // as its total duration.
                            mLeftTime = resp.getTimeoutMillis();
                            resetTask();
                        } else {
                            // When the helper reports that it dealt with the error code, the
                            // generic network-error toast is skipped.
                            if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                                return;
                            }
                            Toast.makeText(getActivity(), R.string.NetworkError, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void getVerificationCodeSignOut() {
        // Same flow as getVerificationCodeSignIn, but with the before-login recovery RPC and
        // transport for users who are not signed in.
        Observable.create(new ObservableOnSubscribe<Response<SGLoginRpc.GetVerificationCodeToRecoverPasswordResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGLoginRpc.GetVerificationCodeToRecoverPasswordResp>> e) throws Exception {
                SGLoginRpc.GetVerificationCodeToRecoverPasswordReq.Builder request = SGLoginRpc.GetVerificationCodeToRecoverPasswordReq.newBuilder();
                request.setMobile(mPhone);
                request.setLangCode(mLangcode);
                request.setUniqueDeviceIdentifier(CommonUtil.getDeviceId(getActivity()));

                NettyEndpoint.getInstance().sendRequestBeforeLogin(request.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        })
                .compose(this.<Response<SGLoginRpc.GetVerificationCodeToRecoverPasswordResp>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGLoginRpc.GetVerificationCodeToRecoverPasswordResp>>() {
                    @Override
                    public void accept(Response<SGLoginRpc.GetVerificationCodeToRecoverPasswordResp> response) throws Exception {
                        hideLoadingProgressDialog();
                        // Same acceptance rule as the signed-in path, including the
                        // already-existing-code case.
                        if (response.errorCode == SUCCESS_CODE || response.errorCode == ErrorCode.ERR_VERIFY_CODE_ALREADY_EXIST.getErrorCode()) {
                            SGLoginRpc.GetVerificationCodeToRecoverPasswordResp resp = response.resp;
                            String code = resp.getVerificationCode();
                            mLayoutContent.setVisibility(View.VISIBLE);
                            mTvStep2Content.setText(String.format(LocaleController.getString("FriendConfirmStep2Content", R.string.FriendConfirmStep2Content), resp.getVerificationCode()));

                            String text = String.format(LocaleController.getString("FriendConfirmStep2Title", R.string.FriendConfirmStep2Title), code);
                            SpannableString spannableString = new SpannableString(text);
                            int startIndex = text.indexOf(code);
                            int lastIndex = startIndex + code.length();
                            spannableString.setSpan(new AbsoluteSizeSpan(20, true), startIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(ForgetPwdFriendConfirmFragment.this.getResources().getColor(R.color.theme_color)), startIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mTvStep2Title.setText(spannableString);

                            mAvatar = resp.getSmallAvatarUrl();
                            mLeftTime = resp.getTimeoutMillis();
                            resetTask();
                        } else {
                            if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                                return;
                            }
                            Toast.makeText(getActivity(), R.string.NetworkError, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Cancels any running timer first, so only one timer ever updates the label and polls.
     */
    private CountDownTimer createUpdateListTask() {
        if (mUpdateTimeTimer != null) {
            mUpdateTimeTimer.cancel();
            mUpdateTimeTimer = null;
        }
        // Counts down from mLeftTime with one tick per minute; each tick updates the label and,
        // when in the foreground, polls the helper list.
        return mUpdateTimeTimer = new CountDownTimer(mLeftTime, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateLeftTime(millisUntilFinished);
                // While stopped, ticks still update the remaining time but send no requests;
                // polling resumes on the first tick after onStart.
                if (mIsBackToForeground) {
                    regetFriendConfirmResult(false);
                }
                // Stores the remaining time so the field reflects the current countdown rather
                // than the original timeout.
                mLeftTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Shows zero when time runs out; no further polls happen after this, although the
                // refresh button still works.
                updateLeftTime(0);
            }
        };
    }

    private void resetTask() {
        // destroyTask already cancels the old timer; createUpdateListTask repeats the check, so
        // either can be called alone.
        destroyTask();
        createUpdateListTask().start();
    }

    private void destroyTask() {
        if (mUpdateTimeTimer != null) {
            mUpdateTimeTimer.cancel();
            mUpdateTimeTimer = null;
        }
    }

    /**
     * Shared entry point for the refresh button and the timer; showLoading decides both whether
     * the dialog appears and whether the response handler hides it.
     */
    private void regetFriendConfirmResult(boolean showLoading) {
        if (showLoading) {
            // Avoids opening a second dialog when one is already showing, for example when refresh
            // is tapped during the first load.
            if (!((BaseActivity) getActivity()).isProgressDialogShowing()) {
                showLoadingProgressDialog("");
            }
        }
        if (mIsLoginState) {
            getVerificationInfoSignIn(showLoading);
        } else {
            getVerificationInfoSignOut(showLoading);
        }
    }

    /**
     * 登录状态下，查询好友确认结果
     */
    private void getVerificationInfoSignIn(final boolean showLoading) {
        // Each call subscribes a new observable, so overlapping polls can be in flight at once;
        // each is disposed on DESTROY.
        Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.UserHelpGetHelpingUserListResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGUserRpc.UserHelpGetHelpingUserListResp>> e) throws Exception {
                SGUserRpc.UserHelpGetHelpingUserListReq.Builder req = SGUserRpc.UserHelpGetHelpingUserListReq.newBuilder();
                req.setLangCode(mLangcode);
                req.setMobile(mPhone);
                req.setUniqueDeviceIdentifier(CommonUtil.getDeviceId(getActivity()));

                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        })
                .compose(this.<Response<SGUserRpc.UserHelpGetHelpingUserListResp>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGUserRpc.UserHelpGetHelpingUserListResp>>() {
                    @Override
                    public void accept(Response<SGUserRpc.UserHelpGetHelpingUserListResp> response) throws Exception {
                        // Only the manual path opened a dialog, so only it closes one; silent
                        // polls leave any existing dialog alone.
                        if (showLoading) {
                            hideLoadingProgressDialog();
                        }
                        // A non-zero error code leaves mData and the list untouched, so the last
                        // good result stays on screen.
                        if (response.errorCode == SUCCESS_CODE) {
                            if (mData == null) {
                                return;
                            }
                            SGUserRpc.UserHelpGetHelpingUserListResp resp = response.resp;
                            ArrayList<SGUserRpc.UserHelpGetHelpingUserListResp.Helper> users = new ArrayList<>();

                            // Copied into an ArrayList so it can be compared with mData through
                            // ArrayList.equals, which compares element by element.
                            users.addAll(resp.getHelperList());

                            int respCount = users.size();
                            // The list is replaced only when the helpers or their retcodes change.
                            // A response with identical helpers is ignored.
                            if (mData.size() == respCount && mData.equals(users)) {
                                return;
                            }
                            // Replaces the contents in place rather than assigning a new list,
                            // because the adapter reads mData directly.
                            mData.clear();
                            mData.addAll(users);
                            updateResult();
                        } else {
                            // Other error codes are ignored silently, since the next timer tick
                            // retries.
                            if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * 未登录状态下，查询好友确认结果
     */
    private void getVerificationInfoSignOut(final boolean showLoading) {
        // Before-login counterpart of getVerificationInfoSignIn, using the recovery RPC and
        // sendRequestBeforeLogin; the response handling is the same.
        Observable.create(new ObservableOnSubscribe<Response<SGLoginRpc.GetRecoverPasswordVerificationInfoResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGLoginRpc.GetRecoverPasswordVerificationInfoResp>> e) throws Exception {
                SGLoginRpc.GetRecoverPasswordVerificationInfoReq.Builder req = SGLoginRpc.GetRecoverPasswordVerificationInfoReq.newBuilder();
                req.setLangCode(mLangcode);
                req.setMobile(mPhone);
                req.setUniqueDeviceIdentifier(CommonUtil.getDeviceId(getActivity()));

                NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        })
                .compose(this.<Response<SGLoginRpc.GetRecoverPasswordVerificationInfoResp>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGLoginRpc.GetRecoverPasswordVerificationInfoResp>>() {
                    @Override
                    public void accept(Response<SGLoginRpc.GetRecoverPasswordVerificationInfoResp> response) throws Exception {
                        if (showLoading) {
                            hideLoadingProgressDialog();
                        }
                        if (response.errorCode == SUCCESS_CODE) {
                            if (mData == null) {
                                return;
                            }

                            SGLoginRpc.GetRecoverPasswordVerificationInfoResp resp = response.resp;
                            ArrayList<SGLoginRpc.GetRecoverPasswordVerificationInfoResp.Helper> users = new ArrayList<>();
                            users.addAll(resp.getHelperList());

                            int respCount = users.size();
                            // Identical helper lists return early, so updateResult and any
                            // navigation run only when the result has changed.
                            if (mData.size() == respCount && mData.equals(users)) {
                                return;
                            }
                            mData.clear();
                            mData.addAll(users);
                            updateResult();
                        } else {
                            if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * 更新成功失败状态
     */
    private void updateResult() {
        // An empty helper list gives count 0 and the negative tip; any helper at all switches to
        // the positive tip.
        int count = mData == null ? 0 : mData.size();

        if (count > 0) {
            mTvConfirmTips.setText(LocaleController.getString("FriendConfirmConfirmedPositiveTips", R.string.FriendConfirmConfirmedPositiveTips));
        } else {
            mTvConfirmTips.setText(LocaleController.getString("FriendConfirmConfirmedNegativeTips", R.string.FriendConfirmConfirmedNegativeTips));
        }
        // Refreshes the whole list because mData was replaced wholesale.
        mAdapter.notifyDataSetChanged();

        // With fewer than two helpers, success is impossible, so counting is skipped.
        if (count < MIN_CONFIRM_SUCCESS_COUNT) {
            return;
        }
        // Counts helpers whose retcode is SUCCESS_CODE, stopping once the threshold is met:
        // retcodes [0, 5, 0] reach 2 at the third entry and navigate; [0, 5, 7] stop at 1 and
        // stay.
        int successCount = 0;
        for (int i = 0; i < count; i++) {
            int code;
            if (mIsLoginState) {
                SGUserRpc.UserHelpGetHelpingUserListResp.Helper user = (SGUserRpc.UserHelpGetHelpingUserListResp.Helper) mData.get(i);
                code = user.getRetcode();
            } else {
                SGLoginRpc.GetRecoverPasswordVerificationInfoResp.Helper user = (SGLoginRpc.GetRecoverPasswordVerificationInfoResp.Helper) mData.get(i);
                code = user.getRetcode();
            }

            if (code == SUCCESS_CODE) {
                // Breaks early because only reaching the threshold matters, not the exact total.
                if (++successCount >= MIN_CONFIRM_SUCCESS_COUNT) {
                    break;
                }
            }
        }

        if (successCount < MIN_CONFIRM_SUCCESS_COUNT) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("USER.KEY_LANGCODE", mLangcode);
        args.putString("USER.KEY_PHONE", mPhone);
        args.putString("USER.KEY_AVATAR", mAvatar);
        // Passes on userId from this fragment's own arguments, or 0 when there are none.
        args.putLong("userId", getArguments() != null ? getArguments().getLong("userId") : 0);

        ForgetPwdResultFragment fragment = new ForgetPwdResultFragment();
        fragment.setArguments(args);
        ((BaseActivity) getActivity()).pushFragment(fragment, ForgetPwdResultFragment.class.getSimpleName());
    }

    /**
     * 更新剩余时间
     */
    private void updateLeftTime(long time) {
        // The timer can tick after the view is gone, so a missing label is skipped.
        if (mTvLeftTime != null) {
            mTvLeftTime.setText(LocaleController.getInstance().formatTimeHourMin(time));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so it stops calling into this fragment once it is destroyed.
        destroyTask();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables polling on later timer ticks.
        mIsBackToForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disables polling until the next onStart.
        mIsBackToForeground = false;
    }

    /**
     * 左上角回退
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home is the back arrow set in setupHeaderView; popping the fragment returns to the
            // previous step.
            case android.R.id.home:
                ((BaseActivity) getActivity()).popFragment();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads mData directly and relies on mIsLoginState to know which helper type to cast each
     * entry to.
     */
    private class ForgetPwdFriendConfirmAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root has no layout params; the next line supplies
            // full width and wrap-content height.
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friendconfirm_result, null);
            root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            Holder holder = new Holder(root);
            holder.ivAvatar = root.findViewById(R.id.iv_friendconfirm_result_item_avatar);
            holder.tvName = root.findViewById(R.id.tv_friendconfirm_result_item_name);
            holder.tvResult = root.findViewById(R.id.tv_friendconfirm_result_item_result);
            holder.tvWarning = root.findViewById(R.id.tv_friendconfirm_result_item_warning);
            holder.line = root.findViewById(R.id.line_friendconfirm_result_item);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only Holder instances are created by onCreateViewHolder, so the cast always holds.
            Holder iHolder = (Holder) holder;

            String name, avatar;
            int code;
            // Must match the branch used to fill mData, or the cast fails.
            if (mIsLoginState) {
                SGUserRpc.UserHelpGetHelpingUserListResp.Helper user = (SGUserRpc.UserHelpGetHelpingUserListResp.Helper) mData.get(position);
                name = user.getNickName();
                avatar = user.getSmallAvatarUrl();

                code = user.getRetcode();
            } else {
                SGLoginRpc.GetRecoverPasswordVerificationInfoResp.Helper user = (SGLoginRpc.GetRecoverPasswordVerificationInfoResp.Helper) mData.get(position);
                name = user.getNickName();
                avatar = user.getSmallAvatarUrl();

                code = user.getRetcode();
            }
            iHolder.tvName.setText(name);
            // The warning view is always hidden here.
            iHolder.tvWarning.setVisibility(View.GONE);
            ChatUtils.setAvatarData(iHolder.ivAvatar, avatar, R.drawable.default_user_icon);

            if (code == SUCCESS_CODE) {
                iHolder.tvResult.setText(LocaleController.getString("FriendConfirmConfirmedSuccess", R.string.FriendConfirmConfirmedSuccess));
            } else {
                iHolder.tvResult.setText(LocaleController.getString("FriendConfirmConfirmedFail", R.string.FriendConfirmConfirmedFail));
            }
            // Shows the divider under every row except the last: with three helpers, positions 0
            // and 1 show it and position 2 hides it.
            if (position + 1 != getItemCount()) {
                iHolder.line.setVisibility(View.VISIBLE);
            } else {
                iHolder.line.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The list is never null, so an empty list simply shows no rows.
            return mData.size();
        }

        /**
         * Fields are assigned by onCreateViewHolder rather than the constructor.
         */
        private class Holder extends RecyclerView.ViewHolder {
            private ImageView ivAvatar;
            private TextView tvName, tvResult, tvWarning;
            private View line;

            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
