/*
 * Shows a conversation's media in two tabs, images/videos and files, each backed by a fragment
 * that receives the dialog id from the launching intent. onCreate binds the views and calls
 * setupData, which always installs the image/video fragment first and switches to the file tab
 * only when the intent asks for PAGE_FILE. Tab clicks move the underline, set whether the toolbar
 * menu item is visible and call jumpToPage, which creates each fragment once and then adds or
 * shows it by its class-name tag. The menu item toggles a selection mode that is passed only to
 * the image/video fragment.
 */
package org.sydetix.dao.dialogs.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.dialogs.view.fragment.ChatFileFileFragment;
import org.sydetix.dao.dialogs.view.fragment.ChatFileImgVideoFragment;
import org.telegram.messenger.LocaleController;

/**
 * 会话文件
 * 图文，文件
 */
public class ChatFileActivity extends BaseActivity {

    @BindView(R.id.header_bar)
    Toolbar mToolbar;

    @BindView(R.id.tab_chatfile_imgvideo)
    View mTabImgVideo;
    @BindView(R.id.line_chatfile_imgvideo)
    View mLineImgVideoSelected;
    @BindView(R.id.tab_chatfile_file)
    View mTabFile;
    @BindView(R.id.line_chatfile_file)
    View mLineFileSelected;

    /**
     * Intent extra key for the starting tab; PAGE_FILE opens the file tab, and any other value, or
     * no extra, leaves the image/video tab showing.
     */
    public static String INIT_SELECTED_PAGE = "initSelectedPage";

    /**
     * Fragment now on screen; it is compared by identity with mImgVideoFragment to decide whether
     * the Choose item applies.
     */
    private BaseFragment mCurrentFragment;
    public static final int PAGE_IMGVIDEO = 1;
    public static final int PAGE_FILE = 2;
    private int initSelectedPage;

    /**
     * True while the image/video list is in selection mode; the menu item toggles it, and the
     * item's title shows its state.
     */
    private boolean mIsCheckMode = false;
    private ChatFileImgVideoFragment mImgVideoFragment;
    private ChatFileFileFragment mFileFragment;
    /**
     * Assigned in onCreateOptionsMenu, so it is null until the menu exists; code that runs earlier
     * has to check it.
     */
    private MenuItem mMenuItem;
    private int mCurrentPage = PAGE_IMGVIDEO;
    private long mDialogId;
    private String[] mTabTitle = {
            LocaleController.getString("ImageAndVideo", R.string.ImageAndVideo),
            LocaleController.getString("File", R.string.File),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chatfile);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        initTitle(LocaleController.getString("ChatFiles", R.string.ChatFiles), true);

        setupData();
    }

    private void setupData() {
        // A missing extra gives dialog id 0, which is passed unchanged to both fragments.
        mDialogId = getIntent().getLongExtra("dialogId", 0L);
        initSelectedPage = getIntent().getIntExtra(INIT_SELECTED_PAGE, PAGE_IMGVIDEO);

        mImgVideoFragment = new ChatFileImgVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("dialogId", mDialogId);
        mImgVideoFragment.setArguments(bundle);

        mCurrentFragment = mImgVideoFragment;
        // The fragment is registered under its class-name tag, which jumpToPage later uses to find
        // and show it instead of adding it again.
        initializeWithFragment(R.id.layout_chatfile_container,
                mCurrentFragment, ChatFileImgVideoFragment.class.getSimpleName());

        // Runs after the first fragment is in place; the options menu may not exist yet here,
        // which is why clickFilePage null-checks mMenuItem.
        if (initSelectedPage == PAGE_FILE) {
            clickFilePage();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.header_right_btn, menu);
        mMenuItem = menu.findItem(R.id.toolbar_right_icon);
        // The icon from the inflated menu is cleared so the item appears as the text Choose.
        mMenuItem.setIcon(null);
        mMenuItem.setTitle(R.string.Choose);
        // The item is offered only when the image/video tab is current and has at least one entry;
        // with a count of 0, or on the file tab, it stays hidden.
        if (mCurrentFragment != null && mCurrentFragment == mImgVideoFragment && mImgVideoFragment.getImgVideoCount() > 0) {
            mMenuItem.setVisible(true);
        } else {
            mMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.toolbar_right_icon) {
            // Flips selection mode and relabels the item; only the image/video fragment is told,
            // since the file tab hides this item.
            updateSelectState(!mIsCheckMode);
            if (mCurrentFragment != null && mCurrentFragment == mImgVideoFragment) {
                mImgVideoFragment.updateSelectState(mIsCheckMode);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the mode and swaps the item title between Choose and CancelChoose; before the menu
     * exists only the flag changes.
     */
    public void updateSelectState(boolean checkMode) {
        mIsCheckMode = checkMode;
        if (mMenuItem != null) {
            if (mIsCheckMode) {
                mMenuItem.setTitle(LocaleController.getString("CancelChoose", R.string.CancelChoose));
            } else {
                mMenuItem.setTitle(LocaleController.getString("Choose", R.string.Choose));
            }
        }
    }

    @OnClick(R.id.tab_chatfile_imgvideo)
    public void clickImgVideoPage() {
        mLineImgVideoSelected.setVisibility(View.VISIBLE);
        mLineFileSelected.setVisibility(View.GONE);

        // Visibility is recomputed from the fragment's current count each time the tab is clicked,
        // so a count of 0 hides an item that was shown before.
        if (mImgVideoFragment != null && mImgVideoFragment.getImgVideoCount() > 0) {
            mMenuItem.setVisible(true);
        } else {
            mMenuItem.setVisible(false);
        }

        jumpToPage(PAGE_IMGVIDEO);
    }

    @OnClick(R.id.tab_chatfile_file)
    public void clickFilePage() {
        mLineFileSelected.setVisibility(View.VISIBLE);
        mLineImgVideoSelected.setVisibility(View.GONE);

        if (mMenuItem != null) {
            mMenuItem.setVisible(false);
        }

        jumpToPage(PAGE_FILE);
    }

    /**
     * Creates the target fragment on first use with the dialog id as its argument and makes it
     * current. If findFragmentByTag finds nothing under its class-name tag, the fragment is added;
     * otherwise the existing one is shown. This way each tab's fragment is built once and reused.
     */
    private void jumpToPage(int pageNo) {
        String tag = "";
        mCurrentPage = pageNo;
        if (mCurrentPage == PAGE_IMGVIDEO) {
            if (mImgVideoFragment == null) {
                mImgVideoFragment = new ChatFileImgVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("dialogId", mDialogId);
                mImgVideoFragment.setArguments(bundle);
            }
            mCurrentFragment = mImgVideoFragment;
            tag = ChatFileImgVideoFragment.class.getSimpleName();
        } else if (mCurrentPage == PAGE_FILE) {
            if (mFileFragment == null) {
                mFileFragment = new ChatFileFileFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("dialogId", mDialogId);
                mFileFragment.setArguments(bundle);
            }
            mCurrentFragment = mFileFragment;
            tag = ChatFileFileFragment.class.getSimpleName();
        }
        if (findFragmentByTag(tag) == null) {
            addFragment(mCurrentFragment, tag);
        } else {
            showFragment(tag, false);
        }
    }

    /**
     * Returns the menu item, which is null until onCreateOptionsMenu has run.
     */
    public MenuItem getMenuItem() {
        return mMenuItem;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }
}
