/*
 * Feeds a flat, searchable country list with sticky letter headers, built from the countries held
 * by the shared CountryModel. Once the model reports load state 3, or after the local load emits
 * on the main thread, the countries are grouped by the uppercase first letter of their native
 * name's pinyin. Each group is sorted by full pinyin, and the groups are appended in letter order
 * to countryList. getCount, getItem and getView read either countryList or searchCountryList
 * depending on the search flag, and getHeaderName maps a row back to its letter by searching
 * mCountryMap.
 */
package org.sydetix.dao.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.foundation.utils.HanziToPinyin;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.ui.Adapters.BaseListHeaderAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CountrySlideAdapter extends BaseListHeaderAdapter implements StickyListHeadersAdapter {

    private Context mContext;

    /**
     * Maps each letter to the countries under it; here it serves only to find a row's header
     * letter.
     */
    private HashMap<String, ArrayList<SGLoginRpc.GetCountryListResp.Country>> mCountryMap = new HashMap<>();
    private ArrayList<String> mSortedCountry = new ArrayList<>();
    /**
     * Every country in header order: letters ascending, then pinyin order within a letter.
     */
    private ArrayList<SGLoginRpc.GetCountryListResp.Country> countryList = new ArrayList<>();
    /**
     * Rows shown in search mode; setSearchCountryList replaces it wholesale.
     */
    private ArrayList<SGLoginRpc.GetCountryListResp.Country> searchCountryList = new ArrayList<>();

    private boolean isSearchMode = false;

    public CountrySlideAdapter(Context context) {
        mContext = context;

        setupData();
    }

    private void setupData() {
        final CountryModel countryModel = CountryModel.getInstance();
        // 3 表示国家列表已加载完成
        if (countryModel.getLoadState() == 3) {
            handleData();
        } else {
            // handleData runs on the main thread each time the local load emits, regardless of the
            // emitted value.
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

                mSortedCountry.add(firstLetter);
            }
            sameFirstLetterList.add(item);
        }

        // 排序 mSortedCountry
        Collections.sort(mSortedCountry, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });

        // 排序 ArrayList<SGLoginRpc.GetCountryListResp.Country>
        for (String letter : mSortedCountry) {
            ArrayList<SGLoginRpc.GetCountryListResp.Country> arr = mCountryMap.get(letter);
            Collections.sort(arr, new Comparator<SGLoginRpc.GetCountryListResp.Country>() {
                @Override
                public int compare(SGLoginRpc.GetCountryListResp.Country country1,
                                   SGLoginRpc.GetCountryListResp.Country country2) {
                    return HanziToPinyin.hanziToPinyin(country1.getNativeName())
                            .compareTo(HanziToPinyin.hanziToPinyin(country2.getNativeName()));
                }
            });
            countryList.addAll(arr);
        }

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Search mode swaps the whole data source, so a position indexes searchCountryList there
        // and countryList otherwise.
        ArrayList<SGLoginRpc.GetCountryListResp.Country> list = isSearchMode ? searchCountryList : countryList;
        return list.size();
    }

    @Override
    public SGLoginRpc.GetCountryListResp.Country getItem(int position) {
        ArrayList<SGLoginRpc.GetCountryListResp.Country> list = isSearchMode ? searchCountryList : countryList;
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change whenever the mode or the search results change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the item layout and stores its holder as the view tag; a recycled row
        // reads the holder back, so the tag must always be a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_country_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SGLoginRpc.GetCountryListResp.Country c = getItem(position);

        // Builds the title as nativeName(englishName).
        StringBuilder countDesc = new StringBuilder();
        countDesc.append(c.getNativeName());
        countDesc.append("(");
        countDesc.append(c.getEnglishName());
        countDesc.append(")");
        viewHolder.countryName.setText(countDesc);
        viewHolder.countryCode.setText("+" + c.getLangCode());
        return convertView;
    }

    public void setSearchMode(boolean searchMode) {
        // Only flips the flag and does not call notifyDataSetChanged, so getCount and getItem
        // switch source at once while the list redraws only when notified.
        isSearchMode = searchMode;
    }

    public ArrayList<SGLoginRpc.GetCountryListResp.Country> getCountryList() {
        // Returns the live list, not a copy.
        return countryList;
    }

    public void setSearchCountryList(ArrayList<SGLoginRpc.GetCountryListResp.Country> searchCountryList) {
        // Keeps the given list itself as the search source.
        this.searchCountryList = searchCountryList;
    }

    @Override
    protected int getTableTextColor(Context context) {
        return ContextCompat.getColor(context, R.color.color_8C8C8C);
    }

    @Override
    protected String getHeaderName(int position) {
        // Scans every bucket with contains, which compares by equals, so each call costs time in
        // proportion to all countries. In search mode the country comes from the search results,
        // and an empty string comes back when no bucket holds it.
        for (Map.Entry<String, ArrayList<SGLoginRpc.GetCountryListResp.Country>> entry : mCountryMap.entrySet()) {
            if (entry.getValue().contains(getItem(position))) {
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * Caches the name and code views of one inflated row so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        public TextView countryName;
        public TextView countryCode;

        public ViewHolder(View itemView) {
            countryName = itemView.findViewById(R.id.tv_country_name);
            countryCode = itemView.findViewById(R.id.tv_code);
        }
    }
}
