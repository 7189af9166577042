// Stand-in for the Umeng push SDK (not served): records that the app started it so tests can read it.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    static PushAgent instance;
    public boolean started;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() { started = true; }
}
