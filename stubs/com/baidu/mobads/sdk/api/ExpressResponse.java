// Stand-in for the Baidu mobads SDK (not served): a plain placeholder express ad; render() builds a labelled
// view, a tap on it is a click, showing it on screen an exposure.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ExpressResponse {
    final Context context;
    final String placeId;
    TextView view;
    Activity activity;
    ExpressInteractionListener interaction;
    ExpressAdDownloadWindowListener privacy;
    ExpressDislikeListener dislike;

    public ExpressResponse(Context context, String placeId) { this.context = context; this.placeId = placeId; }

    public void setInteractionListener(ExpressInteractionListener l) { interaction = l; }
    /**
     * This listener and the dislike one are only kept and never called, unlike the SDK, which
     * calls them as its windows open and close.
     */
    public void setAdPrivacyListener(ExpressAdDownloadWindowListener l) { privacy = l; }
    public void setAdDislikeListener(ExpressDislikeListener l) { dislike = l; }
    public void bindInteractionActivity(Activity activity) { this.activity = activity; }

    public View getExpressAdView() {
        if (view == null) {
            view = new TextView(context);
            view.setText("Ad " + placeId);
            view.setOnClickListener(v -> { if (interaction != null) interaction.onAdClick(); });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) { if (interaction != null) interaction.onAdExposed(); }
                public void onViewDetachedFromWindow(View v) {}
            });
        }
        return view;
    }

    public void render() {
        View v = getExpressAdView();
        // Width and height are 0 before layout, and onAdRenderFail never fires; the SDK reports
        // the rendered ad's size.
        if (interaction != null) interaction.onAdRenderSuccess(v, v.getWidth(), v.getHeight());
    }

    public void destroy() { if (view != null && view.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) view.getParent()).removeView(view); view = null; }

    public interface ExpressInteractionListener {
        void onAdClick();
        void onAdExposed();
        void onAdRenderFail(View view, String reason, int code);
        void onAdRenderSuccess(View view, float width, float height);
        void onAdUnionClick();
    }

    public interface ExpressAdDownloadWindowListener {
        void adDownloadWindowShow();
        void adDownloadWindowClose();
        void onADPermissionShow();
        void onADPermissionClose();
        void onADPrivacyClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();
        void onDislikeItemClick(String reason);
        void onDislikeWindowClose();
    }
}
