/*
 * Runs a process-wide network endpoint: it chains a socket layer, a secure layer and an app layer
 * over one event dispatcher and one shared ConnectState, and receives connection progress from the
 * app layer through the ChannelCallback methods. Outgoing requests are wrapped, filtered by
 * command id and send rate, then pushed into the app layer. Connection results become NetworkEvent
 * bus posts, and repeated failures escalate to fetching fresh gateway or escape-door addresses.
 * One single-threaded scheduler runs delayed setup (server time calibration) and a periodic
 * monitor that reconnects, re-handshakes, pings and flushes report logs. init must run before
 * startConnectServer or sendRequest, because the dispatcher and layers stay null until then.
 */
package org.telegram.tgnet;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.Message;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.NetworkEvent;
import org.sydetix.business.receivemsg.ClearMsgLifetimeRunnable;
import org.sydetix.business.receivemsg.ReceiveMsgFactory;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.ReportLogCenter;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.db.DBMigrationModel;
import org.sydetix.foundation.BuildConfig;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.monitor.MsgMonitor.ClearAbnormalMonitorInfoTask;
import org.sydetix.foundation.monitor.MsgMonitor.GetNewMsgMonitor;
import org.sydetix.foundation.monitor.MsgMonitor.HttpRecordMonitor;
import org.sydetix.foundation.monitor.Tag;
import org.sydetix.foundation.net.NetworkUtil;
import org.sydetix.foundation.net.http.bean.BaseBean;
import org.sydetix.foundation.net.http.bean.ConfigGatewayBean;
import org.sydetix.foundation.net.http.bean.ConfigNetworkRequest;
import org.sydetix.foundation.net.http.bean.GatewayBean;
import org.sydetix.foundation.net.socket.ConfigGatewayModel;
import org.sydetix.foundation.net.socket.ConnectState;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.sydetix.foundation.net.socket.SocketLayerImpl;
import org.sydetix.foundation.net.socket.address.EscapeDoorModel;
import org.sydetix.foundation.net.socket.address.SocketAddress;
import org.sydetix.foundation.net.socket.address.SocketAddressManager;
import org.sydetix.foundation.net.socket.dispatcher.ArgsRunnable;
import org.sydetix.foundation.net.socket.dispatcher.DispatcherId;
import org.sydetix.foundation.net.socket.dispatcher.SafetyRunnable;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcher;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcherImpl;
import org.sydetix.foundation.net.socket.dispatcher.TaskId;
import org.sydetix.foundation.net.socket.handler.ChannelHandlerManager;
import org.sydetix.foundation.net.socket.interfaces.ChannelCallback;
import org.sydetix.foundation.net.socket.interfaces.SocketLayer;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LimitQueue;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.sydetix.sgnet.SGClassStore;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.PreferenceUtil;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.handler.MsgHandler;
import org.telegram.tgnet.handler.SysMsgHandler;

public class NettyEndpoint implements ChannelCallback {
    private static final String TAG = "NettyEndpoint";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile NettyEndpoint sInstance;

    /**
     * One worker thread runs every delayed task, submit() job and the periodic monitor in turn, so
     * a slow task delays all the others.
     */
    private ScheduledExecutorService monitorTaskService;

    private SocketDispatcher dispatcher; // 事件调度器
    private SocketLayer socketLayer; // Socket层
    private SecureLayer secureLayer; // 安全层
    private AppLayer appLayer; // 自定义层(业务层)

    private ConnectState connectState; // 连接信息

    private long mSessionId; // 会话id
    private long mDeviceId; // 设备id

    private String mSalt; // 盐
    private SGRpcStructure.AesKeyAndIV mBodyAesKeyAndIv; // 密钥和向量
    private String mContentPrivateKey; // 私钥
    private String mContentPublicKey; // 公钥

    /**
     * Set by LoginListenerRunnable; onSuccess reads it to decide whether to load config once the
     * connection is ready.
     */
    private boolean isLogin;

    /**
     * Records that an AppSetup event arrived before the connection was ready, so the next
     * successful type-3 connection runs the setup work once and clears it.
     */
    private AtomicBoolean isAppSetup;
    /**
     * True only after onSuccess with type 3 and false after any onFail; volatile because the
     * monitor thread and dispatcher callbacks both read it.
     */
    private volatile boolean isConnectedOk;

    MonitorTask monitorTask;

    private NetworkEvent curNetworkEvent;
    /**
     * Set by stopConnectServer so the monitor does not post a reconnect after an explicit stop;
     * startConnectServer clears it.
     */
    private volatile boolean disconnectServerFlag = false; //断开连接时的标记

    /**
     * Holds recent failure times, capped at 6 by the constructor; onFail compares its size with
     * that limit to detect a burst of failures.
     */
    private LimitQueue<Long> connectedFailedQueue;// 记录连接失败的时间戳
    /**
     * Keeps a second escape-door fetch from starting while one is still in flight; every outcome
     * of that fetch resets it.
     */
    private volatile boolean isEscapeDoorRequesting = false;
    private volatile boolean isGatewayStatusRequesting = false;
    /**
     * Server time minus local time in milliseconds; zero until the first successful getServerTime
     * reply.
     */
    private long curServerTimeMillisDV;

    /**
     * Restores the persisted session id, device id, salt and keys, so a restarted process reuses
     * the previous session credentials.
     */
    private NettyEndpoint() {
        monitorTaskService = Executors.newSingleThreadScheduledExecutor();
        mSessionId = PreferenceUtil.getSessionId();
        mDeviceId = PreferenceUtil.getDeviceId();
        mSalt = PreferenceUtil.getSalt();
        mBodyAesKeyAndIv = PreferenceUtil.getBodyAesKeyAndIv();
        mContentPrivateKey = PreferenceUtil.getContentPrivateKey();
        mContentPublicKey = PreferenceUtil.getContentPublicKey();
        isAppSetup = new AtomicBoolean(false);
        disconnectServerFlag = false;
        connectedFailedQueue = new LimitQueue<>(6);
    }

    /**
     * Double-checked locking: the unlocked null check skips the lock once the instance exists, and
     * the second check inside the lock stops two threads from both creating one.
     */
    public static NettyEndpoint getInstance() {
        if (sInstance == null) {
            synchronized (NettyEndpoint.class) {
                if (sInstance == null) {
                    sInstance = new NettyEndpoint();
                }
            }
        }
        return sInstance;
    }

    /**
     * The order matters: ConnectState is deserialized before the layers receive it, and listeners
     * are chained socket → secure → app → this endpoint, so connection events climb through every
     * layer. Any exception is printed and swallowed, leaving the later fields null.
     */
    public void init(Context context) {
        try {
            // 事件调度器
            dispatcher = SocketDispatcherImpl.getInstance();

            // 连接信息
            connectState = new ConnectState(SGApplication.applicationContext);
            connectState.deserialize();

            // 网络处理handler
            ChannelHandlerManager channelHandlerManager = ChannelHandlerManager.newInstance();
            // Inbound messages pass MsgHandler first, then SysMsgHandler.
            channelHandlerManager.addLast(new MsgHandler())
                    .addLast(new SysMsgHandler());

            // socket层
            socketLayer = SocketLayerImpl.getInstance();
            socketLayer.init(context, channelHandlerManager, dispatcher, connectState);

            // 安全层
            secureLayer = new SecureLayer(dispatcher, connectState);

            // 业务层
            appLayer = new AppLayer(dispatcher, connectState);

            // Each layer listens to the one below it, so socket events reach this endpoint only
            // after the secure and app layers have handled them.
            socketLayer.registerListener(secureLayer);
            secureLayer.registerListener(appLayer);
            appLayer.registerListener(this);

            // These handlers run when the matching DispatcherId is posted elsewhere; each one
            // checks connection readiness itself.
            dispatcher.register(DispatcherId.LoginChange, new LoginListenerRunnable());
            dispatcher.register(DispatcherId.AppSetup, new AppStartupRunnable());
            dispatcher.register(DispatcherId.CheckCompressMsg, new CheckCompressMsgRunnable());
            dispatcher.register(DispatcherId.CalibrateServerTime, new CalibrateServerTimeRunnable());

            // Starts the periodic monitor, which reconnects the socket if it drops.
            startMonitorWork();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startConnectServer() {
        // Cleared before posting so the monitor may reconnect again if this connection attempt
        // fails.
        disconnectServerFlag = false;
        dispatcher.post(DispatcherId.SocketStartConnectServer);
    }

    public void stopConnectServer() {
        // Set before posting the stop so a monitor run that overlaps the disconnect will not
        // schedule a reconnect.
        disconnectServerFlag = true;
        dispatcher.post(DispatcherId.SocketStopConnectServer);
    }

    /**
     * Recalibrates only while connected; unlike AppStartupRunnable it does not defer the work
     * until the connection is ready.
     */
    public void updateTimeDifference() {
        if (isConnectionOk()) {
            onSetupTask();
        }
    }

    private void onSetupTask() {
        // 延时 500毫秒
        monitorTaskService.schedule(new Runnable() {
            @Override
            public void run() {
                getServerTime();
                checkMessageCompress();
            }
        }, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * On a reply with errorCode 0 the offset becomes server time minus local time, e.g. server
     * 1,000,500 and local 1,000,000 give 500, which getCurServerTimeMillis then adds. Any other
     * error code keeps the previous offset.
     */
    private void getServerTime() {
        SGBaseRpc.SystemCurrentTimeMillisReq.Builder req = SGBaseRpc.SystemCurrentTimeMillisReq.newBuilder();
        MsgHelper.ReqMsg reqMsg = MsgHelper.wrap(req.build());
        NettyEndpoint.getInstance().sendRequest(reqMsg, new NetCallback<Message>() {
            @Override
            public void callback(Response<Message> response) {
                if (response.errorCode == 0) {
                    SGBaseRpc.SystemCurrentTimeMillisResp resp = (SGBaseRpc.SystemCurrentTimeMillisResp) response.getResp();
                    curServerTimeMillisDV = resp.getCurrentTimeMillis() - System.currentTimeMillis();
                    LogUtil.e2f(" 获取服务器时间: " + resp.getCurrentTimeMillis() + " 成功 与本地时间差值: " + curServerTimeMillisDV);
                }
            }
        });
    }

    /**
     * Corrects local time by the last measured offset; it equals local time until a calibration
     * succeeds.
     */
    public long getCurServerTimeMillis() {
        return System.currentTimeMillis() + curServerTimeMillisDV;
    }


    private void checkMessageCompress() {
    }

    /**
     * Sends up to five pre-login heartbeats: intervalRange(1, 5, 1, 2, SECONDS) emits 1 to 5, the
     * first after 1 s and the rest 2 s apart. It stops early on the first successful reply or when
     * a database migration starts, and it does nothing if a migration is already running.
     */
    public void testNetwork() {
        if (DBMigrationModel.isIsMigrating()) {
            return;
        }
        Flowable.intervalRange(1, 5, 1, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.single())
                .subscribe(new FlowableSubscriber<Long>() {

                    Subscription subscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        this.subscription = s;
                        // Requests one item at a time; onNext asks for the next one after each
                        // send.
                        s.request(1);
                        LogUtil.e2f(TAG, " ------------------- start testNetwork ----------------");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (DBMigrationModel.isIsMigrating()) {
                            subscription.cancel();
                            return;
                        }
                        LogUtil.e2f(TAG, " -------------------  testNetwork : " + aLong);
                        SGBaseRpc.HeartbeatReq.Builder req = SGBaseRpc.HeartbeatReq.newBuilder();
                        req.setPingId(aLong);
                        req.setDisconnectDelay(60);
                        // Sent as a before-login request so the probe works with no logged-in
                        // session.
                        NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                if (response != null && response.errorCode == 0) {
                                    LogUtil.e2f(TAG, " -------------------  testNetwork : test ok");
                                    // Cancelling stops the remaining emissions, so onComplete does
                                    // not run after a successful probe.
                                    subscription.cancel();
                                }
                            }
                        });
                        // Asked for right after sending, not after the reply, so the next ping is
                        // still due two seconds later whether or not this one was answered.
                        subscription.request(1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtil.e2f(TAG, " -------------------  testNetwork error: " + android.util.Log.getStackTraceString(t));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e2f(TAG, " -------------------  testNetwork finish");
                    }
                });
    }

    public ConnectState getConnectState() {
        return connectState;
    }

    public NetworkEvent getCurNetworkEvent() {
        return curNetworkEvent;
    }

    public void setAppLayer(AppLayer appLayer) {
        this.appLayer = appLayer;
    }

    public AppLayer getAppLayer() {
        return appLayer;
    }

    public boolean isConnectionOk() {
        return isConnectedOk;
    }

    /**
     * Stores a NetworkEvent with status 0 for any type, but posts it on the event bus only for
     * types 1 and 2.
     */
    @Override
    public void began(int type) {
        LogUtil.e2f(" --> began -------> " + type);
        curNetworkEvent = new NetworkEvent(type, 0);
        if (type == 1 || type == 2) {
            EventBus.getDefault().post(curNetworkEvent);
        }
    }

    /**
     * Status 1 means success. Type 3 marks the connection ready, runs any AppSetup work that was
     * deferred, loads config if logged in, and 500 ms later starts fetching new messages for a
     * logged-in user.
     */
    @Override
    public void onSuccess(int type) {
        LogUtil.e2f(" --> onSuccess -------> " + type);
        curNetworkEvent = new NetworkEvent(type, 1);
        if (type == 1 || type == 2) {
            EventBus.getDefault().post(curNetworkEvent);
        } else if (type == 3) {
            isConnectedOk = true;
        }
        if (type == 3) {
            // The flag is cleared only after the setup is scheduled, so an AppSetup that arrived
            // while disconnected runs exactly once here.
            if (isAppSetup.get()) {
                onSetupTask();
                isAppSetup.compareAndSet(true, false);
            }
            if (isLogin) {
                ConfigCenter.loadConfig();
            }
            // Exceptions are caught inside the task so a message-fetch failure is logged instead
            // of breaking the scheduler thread.
            monitorTaskService.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (UserConfigCenter.isLogin()) {
                            ReceiveMsgFactory.getInstance().addGetNewMsgTask(null);
                            ReceiveMsgFactory.getInstance().addCheckSharingGroupMsgTask();
                            ChatModel.sendLocalTakeChatScreenshotMsg();
                        }
                    } catch (Exception e) {
                        LogUtil.e2f(TAG, e.getMessage(), e);
                    }

                }
            }, 500, TimeUnit.MILLISECONDS);
        }

    }

    @Override
    public void onFail(int type, Object e) {
        LogUtil.e2f(" --> onFail -------> " + type);
        // Recorded for every failure type, so failures of other types also count toward the
        // two-minute burst.
        connectedFailedQueue.offer(System.currentTimeMillis());
        isConnectedOk = false;
        curNetworkEvent = new NetworkEvent(type, 2);
        if (type == 1 || type == 2) {
            EventBus.getDefault().post(curNetworkEvent);

            // Example: continueFailedCounts of 8 takes the escape-door branch, 6 takes the gateway
            // branch, and 4 falls through to the burst check.
            if (connectState.continueFailedCounts > 7) {
                LogUtil.e2f(" 连续连接失败次数: " + connectState.continueFailedCounts + " 逃生门地址...");
                if (NetworkUtil.isConnected(SGApplication.applicationContext)) {
                    checkEscapeDoorUrl();
                }
            } else if (connectState.continueFailedCounts >= 5) {
                LogUtil.e2f(" 连续连接失败次数: " + connectState.continueFailedCounts + " 查询网关是否正常...");
                if (NetworkUtil.isConnected(SGApplication.applicationContext)) {
                    getGateway(true);
                }
            } else if (connectedFailedQueue.size() == connectedFailedQueue.getLimit() && (System.currentTimeMillis() - connectedFailedQueue.element() < 2 * 60 * 1000)) {
                LogUtil.e2f(" 2分钟内连接失败次数: " + connectedFailedQueue.size() + " 查询网关是否正常...");
                // Cleared so the next burst-triggered query needs six new failures.
                connectedFailedQueue.clear();
                if (NetworkUtil.isConnected(SGApplication.applicationContext)) {
                    getGateway(true);
                }
            }
        }
    }


    /**
     * Runs only with a non-empty escape-door URL list and no fetch in flight; the returned
     * addresses replace the address list of kind 2. Success, error and completion all reset the
     * in-flight flag.
     */
    private void checkEscapeDoorUrl() {
        List<String> escapeDoorUrl = SocketAddressManager.getInstance(SGApplication.applicationContext).getEscapeDoorUrl();
        if (escapeDoorUrl != null && escapeDoorUrl.size() > 0 && !isEscapeDoorRequesting) {
            isEscapeDoorRequesting = true;
            EscapeDoorModel.getEscapeSocketAddressList(escapeDoorUrl).subscribe(new Consumer<List<SocketAddress>>() {
                @Override
                public void accept(List<SocketAddress> socketAddresses) throws Exception {
                    isEscapeDoorRequesting = false;
                    SocketAddressManager.getInstance(SGApplication.applicationContext).updateAddressList(socketAddresses, 2);

                    String log = LogUtil.e2f(TAG, "启用逃生门地址: \n" + JSON.toJSONString(SocketLayerImpl.getInstance().getConnectState()) + "\n逃生门地址："
                            + JSON.toJSONString(socketAddresses) + "\nlocalIp: " + NetworkUtil.getLocalIp(SGApplication.applicationContext));
                    MonitorManager.getInstance().addReportMonitorLog(TAG, log);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    isEscapeDoorRequesting = false;
                }
            }, new Action() {
                @Override
                public void run() throws Exception {
                    isEscapeDoorRequesting = false;
                }
            });
        } else {
            LogUtil.e2f(TAG, "逃生门地址: " + escapeDoorUrl + " isEscapeDoorRequesting: " + isEscapeDoorRequesting);
        }
    }

    /**
     * Skips if a status request is in flight or no user is logged in. A null observable returns
     * before the flag is set, so the flag cannot get stuck. New addresses are applied only when
     * the reply sets hasNewMessageIp.
     */
    private void checkGatewayStatus() {
        if (isGatewayStatusRequesting || !UserConfigCenter.isLogin()) {
            return;
        }
        ConfigNetworkRequest.GetMessageIpListReq req = new ConfigNetworkRequest.GetMessageIpListReq();
        req.deviceId = NettyEndpoint.getInstance().getDeviceId();
        req.sessionId = NettyEndpoint.getInstance().getSessionId();
        req.uin = UserConfigCenter.getInstance().getClientUserUin();
        Observable<BaseBean<ConfigGatewayBean>> observable = ConfigGatewayModel.getNewGateway(SGApplication.applicationContext, req);
        if (observable == null) {
            return;
        }
        isGatewayStatusRequesting = true;
        observable.subscribe(new Consumer<BaseBean<ConfigGatewayBean>>() {
            @Override
            public void accept(BaseBean<ConfigGatewayBean> ipList) throws Exception {
                isGatewayStatusRequesting = false;
                LogUtil.e2f(TAG, "网关服务器Resp: " + JSON.toJSONString(ipList));
                if (ipList.data.hasNewMessageIp) {
                    List<SocketAddress> newAddress = HandshakeModel.getAddress(ipList.data.messageIpList);
                    LogUtil.e2f(TAG, "网关服务器获取到新网关: " + JSON.toJSONString(newAddress));
                    SocketAddressManager.getInstance(SGApplication.applicationContext).updateAddressList(newAddress, 1);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                isGatewayStatusRequesting = false;
            }
        });
    }

    /**
     * The fetch runs when connectFail is true, in a SOCKET_DEBUG build, or when no request is in
     * flight and the config check passes. The first two paths ignore the in-flight flag, so forced
     * calls can overlap.
     */
    public void getGateway(boolean connectFail) {
        android.util.Log.e(TAG, "网关服务器获取新网关 : " + !isGatewayStatusRequesting + " /  " + BuildConfig.SOCKET_DEBUG + " / " + ConfigCenter.checkEnable("OtherConfig.KEY_GET_GATEWAY_TIME") + " / " + connectFail);
        if ((!isGatewayStatusRequesting && ConfigCenter.checkEnable("OtherConfig.KEY_GET_GATEWAY_TIME")) || connectFail || BuildConfig.SOCKET_DEBUG) {
            Observable<GatewayBean> observable = ConfigGatewayModel.getNewGateway2(SocketAddressManager.getInstance(SGApplication.applicationContext).getPowerfulAddress());
            android.util.Log.e(TAG, "网关服务器获取新网关 : getNewGateway2");
            // Returning before the flag is set keeps a missing observable from blocking later
            // fetches.
            if (observable == null) {
                return;
            }

            isGatewayStatusRequesting = true;
            observable.subscribe(gatewayBean -> {
                isGatewayStatusRequesting = false;
                if (gatewayBean != null) {
                    // Stores the current date under the same key that the config check above
                    // reads, for any non-null reply, even one whose groups are all empty.
                    SharedpreferencesUtil.putString(SGApplication.applicationContext, "OtherConfig.KEY_GET_GATEWAY_TIME", ConfigCenter.getCurrentDate());
                    // Each address group is applied separately, and an empty or null group leaves
                    // that stored list unchanged.
                    if (gatewayBean.normalIpGroup != null && gatewayBean.normalIpGroup.size() > 0) {
                        List<SocketAddress> newAddress = HandshakeModel.getAddress(gatewayBean.normalIpGroup);
                        LogUtil.e2f(TAG, "网关服务器获取新网关 普通网关: " + JSON.toJSONString(newAddress));
                        android.util.Log.e(TAG, "网关服务器获取新网关 普通网关: " + newAddress.size());
                        SocketAddressManager.getInstance(SGApplication.applicationContext).updateAddressList(newAddress, 1);
                    }
                    if (gatewayBean.antiDosAttackIpGroup != null && gatewayBean.antiDosAttackIpGroup.size() > 0) {
                        List<SocketAddress> newAddress = HandshakeModel.getAddress(gatewayBean.antiDosAttackIpGroup);
                        LogUtil.e2f(TAG, "网关服务器获取新网关 高防网关: " + JSON.toJSONString(newAddress));
                        android.util.Log.e(TAG, "网关服务器获取新网关 高防网关: " + newAddress.size());
                        SocketAddressManager.getInstance(SGApplication.applicationContext).updateAntiDosAttackIpList(newAddress);
                    }
                    if (gatewayBean.foreignIpGroup != null && gatewayBean.foreignIpGroup.size() > 0) {
                        List<SocketAddress> newAddress = HandshakeModel.getAddress(gatewayBean.foreignIpGroup);
                        LogUtil.e2f(TAG, "网关服务器获取新网关 海外网关: " + JSON.toJSONString(newAddress));
                        android.util.Log.e(TAG, "网关服务器获取新网关 海外网关: " + newAddress.size());
                        SocketAddressManager.getInstance(SGApplication.applicationContext).updateForeignIpList(newAddress);
                    }
                }
            }, throwable -> {
                LogUtil.e2f(TAG, "网关服务器获取新网关: " + throwable.toString());
                isGatewayStatusRequesting = false;
            });
        }
    }

    /**
     * Posted through the dispatcher; it does nothing while the connection is not ready.
     */
    private class CheckCompressMsgRunnable implements Runnable {

        @Override
        public void run() {
            if (isConnectionOk()) {
                checkMessageCompress();
            }
        }
    }

    private class CalibrateServerTimeRunnable implements Runnable {
        @Override
        public void run() {
            if (isConnectionOk()) {
                getServerTime();
            }
        }
    }

    /**
     * With no args the login state comes from UserConfigCenter; otherwise the first arg is cast to
     * boolean. Config loads here only if the connection is already ready, otherwise onSuccess
     * loads it when type 3 succeeds.
     */
    private class LoginListenerRunnable implements ArgsRunnable {
        @Override
        public void run(Object... args) {
            if (args == null || args.length == 0) {
                if (UserConfigCenter.isLogin()) {
                    isLogin = true;
                } else {
                    isLogin = false;
                }
            } else {
                isLogin = (boolean) args[0];
            }

            LogUtil.e2f(" LoginListenerRunnable  isLogin: " + isLogin);

            if (isLogin && isConnectionOk()) {
                ConfigCenter.loadConfig();
            }
        }
    }

    /**
     * Rechecks the local IP each time. If not yet connected, it sets the flag so onSuccess runs
     * the setup after the connection is ready.
     */
    private class AppStartupRunnable implements Runnable {
        @Override
        public void run() {
            NetworkUtil.checkLocalIp(SGApplication.applicationContext);
            if (isConnectionOk()) {
                onSetupTask();
            } else {
                isAppSetup.compareAndSet(false, true);
            }
        }
    }

    /**
     * The job runs on the monitor thread, wrapped by SafetyRunnable.
     */
    public void submit(Runnable runnable, int timeout, TimeUnit unit) {
        monitorTaskService.schedule(SafetyRunnable.wrapper(runnable), timeout, unit);
    }

    /**
     * True when at least one hour (3,600,000 ms) has passed since the last clear, or the calendar
     * day has changed, both judged on server-corrected time. A stored value of 0, as before the
     * first clear, makes it true.
     */
    private boolean needClearMsgLifetime() {
        long lastTime = SharedpreferencesUtil.getLong(SGApplication.applicationContext, "lastClearMsgLifeTime", 0L);
        long curTime = getCurServerTimeMillis();
        long lastTimeDay = LocaleController.formatYearMonthDayNum(lastTime);
        long curDay = LocaleController.formatYearMonthDayNum(getCurServerTimeMillis());
        return (curTime - lastTime >= 60 * 60 * 1000) || (lastTimeDay != curDay);
    }

    /**
     * Each run skips everything during a database migration. It then reconnects a dropped socket
     * unless stopped on purpose, re-handshakes a connected but not-ready socket, pings when one is
     * due, flushes and uploads report logs, and for a logged-in user saves the monitor records and
     * schedules cleanup.
     */
    private class MonitorTask implements Runnable {

        @Override
        public void run() {
            try {
                if (DBMigrationModel.isIsMigrating()) {
                    return;
                }
                // disconnectServerFlag keeps an explicit stop from being undone by this reconnect.
                if (socketLayer != null && !socketLayer.isConnected() && !disconnectServerFlag) {
                    DispatcherCommand.postDispatcherReconnect(dispatcher, socketLayer.getNextConnectInterval(false), false, TaskId.Socket, "MonitorTask");
                }
                // A connected socket that never reached the type-3 success has its handshake
                // retried instead of being reconnected.
                if (socketLayer != null && socketLayer.isConnected() && !isConnectionOk()) {
                    DispatcherCommand.postDispatcherReHandshake(dispatcher, 2, false, "MonitorTask");
                }
                // Sends a ping only when one is overdue and none is in progress, so two runs don't
                // stack pings.
                if (isConnectionOk() && !HandshakeModel.getInstance().isPinging() && HandshakeModel.getInstance().isPingTimeout()) {
                    try {
                        LogUtil.e2f("-------------------> 手动发送ping包");
                        HandshakeModel.getInstance().sendPing();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Iterates a copy, so changes to the tag collection during the loop don't affect
                // the iteration.
                List<String> reportTags = new ArrayList<>(MonitorManager.getInstance().getReportTags());
                if (reportTags.size() > 0) {
                    for (String tag : reportTags) {
                        if (TextUtils.isEmpty(tag)) {
                            continue;
                        }
                        String log = MonitorManager.getInstance().getReportLogAndClean(tag);
                        if (!TextUtils.isEmpty(log)) {
                            LogUtil.e(tag, "=======上报======\n" + log);
                            ReportLogCenter.getInstance().addDebugLogContent(tag, log);
                        }
                    }
                }
                List<Tag> reportTagObjs = MonitorManager.getInstance().getFinishReportTags();
                for (Tag tag : reportTagObjs) {
                    if (TextUtils.isEmpty(tag.getTag())) {
                        continue;
                    }
                    String log = MonitorManager.getInstance().getReportLogAndClean(tag);
                    String saveTag = null;
                    // A tag's report name, when set, replaces its plain tag as the name the log is
                    // saved under.
                    if (tag.getReportTag() == null) {
                        saveTag = tag.getTag();
                    } else {
                        saveTag = tag.getReportTag();
                    }
                    if (!TextUtils.isEmpty(log)) {
                        LogUtil.e(saveTag, "=======上报======\n" + log);
                        ReportLogCenter.getInstance().addDebugLogContent(saveTag, log);
                    }
                }

                // Uploads after both loops so every log gathered in this run goes out together.
                ReportLogCenter.getInstance().uploadLogToServer(1);

                // 清空监控日志
                MonitorManager.getInstance().getAllMonitorLogAndClean();

                // Logged-out users stop here, after the log flush but before any per-user
                // persistence.
                if (!UserConfigCenter.isLogin()) {
                    return;
                }

                HttpRecordMonitor.getInstance().saveToDB(SGApplication.getInstance());
                GetNewMsgMonitor.getInstance().saveToDB(SGApplication.getInstance());
                // Drops the saved records older than two days, at most once in two days.
                submit(new ClearAbnormalMonitorInfoTask(SGApplication.applicationContext), 3, TimeUnit.SECONDS);

                // The timestamp is saved when the clear is scheduled, not when it finishes, so the
                // next clear waits at least an hour even if this one fails.
                if (needClearMsgLifetime()) {
                    submit(new ClearMsgLifetimeRunnable(), 3, TimeUnit.SECONDS);
                    SharedpreferencesUtil.putLong(SGApplication.applicationContext, "lastClearMsgLifeTime", getCurServerTimeMillis());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The null check keeps the monitor from being scheduled twice; the first run is 60 s after
     * start, then one every 120 s.
     */
    public void startMonitorWork() {
        if (monitorTask == null) {
            monitorTask = new MonitorTask();
            monitorTaskService.scheduleAtFixedRate(monitorTask, 1 * 60, 2 * 60, TimeUnit.SECONDS);
        }
    }

    /**
     * 在登录之前发送请求
     */
    public boolean sendRequestBeforeLogin(Message req, final NetCallback callback) {
        MsgHelper.ReqMsg reqMsg = MsgHelper.wrap(req);
        // Marks the request as allowed before login; otherwise it takes the same path as
        // sendRequest.
        reqMsg.beforeLoginFlag = true;
        return sendRequest(reqMsg, callback);
    }

    public boolean sendRequest(Message req, final NetCallback callback) {
        return sendRequest(MsgHelper.wrap(req), callback);
    }

    /**
     * Returns false for an unsupported command (cmd -1), for a rate-limited send (the callback
     * gets SEND_TOO_OFTEN_ERR), or when the app layer rejects the push; true means only that the
     * message was queued.
     */
    public boolean sendRequest(MsgHelper.ReqMsg reqMsg, final NetCallback<Message> callback) {
        boolean ret = false;

        if (reqMsg.cmd == -1) {
            String log = LogUtil.e2f(reqMsg.logTag, "不支持的消息类型！！！！！！\n req: " + reqMsg.req.toString());
            MonitorManager.getInstance().addMonitorLog(TAG, log);
            return ret;
        }
        // 发送频率拦截
        if (MsgSendIntercept.getInstance().msgIntervalIntercept(reqMsg.cmd, reqMsg.req)) {
            LogUtil.e(reqMsg.logTag, " 发送太频繁: cmdId: " + SGClassStore.Instance().getCmdInfo(reqMsg.cmd) + " req: " + reqMsg + "  " + CommonUtil.getCurrentTime());
            ReceiveMsgFactory.getInstance().processMsgCallback(callback, ErrorCode.SEND_TOO_OFTEN_ERR);
            return ret;
        }

        NetMessage requestMsg = new NetMessage(reqMsg);
        requestMsg.cmdId = reqMsg.cmd;
        requestMsg.callback = callback;
        // Every request goes out marked for encryption, and it carries the current user's uin.
        requestMsg.isReqEncrypt = true;
        requestMsg.uin = UserConfigCenter.getInstance().getClientUserUin();

        ret = appLayer.pushMsg(requestMsg);

        if (!ret) {
            LogUtil.e2f(reqMsg.logTag, "[sendRequest] ready sending insert sendQueue failed !!! " + SGClassStore.Instance().getCmdInfo(reqMsg.cmd) + " req=" + requestMsg);
        }
        return ret;
    }

    /**
     * Each setter updates the in-memory field and persists the value, so the constructor restores
     * it after a restart.
     */
    public void setDeviceId(long deviceId) {
        mDeviceId = deviceId;
        PreferenceUtil.setDeviceId(deviceId);
    }

    public long getDeviceId() {
        return mDeviceId;
    }

    public void setSessionId(long sessionId) {
        mSessionId = sessionId;
        PreferenceUtil.setSessionId(sessionId);
    }

    public long getSessionId() {
        return mSessionId;
    }

    public void setSalt(String salt) {
        mSalt = salt;
        PreferenceUtil.setSalt(salt);
    }

    public void setBodyAesKeyAndIv(SGRpcStructure.AesKeyAndIV value) {
        mBodyAesKeyAndIv = value;
        PreferenceUtil.setBodyAesKeyAndIv(value);
    }

    public void setContentKey(String privateKey, String publicKey) {
        mContentPrivateKey = privateKey;
        mContentPublicKey = publicKey;
        PreferenceUtil.setContentPrivateKey(privateKey);
        PreferenceUtil.setContentPublicKey(publicKey);
    }

    /**
     * Resets device and session ids to 0 and clears both key sets; the salt is left unchanged.
     */
    public void clearNetParams() {
        setDeviceId(0);
        setSessionId(0);
        setContentKey(null, null);
        setBodyAesKeyAndIv(null);
    }

}
