/*
 * Creates one MsgTokenRunnable per dialog in the message map and hands the list, together with the
 * caller's BatchProcessListener, to MsgThreadDispatcherImpl for execution. Each task gets the
 * dialog's message list plus the shared reference map, request and monitor record. The singleton
 * is held in a nested holder class.
 */
package org.sydetix.business.receivemsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sydetix.business.receivemsg.MsgEventExecutor.BatchProcessListener;
import org.sydetix.business.receivemsg.MsgEventExecutor.MsgThreadDispatcherImpl;
import org.sydetix.business.receivemsg.MsgEventExecutor.TokenRunnable;
import org.sydetix.foundation.monitor.MsgMonitor.GetMsgRecord;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.MsgHelper;

/**
 * 处理新消息的 类 (非ui线程)
 */
public class ProcessNewMsg {

    private ProcessNewMsg() {
    }

    /**
     * The holder is initialized on the first getInstance call, which creates the single instance
     * lazily under class-initialization locking.
     */
    static class Holder {
        static final ProcessNewMsg INSTANCE = new ProcessNewMsg();
    }

    public static ProcessNewMsg getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 每个对话一个处理任务，交给消息线程分发执行
     */
    public void onProcess(MsgHelper.ReqMsg reqMsg, Map<String, SGRpcStructure.ReferenceDialogMessage> referenceMsgMapResp
            , HashMap<Long, List<SGRpcStructure.DialogMessage>> msgMap
            , GetMsgRecord getMsgRecord, BatchProcessListener listener) {
        List<TokenRunnable> runnables;
        if (msgMap.size() != 0) {
            runnables = new ArrayList<>(msgMap.size());
            for (long id : msgMap.keySet()) {
                TokenRunnable task = new MsgTokenRunnable(id, reqMsg, referenceMsgMapResp, msgMap.get(id), getMsgRecord);
                runnables.add(task);
            }
        } else {
            // An empty map still yields one task with dialog id 0 and null messages and
            // references, so the dispatcher is never given an empty list.
            runnables = new ArrayList<>(1);
            TokenRunnable task = new MsgTokenRunnable(0L, reqMsg, null, null, getMsgRecord);
            runnables.add(task);
        }
        MsgThreadDispatcherImpl.getInstance().processMsg(runnables, listener);
    }
}
