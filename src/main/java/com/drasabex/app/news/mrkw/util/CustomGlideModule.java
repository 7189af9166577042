/*
 * Application-wide Glide module. @GlideModule lets Glide's annotation processor pick it up, and
 * @Keep stops code shrinking from removing it.
 */
package com.drasabex.app.news.mrkw.util;

import androidx.annotation.Keep;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@Keep
@GlideModule
public class CustomGlideModule extends AppGlideModule {

    /**
     * 避免Glide扫描多个相同的清单。
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false skips Glide modules declared in the manifest.
        return false;
    }
}
