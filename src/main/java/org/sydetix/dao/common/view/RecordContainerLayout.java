/*
 * Hosts the voice-recording overlay: a waveform strip, a cancel indicator and hint texts, driven
 * by vertical drags. onTouchEvent runs a state machine over viewStatus. Dragging up pulls the
 * strip up and the indicator down until movingDistance, then an 80 dp animation enters the delete
 * state with red styling. Dragging down from there animates back, and a further downward drag
 * slides the pieces home to normal. isCancelSend reports the delete states, the touch callback
 * reports a release, and start, finishWithAnimation and resetView bracket one recording session.
 */
package org.sydetix.dao.common.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.foundation.keyboard.input.Utils;
import org.sydetix.foundation.ui.widget.SimpleAnimationListener;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;

/**
 * 录音控制部分View
 */
public class RecordContainerLayout extends FrameLayout implements View.OnClickListener {
    /**
     * A status ending in START lasts while its animation runs, and no drag branch acts on it; the
     * matching END status is set when that animation ends.
     */
    private static final int STATUS_NORMAL = 0;//无状态
    private static final int STATUS_TO_DELETE_START = 1;//准备删除
    private static final int STATUS_TO_DELETE_END = 2;//删除状态
    private static final int STATUS_TO_NORMAL_START = 3;//准备恢复无状态
    private static final int STATUS_TO_NORMAL_END = 4;//恢复删除
    private View placeholderView;
    private RandomWaveAudioView waveAudioView;
    private AudioCancelView audioCancelView;
    private TextView cancelHintView;
    private TextView audioTimeView;
    private TextView tv_cancel_hint2;
    private RelativeLayout waveLayout;

    //视图状态 文字颜色改变视图状态
    private int viewStatus = STATUS_NORMAL;

    //移动距离实体
    private int movingDistance;
    /**
     * The small upward distance that re-enters delete when the drag resumes from the fully pulled
     * position after a return to normal.
     */
    private int dp2;

    //移动距离预测
    private float firstMoveY = -1;
    /**
     * Finger y where the current backward or resumed drag began; -1 means not yet captured, and
     * the branch that needs it sets it on its first move.
     */
    private float reverseMoveY = -1;

    /**
     * Indicator translation captured when an upward drag resumes in STATUS_TO_NORMAL_END; -1 until
     * then and after each switch to delete.
     */
    private float normalEndTranslationY = -1;
    /**
     * Indicator translation when the downward slide in STATUS_TO_NORMAL_END began, the starting
     * point that shrinks to zero.
     */
    private float maxTranslation = -1;


    private OnTouchCallback touchCallback;

    public RecordContainerLayout(Context context) {
        super(context);
        init(context);
    }

    public RecordContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_container_record, this);

        placeholderView = findViewById(R.id.placeholder);
        waveLayout = findViewById(R.id.layout_wave);
        waveAudioView = findViewById(R.id.audio_wave_view);
        audioCancelView = findViewById(R.id.audio_cancel_view);
        cancelHintView = findViewById(R.id.tv_cancel_hint);
        audioTimeView = findViewById(R.id.tv_audio_time);
        //tip text
        tv_cancel_hint2 = findViewById(R.id.tv_cancel_hint2);


        movingDistance = Utils.dip2px(11.5f);

        dp2 = Utils.dip2px(2f);
    }

    public void setTouchCallback(OnTouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down, up and cancel are reported as handled and move as unhandled, and none of these
        // four reaches FrameLayout's own dispatch; other actions dispatch normally.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            case MotionEvent.ACTION_MOVE:
                return false;
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each branch below tests viewStatus itself; a branch that changes it moves to a START
        // state or to STATUS_NORMAL, which no later branch in the same event handles.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //从状态0向上移动
            //num firstMove
            if (firstMoveY == -1) {
                // firstMoveY is kept until resetView, so after a return to normal the drag is
                // still measured from the original touch point.
                firstMoveY = event.getY();
            }
            //num translationY
            float translationY = (event.getY() - firstMoveY) * 0.7f;
            //num change status
            if (translationY <= 0 && viewStatus == STATUS_NORMAL) {
                //最多移动 movingDistance
                translationY = Math.min(Math.abs(translationY), movingDistance);
                // The drag is damped to 70 %: with movingDistance 12 px, a 10 px upward drag moves
                // the pieces 7 px, and 18 px gives 12.6, clamped to 12, which starts the delete
                // animation.
                waveLayout.setTranslationY(-1 * translationY);
                audioCancelView.setTranslationY(translationY);
                cancelHintView.setTranslationY(translationY);
                //如果当前で移动距离大于最大移动距离
                if (translationY == movingDistance) {
                    // Equality holds once the clamp has taken effect, since the value is never
                    // larger than movingDistance.
                    viewStatus = STATUS_TO_DELETE_START;
                    normalEndTranslationY = -1;
                    animationStatus2Delete();
                }
            }

            //num 继续向上移动
            float offset = (event.getY() - reverseMoveY) * 0.7f;
            // On the first move in this state reverseMoveY is still -1, and the last branch
            // captures it then; after that, moving above the captured point makes offset negative.
            if (offset <= 0 && viewStatus == STATUS_TO_NORMAL_END) {
                if (normalEndTranslationY == -1) {
                    normalEndTranslationY = audioCancelView.getTranslationY();
                }
                //如果当前恢复状态移动量大于等于恢复状态初移动量，则当前移动增加2dp
                float maxMovingDis;
                // While the captured translation is still the full movingDistance, a dp2 upward
                // nudge re-enters delete; once the downward slide has reduced it, the pieces
                // follow the finger again and need the full movingDistance. With dp2 at 4 px,
                // moving 6 px up gives offset -4.2, enough to switch.
                if (Math.abs(normalEndTranslationY) == movingDistance) {
                    maxMovingDis = dp2;
                } else {
                    //如果当前恢复状态移动量小于恢复状态初移动量，则当前移动增加 movingDistance
                    offset = Math.min(Math.abs(offset - normalEndTranslationY), movingDistance);
                    waveLayout.setTranslationY(-1 * offset);
                    audioCancelView.setTranslationY(offset);
                    cancelHintView.setTranslationY(offset);
                    maxMovingDis = movingDistance;
                }
                if (Math.abs(offset) >= maxMovingDis) {
                    viewStatus = STATUS_TO_DELETE_START;
                    normalEndTranslationY = -1;
                    reverseMoveY = -1;
                    animationStatus2Delete();
                }
            }


            // In the delete state the first move records a reference y, and a drop of more than 3
            // dp below it starts the return animation and clears that reference for the next
            // state.
            if (viewStatus == STATUS_TO_DELETE_END) {
                //recalculate move y
                if (reverseMoveY == -1) {
                    reverseMoveY = event.getY();
                }
                //向下移动
                float reverseMove = event.getY() - reverseMoveY;
                if (reverseMove > Utils.dip2px(3f)) {
                    reverseMoveY = -1;
                    viewStatus = STATUS_TO_NORMAL_START;
                    animationStatus2Normal();
                }
            }

            // Sliding down from reverseMoveY shrinks the offset undamped from maxTranslation: with
            // maxTranslation 12, a 5 px drop leaves 7 and a drop of 12 px or more leaves 0, which
            // restores STATUS_NORMAL; upward moves leave the pieces as they are.
            if (viewStatus == STATUS_TO_NORMAL_END) {
                if (reverseMoveY == -1) {
                    reverseMoveY = event.getY();
                    maxTranslation = audioCancelView.getTranslationY();
                }
                float reverseMove = event.getY() - reverseMoveY;
                if (reverseMove >= 0) {
                    reverseMove = Math.max(maxTranslation - reverseMove, 0);
                    waveLayout.setTranslationY(-1 * reverseMove);
                    audioCancelView.setTranslationY(reverseMove);
                    cancelHintView.setTranslationY(reverseMove);
                    if (reverseMove == 0) {
                        viewStatus = STATUS_NORMAL;
                        reverseMoveY = -1;
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release is reported whatever the status; isCancelSend tells at that moment whether a
            // delete state was reached.
            if (touchCallback != null) {
                touchCallback.onTouchUp();
            }
        }
        return super.onTouchEvent(event);
    }

    public void setAudioTimeText(String time) {
        audioTimeView.setText(time);
    }

    public void setAudioTimeCountDown(int second) {
        // The seconds, as text, fill the format placeholder of the localized YouCanTalk string.
        cancelHintView.setText(String.format(LocaleController.getString("YouCanTalk", R.string.YouCanTalk), String.valueOf(second)));
    }

    public void updateVoiceLevel(int level) {
        waveAudioView.updateVoiceLevel(level);
    }

    public boolean isCancelSend() {
        // Both delete states count, so a release while the delete animation is still running
        // already counts as cancel.
        return viewStatus == STATUS_TO_DELETE_START || viewStatus == STATUS_TO_DELETE_END;
    }

    public void setPlaceholderViewHeight(int height) {
        if (placeholderView != null) {
            // The placeholder's existing layout params are changed in place, so requestLayout is
            // needed for the new height to take effect.
            placeholderView.getLayoutParams().height = height;
            requestLayout();
        }
    }

    @Override
    public void onClick(View view) {

    }

    public interface OnTouchCallback {
        void onTouchUp();
    }

    public interface FinishCallback {
        void finished();
    }


    //开始初音时的动画
    public void start() {
        Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_bottom_in);
        waveLayout.startAnimation(showAnimation);
        //取消文字动画
        Animation hintAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_top_enter);
        // One Animation object is started on both the indicator and the hint so they enter
        // together.
        audioCancelView.startAnimation(hintAnimation);
        cancelHintView.startAnimation(hintAnimation);
    }


    //取消或者结束录音时动画
    public void finishWithAnimation(final ViewGroup parentView, final FinishCallback callback) {
        LogUtil.e("czhen", "finishWithAnimation : ");
        //结束显示动画
        Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_bottom_out);
        waveLayout.startAnimation(hideAnimation);
        //取消文字动画
        Animation cancelAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_top_exit);
        // resetView removes this layout from parentView before the callback runs, so the callback
        // sees it already detached.
        cancelAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                resetView(parentView);
                callback.finished();
            }
        });
        audioCancelView.startAnimation(cancelAnimation);
        cancelHintView.startAnimation(cancelAnimation);
    }

    //移除当前content并重置动画和状态
    public void resetView(ViewGroup parentView) {
        // Translations, progress, drag references and status return to their starting values, and
        // the texts and strip go back to black text on the blue background, so the next session
        // begins in STATUS_NORMAL.
        waveLayout.setTranslationY(0);
        audioCancelView.setTranslationY(0);
        cancelHintView.setTranslationY(0);
        audioCancelView.setProgress(0);
        //reset move distance
        firstMoveY = -1;
        reverseMoveY = -1;
        //reset view status
        viewStatus = STATUS_NORMAL;
        setAudioTimeText("...");
        tv_cancel_hint2.setTextColor(Color.BLACK);
        audioTimeView.setTextColor(Color.BLACK);
        tv_cancel_hint2.setText(LocaleController.getString("", R.string.swipe_cancel_send));
        waveLayout.setBackgroundResource(R.drawable.audio_wave_background_blue_new);
        // The layout detaches itself from parentView as the last step of the reset.
        parentView.removeView(this);
        LogUtil.e("czhen", "removeView removeView : ");
    }


    //快速移动到删除期间状态
    private void animationStatus2Delete() {
        // The indicator slides 80 dp further down over 300 ms while its progress follows the
        // animated fraction from 0 to 1; the red styling switches on at the start and the status
        // becomes STATUS_TO_DELETE_END at the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(audioCancelView, "translationY", audioCancelView.getTranslationY(), audioCancelView.getTranslationY() + Utils.dip2px(80f));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animation.getAnimatedValue();
                float fraction = animation.getAnimatedFraction();
                audioCancelView.setProgress(fraction);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                audioTimeView.setTextColor(Color.RED);
                tv_cancel_hint2.setTextColor(Color.RED);
                tv_cancel_hint2.setText(LocaleController.getString("", R.string.release_cancel_send));
                waveLayout.setBackgroundResource(R.drawable.audio_wave_background_red_new);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Until this runs, drags do nothing, because no branch handles
                // STATUS_TO_DELETE_START.
                viewStatus = STATUS_TO_DELETE_END;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }


    ///恢复初始状态
    private void animationStatus2Normal() {
        // Mirror of the delete animation: 80 dp back up with progress from 1 to 0, blue styling at
        // the start and STATUS_TO_NORMAL_END at the end, leaving the indicator where it stood
        // before the delete animation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(audioCancelView, "translationY", audioCancelView.getTranslationY(), audioCancelView.getTranslationY() - Utils.dip2px(80f));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animation.getAnimatedValue();
                float fraction = animation.getAnimatedFraction();
                audioCancelView.setProgress(1.0f - fraction);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                audioTimeView.setTextColor(Color.BLACK);
                tv_cancel_hint2.setTextColor(Color.BLACK);
                tv_cancel_hint2.setText(LocaleController.getString("", R.string.swipe_cancel_send));
                waveLayout.setBackgroundResource(R.drawable.audio_wave_background_blue_new);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // From here the next moves can either slide the pieces home or, by going up again,
                // re-enter delete.
                viewStatus = STATUS_TO_NORMAL_END;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

}
