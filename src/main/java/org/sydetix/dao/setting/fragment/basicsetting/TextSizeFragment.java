/*
 * Chat text size screen where a seek bar resizes two sample message bubbles shown next to the
 * user's avatar. confSeekBar starts from the user's stored level, and every seek bar change calls
 * updateTextSize. updateTextSize maps the level to sp through TextSizeUtil. Save writes the bar's
 * current level to UserConfigCenter and brings the main activity forward.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.TextSizeUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.ScaleSeekBar;

public class TextSizeFragment extends BaseFragment {
    @BindView(R.id.iv_icon)
    ImageView icon;
    @BindView(R.id.tSize_seekBar)
    ScaleSeekBar tSizeBar;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_in)
    TextView tvIn;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_text_size, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("Text", R.string.Text));
        ChatUtils.setAvatarData(icon, UserConfigCenter.getInstance().getCurrentUser().smallAvatarUrl, R.drawable.default_user_icon);
        confSeekBar();
    }

    private void confSeekBar() {
        // The stored value is a level, not a size; it goes to both the preview text and the bar so
        // they agree before any drag.
        int textConfig = UserConfigCenter.getInstance().getCurrentUser().textSize;
        updateTextSize(textConfig);
        tSizeBar.setTextSize(textConfig);
        tSizeBar.setOnSeekBarChangeListener(new ScaleSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                updateTextSize(progress);
            }
        });
    }

    private void updateTextSize(int progress) {
        // Both bubbles get the same size, so the incoming and outgoing samples always match.
        int size = TextSizeUtil.getChatTextSize(progress);
        tvIn.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tvOut.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.header_right_btn, menu);
        MenuItem menuItem = menu.findItem(R.id.toolbar_right_icon);
        // Unlike the language screen, Save is never disabled here, so saving an unchanged level
        // still launches the main activity.
        menuItem.setIcon(null);
        menuItem.setTitle(LocaleController.getString("Save", R.string.Save));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.toolbar_right_icon) {
            saveTextSizeConfig();
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveTextSizeConfig() {
        // When the bar is null the level is not stored, but the main activity is still launched.
        if (tSizeBar != null) {
            int textSizeLevel = tSizeBar.getLevel();
            UserConfigCenter.getInstance().updateTextSize(textSizeLevel);
        }
        Intent intent = new SGIntent(".main.MainAifunActivity");
        // CLEAR_TOP with NEW_TASK removes any activities stacked above an existing main activity
        // instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
