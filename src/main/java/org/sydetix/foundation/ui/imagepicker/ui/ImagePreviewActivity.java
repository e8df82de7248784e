/*
 * Shows a swipeable pager of media items, a strip of the currently selected items, and bars for
 * selecting, sending and setting the origin flag. onCreate fills items and the start index and
 * wires up the pager, strip and buttons. Every change of page or selection goes through
 * updatePage, which redraws the title, check state, send count and strip highlight from
 * ImagePicker. Both ways out pass through finishWith, so the origin flag reaches ImagePicker
 * before the result is set.
 */
package org.sydetix.foundation.ui.imagepicker.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.sydetix.foundation.R;
import org.sydetix.foundation.keyboard.emoji.OnItemClickListener;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.adapter.ImagePageAdapter;
import org.sydetix.foundation.ui.imagepicker.adapter.ImageSelectedAdapter;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.ui.imagepicker.data.DataHolder;

/**
 * Pages over the current folder's items (handed over through DataHolder), lets each be selected
 * and the origin flag be set. Answers 1005 on back and 1006 on send; the selection itself lives
 * in ImagePicker. A tap on a page shows or hides the bars.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    public static final int RESULT_BACK = 1005;
    public static final int RESULT_SEND = 1006;

    private ArrayList<ImageItem> items;
    private int current;
    private View topBar;
    private View bottomBar;
    private TextView titleView;
    private TextView sendView;
    private CheckBox checkBox;
    private CheckBox originBox;
    private ImageSelectedAdapter selectedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // retrieve removes the list, so a recreated activity finds nothing here and falls back to
        // the picker's current folder. A null or non-list value fails the instanceof test and
        // takes the same fallback.
        Object held = DataHolder.getInstance().retrieve("dh_current_image_folder_items");
        items = held instanceof ArrayList ? (ArrayList<ImageItem>) held : ImagePicker.getInstance().getCurrentImageFolderItems();
        // Clamps the requested page into range. Position 7 with 5 items gives 4. With no items,
        // min gives -1 and max raises it to 0.
        current = Math.max(0, Math.min(getIntent().getIntExtra("selected_image_position", 0), items.size() - 1));

        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        titleView = findViewById(R.id.tv_des);
        sendView = findViewById(R.id.btn_ok);
        checkBox = findViewById(R.id.cb_check);
        originBox = findViewById(R.id.cb_origin);
        // The intent's flag wins. Without one, the picker's saved flag is used.
        originBox.setChecked(getIntent().getBooleanExtra("isOrigin", ImagePicker.getInstance().isOriginImage()));

        final ViewPager viewPager = findViewById(R.id.viewpager);
        ImagePageAdapter pageAdapter = new ImagePageAdapter(getSupportFragmentManager(), items);
        pageAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The top bar's visibility decides for both bars, so the two always toggle
                // together.
                int visibility = isViewBarShowing() ? View.GONE : View.VISIBLE;
                topBar.setVisibility(visibility);
                bottomBar.setVisibility(visibility);
            }
        });
        viewPager.setAdapter(pageAdapter);

        RecyclerView selectedList = findViewById(R.id.rv_selected);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedList.setLayoutManager(layoutManager);
        selectedAdapter = new ImageSelectedAdapter(layoutManager);
        selectedAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the tapped selection in this folder's list by path. An item from
                // another folder gives -1 and the pager stays where it is.
                int index = items.indexOf(selectedAdapter.getItem(position));
                if (index > -1) viewPager.setCurrentItem(index, false);
            }
        });
        selectedList.setAdapter(selectedAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                updatePage();
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the box has already toggled, so isChecked is the state
                // the user asked for.
                if (items.isEmpty()) return;
                ImagePicker picker = ImagePicker.getInstance();
                ImageItem item = items.get(current);
                // Checking an item when the count has already reached the limit is undone and
                // explained in a toast. Unchecking is never blocked here.
                if (checkBox.isChecked() && picker.getSelectImageCount() >= picker.getSelectLimit()) {
                    checkBox.setChecked(false);
                    Toast.makeText(ImagePreviewActivity.this, getString(R.string.ip_select_limit, picker.getSelectLimit()), Toast.LENGTH_SHORT).show();
                    return;
                }
                // When sizeLimitAndNotify returns true, the new check is undone and nothing is
                // recorded.
                if (checkBox.isChecked() && ImagePicker.sizeLimitAndNotify(ImagePreviewActivity.this, item.path)) {
                    checkBox.setChecked(false);
                    return;
                }
                picker.addSelectedImageItem(current, item, checkBox.isChecked());
                updatePage();
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending with nothing selected selects the current page first, so the result
                // carries at least one item unless the list is empty.
                if (ImagePicker.getInstance().getSelectImageCount() == 0 && !items.isEmpty()) {
                    ImagePicker.getInstance().addSelectedImageItem(current, items.get(current), true);
                }
                finishWith(RESULT_SEND);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(RESULT_BACK);
            }
        });
        viewPager.setCurrentItem(current, false);
        updatePage();
    }

    public boolean isViewBarShowing() {
        return topBar.getVisibility() == View.VISIBLE;
    }

    private void updatePage() {
        // The third of ten pages shows as "3/10". The setChecked below does not trigger the box's
        // click listener, so refreshing the check never records a selection.
        titleView.setText((current + 1) + "/" + items.size());
        ImageItem item = items.isEmpty() ? null : items.get(current);
        checkBox.setChecked(item != null && ImagePicker.getInstance().isSelect(item));
        sendView.setText(getString(R.string.send_num, ImagePicker.getInstance().getSelectImageCount()));
        selectedAdapter.setCurrentSelected(item);
    }

    private void finishWith(int resultCode) {
        // Stores the origin flag in the picker before finishing, for both result codes.
        ImagePicker.getInstance().setOriginImage(originBox.isChecked());
        setResult(resultCode);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back action through finishWith, so the origin flag is kept just as it
        // is for the back button.
        finishWith(RESULT_BACK);
    }
}
