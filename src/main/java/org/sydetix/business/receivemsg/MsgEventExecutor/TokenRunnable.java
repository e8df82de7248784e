package org.sydetix.business.receivemsg.MsgEventExecutor;

/**
 * desc: 带Token标识的抽象类
 * <p>
 * 通过token判断类继承此接口用于标识token类
 */

public interface TokenRunnable extends Runnable {

    /**
     * Tasks with equal non-zero tokens run in submission order; 0 is untracked.
     */
    long getToken();
}
