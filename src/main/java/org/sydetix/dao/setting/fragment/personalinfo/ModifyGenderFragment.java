/*
 * Marks the current gender and, when the user taps either row, sends that gender code through
 * SettingModel. A zero result code updates the local user, hands it to DistributionCenter,
 * refreshes the host GeneralActivity and closes the screen. A non-zero code or an error in the
 * request shows a failure alert and leaves the screen open.
 */
package org.sydetix.dao.setting.fragment.personalinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.dao.setting.model.SettingModel;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;

/**
 * Pick Male (gender 1) or Female (gender 2); a pick is saved at once and the screen closes.
 */
public class ModifyGenderFragment extends BaseFragment {
    private ImageView ivMale;
    private ImageView ivFemale;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View v = inflater.inflate(R.layout.fragment_modify_gender, container, false);
        ivMale = v.findViewById(R.id.iv_gender_male);
        ivFemale = v.findViewById(R.id.iv_gender_female);
        // Both rows save at once, with no separate confirm step; tapping the gender that is
        // already marked still sends a request.
        v.findViewById(R.id.lv_gender_male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeGender(Consts.UserParams.MALE);
            }
        });
        v.findViewById(R.id.lv_gender_female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeGender(Consts.UserParams.FEMALE);
            }
        });
        return v;
    }

    @Override
    public void initData() {
        updateTitle(LocaleController.getString("set_gender", R.string.set_gender));
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Same reading as the profile screen: codes 0 and 1 are Male, any other Female.
        int gender = UserConfigCenter.getInstance().getCurrentUser().gender;
        // INVISIBLE rather than GONE keeps the space of both marks, so the rows do not shift;
        // exactly one of the two marks is visible.
        boolean male = gender == Consts.UserParams.UNSET || gender == Consts.UserParams.MALE;
        ivMale.setVisibility(male ? View.VISIBLE : View.INVISIBLE);
        ivFemale.setVisibility(male ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * gender is the byte code sent to the server and, on success, stored locally unchanged.
     */
    private void changeGender(final byte gender) {
        showLoadingProgressDialog(LocaleController.getString("Saving", R.string.Saving));
        SettingModel.getInstance().changeGenderRequest(gender)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer code) throws Exception {
                        hideLoadingProgressDialog();
                        if (code.intValue() == 0) {
                            // Local state changes only after the server accepts, and it changes
                            // before getUser is read for DistributionCenter, so the new gender is
                            // what gets passed on.
                            UserConfigCenter.getInstance().updateGender(gender);
                            DistributionCenter.getInstance().putLUser(UserConfigCenter.getInstance().getUser());
                            ((GeneralActivity) getActivity()).updateUserInfo();
                            // The screen closes only on success.
                            ModifyGenderFragment.this.onBackPressed();
                        } else {
                            ((BaseActivity) getActivity()).showAlertDialog(getString(R.string.setFail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error takes the same path as a non-zero code: the dialog is
                        // hidden and the failure alert is shown.
                        hideLoadingProgressDialog();
                        ((BaseActivity) getActivity()).showAlertDialog(getString(R.string.setFail));
                    }
                });
    }
}
