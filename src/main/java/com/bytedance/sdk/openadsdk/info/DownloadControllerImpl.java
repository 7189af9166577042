/*
 * Forwards two download-control actions to a provider function and ignores whatever it returns. It
 * keeps no state besides the provider, which becomes ValueDefaults.EMPTY_HANDLER when null. Each
 * call builds a fresh one-slot SparseArray.
 */
package com.bytedance.sdk.openadsdk.info;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.DownloadStatusController;

import defaults.ValueDefaults;

import java.util.function.Function;

public class DownloadControllerImpl implements DownloadStatusController {

    private final Function<SparseArray<Object>, Object> valueProvider;

    public DownloadControllerImpl(Function<SparseArray<Object>, Object> valueProvider) {
        this.valueProvider = valueProvider == null ? ValueDefaults.EMPTY_HANDLER : valueProvider;
    }
    @Override
    public void cancelDownload() {
        // Only the first argument differs between the two actions: 222102 here and 222101 in
        // changeDownloadStatus.
        SparseArray<Object> params = new SparseArray<>(1);
        androidx.compose.ui.platform.a_2.u(222102, params, -99999987, -99999985, Void.class);
        valueProvider.apply(params);
    }

    @Override
    public void changeDownloadStatus() {
        SparseArray<Object> params = new SparseArray<>(1);
        androidx.compose.ui.platform.a_2.u(222101, params, -99999987, -99999985, Void.class);
        valueProvider.apply(params);
    }
}
