// Stand-in for the Pangle SDK (not served): a plain placeholder express ad; render() builds a labelled view,
// a tap on it is a click, showing it on screen a show; a long press opens the dislike choice.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    final Context context;
    final AdSlot slot;
    TextView view;
    ExpressAdInteractionListener listener;
    TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, AdSlot slot) { this.context = context; this.slot = slot; }

    public View getExpressAdView() {
        if (view == null) {
            view = new TextView(context);
            view.setText("Ad " + slot.codeId);
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, 0); });
            // A long press fires onShow and then onSelected(0, "dislike", false) at once, with no
            // dialog and never onCancel; Pangle shows a dialog and reports the user's choice.
            view.setOnLongClickListener(v -> {
                if (dislike == null) return false;
                dislike.onShow();
                dislike.onSelected(0, "dislike", false);
                return true;
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) { if (listener != null) listener.onAdShow(v, 0); }
                public void onViewDetachedFromWindow(View v) {}
            });
        }
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) { listener = l; }
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback cb) { dislike = cb; }

    public void render() {
        View v = getExpressAdView();
        if (listener != null) listener.onRenderSuccess(v, slot.expressWidth, slot.expressHeight);
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String message, int code);
        void onRenderSuccess(View view, float width, float height);
    }
}
