/*
 * Keeps a list of single-thread executors, created by init, and picks one for each token. A token
 * with an exclusive executor always gets that executor. Otherwise an executor still holding
 * unfinished tasks for the token is reused, so tasks with the same token run in order on one
 * thread; failing that, the least-queued shared executor is chosen. init must run first, because
 * it creates every collection used here.
 */
package org.sydetix.business.receivemsg.MsgEventExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.sydetix.foundation.utils.CommonUtil;

/**
 * desc: TokenExecutor 管理类
 */

public class TokenExecutorManager implements ITokenExecutorManager {

    private static final String THREAD_NAME = "TokenExecutor";
    private static final String THREAD_NAME_EXCLUSIVE = "ExclusiveTokenExecutor";

    private int maxThreads;
    private List<TokenExecutor> mExecutorServices;
    private HashSet<Long> exclusiveTokens;
    private HashMap<Long, TokenExecutor> exclusiveExecutors;
    private TokenExecutor defaultExecutor;

    public TokenExecutorManager() {
    }

    @Override
    public void init(int threadCount) {
        maxThreads = threadCount;
        mExecutorServices = new ArrayList<>();
        exclusiveTokens = new HashSet<>(4);
        exclusiveExecutors = new HashMap<>(4);

        // The do-while always creates at least one executor, even for a count of 0 or less;
        // init(3) creates TokenExecutor0, TokenExecutor1 and TokenExecutor2, and the first becomes
        // the default.
        do {
            TokenExecutor executor = TokenSingleThreadExecutor.newDefaultInstance(
                    CommonUtil.threadFactory(THREAD_NAME + mExecutorServices.size(), false));
            mExecutorServices.add(executor);
        } while (--threadCount > 0);

        defaultExecutor = mExecutorServices.get(0);
    }

    @Override
    public TokenExecutor getTokenExecutor(long token) {
        TokenExecutor defaultExecutor = this.defaultExecutor;
        TokenExecutor exclusiveExecutor = exclusiveExecutors.get(token);
        if (exclusiveExecutor != null) {
            return exclusiveExecutor;
        }
        // With maxThreads at most 1, a token that has no exclusive executor goes straight to the
        // default executor without a scan.
        if (maxThreads <= 1 && !exclusiveTokens.contains(token)) {
            return defaultExecutor;
        }

        int fewestTasks = Integer.MAX_VALUE;
        TokenExecutor chosen = null;
        for (TokenExecutor executor : mExecutorServices) {
            // This check comes before the exclusivity skip, so a token with unfinished tasks stays
            // on the same executor. Token 0 never matches, so those tasks only follow load.
            if (executor.hasContainsToken(token)) {
                chosen = executor;
                break;
            }
            if (executor.isExclusive() || exclusiveExecutors.containsValue(executor)) {
                continue;
            }
            int taskCounts = executor.getTaskCounts();
            // The strict comparison keeps the earliest of equally loaded executors: queue sizes 2,
            // 0, 0 pick the second.
            if (fewestTasks > taskCounts) {
                fewestTasks = taskCounts;
                chosen = executor;
            }
        }

        return chosen != null ? chosen : defaultExecutor;
    }

    @Override
    public TokenExecutor setExclusiveExecutor(long token) {
        if (token == 0 || exclusiveTokens.contains(token)) {
            throw new IllegalArgumentException("参数错误: token = " + token + ", token不能为0或者此token已经设置为专用线程了。");
        }

        exclusiveTokens.add(token);
        // The name suffix is the set size after adding, so the first exclusive thread is
        // ExclusiveTokenExecutor1. Listing it in mExecutorServices lets getAllPendingTasks count
        // it, while the scan skips it through exclusiveExecutors.
        TokenExecutor executor = TokenSingleThreadExecutor.newDefaultInstance(
                CommonUtil.threadFactory(THREAD_NAME_EXCLUSIVE + exclusiveTokens.size(), false));
        mExecutorServices.add(executor);
        exclusiveExecutors.put(token, executor);

        return executor;
    }

    @Override
    public int getAllPendingTasks() {
        int pendingTasks = 0;
        for (TokenExecutor executor : mExecutorServices) {
            pendingTasks += executor.getTaskCounts();
        }
        return pendingTasks;
    }
}
