// Stand-in for the Tencent ads SDK (not served): a rendered express ad view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) { super(context); }

    /**
     * This only clears the children and detaches the view; the SDK's destroy also frees the ad's
     * resources.
     */
    public void destroy() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
