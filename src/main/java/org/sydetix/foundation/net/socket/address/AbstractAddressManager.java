/*
 * Keeps the socket server addresses and decides which one to connect to next. init loads saved
 * lists through overridable local-read hooks, then builds curServerList from the overseas list
 * (only when NetworkUtil reports overseas) followed by the default servers. It sorts that list by
 * the last measured connect time and moves one of its first three entries to the front at random.
 * getNext hands out the head of curServerList, and setConnectedResult moves a failed head to the
 * tail, so repeated failures walk the list in order. A pushed list replaces a stored one only when
 * its contents differ; the method then rebuilds curServerList and starts a speed test, whose
 * result comes back through onTestResult and re-sorts curServerList.
 */
package org.sydetix.foundation.net.socket.address;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.sydetix.foundation.net.NetworkUtil;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcherImpl;
import org.sydetix.foundation.net.socket.dispatcher.TaskId;
import org.sydetix.foundation.utils.LogUtil;

public abstract class AbstractAddressManager implements AddressManager, AddressSpeedTest.TestNetSpeedListener {
    private static final String TAG = "AddressManager";
    /**
     * Set by a subclass once addresses have been read from a local file; while true,
     * updateAddressList ignores pushed server lists.
     */
    protected boolean hasLocalIpTxt = false;
    protected Context mContext;
    protected LinkedList<SocketAddress> servers = new LinkedList<>();
    protected LinkedList<SocketAddress> antiDosAttackIpList = new LinkedList<>();
    protected List<String> escapeDoorUrl = new ArrayList<>();
    protected List<SocketAddress> foreignIpList = new ArrayList<>();
    /**
     * Connection order used by getNext. It holds the same SocketAddress objects as foreignIpList
     * and servers, so connect results and measured times set on an entry are seen through every
     * list that holds it.
     */
    private LinkedList<SocketAddress> curServerList = new LinkedList<>();
    /**
     * Address last returned by getNext; setConnectedResult reports against it. It stays null until
     * the first getNext.
     */
    private SocketAddress curConnectAddress;

    AbstractAddressManager(Context context) {
        mContext = context;
    }

    @Override
    public void init() {
        AddressSpeedTest.getInstance().setListener(this);
        getAllAddressFromLocal(mContext);
        initCurServerAddress();
        // Sorts ascending by measured connect time. Collections.sort is stable, so equal times
        // keep the overseas-before-default order set by initCurServerAddress.
        Collections.sort(curServerList, new Comparator<SocketAddress>() {
            @Override
            public int compare(SocketAddress o1, SocketAddress o2) {
                return o1.getTestConnectElapsed() > o2.getTestConnectElapsed() ? 1
                        : (o1.getTestConnectElapsed() < o2.getTestConnectElapsed() ? -1 : 0);
            }
        });
        initRandomPoint(curServerList);
    }

    /**
     * 根据用户在国内还是海外决定服务器列表：如果在海外，则先测试海外IP列表，再测试默认的IP列表
     */
    private void initCurServerAddress() {
        // The list is rebuilt from scratch, which drops any rotation done by setConnectedResult
        // and any earlier sort.
        curServerList.clear();
        boolean overseas = NetworkUtil.isOverseas(mContext);
        LogUtil.e(TAG, "------> isOverseas: " + overseas + " " + Arrays.toString(foreignIpList.toArray()));
        if (NetworkUtil.isOverseas(mContext)) {
            if (foreignIpList.size() > 0) {
                curServerList.addAll(foreignIpList);
            }
        }
        curServerList.addAll(servers);
    }

    /**
     * Moves one of the first min(size, 3) entries to the head; a list of zero or one entries is
     * left as it is.
     */
    private void initRandomPoint(LinkedList<SocketAddress> servers) {
        if (servers.size() > 1) {
            Random random = new Random(System.currentTimeMillis());
            int cutPower = 255;
            int modulo = random.nextInt() & cutPower;
            int seriesCount = servers.size();
            if (seriesCount > 3) {
                seriesCount = 3;
            }

            // modulo lies in 0..255. With five servers and modulo 200, index is 200 % 3 = 2, so
            // the third entry moves to the front; index 0 leaves the order unchanged.
            int index = modulo % seriesCount;
            if (index > 0) {
                SocketAddress address = servers.remove(index);
                servers.addFirst(address);
            }
        }
    }

    @Override
    public SocketAddress getNext() {
        SocketAddress address;
        synchronized (this) {
            // LinkedList.getFirst throws NoSuchElementException when the list is empty, e.g. when
            // no server was configured or loaded. The address stays at the head; only
            // setConnectedResult moves it.
            address = curServerList.getFirst();
        }
        curConnectAddress = address;
        Log.e("http", " curConnectAddress " + curConnectAddress.toString());
        return address;
    }

    @Override
    public void setConnectedResult(boolean result, long successTime) {
        if (curConnectAddress != null) {
            curConnectAddress.setConnectResult(result, successTime);
            synchronized (this) {
                // A success, or a list with nowhere else to go, resets every entry's
                // consecutive-failure count instead of rotating.
                if (result || curServerList.size() <= 1) {
                    for (SocketAddress s : curServerList) {
                        s.clearContConnFailTimes();
                    }
                } else {
                    LogUtil.e(TAG, "开始切换地址，排序前：" + JSON.toJSONString(curServerList));
                    // The failed address moves to the tail so the next getNext returns the
                    // following entry: [A, B, C] becomes [B, C, A] after A fails. If an update
                    // rebuilt the list without it, nothing moves.
                    if (curServerList.remove(curConnectAddress)) {
                        curServerList.addLast(curConnectAddress);
                    }
                    LogUtil.e(TAG, "开始切换地址，排序后：" + JSON.toJSONString(curServerList));
                }
            }
        }
    }

    @Override
    public void updateAddressList(List<SocketAddress> socketAddresses, int updateType) {
        LogUtil.e(" local " + socketAddresses.toString() + " hasLocalIpTxt: " + hasLocalIpTxt);
        // A list read from the local file takes precedence over any pushed list.
        if (hasLocalIpTxt) {
            return;
        }
        boolean hasIpUpdated = hasIpUpdated(servers, socketAddresses);
        if (hasIpUpdated) {
            LogUtil.e(TAG, " IP 列表有更新，需要更新本地IP列表 --->");
            synchronized (this) {
                servers.clear();
                servers.addAll(socketAddresses);
                // curServerList is rebuilt unsorted and without a random head; it is sorted again
                // only when the speed test started below reports back.
                initCurServerAddress();
                DispatcherCommand.postDispatcherReconnect(SocketDispatcherImpl.getInstance(), 2,
                        false, TaskId.IPChanged, "IP列表变更, 重连, IP updateType: " + updateType);
            }
            // The test runs on the speed-test thread. Its result arrives later through
            // onTestResult with type 0, which replaces servers with the sorted copy.
            AddressSpeedTest.getInstance().startTest(servers, 0);
            saveSocketAddressToLocal(mContext);
        }
    }

    @Override
    public void updateAntiDosAttackIpList(List<SocketAddress> socketAddresses) {
        boolean hasIpUpdated = hasIpUpdated(antiDosAttackIpList, socketAddresses);
        if (hasIpUpdated) {
            LogUtil.e(TAG, " IP 高防列表有更新，需要更新本地高防IP列表 --->");
            synchronized (this) {
                antiDosAttackIpList.clear();
                antiDosAttackIpList.addAll(socketAddresses);
            }
            saveAntiDosAttackAddressToLocal(mContext);
        }
    }

    @Override
    public void updateEscapeDoorUrl(List<String> escapeDoorUrl) {
        // A null or empty list never clears the stored URLs.
        if (escapeDoorUrl == null || escapeDoorUrl.size() == 0) {
            return;
        }
        boolean hasUpdate = false;
        if (escapeDoorUrl.size() != this.escapeDoorUrl.size()) {
            hasUpdate = true;
        } else {
            for (String newUrl : escapeDoorUrl) {
                if (!this.escapeDoorUrl.contains(newUrl)) {
                    hasUpdate = true;
                    break;
                }
            }
        }

        if (hasUpdate) {
            LogUtil.e(TAG, " IP 逃生门列表有更新，需要更新本地逃生门列表 --->");
            synchronized (this) {
                this.escapeDoorUrl.clear();
                this.escapeDoorUrl.addAll(escapeDoorUrl);
            }
            saveEscapeDoorUrlToLocal(mContext);
        }
    }

    /**
     * Reports a change when the new list is non-empty and differs in size or contains an entry
     * missing from the old list (by equals). Order alone is not a change: old [A, B] and new [B,
     * A] give false. A null or empty new list gives false, so it never wipes a stored list.
     */
    private boolean hasIpUpdated(List<SocketAddress> oldSocketAddresses, List<SocketAddress> newSocketAddresses) {
        if (newSocketAddresses == null || newSocketAddresses.size() == 0) {
            return false;
        }

        boolean hasIpUpdated = false;
        if (newSocketAddresses.size() != oldSocketAddresses.size()) {
            hasIpUpdated = true;
        } else {
            for (SocketAddress newAddress : newSocketAddresses) {
                if (!oldSocketAddresses.contains(newAddress)) {
                    hasIpUpdated = true;
                    break;
                }
            }
        }
        return hasIpUpdated;
    }

    @Override
    public void updateForeignIpList(List<SocketAddress> socketAddresses) {
        boolean hasIpUpdated = hasIpUpdated(foreignIpList, socketAddresses);
        if (hasIpUpdated) {
            LogUtil.e2f(TAG, " 海外IP列表有更新，需要更新本地海外IP列表 ---> " + socketAddresses.toString());
            synchronized (this) {
                foreignIpList.clear();
                foreignIpList.addAll(socketAddresses);
                // The rebuild places overseas entries ahead of servers when the device is
                // overseas.
                initCurServerAddress();
            }
            AddressSpeedTest.getInstance().startTest(foreignIpList, 1);
            saveForeignIpListToLocal(mContext);
        }
    }

    /**
     * The persistence hooks do nothing and return false by default; subclasses override the ones
     * they support, and getAllAddressFromLocal calls the four readers in turn during init.
     */
    @Override
    public boolean saveSocketAddressToLocal(Context context) {
        return false;
    }

    @Override
    public boolean getSocketAddressFromLocal(Context context) {
        return false;
    }

    @Override
    public boolean saveAntiDosAttackAddressToLocal(Context context) {
        return false;
    }

    @Override
    public boolean getAntiDosAttackAddressFromLocal(Context context) {
        return false;
    }

    @Override
    public boolean saveEscapeDoorUrlToLocal(Context context) {
        return false;
    }

    @Override
    public boolean getEscapeDoorUrlFromLocal(Context context) {
        return false;
    }

    @Override
    public boolean saveForeignIpListToLocal(Context context) {
        return false;
    }

    @Override
    public boolean getForeignIpListFromLocal(Context context) {
        return false;
    }

    @Override
    public void getAllAddressFromLocal(Context context) {
        getSocketAddressFromLocal(context);
        getAntiDosAttackAddressFromLocal(context);
        getEscapeDoorUrlFromLocal(context);
        getForeignIpListFromLocal(context);
    }

    @Override
    public String getCurrentAddressString() {
        return curConnectAddress != null ? curConnectAddress.toString() : "null";
    }

    @Override
    public List<String> getEscapeDoorUrl() {
        // Returns the live list, not a copy; updateEscapeDoorUrl later replaces its contents in
        // place.
        return escapeDoorUrl;
    }

    /**
     * Runs on the speed-test thread. sortedAddresses holds the same objects whose test times were
     * just set, so the sort below reflects the new times even though curServerList is not rebuilt.
     */
    @Override
    public void onTestResult(List<SocketAddress> sortedAddresses, int type) {
        if (type == 0) {
            synchronized (this) {
                servers.clear();
                servers.addAll(sortedAddresses);
            }
            saveSocketAddressToLocal(mContext);
        } else if (type == 1) {
            synchronized (this) {
                foreignIpList.clear();
                foreignIpList.addAll(sortedAddresses);
            }
            saveForeignIpListToLocal(mContext);
        }

        synchronized (this) {
            // Re-sorting discards the random head chosen in init and any rotation made after
            // failures. Addresses whose test failed carry Integer.MAX_VALUE and sort last.
            Collections.sort(curServerList, new Comparator<SocketAddress>() {
                @Override
                public int compare(SocketAddress o1, SocketAddress o2) {
                    return o1.getTestConnectElapsed() > o2.getTestConnectElapsed() ? 1
                            : (o1.getTestConnectElapsed() < o2.getTestConnectElapsed() ? -1 : 0);
                }
            });
            LogUtil.e2f(TAG, " onTestResult ---> flag:" + type + "  " + JSON.toJSONString(curServerList));
        }
    }
}
