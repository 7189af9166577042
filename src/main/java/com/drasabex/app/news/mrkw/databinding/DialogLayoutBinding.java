/*
 * Exposes one LinearLayout through ViewBinding; getRoot returns whatever is stored in the public,
 * reassignable rootView field.
 */
package com.drasabex.app.news.mrkw.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLayoutBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
