/*
 * Offers two ways to recover a forgotten password: SMS verification or confirmation by friends.
 * Each choice pushes a new fragment onto the hosting BaseActivity and passes along the arguments
 * this fragment received. initView inflates the layout and binds the two cells, initData sets up
 * the header's back navigation and registers with EventBus, and onDestroy unregisters. While
 * registered, a PopStackEvent with action type 2 removes this fragment from the stack, so later
 * screens can close it.
 */
package org.sydetix.dao.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.event.PopStackEvent;
import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.TextItemCell;

public class ForgetPwdChoiceFragment extends BaseFragment {

    @BindView(R.id.tic_forgetpwd_choice_phonesms)
    TextItemCell mTicPhoneSmsConfirm;

    @BindView(R.id.tic_forgetpwd_choice_friend)
    TextItemCell mTicFriendConfirm;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View rootView = inflater.inflate(R.layout.fragment_forgetpwd_choice, container, false);
        // The click handlers are attached by this binding, so without it neither cell responds to
        // taps.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = (TextView) mHeaderView.findViewById(R.id.tv_header_title);
        tvTitle.setText(R.string.FindPassword);

        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Until this runs, popStack receives no events.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.tic_forgetpwd_choice_phonesms)
    public void clickPhoneSmsConfirm() {
        // SMS recovery is blocked only for a logged-in user whose switch1 flag is set; a user who
        // is not logged in always reaches the SMS screen.
        if (UserConfigCenter.isLogin()) {
            // The logged-in user may have SMS-code login turned off
            if (UserConfigCenter.getInstance().getCurrentUser().switch1) {
                ((BaseActivity) getActivity()).showAlertDialog(LocaleController.getString("", R.string.not_allow_smsCode_login));
                return;
            }
        }
        ForgetPwdSmsFragment fragment = new ForgetPwdSmsFragment();
        fragment.setArguments(getArguments());
        ((BaseActivity) getActivity()).pushFragment(fragment, ForgetPwdSmsFragment.class.getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void popStack(PopStackEvent stackEvent) {
        // Any other action type is ignored, and this fragment stays on the stack.
        if (stackEvent.getActionType() == 2) {
            ((BaseActivity) getActivity()).popBackFragment(this);
        }
    }

    @OnClick(R.id.tic_forgetpwd_choice_friend)
    public void clickFriendConfirm() {
        ForgetPwdFriendConfirmFragment fragment = new ForgetPwdFriendConfirmFragment();
        fragment.setArguments(getArguments());
        ((BaseActivity) getActivity()).pushFragment(fragment, ForgetPwdFriendConfirmFragment.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checking first means the fragment is unregistered only if initData actually registered
        // it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
