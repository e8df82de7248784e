/*
 * Lets the user pick one of three app languages with radio buttons and apply the choice from a
 * Save action in the toolbar. initData calls init, which copies the locale list from
 * LocaleController and checks the button for the current LanguageHelper language. init also
 * records that position as both checkIndex and defaultIndex. Button taps move checkIndex and
 * enable Save only when it differs from defaultIndex. Save switches both LanguageHelper and
 * LocaleController, then relaunches the main activity in a fresh task.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.language.LanguageHelper;
import org.sydetix.foundation.language.LanguageType;
import org.telegram.messenger.LocaleController;

public class LanguageSetFragment extends BaseFragment {

    /**
     * These are positions into mLanguages, so they must follow the order of LocaleController's
     * sortedLanguages for each button to pick the intended LocaleInfo.
     */
    private static final int ENGLISH_INDEX = 0;
    private static final int RCH_INDEX = 1;
    private static final int RHK_INDEX = 2;
    @BindView(R.id.select_english)
    RadioButton btnEnglish;
    @BindView(R.id.select_rcn)
    RadioButton btnRCN;
    @BindView(R.id.select_rhk)
    RadioButton btnRHK;

    private ArrayList<LocaleController.LocaleInfo> mLanguages;
    /**
     * checkIndex is the pending choice and defaultIndex is the language active when the screen
     * opened; init sets both to the same value, so Save starts disabled.
     */
    private int checkIndex;
    private int defaultIndex;

    private MenuItem menuItem;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_language_set, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("Language", R.string.Language));
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.header_right_btn, menu);
        // Kept so onRadioButtonClicked can toggle it, so button taps rely on this menu having been
        // created first.
        menuItem = menu.findItem(R.id.toolbar_right_icon);
        menuItem.setIcon(null);
        menuItem.setTitle(LocaleController.getString("Save", R.string.Save));
        menuItem.setEnabled(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.toolbar_right_icon) {
            changeLanguage();
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.select_english, R.id.select_rcn, R.id.select_rhk})
    public void onRadioButtonClicked(RadioButton radioButton) {
        int id = radioButton.getId();
        int index = 0;
        switch (id) {
            case R.id.select_english:
                index = ENGLISH_INDEX;
                break;
            case R.id.select_rcn:
                index = RCH_INDEX;
                break;
            case R.id.select_rhk:
                index = RHK_INDEX;
                break;
        }
        // An index past the end of the list leaves checkIndex at its previous value, so a short
        // locale list cannot make changeLanguage read out of range.
        if (index < mLanguages.size()) {
            checkIndex = index;
        }
        // Example: opened in simplified Chinese (defaultIndex 1), tapping English sets checkIndex
        // to 0 and enables Save; tapping the simplified button again returns it to 1 and disables
        // Save.
        if (checkIndex == defaultIndex) {
            menuItem.setEnabled(false);
        } else {
            menuItem.setEnabled(true);
        }
    }

    public void changeLanguage() {
        // Repeats the menu's rule, so Save never re-applies the language already in use.
        if (checkIndex == defaultIndex) return;
        LocaleController.LocaleInfo localeInfo = mLanguages.get(checkIndex);

        // Short names other than these three skip LanguageHelper but still reach
        // LocaleController.languageChange below.
        switch (localeInfo.shortName) {
            case "zh_CN":
                LanguageHelper.switchLanguage(getContext(), LanguageType.CHINESE_SIMPLIFIED);
                break;
            case "zh_HK":
                LanguageHelper.switchLanguage(getContext(), LanguageType.CHINESE_TRADITIONAL);
                break;
            case "en":
                LanguageHelper.switchLanguage(getContext(), LanguageType.ENGLISH);
                break;
        }
        LocaleController.getInstance().languageChange(localeInfo);
        Intent intent = new SGIntent(".main.MainAifunActivity");
        // CLEAR_TASK together with NEW_TASK drops the existing activities, so every screen is
        // created again under the new locale.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void init() {
        mLanguages = new ArrayList<>();
        mLanguages.addAll(LocaleController.getInstance().sortedLanguages);
        String lang = LanguageHelper.getLanguageName(getContext());
        // zh_TW shares the traditional button with zh_HK, and any unrecognised name falls through
        // to English. setChecked here does not fire the OnClick handler, so the menu item is not
        // touched during init.
        switch (lang) {
            case "zh_CN": {
                btnRCN.setChecked(true);
                checkIndex = RCH_INDEX;
                defaultIndex = RCH_INDEX;
                break;
            }
            case "zh_HK":
            case "zh_TW": {
                btnRHK.setChecked(true);
                checkIndex = RHK_INDEX;
                defaultIndex = RHK_INDEX;
                break;
            }
            case "en":
            default: {
                btnEnglish.setChecked(true);
                checkIndex = ENGLISH_INDEX;
                defaultIndex = ENGLISH_INDEX;
                break;
            }
        }
    }

}
