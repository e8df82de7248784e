/*
 * Feeds a sectioned country list to the base sections adapter. It groups the countries held by the
 * shared CountryModel under the uppercase first letter of each native name's pinyin. The
 * constructor builds the grouping at once when the model reports load state 3, or otherwise after
 * the local load emits on the main thread. mSortedCountry holds the section letters in order, and
 * mCountryMap maps each letter to its countries sorted by full pinyin; every lookup indexes
 * mCountryMap through mSortedCountry, so the two must stay in step. Every section except the last
 * ends in one extra divider row, which the count, type, enabled and item methods all account for.
 */
package org.sydetix.dao.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.foundation.utils.HanziToPinyin;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.ui.Adapters.BaseSectionsAdapter;
import org.telegram.ui.Cells.DividerCell;
import org.telegram.ui.Cells.LetterSectionCell;
import org.telegram.ui.Cells.TextSettingsCell;

public class CountryAdapter extends BaseSectionsAdapter {

    private Context mContext;

    /**
     * Maps each section letter to the countries under it; handleData fills it and getmCountryMap
     * hands it out as is.
     */
    private HashMap<String, ArrayList<SGLoginRpc.GetCountryListResp.Country>> mCountryMap = new HashMap<>();

    /**
     * Section letters in display order; a section index is a position in this list.
     */
    private ArrayList<String> mSortedCountry = new ArrayList<>();

    public CountryAdapter(Context context) {
        mContext = context;

        setupData();
    }

    private void setupData() {
        final CountryModel countryModel = CountryModel.getInstance();
        // 3 表示国家列表已加载完成
        if (countryModel.getLoadState() == 3) {
            handleData();
        } else {
            // handleData runs on the main thread each time the local load emits, whatever the
            // emitted state value; until then both collections are empty and no sections show.
            countryModel.loadCountryListFromLocal().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Byte>() {
                @Override
                public void accept(Byte state) throws Exception {
                    handleData();
                }
            });
        }
    }

    private void handleData() {

        CountryModel countryModel = CountryModel.getInstance();

        // 构造 mCountryMap
        Set<String> shortNameSet = new HashSet<>();
        // The walk follows HashSet order, which does not matter because both the letters and each
        // bucket are sorted afterwards.
        shortNameSet.addAll(countryModel.mCountryListMap.keySet());

        for (Iterator<String> iterator = shortNameSet.iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            SGLoginRpc.GetCountryListResp.Country item = countryModel.mCountryListMap.get(key);
            // 获取拼音的首字母
            String firstLetter = HanziToPinyin.hanziToPinyin(item.getNativeName()).substring(0, 1).toUpperCase();
            ArrayList<SGLoginRpc.GetCountryListResp.Country> sameFirstLetterList = mCountryMap.get(firstLetter);
            if (sameFirstLetterList == null) {
                sameFirstLetterList = new ArrayList<>();
                mCountryMap.put(firstLetter, sameFirstLetterList);

                // A letter enters the section list only when its bucket is first created, so each
                // letter appears once.
                mSortedCountry.add(firstLetter);
            }
            sameFirstLetterList.add(item);
        }

        // 排序 mSortedCountry
        Collections.sort(mSortedCountry, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // Plain String.compareTo order, comparing UTF-16 code units.
                return lhs.compareTo(rhs);
            }
        });

        // 排序 ArrayList<SGLoginRpc.GetCountryListResp.Country>
        for (ArrayList<SGLoginRpc.GetCountryListResp.Country> arr : mCountryMap.values()) {
            Collections.sort(arr, new Comparator<SGLoginRpc.GetCountryListResp.Country>() {
                @Override
                public int compare(SGLoginRpc.GetCountryListResp.Country country1,
                                   SGLoginRpc.GetCountryListResp.Country country2) {
                    // Countries within a section sort by their whole pinyin string, and both names
                    // are converted again on every comparison.
                    return HanziToPinyin.hanziToPinyin(country1.getNativeName())
                            .compareTo(HanziToPinyin.hanziToPinyin(country2.getNativeName()));
                }
            });
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own map, not a copy, so changes made through it show up in the
     * sections.
     */
    public HashMap<String, ArrayList<SGLoginRpc.GetCountryListResp.Country>> getmCountryMap() {
        return mCountryMap;
    }

    @Override
    public SGLoginRpc.GetCountryListResp.Country getItem(int section, int position) {
        // Out-of-range sections and positions give null; a position equal to the bucket size is
        // the divider row, so it also yields null.
        if (section < 0 || section >= mSortedCountry.size()) {
            return null;
        }
        ArrayList<SGLoginRpc.GetCountryListResp.Country> arr = mCountryMap.get(mSortedCountry.get(section));
        if (position < 0 || position >= arr.size()) {
            return null;
        }
        return arr.get(position);
    }

    @Override
    public boolean isRowEnabled(int section, int row) {
        ArrayList<SGLoginRpc.GetCountryListResp.Country> arr = mCountryMap.get(mSortedCountry.get(section));
        // Only country rows are enabled; the trailing divider row at index arr.size() is not, and
        // the section index is not range-checked here.
        return row < arr.size();
    }

    @Override
    public int getSectionCount() {
        return mSortedCountry.size();
    }

    @Override
    public int getCountForSection(int section) {
        // Adds one row for the divider after every section but the last; with sections A of 3 and
        // B of 2, A reports 4 rows and B reports 2.
        int count = mCountryMap.get(mSortedCountry.get(section)).size();
        if (section != mSortedCountry.size() - 1) {
            ++count;
        }
        return count;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new LetterSectionCell(mContext);
            ((LetterSectionCell) convertView).setCellHeight(AndroidUtilities.dp(48));
        }
        ((LetterSectionCell) convertView).setLetter(mSortedCountry.get(section).toUpperCase());
        return convertView;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // A recycled convertView is used as the cell type that the row type implies, which relies
        // on getViewTypeCount and getItemViewType agreeing.
        int type = getItemViewType(section, position);
        if (type == 1) {
            if (convertView == null) {
                convertView = new DividerCell(mContext);
                // The divider is inset 72dp on the start side and 24dp on the end, mirrored for
                // right-to-left locales.
                convertView.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(24) : AndroidUtilities.dp(72), 0, LocaleController.isRTL ? AndroidUtilities.dp(72) : AndroidUtilities.dp(24), 0);
            }
        } else if (type == 0) {
            if (convertView == null) {
                convertView = new TextSettingsCell(mContext);
                // Country rows are inset 54dp at the start and 16dp at the end, mirrored the same
                // way for right-to-left.
                convertView.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(16) : AndroidUtilities.dp(54), 0, LocaleController.isRTL ? AndroidUtilities.dp(54) : AndroidUtilities.dp(16), 0);
            }

            ArrayList<SGLoginRpc.GetCountryListResp.Country> arr = mCountryMap.get(mSortedCountry.get(section));
            SGLoginRpc.GetCountryListResp.Country c = arr.get(position);
            String nativeName = c.getNativeName();
            String englishName = c.getEnglishName();
            ((TextSettingsCell) convertView).setTextAndValue(nativeName+"("+englishName+")", "+"+c.getLangCode(), false);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int section, int position) {
        ArrayList<SGLoginRpc.GetCountryListResp.Country> arr = mCountryMap.get(mSortedCountry.get(section));
        // Returns 0 for country rows at indexes below the bucket size and 1 for the divider row
        // after them.
        return position < arr.size() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns, so recycled views come back as the right
        // kind of cell.
        return 2;
    }

}
