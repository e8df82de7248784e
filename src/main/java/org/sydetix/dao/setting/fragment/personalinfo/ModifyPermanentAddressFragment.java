/*
 * Shows the fixed list of regions from PZone as a single-choice list and saves the user's pick.
 * The starting selection comes from the selectedZoneId argument, and any out-of-range value falls
 * back to index 0. Tapping a different row clears the old selection flag, stores the zone id in
 * shared preferences under selectedZoneId and passes the zone name to NetworkUtil. It then redraws
 * the list and posts the chosen Zone on the default EventBus, where PersonalInfoFragment picks it
 * up. zoneList and selectedZone are shared between the fragment and its inner adapter.
 */
package org.sydetix.dao.setting.fragment.personalinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.foundation.net.NetworkUtil;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.HanziToPinyin;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.LocaleController;

public class ModifyPermanentAddressFragment extends BaseFragment {
    private List<Zone> zoneList;
    private PermanentAddressAdapter mAdapter;
    private Zone selectedZone;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The id travels in the fragment arguments under the same key that initData reads.
     */
    public static ModifyPermanentAddressFragment newInstance(int selectedZoneId) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedZoneId", selectedZoneId);
        ModifyPermanentAddressFragment addressFragment = new ModifyPermanentAddressFragment();
        addressFragment.setArguments(bundle);
        return addressFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View v = inflater.inflate(R.layout.fragment_perment_address, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData() {
        updateTitle(LocaleController.getString("PermanentAddress", R.string.PermanentAddress));
        initMenu();

        // A missing argument reads as 0, the AutomaticMatch zone.
        int selectedZoneId = getArguments().getInt("selectedZoneId", 0);
        zoneList = new ArrayList<>();
        PZone[] pzones = PZone.values();
        // Zones are added in PZone declaration order, so with the ids declared below, each zone's
        // list position equals its id.
        for (PZone pzone : pzones) {
            zoneList.add(new Zone(pzone.id, getString(pzone.stringId)));
        }

        // Guards the list lookup; for example, 15 or -1 both become 0.
        if (selectedZoneId < 0 || selectedZoneId >= zoneList.size()) {
            selectedZoneId = 0;
        }
        // The id is used as a list index here, which works only because ids match positions.
        zoneList.get(selectedZoneId).selected = true;
        selectedZone = zoneList.get(selectedZoneId);

        mAdapter = new PermanentAddressAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initMenu() {
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * One row of the list: a PZone id, its localized name, and whether it is currently chosen.
     * Clicks keep a single zone marked, through selectedZone.
     */
    public static class Zone {
        int id;
        String name;
        boolean selected;

        Zone(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getSortPinyinName() {
            // An empty name is returned unconverted; any other name passes through HanziToPinyin
            // before trimming.
            String sortString = TextUtils.isEmpty(name) ? name : HanziToPinyin.hanziToPinyin(name);
            return sortString.trim();
        }
    }

    class PermanentAddressAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.cell_perment_address, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Holder holder1 = (Holder) holder;
            Zone zone = zoneList.get(position);
            holder1.text.setText(zone.name);

            if (zone.selected) {
                holder1.imageView.setVisibility(View.VISIBLE);
            } else {
                holder1.imageView.setVisibility(View.GONE);
            }

            // A new listener is set on each bind so that it captures the zone now shown by this
            // recycled holder.
            holder1.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the zone already chosen does nothing, so no repeated write or event
                    // happens.
                    if (selectedZone != null && selectedZone.id == zone.id) {
                        return;
                    }
                    if (selectedZone != null) {
                        selectedZone.selected = false;
                    }
                    zone.selected = true;
                    selectedZone = zone;
                    // PersonalInfoFragment reads this stored id back in onResume.
                    SharedpreferencesUtil.putInt(getContext(), "selectedZoneId", zone.id);
                    NetworkUtil.saveLocalPermanentPos(getContext(), zone.name);
                    // A full refresh hides the old row's check mark and shows the new one.
                    notifyDataSetChanged();
                    // Posted after the choice is saved; subscribers such as
                    // PersonalInfoFragment.updatePermanentZone receive the Zone object itself.
                    EventBus.getDefault().post(selectedZone);
                }
            });

            // Only the last row gets a 30dp bottom margin. Other rows are reset to 0 because
            // recycled holders keep the margin from an earlier bind. The cast needs the row's root
            // to sit inside a FrameLayout.
            if (position == zoneList.size() - 1) {
                ViewGroup.LayoutParams params = holder1.root.getLayoutParams();
                ((FrameLayout.LayoutParams) params).bottomMargin = CommonUtil.dip2px(getContext(), 30);
            } else {
                ViewGroup.LayoutParams params = holder1.root.getLayoutParams();
                ((FrameLayout.LayoutParams) params).bottomMargin = CommonUtil.dip2px(getContext(), 0);
            }
        }

        @Override
        public long getItemId(int position) {
            Zone zone = zoneList.get(position);
            // Item ids are the zone ids, which here equal positions.
            return zone.id;
        }

        @Override
        public int getItemCount() {
            return zoneList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView text;
            ImageView imageView;
            View root;

            public Holder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.root);
                text = (TextView) itemView.findViewById(R.id.address);
                imageView = (ImageView) itemView.findViewById(R.id.select_image);
            }
        }
    }

    /**
     * The selectable regions, each with an id and a string resource for its name. Ids run from 0
     * to 10 in declaration order, and both this fragment and PersonalInfoFragment index by id, so
     * a new constant must take the next id in order.
     */
    public enum PZone {
        AutomaticMatch(0, R.string.AutomaticMatch),
        Australia(1, R.string.Australia),
        NorthernAsia(2, R.string.NorthernAsia),
        SoutheastAsia(3, R.string.SoutheastAsia),
        EastAsia(4, R.string.EastAsia),
        Africa(5, R.string.Africa),
        America(6, R.string.America),
        SouthAsia(7, R.string.SouthAsia),
        Europe(8, R.string.Europe),
        WestAsia(9, R.string.WestAsia),
        China(10, R.string.China);

        PZone(int id, int stringId) {
            this.id = id;
            this.stringId = stringId;
        }

        int id;
        int stringId;
    }
}
