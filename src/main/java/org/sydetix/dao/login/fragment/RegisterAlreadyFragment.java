/*
 * Shows a user's avatar and name taken from the fragment arguments, with links to log in or
 * recover a password. Setup runs from initData: the header gets a back icon and becomes the
 * activity's support action bar with its title hidden. Then one shared click listener is attached
 * to both links and the arguments are applied. The toolbar's home item pops this fragment.
 */
package org.sydetix.dao.login.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.SGIntent;
import org.telegram.messenger.ChatUtils;

public class RegisterAlreadyFragment extends BaseFragment {
    @BindView(R.id.iv_register_already_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_register_already_name)
    TextView tvName;
    @BindView(R.id.tv_register_already_login)
    TextView tvLogin;
    @BindView(R.id.tv_register_already_forgetPwd)
    TextView tvForgetPwd;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View rootView = inflater.inflate(R.layout.fragment_register_already, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        setupHeaderView();
        setupListener();
        setupData();
    }

    private void setupHeaderView() {
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        TextView titleTextView = (TextView) mHeaderView.findViewById(R.id.tv_header_title);
        titleTextView.setVisibility(View.GONE);
        // Without setHasOptionsMenu the home item would not reach onOptionsItemSelected. The
        // toolbar then becomes the action bar with its default title turned off, so no title text
        // shows.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mHeaderView);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupListener(){
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both links and tells them apart by identity. Finishing the
                // activity after starting login removes the current screen from the back stack.
                if (v == tvLogin){
                    startActivity(new SGIntent("org.sydetix.dao.login.LoginActivity"));
                    getActivity().finish();
                }else if (v == tvForgetPwd){
                    startActivity(new SGIntent("org.sydetix.dao.login.ForgetPasswordActivity"));
                }
            }
        };
        tvLogin.setOnClickListener(listener);
        tvForgetPwd.setOnClickListener(listener);
    }

    private void setupData(){
        //设置下划线
        tvForgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tvForgetPwd.getPaint().setAntiAlias(true);
        // Without arguments the name and avatar keep their layout defaults.
        Bundle data = getArguments();
        if (data != null){
            String userName = data.getString("login.KEY_USERNAME");
            tvName.setText(userName);
            String avatarUrl = data.getString("login.KEY_AVATAR");
            ChatUtils.setAvatarData(ivAvatar, avatarUrl, R.drawable.default_user_icon);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the navigation icon set in setupHeaderView. It pops this fragment rather than
        // finishing the activity.
        if (item.getItemId() == android.R.id.home) {
            ((BaseActivity)getActivity()).popFragment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
