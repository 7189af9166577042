/*
 * Watches connectivity broadcasts and passes the new availability on to registered listeners.
 * registerNetworkReceiver must run before any broadcast is seen. Each broadcast updates the cached
 * availability flag and, if listeners exist, queues a task on mNetworkChangeTaskPool that calls
 * every listener. Adding and removing listeners also go through that pool rather than taking
 * effect at once, while unregisterNetworkReceiver clears the listeners directly and unregisters
 * the receiver.
 */
package com.drasabex.app.news.mrkw.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.drasabex.app.news.mrkw.network.thread.Worker;
import com.drasabex.app.news.mrkw.network.thread.WorkerPool;
import com.drasabex.app.news.mrkw.ui.utils.DebugLogUtil;
import network.NetworkUtils;

import java.util.HashSet;
import java.util.Set;

public class NetworkChangeManager {
    private static final String TAG = "NetworkChangeManager";

    /**
     * Read by the receiver, which checks its size on the delivering thread, and by pool tasks,
     * which add, remove and copy entries; being a set, it keeps each listener at most once.
     */
    private Set<NetworkChangeListener> mListeners = new HashSet<>();
    /**
     * Every add, remove and notify task is submitted to this one pool.
     */
    private WorkerPool mNetworkChangeTaskPool = new WorkerPool(1);
    /**
     * Names given to each Worker, one per kind of task.
     */
    private final String TASK_KEY = "network_change";
    private final String TASK_ADD = "network_add_listener";
    private final String TASK_REMOVE = "network_remove_listener";
    /**
     * Guards against registering the receiver twice and against unregistering one that was never
     * registered, which makes Context.unregisterReceiver throw IllegalArgumentException.
     */
    private boolean mIsRegistered = false;
    /**
     * Null until first asked for or until the first broadcast; after that it holds the last known
     * availability.
     */
    private Boolean mIsNetworkAvailable = null;

    public void unregisterNetworkReceiver(Context context) {
        // Listeners are cleared first on the calling thread, so a broadcast arriving before the
        // unregister below finds an empty set and queues nothing.
        mListeners.clear();
        try {
            if (mIsRegistered) {
                DebugLogUtil.d(TAG,
                        "unregisterNetworkReceiver-----> unregisterReceiver");
                context.unregisterReceiver(networkChangeReceiver);
                mIsRegistered = false;
            }
            DebugLogUtil
                    .d(TAG,
                            "unregisterNetworkReceiver-----> stop mNetworkChangeTaskPool");
            mNetworkChangeTaskPool.removeAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class SingletonHolder {
        private static final NetworkChangeManager sInstance = new NetworkChangeManager();
    }

    /**
     * Lazy holder: the instance is created on first call, and every caller shares its listeners,
     * flag and receiver.
     */
    public static NetworkChangeManager getInstance() {
        return NetworkChangeManager.SingletonHolder.sInstance;
    }

    /**
     * Register a broadcast and listen to network status changes
     */
    public void registerNetworkReceiver(Context context) {
        try {
            // A second call does nothing while registered; if registering threw, the flag stays
            // false and the next call tries again.
            if (mIsRegistered) {
                return;
            }
            IntentFilter intentFilterLocal = new IntentFilter();
            intentFilterLocal.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkChangeReceiver, intentFilterLocal);
            mIsRegistered = true;
        } catch (Exception e) {

        }
    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     * @return 是否可用，true可用
     */
    public boolean isNetworkAvailable(Context context) {
        // Reads the platform state only while nothing is cached; after that, only the receiver
        // refreshes it. For example, offline at the first query, then a broadcast reporting
        // online, makes later calls return true.
        if (mIsNetworkAvailable == null) {
            mIsNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        }
        return mIsNetworkAvailable;
    }

    /**
     * Network status listener
     */
    BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (null == intent
                    || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
                    .getAction())) {
                DebugLogUtil.e(TAG,
                        "onReceive, intent is null : " + (null == intent));
                return;
            }

            final boolean networkState = NetworkUtils.isNetworkAvailable(context);
            // The flag is updated before the listener check, so isNetworkAvailable stays current
            // even when nobody is listening.
            mIsNetworkAvailable = networkState;
            DebugLogUtil.d(TAG, "test onReceive networkState:" + networkState);

            // With no listeners, nothing is queued on the pool for this broadcast.
            if (null == mListeners || mListeners.size() == 0) {
                DebugLogUtil.e(TAG,
                        "onReceive, mListeners is null : "
                                + (null == mListeners));
                return;
            }
            DebugLogUtil.d(TAG, "test onReceive");
            //Notification status change
            onNetworkChange(context, networkState);
            DebugLogUtil.d(TAG, "network change receiver is finish.");
        }
    };

    /**
     * Several listeners can be added in one queued task; null entries are skipped, and a listener
     * already present is not added twice because mListeners is a set.
     */
    public void addNetworkChangeListener(
            NetworkChangeListener... networkChangeListener) {
        final NetworkChangeListener[] listeners = networkChangeListener;
        mNetworkChangeTaskPool.execute(new Worker(TASK_ADD) {
            @Override
            protected void runTask() {

                for (NetworkChangeListener listener : listeners) {
                    if (null != listener) {
                        mListeners.add(listener);
                    }
                }
            }
        });
    }

    /**
     * Removal happens later, inside a pool task, and a null argument is ignored there.
     */
    public void removeNetworkChangeListener(
            final NetworkChangeListener networkChangeListener) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_REMOVE) {
            @Override
            protected void runTask() {
                if (null == networkChangeListener) {
                    return;
                }
                mListeners.remove(networkChangeListener);
            }
        });
    }

    /**
     * Called only from onReceive with the state just read; the task keeps the receiver's context
     * until it runs.
     */
    private void onNetworkChange(final Context context,
                                 final boolean networkState) {

        mNetworkChangeTaskPool.execute(new Worker(TASK_KEY) {
            @Override
            protected void runTask() {
                // In case the listener list is modified in the callback thread, copy it to a temporary Set
                Set<NetworkChangeListener> copyListeners = new HashSet<>();
                // The copy is taken when the task runs, so a listener that adds or removes
                // listeners from inside its callback changes the set for the next notification,
                // not for this loop.
                copyListeners.addAll(mListeners);
                for (NetworkChangeListener listener : copyListeners) {
                    if (null == listener) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    // Each listener runs in its own try, so one throwing listener is logged and
                    // the rest are still notified.
                    try {
                        listener.onNetworkStateChange(context, networkState);
                        DebugLogUtil.d(TAG, "listener : " + listener.toString());
                    } catch (Exception e) {
                        DebugLogUtil.w(TAG, e);
                    }
                }
            }
        });
    }

    public void destroy() {

    }
}
