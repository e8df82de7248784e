/*
 * Keeps a custom bottom panel, such as the emoji grid, in the same space as the soft keyboard. It
 * works by resizing the activity's root layout. KeyboardStateListener reports keyboard open, close
 * and full-screen changes back to onOpen, onClose and fullScreenChange. showByTag sets toOpenInput
 * and hides the keyboard, and the panel then appears when the close event arrives; if the keyboard
 * is already down, the panel appears straight away. The Builder collects tag-to-fragment bindings.
 * The constructor inserts the panel view into the activity and always registers an EmojiFragment
 * under EMOJI_TAG.
 */
package org.sydetix.foundation.keyboard.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import org.sydetix.foundation.R;
import org.sydetix.foundation.keyboard.emoji.ui.EmojiFragment;
import org.sydetix.foundation.keyboard.emoji.view.EmojiEditText;

/**
 * 输入框面板管理器
 */
public class SydetixInputManager implements KeyboardStateListener.onStateChange, InputManager {

    /**
     * The constructor registers the built-in EmojiFragment under this tag, so it replaces any
     * fragment the Builder bound to "emoji".
     */
    public static final String EMOJI_TAG = "emoji";

    /**
     * Replaced in the constructor by the Builder's own map objects, so the emoji entry added there
     * also lands in the Builder's maps.
     */
    private ArrayMap<String, Fragment> fragmentMap = new ArrayMap<>();
    private ArrayMap<String, Boolean> scalableMap = new ArrayMap<>();

    private FragmentActivity mActivity;
    private InputMethodManager mInputManager;//软键盘管理类
    private View activityLayout;
    private FrameLayout.LayoutParams activityLayoutParams;
    private KeyboardStateListener keyboardState;
    private ScalableLayout inputLayout;
    private FrameLayout.LayoutParams inputLayoutParams;
    private Fragment currentFragment;
    private String currentTag;
    private boolean keyboardShowing;//软键盘是否显示
    /**
     * Set by openInput and read by onClose, so the panel opens only after the keyboard has
     * finished closing; onOpen and onClose both clear it.
     */
    private boolean toOpenInput = false;//软键盘关闭后是否打开输入面板
    private OnStateChangeListener keyboardStateChangeListener;
    private EmojiEditText emojiEditText;

    private SydetixInputManager(FragmentActivity activity,
                               ArrayMap<String, Fragment> fragmentMap,
                               ArrayMap<String, Boolean> scalableMap,
                               OnStateChangeListener keyboardStateChangeListener,
                               EmojiEditText emojiEditText) {
        mActivity = activity;
        this.fragmentMap = fragmentMap;
        this.scalableMap = scalableMap;
        this.keyboardStateChangeListener = keyboardStateChangeListener;
        this.emojiEditText = emojiEditText;

        mInputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        //获取Activity的最外层布局
        FrameLayout contentView = (FrameLayout) mActivity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the activity's own layout, so the content
        // view must be set before build; otherwise this child is null.
        activityLayout = contentView.getChildAt(0);
        activityLayoutParams = (FrameLayout.LayoutParams) activityLayout.getLayoutParams();

        //创建软键盘状态监听
        keyboardState = new KeyboardStateListener(activityLayout, this);

        //创建输入法父布局容器
        inputLayout = new ScalableLayout(mActivity, activityLayout);
        // The initial panel height comes from Utils.getKeyboardHeight(), and Gravity.BOTTOM pins
        // the panel under the shrunken activity layout.
        inputLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                Utils.getKeyboardHeight()
        );
        inputLayoutParams.gravity = Gravity.BOTTOM;
        //默认隐藏自定义系统布局
        inputLayout.setVisibility(View.GONE);

        //添加自定义布局到activity最外层布局中
        contentView.addView(inputLayout, inputLayoutParams);

        //添加面板布局到自定义的布局中
        inputLayout.addView(activity.getLayoutInflater().inflate(R.layout.layout_keyboard_view, null, false), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // The emoji fragment gets the edit text so it can write emoji into it.
        EmojiFragment emojiFragment = new EmojiFragment();
        emojiFragment.setEmojiEditText(emojiEditText);
        fragmentMap.put(EMOJI_TAG, emojiFragment);
        scalableMap.put(EMOJI_TAG, true);

    }

    @Override
    public void onOpen(int screenHeight, int keyboardHeight) {

        // The listener is notified before any state or layout changes.
        if (this.keyboardStateChangeListener != null) {
            this.keyboardStateChangeListener.onKeyboardOpen();
        }

        //软键盘开启状态
        currentTag = null;
        keyboardShowing = true;
        toOpenInput = false;

        //设置输入法高度
        inputLayout.setMinHeight(keyboardHeight);
        inputLayout.resetSize();

        //隐藏面板
        hideInputLayout();

        //压缩activity的高度
        packUpActivityLayout(screenHeight - keyboardHeight);
    }

    @Override
    public void onClose(int screenHeight, int keyboardHeight) {

        if (this.keyboardStateChangeListener != null) {
            this.keyboardStateChangeListener.onKeyboardClose();
        }

        //软键盘关闭状态
        keyboardShowing = false;

        //如果是手动打开输入法面板（如表情图标），则弹出输入法面板
        if (toOpenInput) {
            // Cleared here so the next keyboard close does not reopen the panel. The panel then
            // takes the keyboard's place at the fixed 194dp height rather than the keyboard's
            // height.
            toOpenInput = false;//恢复为默认值
            //压缩activity的高度
            packUpActivityLayout(screenHeight - getInputHeight());
            //显示输入面板
            showInputLayout(getInputHeight());

        } else {
            //隐藏面板
            hideInputLayout();

            if (this.keyboardStateChangeListener != null) {
                // This is called on every plain keyboard close, even when the panel was not
                // visible.
                this.keyboardStateChangeListener.onPanelClose();
            }

            //设置高度为全屏高度
            activityLayoutParams.height = screenHeight;
            activityLayout.requestLayout();
        }
    }

    /**
     * Recomputes the layout against the listener's current screen height, keeping room for the
     * panel only while it is visible.
     */
    @Override
    public void fullScreenChange(boolean isFullScreen) {
        //全屏模式变化
        if (isOpenPanel()) {
            //压缩activity的高度
            packUpActivityLayout(keyboardState.getScreenHeight() - getInputHeight());
            //实时改变输入面板高度
            if (inputLayout.getCurrentHeight() != getInputHeight()) {
                inputLayout.setMinHeight(getInputHeight());
                inputLayout.resetSize();
                inputLayout.requestLayout();
            }
        } else {
            //屏幕全屏高度
            packUpActivityLayout(keyboardState.getScreenHeight());
        }
    }

    @Override
    public void showByTag(String tag) {

        // Asking again for the tag already on screen is a no-op.
        if (TextUtils.equals(currentTag, tag) && isOpenPanel()) {
            return;
        }

        // The tag is recorded even when no fragment is bound to it; in that case nothing is shown.
        currentTag = tag;

        inputLayout.resetSize();

        Fragment fragment = fragmentMap.get(tag);
        if (fragment != null && fragment == currentFragment
                && fragment.isVisible()) {
            //fragment显示中，防止重复拉起
            return;
        }

        boolean isScalable = false;
        // The null check avoids unboxing a null Boolean, so a tag with no scalable entry defaults
        // to false.
        if (scalableMap.get(tag) != null) {
            isScalable = scalableMap.get(tag);
        }

        if (fragment != null) {
            inputLayout.setScalable(isScalable);
            // openInput runs before the fragment switch, so the fragment transaction is committed
            // while the panel may still be hidden, waiting for onClose or the 20 ms delay.
            openInput();
            switchFragment(fragment);
        }
    }

    @Override
    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    /**
     * Does nothing unless the panel is visible. It restores the full screen height and leaves the
     * keyboard alone.
     */
    @Override
    public void closePanel() {
        if (inputLayout.getVisibility() == View.VISIBLE) {
            //隐藏面板
            hideInputLayout();
            //设置高度为全屏高度
            activityLayoutParams.height = keyboardState.getScreenHeight();
            activityLayout.requestLayout();
        }
    }

    @Override
    public boolean isOpenPanel() {
        return inputLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏输入法面板
     */
    private void hideInputLayout() {
        hideFragment();
        inputLayout.setVisibility(View.GONE);
    }

    /**
     * 切换到指定的fragment
     */
    private void switchFragment(Fragment fragment) {
        hideFragment();
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment).commit();
        } else {
            transaction.show(fragment).commit();
        }
        currentFragment = fragment;
    }

    /**
     * 隐藏当前的fragment
     */
    private void hideFragment() {
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment.isVisible()) {
            transaction.hide(currentFragment).commit();
        }
    }

    /**
     * 打开输入法面板
     */
    private void openInput() {
        toOpenInput = true;

        if (keyboardState.isKeyboardOpen()) {
            //如果输入法已打开，则关闭输入法
            hideKeyBoard();
        } else {
            //压缩activity的高度
            packUpActivityLayout(keyboardState.getScreenHeight() - getInputHeight());
            //打开输入法面板
            showInputLayout(getInputHeight());
        }
    }

    /**
     * 压缩activity的高度
     */
    private void packUpActivityLayout(int height) {
        activityLayoutParams.height = height;
        activityLayout.requestLayout();//手动刷新布局
    }

    /**
     * 显示面板输入框
     *
     * @param keyboardHeight 输入法的高度
     */
    private void showInputLayout(final int keyboardHeight) {
        //延迟20毫秒后再显示
        inputLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                //设置输入法高度
                if (inputLayout.getCurrentHeight() != keyboardHeight) {
                    inputLayout.setMinHeight(keyboardHeight);
                    inputLayout.resetSize();
                    inputLayout.requestLayout();
                }
                //显示自定义的布局
                inputLayout.setVisibility(View.VISIBLE);
            }
        }, 20);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        // Skipped when the window's softInputMode is exactly SOFT_INPUT_STATE_HIDDEN or no view
        // has focus, since hiding needs a focused window token.
        if (mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN &&
                mActivity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void openKeyboard(View view) {
        if (mInputManager != null) {
            //开启键盘
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            mInputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void closeKeyboard(View view) {
        if (mInputManager != null) {
            //关闭键盘
            mInputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The panel has a fixed height of 194dp in pixels, independent of the measured keyboard
     * height.
     */
    private int getInputHeight() {
        return Utils.dip2px(194);
    }

    /**
     * Each build creates a new manager that adds another panel view to the activity, and it passes
     * these same map objects along.
     */
    public static class Builder {
        private ArrayMap<String, Fragment> fragmentMap = new ArrayMap<>();
        private ArrayMap<String, Boolean> scalableMap = new ArrayMap<>();
        private EmojiEditText editText;
        private OnStateChangeListener keyboardStateChangeListener;

        /**
         * 绑定tag与fragment的映射关系
         */
        public Builder bindFragment(String tag, Fragment fragment) {
            // Fragments are not scalable by default.
            return bindFragment(tag, fragment, false);
        }

        /**
         * 绑定tag与fragment的映射关系
         *
         * @param isScalable 是否支持伸缩
         */
        public Builder bindFragment(String tag, Fragment fragment, boolean isScalable) {
            // Binding the same tag again replaces both its fragment and its scalable flag.
            fragmentMap.put(tag, fragment);
            scalableMap.put(tag, isScalable);
            return this;
        }

        public Builder setEmojiEditText(EmojiEditText editText) {
            this.editText = editText;
            return this;
        }

        public Builder setOnKeyboardStateChangeListener(OnStateChangeListener listener) {
            this.keyboardStateChangeListener = listener;
            return this;
        }

        public InputManager build(FragmentActivity activity) {
            return new SydetixInputManager(activity, fragmentMap, scalableMap, keyboardStateChangeListener, editText);
        }
    }
}
