package com.drasabex.app.news.mrkw.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide全局配置
 */
@GlideModule
public class MAppGlideModule extends AppGlideModule {

}
