/*
 * Holds one process-wide callback that onNetworkChange invokes. Each call to Back replaces the
 * stored listener, passing null clears it, and onNetworkChange does nothing while no listener is
 * set.
 */
package com.drasabex.app.news.mrkw.network;

public class BackManage {
    private static class SingletonHolder {
        private static final BackManage sInstance = new BackManage();
    }
    public static BackManage getInstance() {
        return BackManage.SingletonHolder.sInstance;
    }
    backLinstener backLinstener;
    public interface backLinstener {
        void load();
    }
    public void Back(backLinstener backLinstener){
        this.backLinstener = backLinstener;
    }

    public void onNetworkChange(){
        if (backLinstener != null) {
            backLinstener.load();
        }
    }
}
