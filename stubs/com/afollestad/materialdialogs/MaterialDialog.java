// Stand-in for material-dialogs' MaterialDialog.Builder API on AndroidX's AlertDialog: the served core 0.9.6.0 is built on the
// old support library (its Builder loads android.support.v4 ResourcesCompat and android.support.v7 RecyclerView), which AndroidX does not provide.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import androidx.appcompat.app.AlertDialog;

/**
 * This is an AppCompat AlertDialog, unlike the library's MaterialDialog, which extends a plain
 * Dialog and lays out its own title, content and buttons.
 */
public class MaterialDialog extends AlertDialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    MaterialDialog(Builder b) {
        // The theme picks AppCompat's light or dark alert style here instead of the library's own
        // dialog styles.
        super(b.context, b.theme == Theme.DARK ? androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert
                : androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
        setTitle(b.title);
        if (b.content != null) setMessage(b.content);
        if (b.customView != 0) {
            View view = LayoutInflater.from(b.context).inflate(b.customView, null);
            if (b.wrapInScrollView) {
                ScrollView scroll = new ScrollView(b.context);
                scroll.addView(view);
                view = scroll;
            }
            setView(view);
        }
        if (b.positiveText != null) setButton(BUTTON_POSITIVE, b.positiveText, (d, w) -> {
            if (b.onPositive != null) b.onPositive.onClick(this, DialogAction.POSITIVE);
        });
        if (b.negativeText != null) setButton(BUTTON_NEGATIVE, b.negativeText, (d, w) -> {
            if (b.onNegative != null) b.onNegative.onClick(this, DialogAction.NEGATIVE);
        });
        setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        setCancelable(b.cancelable);
        setOnShowListener(d -> {
            if (b.positiveColor != null) getButton(BUTTON_POSITIVE).setTextColor(b.positiveColor);
            if (b.negativeColor != null) getButton(BUTTON_NEGATIVE).setTextColor(b.negativeColor);
        });
    }

    public static class Builder {
        final Context context;
        Theme theme = Theme.LIGHT;
        CharSequence title, content, positiveText, negativeText;
        Integer positiveColor, negativeColor;
        int customView;
        boolean wrapInScrollView, canceledOnTouchOutside = true, cancelable = true;
        SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
