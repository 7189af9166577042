/*
 * Exposes one ConstraintLayout through ViewBinding; getRoot returns whatever has been stored in
 * the public, reassignable rootView field.
 */
package com.drasabex.app.news.mrkw.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CpuItemNotSupportBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
