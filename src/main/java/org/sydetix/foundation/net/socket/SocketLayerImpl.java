/*
 * Keeps one Netty client connection to a server alive by connecting, reconnecting and
 * disconnecting through tasks that init registers on the dispatcher. A connect attempt runs
 * through run(Object...), which picks the next address, starts an asynchronous connect and, when
 * it completes, either records success or schedules a reconnect delayed by getNextConnectInterval.
 * The shared ConnectState holds failure counts, the server-exception wait and the last connect
 * time, and it is serialized after those change. Network and screen events change
 * baseConnectInterval, and flags record whether the business layer, the client or the server ended
 * the connection. init must run before any other method, since every collaborator is null until
 * then.
 */
package org.sydetix.foundation.net.socket;

import android.content.Context;
import android.util.Log;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.concurrent.TimeUnit;

import org.sydetix.foundation.net.NetworkUtil;
import org.sydetix.foundation.net.socket.address.SmartAddress;
import org.sydetix.foundation.net.socket.address.SocketAddress;
import org.sydetix.foundation.net.socket.address.SocketAddressManager;
import org.sydetix.foundation.net.socket.dispatcher.ArgsRunOnceTask;
import org.sydetix.foundation.net.socket.dispatcher.ArgsRunnable;
import org.sydetix.foundation.net.socket.dispatcher.ArgsRunnableWrapper;
import org.sydetix.foundation.net.socket.dispatcher.DispatcherId;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcher;
import org.sydetix.foundation.net.socket.dispatcher.TaskId;
import org.sydetix.foundation.net.socket.handler.ChannelHandlerManager;
import org.sydetix.foundation.net.socket.interfaces.AbstractLayer;
import org.sydetix.foundation.net.socket.interfaces.ChannelCallback;
import org.sydetix.foundation.net.socket.interfaces.Connectivity;
import org.sydetix.foundation.net.socket.interfaces.SocketLayer;
import org.sydetix.foundation.utils.LogUtil;

/**
 * socket层，实现connect等操作
 * 	1.socket连接的断开，由server或client主动发起（具体见shutdownAndReconnectDelay和DisconnectServerRunnable）
 */
public class SocketLayerImpl extends AbstractLayer implements SocketLayer, ChannelCallback
		, SysNotificationEventCenter.SysNotificationEventChangedListener, ArgsRunnable {

	private static final String TAG = "SocketLayerImpl";

	private NettyClient client;
	private Context appContext;

	private SocketAddressManager addressManager;
	private SocketDispatcher dispatcher;

	private static final int CONNECT_TIMEOUT = 15;    // 15s

	/**
	 * Minimum delay in seconds before a reconnect that is not the first. Events set it to 3 when
	 * the screen is on or the network is up, 30 when the screen is off, and 60 when the network is
	 * down.
	 */
	private int baseConnectInterval = 3;

	private SysNotificationEventCenter sysNotificationEventCenter;
	private ConnectState connectState;
	private String networkType;
	private SocketAddress currentSocketAddress;

	private ReconnectServerRunnable reconnectServerRunnable;

	/**
	 * 由业务层决定断开连接：例如激活，退出等。
	 */
	private volatile boolean disconnectServerFlag = false;

	// 客户端断开连接标志
	private volatile boolean isShutdownByClient = false;
	// 服务端断开连接标志
	private volatile boolean isShutdownByServer = false;
	/**
	 * Cumulative count, raised only by addShutdownByServerCounts and never reset in this class.
	 */
	private volatile int shutdownByServerCounts = 0;

	@Override
	public int getLayer() {
		return 1;
	}

	@Override
	public void init(Context appContext, ChannelHandlerManager channelHandlerManager, SocketDispatcher socketDispatcher, ConnectState state) {
		// Stores the application context rather than the context passed in, so this singleton does
		// not hold a shorter-lived context.
		this.appContext = appContext.getApplicationContext();
		dispatcher = socketDispatcher;
		connectState = state;

		addressManager = SocketAddressManager.getInstance(appContext);
		client = NettyClient.getInstance();
		// The client is a shared singleton and must get its handlers before any doConnect.
		client.init(channelHandlerManager);


		sysNotificationEventCenter = SysNotificationEventCenter.getInstance();
		sysNotificationEventCenter.init(appContext.getApplicationContext());
		// Makes onSysNotificationEventChanged receive network and screen events.
		sysNotificationEventCenter.setSysNotificationEventChangedListener(this);

		// Held in a field because its key is used in several places to cancel pending reconnects.
		reconnectServerRunnable = new ReconnectServerRunnable();
		// 注册连接、重连、断开连接任务
		dispatcher.register(DispatcherId.SocketStartConnectServer, new ConnectServerRunnable());
		dispatcher.register(DispatcherId.SocketReconnectServer, reconnectServerRunnable);
		dispatcher.register(DispatcherId.SocketStopConnectServer, new DisconnectServerRunnable());

	}

	private SocketLayerImpl() {
	}

	@Override
	public boolean isConnected(){
		return client.isConnected();
	}

	public boolean checkConnectIsOk(){
		return client.checkConnectIsOk();
	}

	public ConnectState getConnectState() {
		return connectState;
	}

	/**
	 * began, onSuccess and onFail map to callback codes 0, 1 and 2, the same codes run passes
	 * directly.
	 */
	@Override
	public void began(int layer) {
		callback(0, null);
	}

	@Override
	public void onSuccess(int layer) {
		callback(1, null);
	}

	@Override
	public void onFail(int layer, Object obj) {
		callback(2, obj);
	}

	@Override
	public int getNextConnectInterval(boolean isFirst) {

		// 		-rule 1-
		// 服务器异常停止时，等待剩余的 delay 秒
		int nextTime = 0;
		if (connectState.serverExceptionStopFlag) {
			// Rule 1 gives the wait that remains, for example a delay of 30 with 12 s elapsed
			// gives 18, or 0 once the delay has passed.
			nextTime = (int) ((System.currentTimeMillis() - connectState.serverExceptionStartTime) / 1000);
			if (nextTime >= connectState.serverExceptionWaitDelay) {
				nextTime = 0;
			} else {
				nextTime = (int) (connectState.serverExceptionWaitDelay - nextTime);
			}
		}

		// 		-rule 2-
		if (!isFirst) {
			// A reconnect that is not the first waits at least the base interval, for example
			// max(0, 3) = 3.
			nextTime = Math.max(nextTime, baseConnectInterval);
		}

		// 		-rule 3-
		// 连续失败超过3次后，按失败次数的平方退避，最长180秒
		if (connectState.continueFailedCounts > 3) {
			// The backoff is the square of the failure count, so 5 failures give 25 s and 14
			// failures give 196, which is capped at 180.
			nextTime = Math.max(nextTime, (int) Math.pow(connectState.continueFailedCounts, 2));
			if (nextTime > 180) {
				nextTime = 180;
			}
		}
		// 因消息发送引起的重连超过3次，nextTime应为180
		if (connectState.reconnectByMsgSend > 3) {
			// This overrides every earlier rule, even a shorter server-exception wait.
			nextTime = 180;
		}

		// 		-rule 4-
		if (isFirst) {
			long lastTime = connectState.lastConnectTime;
			// A first connect within 6 s of the last attempt is pushed to 6 s.
			int l = (int) ((System.currentTimeMillis() - lastTime) / 1000);
			if (l < 6 && nextTime < 6) {
				nextTime = 6;
			}
		}
		return nextTime;
	}

	@Override
	public void shutdownSocket() {
		// Reports the failure to the callback before closing the socket.
		callback(2, "error reconnect !!!!!");
		client.shutdownSocket();
	}

	/**
	 * @return 是客户端主动发起断开指令才为true
	 */
	public boolean isShutdownByClient() {
		return isShutdownByClient;
	}

	/**
	 * @return 是服务端主动发起断开指令才为true
	 */
	public boolean isShutdownByServer() {
		return isShutdownByServer;
	}

	/**
	 * 标记为服务端断开，并返回服务端断开的累计次数
	 */
	public int addShutdownByServerCounts() {
		this.isShutdownByServer = true;
		shutdownByServerCounts = shutdownByServerCounts + 1;
		return shutdownByServerCounts;
	}

	@Override
	public void shutdownAndReconnectDelay(int delay) {
		// Persists the wait so that getNextConnectInterval can compute the remaining time later.
		connectState.serverExceptionStopFlag = true;
		connectState.serverExceptionStartTime = System.currentTimeMillis();
		connectState.serverExceptionWaitDelay = delay;
		connectState.serialize();

		// Marks the client as the side that closed the socket, before the close happens.
		isShutdownByClient = true;
		shutdownSocket();
		// Drops any queued reconnect, so only the delayed hard reconnect below remains.
		dispatcher.cancelTask(reconnectServerRunnable.getKey());
		DispatcherCommand.postDispatcherReconnect(dispatcher, delay, true, TaskId.ServerExcept, "ping包返回服务器异常，重连");
	}

	@Override
	public boolean isServerException() {
		ConnectState state = connectState;
		return state != null && state.serverExceptionStopFlag;
	}

	/**
	 * 执行一次连接服务器操作
	 */
	@Override
	@Deprecated
	public void run(Object... args) {
		// Runs on the client's executor through ArgsRunnableWrapper, submitted by both the
		// reconnect and the connect tasks.
		try {
			// 如果已处于连接中，就不再进行connect操作
			if (client.isConnected() || client.isConnecting()) {
				return;
			}

			// args[0] must be a TaskId, which the wrapper supplies.
			TaskId taskId = (TaskId)args[0];

			if ( taskId == TaskId.SendMsg ){
				connectState.reconnectByMsgSend++;
			}

			callback(0, null);
			// Each attempt asks the address manager for an address, so retries can go to different
			// servers.
			currentSocketAddress = addressManager.getNext();

			LogUtil.i(TAG,  "taskId: " + taskId + " doConnect to server: { " + currentSocketAddress.toString() + " } ...  NetType:" + NetworkUtil.getCurrentNetworkType(appContext) );
			final ChannelFuture future = client.doConnect(currentSocketAddress);

			// A null future ends the attempt here, and the flags and lastConnectTime keep their
			// previous values.
			if (future == null){


				LogUtil.e2f(TAG,  "doConnect to server: { " + currentSocketAddress.toString() + " } ... return null !!!" );


				return;
			}

			// The shutdown flags are cleared only once a connect has actually started.
			isShutdownByClient = false;
			isShutdownByServer = false;
			// Read by the timeout check, by rule 4 and by the latency figure reported on success.
			connectState.lastConnectTime = System.currentTimeMillis();

			future.addListener(new ChannelFutureListener() {
				@Override
				public void operationComplete(ChannelFuture future) throws Exception {
					if (future.isSuccess()) {

						LogUtil.i(TAG, "connected to server: { " + currentSocketAddress.toString() + " } ...ok  localIP: " +
								NetworkUtil.getLocalIp(appContext)   + " " + NetworkUtil.getLocalPos(appContext)   );
						Log.i("GiftDetailActivity", "connected to server: { " + currentSocketAddress.toString() + " } ...ok  localIP: " +
								NetworkUtil.getLocalIp(appContext)  + " " + NetworkUtil.getLocalPos(appContext));

						// 连接成功，重置连续失败次数并记录当前连接地址
						connectState.continueFailedCounts = 0;
						// The cast requires getNext to have returned a SmartAddress.
						connectState.curConnectedAddress = (SmartAddress) currentSocketAddress;
						// Reports the connect latency, measured from the start of the attempt to
						// completion.
						addressManager.setConnectedResult(true, System.currentTimeMillis() - connectState.lastConnectTime);

						// Cancels any reconnect task still pending under this key.
						dispatcher.cancelTask(reconnectServerRunnable.getKey());
						callback(1, null);
						connectState.serialize();
					} else {
						LogUtil.e2f(TAG, "connected to server { " + currentSocketAddress.toString()
								+ " }...fail. NetType:" + NetworkUtil.getCurrentNetworkType(appContext) + " localIP: " +
								NetworkUtil.getLocalIp(appContext)   + " " + NetworkUtil.getLocalPos(appContext));

						addressManager.setConnectedResult(false, 0);
						try {
							// If get throws, the exception itself is reported with code 2 instead.
							callback(2, future.get());
						} catch (Exception e) {
							callback(2, e);
							LogUtil.e2f(TAG, e.getMessage(), e);
						}
						// 有网络时才增加连续失败次数
						if (NetworkUtil.isConnected(appContext)) {
							connectState.continueFailedCounts++;
						}
						dispatcher.cancelTask(reconnectServerRunnable.getKey());
						// Schedules a hard reconnect using the interval for an attempt that is not
						// the first.
						DispatcherCommand.postDispatcherReconnect(dispatcher, getNextConnectInterval(false), true, TaskId.Socket, "连接失败，重连");
						connectState.serialize();
					}
				}
			});

			// After 15 s the reconnect task checks this attempt again and escalates to a hard
			// reconnect if it is still unconnected.
			DispatcherCommand.postDispatcherReconnect(dispatcher, CONNECT_TIMEOUT, false, TaskId.SocketTimeout, "连接超时检测");

		} catch (InterruptedException e) {
			e.printStackTrace();
			callback(2, e.toString());
			LogUtil.e2f(TAG, e.getMessage(), e);
		}
	}

	/**
	 * 系统sys消息处理
	 */
	@Override
	public void onSysNotificationEventChanged(SysNotificationEventCenter.EventType eventType, Object object) {
		switch (eventType) {
			case Network:
				if (object == Connectivity.State.DISCONNECTED) {
					// While the network is down, a reconnect that is not the first waits at least
					// 60 s.
					baseConnectInterval = 60;
					LogUtil.e2f(TAG, " ... network disConnect !!!");
				} else if (object == Connectivity.State.CONNECTED) {
					networkType = NetworkUtil.getCurrentNetworkType(appContext);
					baseConnectInterval = 3;
					LogUtil.e2f(TAG, " ... network Connected !!! network type: " + networkType);

					// Waits 1 s, then posts a reconnect after another second, unless a connection
					// exists or is in progress by then.
					dispatcher.submitTask(new Runnable() {
						@Override
						public void run() {
							if (client.isConnected() || client.isConnecting()) {
								LogUtil.i(" 正在连接 or 已连接，不需要重连。");
								return;
							}
							DispatcherCommand.postDispatcherReconnect(dispatcher,  1, false, TaskId.Socket, "网络刚连上，重连");
						}
					}, 1, TimeUnit.SECONDS);
				}
				break;
			case Screen:
				// Screen events must carry a Boolean, or the cast fails.
				boolean isScreenOn = (boolean)object;
				if (isScreenOn) {
					baseConnectInterval = 3;
				} else {
					baseConnectInterval = 30;
				}
				break;
		}
	}

	/**
	 * Sets disconnectServerFlag, so every later reconnect task returns early until
	 * ConnectServerRunnable clears the flag.
	 */
	private class DisconnectServerRunnable implements Runnable {
		@Override
		public void run() {
			LogUtil.e(" DisconnectServerRunnable ..... 断开连接");

			disconnectServerFlag = true;
			isShutdownByClient = true;
			shutdownSocket();
			dispatcher.cancelTask(reconnectServerRunnable.getKey());

		}
	}

	/**
	 * Its arguments are laid out as hard flag, TaskId and info string, and a non-empty array with
	 * fewer than 3 elements throws.
	 */
	private class ReconnectServerRunnable implements ArgsRunOnceTask {
		@Override
		public String getKey() {
			return "ReconnectServerRunnable";
		}

		@Override
		public void run(Object... args) {
			boolean hardReconnect = false;// 为true时，会先断开连接 再进行重连。否则，直接重连。
			TaskId taskId = TaskId.Socket;
			String taskInfo = "";
			if (args != null && args.length > 0) {
				hardReconnect = (boolean) args[0];
				taskId = (TaskId) args[1];
				taskInfo = (String) args[2];
			}

			if (disconnectServerFlag) {
				LogUtil.e2f(" ReconnectServerRunnable ..... taskId: " + taskId.value + " taskInfo: "
						+ taskInfo + " 不进行重连操作，因为当前正处于业务层需要断开连接状态");
				return;
			}
			// 连接超时检测时仍未连上，先断开再重连
			if (taskId == TaskId.SocketTimeout && !isConnected() &&
					System.currentTimeMillis() - connectState.lastConnectTime >= CONNECT_TIMEOUT * 1000L) {
				hardReconnect = true;
			}

			// Clears the server-exception wait, so rule 1 no longer delays the attempts that
			// follow.
			connectState.serverExceptionStopFlag = false;
			switch (taskId) {
				case SendMsg:
				case Ping:
				case Handshake:
				case ServerStop:
					// For these tasks the current address is reported as failed before
					// reconnecting.
					addressManager.setConnectedResult(false, 0);
					break;
			}
			LogUtil.e2f(" ReconnectServerRunnable ..... taskId: " + taskId.value + " taskInfo: "
					+ taskInfo + " hard: " + hardReconnect + " 执行");
			if (hardReconnect) {
				shutdownSocket();
			}
			// Runs the connect attempt on the client's executor with this task's id.
			client.submit(ArgsRunnableWrapper.wrapper(SocketLayerImpl.this, taskId));
		}
	}

	private class ConnectServerRunnable implements Runnable {
		@Override
		public void run() {
			// Clears the business-layer disconnect, then connects after the first-attempt
			// interval.
			disconnectServerFlag = false;
			client.submit(ArgsRunnableWrapper.wrapper(SocketLayerImpl.this, TaskId.Socket), getNextConnectInterval(true), TimeUnit.SECONDS);
		}
	}

	/**
	 * Holder defers creation until the first getInstance call, and class initialization makes that
	 * creation happen once across threads.
	 */
	static class Holder {
		static final SocketLayerImpl INSTANCE = new SocketLayerImpl();
	}

	public static SocketLayerImpl getInstance() {
		return Holder.INSTANCE;
	}

}
