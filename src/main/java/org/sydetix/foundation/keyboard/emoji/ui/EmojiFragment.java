/*
 * Hosts the emoji keyboard panel: a seven-column grid of recent and grouped emoji, a vertical
 * column of group tabs kept in step with that grid, and a delete key that repeats while held.
 * Tapping an emoji adds it to the recent list, inserts it as rendered text at the caret of the
 * attached EmojiEditText, and passes it to the activity when that activity implements
 * OnInputResult. Tab taps scroll the grid to the start of a group, and grid scrolling moves the
 * tab highlight. Both directions use Emoji.groupPositionList, offset by the recent count.
 * setEmojiEditText must be called before the delete key is used, and the grid adapter exists only
 * after the first onResume that follows each onCreateView.
 */
package org.sydetix.foundation.keyboard.emoji.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.foundation.R;
import org.sydetix.foundation.keyboard.emoji.Emoji;
import org.sydetix.foundation.keyboard.emoji.EmojiEvent;
import org.sydetix.foundation.keyboard.emoji.OnInputResult;
import org.sydetix.foundation.keyboard.emoji.OnItemClickListener;
import org.sydetix.foundation.keyboard.emoji.view.EmojiEditText;
import org.sydetix.foundation.keyboard.input.Utils;

public class EmojiFragment extends Fragment {
    private static final String TAG = "DemoFragment";
    /**
     * True until the grid adapter has been scheduled for the current view; onDestroyView resets it
     * so a recreated view gets a fresh adapter.
     */
    private boolean isInit = true;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView emojiGridList;
    private RecyclerView emojiTables;
    private EmojiGridAdapter emojiGridAdapter;
    private EmojiTableAdapter emojiTableAdapter;
    private ImageView emojiDeleteView;
    /**
     * Receives inserted emoji and backspace key events; it is supplied from outside through
     * setEmojiEditText.
     */
    private EmojiEditText emojiEditText;

    public void setEmojiEditText(EmojiEditText emojiEditText) {
        this.emojiEditText = emojiEditText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_emoji, container, false);
        // Recents are reloaded before anything reads Emoji.getEmojiRecentCount(), because that
        // count shifts every grid position.
        Emoji.reloadRecentEmoji();

        // Paired with unregister in onDestroyView; EventBus throws if an object that is already
        // registered registers again.
        EventBus.getDefault().register(this);

        emojiGridList = rootView.findViewById(R.id.emoji_grid);
        emojiTables = rootView.findViewById(R.id.emoji_tables);
        emojiDeleteView = (ImageView) rootView.findViewById(R.id.iv_emoji_delete);
        emojiGridList.setLayoutManager(gridLayoutManager = new GridLayoutManager(getContext(), 7));
        // Title rows take all 7 spans so each group starts on a new row, while each emoji takes
        // one cell. The lookup reads emojiGridAdapter, which is assigned in the same posted step
        // that attaches the grid's adapter.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return emojiGridAdapter.getItemViewType(position) == emojiGridAdapter.TYPE_EMOJI_TABLE ?
                        gridLayoutManager.getSpanCount() : 1;
            }
        });

        emojiGridList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Highlights the table tab of the group containing the first visible item.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int position = gridLayoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, so there is
                // nothing to highlight.
                if (position != -1) {
                    // The loop runs from 0 to getTableCount() inclusive, one step per tab, with 0
                    // as the recent tab. Example: with 10 recent items and group starts 0 and 50,
                    // position 30 gives start 10 and end 60 at i=1, so tab 1 is highlighted. The
                    // last tab has end -1 and takes any position that reaches it.
                    for (int i = 0; i <= emojiGridAdapter.getTableCount(); i++) {
                        if (i == 0) {
                            if (position < Emoji.getEmojiRecentCount()) {
                                emojiTableAdapter.setTablePosition(i);
                                break;
                            }
                        } else {
                            int start = Emoji.getEmojiRecentCount() + Emoji.groupPositionList.get(i - 1);
                            int end = i == emojiGridAdapter.getTableCount() ? -1 : Emoji.getEmojiRecentCount() +
                                    Emoji.groupPositionList.get(i);
                            if (position == start) {
                                emojiTableAdapter.setTablePosition(i);
                                break;
                            } else if ((position > start && position < end) || end == -1) {
                                emojiTableAdapter.setTablePosition(i);
                                break;
                            }
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        ViewGroup.LayoutParams layoutParams = emojiTables.getLayoutParams();
        // Sizes the tab column to the keyboard height before its first layout.
        layoutParams.height = Utils.getKeyboardHeight();

        emojiTables.setLayoutManager(new LinearLayoutManager(getContext()));
        emojiTables.setAdapter(emojiTableAdapter = new EmojiTableAdapter(getContext()));
        emojiTableAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Cancels any running fling so it does not carry the grid past the target.
                emojiGridList.stopScroll();
                // Tab 0 is the recent section at the top of the grid; tab n maps to the start of
                // group n-1, shifted past the recent items. An offset of 0 puts that item at the
                // top edge, so the scroll listener then highlights the same tab.
                if (pos == 0) {
                    gridLayoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    int position = Emoji.groupPositionList.get(pos - 1);
                    gridLayoutManager.scrollToPositionWithOffset(Emoji.getEmojiRecentCount() + position, 0);
                }
            }
        });
        emojiDeleteView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press, any repeat still pending from an earlier press is dropped, and the
                // hold timer starts; the first repeat fires after 350 ms.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mainHandler != null) {
                        mainHandler.removeCallbacksAndMessages(null);
                    }
                    backspacePressed = true;
                    backspaceOnce = false;
                    postBackspaceRunnable(350);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() ==
                        MotionEvent.ACTION_UP) {
                    // Release or cancel ends the repeat chain. A short tap, where no repeat has
                    // fired yet, still deletes exactly once here; after a hold, nothing more is
                    // deleted.
                    backspacePressed = false;
                    if (!backspaceOnce) {
                        boolean res = onBackspace();
                        if (res) {
                            emojiDeleteView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                        }
                    }
                }
                // Consuming every event keeps the later ACTION_UP and ACTION_CANCEL coming to this
                // listener.
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created on the first resume after each view creation, and posted to the grid's queue.
        // Until then emojiGridAdapter is null.
        if (isInit) {
            isInit = false;
            // The adapter is built inside a Runnable posted to the grid, so it is attached on a
            // later pass of the main loop rather than during onResume itself.
            emojiGridList.post(new Runnable() {
                @Override
                public void run() {
                    emojiGridList.setAdapter(emojiGridAdapter = new EmojiGridAdapter(getContext()));
                    emojiGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            // pos is the adapter position at click time. The raw code is stored in
                            // recents, while the fixEmoji form is the one inserted and reported to
                            // the activity.
                            String result = emojiGridAdapter.getItem(pos).getCode();

                            Emoji.addRecentEmoji(result);
                            result = Emoji.fixEmoji(result);
                            onEmojiSelected(result);
                            if (getActivity() instanceof OnInputResult) {
                                ((OnInputResult) getActivity()).onEmojiSelected(result);
                            }
                            // Recents are persisted only after the text has been inserted and the
                            // activity notified.
                            Emoji.saveRecentEmoji();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Resetting isInit makes the next onResume build an adapter for the new view's grid.
        isInit = true;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skipped before the adapter exists. Otherwise recents are reloaded in case they changed
        // while the panel was hidden, and because that shifts every emoji position, the whole data
        // set is refreshed.
        if (!hidden && emojiGridAdapter != null) {
            Emoji.reloadRecentEmoji();
            emojiGridAdapter.notifyDataSetChanged();
        }
    }

    private Handler mainHandler;
    private boolean backspacePressed;
    private boolean backspaceOnce;

    /**
     * Each run deletes once and reposts itself 100 ms sooner, down to a 50 ms floor: 350, 250,
     * 150, 50, 50 and so on. The chain ends on the first run that finds backspacePressed false.
     */
    private void postBackspaceRunnable(final int time) {
        if (mainHandler == null) {
            mainHandler = new Handler();
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!backspacePressed) {
                    return;
                }

                if (onBackspace()) {
                    emojiDeleteView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                }
                // Records that a hold repeat has already deleted, so the release handler does not
                // delete again.
                backspaceOnce = true;
                postBackspaceRunnable(Math.max(50, time - 100));
            }
        }, time);
    }

    /**
     * Returns whether a delete key event was sent; nothing is sent for empty text, and callers use
     * the result to decide on haptic feedback. Only an ACTION_DOWN event is dispatched.
     */
    private boolean onBackspace() {
        final int length = emojiEditText.length();
        if (length == 0) {
            return false;
        }
        emojiEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        return true;
    }

    private void onEmojiSelected(String symbol) {
        if (emojiEditText == null) {
            return;
        }
        // getSelectionEnd is -1 when the field has no selection, so it is clamped to 0 and the
        // insertion goes at the start.
        int cursor = emojiEditText.getSelectionEnd();
        if (cursor < 0) {
            cursor = 0;
        }
        try {
            // The flag is turned off for this edit and restored in finally, so it is back on even
            // if rendering or insertion throws; any such exception is dropped.
            emojiEditText.setInnerTextChange(false);
            CharSequence emojiText = Emoji.replaceEmoji(symbol, emojiEditText.getPaint()
                    .getFontMetricsInt(), Utils.dip2px(20), true);
            // insert changes the Editable in place, and the result is handed back to setText. The
            // caret then goes right after the inserted text: for example, cursor 3 and a two-char
            // result give caret 5.
            emojiEditText.setText(emojiEditText.getText().insert(cursor, emojiText));
            int caret = cursor + emojiText.length();
            emojiEditText.setSelection(caret, caret);
        } catch (Exception e) {
        } finally {
            emojiEditText.setInnerTextChange(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEmojiState(EmojiEvent emojiEvent) {
    }
}
