/*
 * Builds a profile screen once in initView. It reads the current User from UserConfigCenter, shows
 * that user's avatar and nickname, and gives most rows a click listener that starts a separate
 * activity. The exit button runs LoginModel.performLogout and shows a network-error toast if the
 * callback reports failure while the host activity is still alive. A DiscoveryModel request for
 * the group-owner auth status then decides whether btnCreate stays visible, gets relabelled, or
 * gives way to imgGroupOwnerTag. ImmersionBar styles the status bar against constraintLayoutBase.
 */
package com.branerio.aifun.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.grouplist.bean.AuthStatus;
import com.branerio.aifun.ui.discovery.grouplist.model.DiscoveryModel;
import com.branerio.aifun.ui.discovery.jgroup.cert.GroupOwnCertActivity;
import com.branerio.aifun.ui.info.about.AboutActivity;
import com.branerio.aifun.ui.info.collect.CollectActivity;
import com.branerio.aifun.ui.info.down.DownloadActivity;
import com.branerio.aifun.ui.info.feedback.FeedBackActivity;
import com.branerio.aifun.ui.info.game.GameActivity;
import com.branerio.aifun.ui.info.gift.GiftActivity;
import com.branerio.aifun.ui.info.msg.MsgActivity;
import com.branerio.aifun.ui.info.safe.SafeActivity;
import com.branerio.aifun.ui.info.setting.SettingActivity;
import com.branerio.aifun.ui.info.user.UserInfoActivity;
import com.branerio.aifun.ui.info.wallet.WalletActivity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.messenger.ChatUtils;

public class InfoFragment extends BaseFragment {
    private static final String TAG = "InfoFragment";
    /**
     * Read once in initView and never refreshed in this class, so the name and avatar show the
     * user as of view creation.
     */
    private User mUser;
    private ConstraintLayout constraintLayoutBase, constraintLayout1, constraintLayout2, constraintLayout3;
    private ConstraintLayout constraintLayout4, constraintLayout5, constraintLayout6;
    private ConstraintLayout clWallet;
    private ConstraintLayout clCollection;
    private ConstraintLayout clGift;
    private ConstraintLayout clGame;
    private ImageView avatar;
    private TextView tvUserName;
    private Button btnExit;
    private ImageView icSetting, ivEditInfo;
    private Button btnCreate;
    private ImageView imgGroupOwnerTag;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initView(View view) {

        // Expected to be non-null, because its fields are read further down without a check.
        mUser = UserConfigCenter.getInstance().getUser();

        ivEditInfo = view.findViewById(R.id.ivEditInfo);
        ivEditInfo.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        });

        clWallet = view.findViewById(R.id.clWallet);
        clWallet.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), WalletActivity.class));
        });

        clCollection = view.findViewById(R.id.clCollection);
        clCollection.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), CollectActivity.class));
        });

        clGift = view.findViewById(R.id.clGift);
        clGift.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), GiftActivity.class));
        });

        clGame = view.findViewById(R.id.clGame);
        clGame.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), GameActivity.class));
        });

        constraintLayout1 = view.findViewById(R.id.constraintLayout1);
        constraintLayout1.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), SafeActivity.class));
        });

        constraintLayout2 = view.findViewById(R.id.constraintLayout2);
        constraintLayout2.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), MsgActivity.class));
        });

        constraintLayout3 = view.findViewById(R.id.constraintLayout3);
        constraintLayout3.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), DownloadActivity.class));
        });

        constraintLayout4 = view.findViewById(R.id.constraintLayout4);
        constraintLayout4.setOnClickListener(view1 -> {

        });

        constraintLayout5 = view.findViewById(R.id.constraintLayout5);
        constraintLayout5.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), FeedBackActivity.class));
        });
        constraintLayout6 = view.findViewById(R.id.constraintLayout6);
        constraintLayout6.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        });


        btnExit = view.findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives a boolean result. Success needs no action here, while
                // failure shows the NetworkError toast.
                LoginModel.performLogout(true, result -> {
                    // The callback can arrive after the fragment has left its activity or while
                    // that activity is finishing. The early return avoids building a toast on a
                    // missing or closing context.
                    if (InfoFragment.this.getActivity() == null || InfoFragment.this.getActivity().isFinishing()) {
                        return;
                    }

                    if (!result) {
                        Toast.makeText(InfoFragment.this.getActivity(), R.string.NetworkError, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        avatar = (ImageView) view.findViewById(R.id.avatar);
        imgGroupOwnerTag = view.findViewById(R.id.imgGroupOwnerTag);
        ChatUtils.setAvatarData(avatar, mUser.smallAvatarUrl, R.drawable.default_user_avatar);

        tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        tvUserName.setText(mUser.nickName);

        // The status request below is composed with RxTransformer.io2Main(this) before
        // subscribing. The Observer changes views, so its callbacks must reach the UI thread.
        btnCreate = view.findViewById(R.id.btnCreate);
        //查询群主的申请状态
        new DiscoveryModel().getGroupOwnerAuthStatus().compose(RxTransformer.io2Main(this)).subscribe(new Observer<AuthStatus>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AuthStatus authStatus) {
                // Maps the status code: 0 and 1 keep btnCreate visible, and 1 also relabels it.
                // Code 2 swaps it for imgGroupOwnerTag, 3 shows the server's own status text, and
                // any other code shows a generic error.
                switch (authStatus.getAuthStatus()) {
                    case 0://未申请
                        // The button text stays whatever the layout gave btnCreate.
                        btnCreate.setVisibility(View.VISIBLE);
                        break;
                    case 1://申请中
                        btnCreate.setVisibility(View.VISIBLE);
                        btnCreate.setText("申请中");
                        break;
                    case 2://申请通过有权限
                        btnCreate.setVisibility(View.GONE);
                        imgGroupOwnerTag.setVisibility(View.VISIBLE);
                        break;
                    case 3://失败
                        // In this case btnCreate and imgGroupOwnerTag keep their layout
                        // visibility.
                        ToastUtils.showLong(authStatus.getAuthStatusText());
                        break;
                    default:
                        ToastUtils.showLong("服务器未知错误");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors show the same generic message as an unknown code and leave btnCreate as
                // laid out.
                ToastUtils.showLong("服务器未知错误");
            }

            @Override
            public void onComplete() {

            }
        });
        // Opens the certification screen whenever the button is visible. In status 2 the button is
        // GONE and cannot be tapped.
        btnCreate.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), GroupOwnCertActivity.class));

        });

        constraintLayoutBase = view.findViewById(R.id.constraintLayoutBase);


        // transparentStatusBar with titleBar(constraintLayoutBase) keeps that header clear of the
        // status bar. Dark icons are requested on a #FEFEFE bar, and 0.2 is the alpha ImmersionBar
        // applies where dark icons are unsupported.
        ImmersionBar.with(this).transparentStatusBar().titleBar(constraintLayoutBase).statusBarDarkFont(true, 0.2f).statusBarColor("#FEFEFE").init();

        icSetting = view.findViewById(R.id.icSetting);


        icSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SettingActivity.class));

            }


        });


    }

    /**
     * No presenter is bound; initView drives the screen directly.
     */
    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }
}
