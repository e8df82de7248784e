/*
 * Adapts how many messages to request from recent request times. setLastReqElapseTime offers each
 * elapsed time to a LimitArray created with 4, and each getCount call scales the stored count by a
 * factor taken from that array's average, then clamps it to 20..320. The single instance is
 * created lazily through Holder on the first getInstance call.
 */
package org.sydetix.business.receivemsg.MsgEventExecutor;

import org.sydetix.business.receivemsg.MsgCountStrategy;
import org.sydetix.foundation.utils.LimitArray;

/**
 * desc: 消息数量策略实现类
 * <p>
 * 策略比较简单:
 * 1. 平均耗时800毫秒及以下增加消息数量
 * 2. 800毫秒-2秒维持消息数量不变
 * 3. 2秒以上减少消息数量
 * 4. 最小值20, 最大值320
 */
public class MsgCountStrategyImpl implements MsgCountStrategy {

    public static final String TAG = MsgCountStrategyImpl.class.getSimpleName();
    private static final int DEFAULT_MAX_COUNT = 320;
    private static final int DEFAULT_MIN_COUNT = 20;
    private static final int DEFAULT_REQ_NORMAL_ELAPSED = 800;
    private static final int DEFAULT_REQ_LOW_ELAPSED = 2000;
    private static final int DEFAULT_NORMAL_COUNT = 80;

    private LimitArray elapsedQueue = new LimitArray(4);
    private int curCount = DEFAULT_NORMAL_COUNT;

    private MsgCountStrategyImpl() {
    }

    public static MsgCountStrategyImpl getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void setLastReqElapseTime(long elapseTime) {
        elapsedQueue.offer(elapseTime);
    }

    @Override
    public int getCount() {
        // Compound assignment multiplies as float, truncates back to int and keeps the result, so
        // factors compound across calls: from 80 with a 500 ms average it goes 160, 320, then 640
        // clamped to 320; with 3000 ms it goes 40, 20, then 10 clamped to 20.
        curCount *= getFactor();
        curCount = Math.max(curCount, DEFAULT_MIN_COUNT);
        curCount = Math.min(curCount, DEFAULT_MAX_COUNT);
        return curCount;
    }

    /**
     * 根据平均耗时计算消息数量的调整系数
     */
    private float getFactor() {
        float factor;
        long average = elapsedQueue.getAverage();
        // An average of 0 leaves the count unchanged.
        if (average == 0) {
            factor = 1F;
        } else if (average <= DEFAULT_REQ_NORMAL_ELAPSED) {
            factor = 2F;
        } else if (average <= DEFAULT_REQ_LOW_ELAPSED) {
            factor = 1F;
        } else {
            factor = 0.5F;
        }
        return factor;
    }

    static class Holder {
        static final MsgCountStrategyImpl INSTANCE = new MsgCountStrategyImpl();
    }
}
