// Stand-in for the Baidu mobads SDK (not served): an express-ad request is filled with one plain placeholder ad
// (the request names no count), handed to the listener on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    final Context context;
    final String placeId;

    public BaiduNativeManager(Context context, String placeId) { this.context = context; this.placeId = placeId; }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        // params are ignored and onNativeFail or onNoAd never fire here, unlike the SDK, which
        // reports failed or empty requests through them.
        List<ExpressResponse> ads = new ArrayList<>();
        ads.add(new ExpressResponse(context, placeId));
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeLoad(ads));
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);
        default void onNativeFail(int code, String message, ExpressResponse response) { onNativeFail(code, message); }
        default void onNativeFail(int code, String message) {}
        default void onNoAd(int code, String message, ExpressResponse response) { onNoAd(code, message); }
        default void onNoAd(int code, String message) {}
        default void onLpClosed() {}
        default void onVideoDownloadSuccess() {}
        default void onVideoDownloadFailed() {}
    }
}
