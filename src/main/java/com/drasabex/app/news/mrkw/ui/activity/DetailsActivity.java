/*
 * Shows one web article, whose address comes from the "url" intent extra, in a WebView with a
 * status-bar-aware title bar, a progress bar, an error and retry panel, and a font-size dialog.
 * onCreate configures the view and installs the two nested clients. reloadPage then posts
 * loadUrlWithFontScale, which either sets the text zoom or appends a font-size query parameter.
 * NavigationWebClient decides which navigations stay in the view and which go to other apps, and
 * switches visibility through loadFailed, while ProgressChromeClient drives the progress bar
 * through the shared progress field. Network callbacks reload only while the error panel is
 * showing.
 */
package com.drasabex.app.news.mrkw.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.drasabex.app.news.mrkw.R;
import com.gyf.immersionbar.ImmersionBar;
import com.drasabex.app.news.lib_base.utils.BuildHolder;
import com.drasabex.app.news.infostream.ui.view.WebProgress;
import com.drasabex.app.news.mrkw.ui.widget.TitleBarWhiteDetail;
import com.drasabex.app.news.mrkw.util.DetailActivityHelper;
import com.drasabex.app.news.mrkw.util.NetManager;
import com.drasabex.app.news.mrkw.util.font.FontScaleSetting;

import com.drasabex.app.news.infostream.app.config.SPUtils;
import com.drasabex.app.news.infostream.business.helper.ChannelHelper;
import network.NetworkUtils;
import logging.AppLogger;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;

import network.NetworkStateListener;

public class DetailsActivity extends AppCompatActivity implements FontScaleSetting.OnFontScaleChangedListener, NetworkStateListener {

    public WebProgress progressBar;
    /**
     * Reassigned from the UI-thread runnable in shouldInterceptRequest, so each lifecycle callback
     * acts on whichever instance is current at that moment.
     */
    public DetailActivityHelper helper = new DetailActivityHelper();
    public WebView webView;
    public View errorView;
    /**
     * Set by either onReceivedError overload and cleared only by reloadPage; onPageFinished reads
     * it to choose whether the error panel or the page is visible.
     */
    public boolean loadFailed = false;
    public ProgressChromeClient chromeClient;
    public NavigationWebClient webClient;
    /**
     * Cached in onCreate; the font methods and onDismiss write text zoom through it, so they rely
     * on onCreate having run.
     */
    public WebSettings webSettings;

    @Override
    public Resources getResources() {
        // Every call resets the resource configuration to Configuration defaults, which pins
        // values such as the system font scale at 1.0, so page text size is governed only by
        // WebView text zoom.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        View statusBarViewGroup = (View) findViewById(R.id.view_status_bar);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(statusBarViewGroup)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // Registration comes before the listener is added; onDestroy removes the listener and then
        // unregisters, the reverse order.
        NetManager.register(this);
        NetManager.addListener(this, this);
        TitleBarWhiteDetail titleBarWhiteDetail = findViewById(R.id.title_bar_detail);
        titleBarWhiteDetail.setOnBackInvoke(() -> handleBack());
        titleBarWhiteDetail.setOnSettingInvoke(() -> onSettingsClicked());
        errorView = findViewById(R.id.content_load_error);
        // This only sets the initial panel state; reloadPage at the end of onCreate still starts a
        // load when offline.
        if (NetworkUtils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        progressBar = findViewById(R.id.progress_bar);
        String channel = ChannelHelper.getChannel();
        // The helper is created with the current channel and resumed immediately; the activity's
        // onResume also calls helper.onResume.
        helper.onCreate(null, channel);
        helper.onResume();
        webView = findViewById(R.id.web_view);

        // getDir creates the private "database" directory if needed; its path is used below as the
        // geolocation database location.
        String databasePath = getApplication().getDir("database", Context.MODE_PRIVATE).getPath();

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //开启 database 储存API权限
        webSettings.setDatabaseEnabled(true);
        // Wide viewport with overview mode lays the page out at its own viewport width and fits it
        // to the screen; pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Media may start without a tap; file access is on, but pages loaded from file URLs cannot
        // read other files or cross-origin content.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        final int version = Build.VERSION.SDK_INT;
        // 设置混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // setSafeBrowsingEnabled only exists from API 26, hence the version guard.
        if (version >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }

        AppLogger.logWithTag("DetailsActivity", "onCreate: " + getIntent().getStringExtra("url"));
        // Each client holds a weak reference to this activity, and as inner classes both also read
        // and write the outer fields directly.
        chromeClient = new ProgressChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        webClient = new NavigationWebClient(this);

        webView.setWebViewClient(webClient);

        errorView.setOnClickListener(view -> onRetryClick(view));

        reloadPage();

    }

    /**
     * Returns Unit to fit the title bar's Kotlin callback. When TabActivity is not running, it
     * opens SettingsActivity and leaves this activity on the stack instead of going back.
     */
    private Unit handleBack() {
        if (TabActivity.IS_RUNNING) {
            AppLogger.info("DetailsActivity TabActivity.IS_RUNNING");
            onBackPressed();

        } else {
            AppLogger.info("首页不存在，启动...");
            startActivity(new Intent(DetailsActivity.this, SettingsActivity.class));

        }
        return null;
    }

    /**
     * Loading about:blank first clears the failed page before the real reload. When still offline,
     * the panel stays visible and nothing is loaded.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isNetworkAvailable(DetailsActivity.this)) {
            errorView.setVisibility(View.GONE);
            webView.loadUrl("about:blank");
            reloadPage();
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private Unit onSettingsClicked() {
        onClickFontScale();
        return null;
    }

    public class SimpleWebView extends WebView {

        protected SimpleWebView() {
            super(null);
        }
    }

    /**
     * Routes navigations and reports load results; loadFailed and the visibility of errorView and
     * webView are changed only from here and from reloadPage.
     */
    public class NavigationWebClient extends WebViewClient {

        public WeakReference<DetailsActivity> activityRef = null;

        public final Pattern urlPattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)");

        public NavigationWebClient(DetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The bar is hidden here only when offline; online, it is left to the progress
            // updates.
            if (!NetworkUtils.isNetworkAvailable(DetailsActivity.this)) {
                progressBar.hide();
            }
            // Because loadFailed stays true until reloadPage, a later finish callback on the same
            // load still keeps the page hidden behind the panel.
            if (loadFailed) {
                errorView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            } else {
                errorView.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this on a background thread, which is why the helper swap below is
            // posted to the UI thread.
            AppLogger.info("" + request.getUrl());
            try {
                // A null extra or a null path makes the comparison throw inside the try, where the
                // exception is only printed and the request proceeds.
                Uri originUri = Uri.parse(getIntent().getStringExtra("url"));
                Uri requestUri = request.getUrl();

                if (requestUri != null) {
                    if (requestUri.toString().startsWith("https://cpu.baidu.com/api/") && requestUri.toString().contains("?")) {


                        // The same path as the launch URL means the same article; a different path
                        // under the content API prefix with a query counts as a new article.
                        if (originUri.getPath().equals(requestUri.getPath())) {
                            AppLogger.debug("shouldInterceptRequest 相同uri");

                        } else {
                            AppLogger.debug("shouldInterceptRequest 不同uri:" + requestUri);

                            // 跳转到另一篇内容时重新创建页面辅助对象, on the UI thread with the lifecycle calls
                            runOnUiThread(() -> {
                                helper.onPause();
                                helper = new DetailActivityHelper();

                                helper.onCreate(null, ChannelHelper.getChannel());
                                helper.onResume();
                            });

                        }
                    }
                }


            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Nothing is intercepted: every request gets the default response, and the helper swap
            // is only a side effect.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Older callback form that reports main-document failures; it marks the load failed and
         * swaps visibility at once.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            loadFailed = true;

            errorView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The newer form also reports subresource errors, so only main-frame failures hide the
            // article; a broken image does not.
            if (request.isForMainFrame()) {

                loadFailed = true;

                errorView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Resetting to 0 lets the non-decreasing check in onProgressChanged accept the new
            // page's low early values.
            progress = 0;

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            WebView.HitTestResult result = webView.getHitTestResult();
            // A non-empty URL with no hit-test result is consumed, so the WebView does not load
            // it. Otherwise, the default implementation passes the URL string to the String
            // overload below, so its scheme routing also applies here.
            if (!TextUtils.isEmpty(request.getUrl().toString()) && result == null) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, request);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            String errorUrl = error.getUrl();

            String.format("onReceivedSslError failingUrl[%s]", errorUrl);
            // Every certificate error cancels the affected load; no SSL error is ever allowed to
            // proceed.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            WebView.HitTestResult result = webView.getHitTestResult();
            if (!TextUtils.isEmpty(url) && result == null) {
                return true;
            }

            if (this.urlPattern.matcher(url).matches()) {
                return false;

            } else if (this.shouldOpenSpecialScheme(url)) {
                return true;

            } else {
                int queryActivitiesNumber = this.countIntentHandlers(url);
                String message = String.format("shouldOverrideUrlLoading queryActivitiesNumber[%d]  %s", queryActivitiesNumber, url);
                AppLogger.logWithTag("DetailsActivity", message);
                if (queryActivitiesNumber > 0) {
                    this.launchExternalIntent(url);
                }

                return true;
            }
        }

        public final boolean shouldOpenSpecialScheme(String url) {
            // Only the exact "geo:0,0?q=" prefix is treated as a map link. When no app handles the
            // link, the exception is swallowed and true is still returned, so the URL is consumed.
            if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
                try {
                    Activity activity = this.activityRef.get();
                    if (activity == null) {
                        return false;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    }
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
            return false;
        }

        /**
         * Returns true when the activity has been collected, and false when nothing resolves or
         * parsing throws; the caller ignores the result.
         */
        public final boolean launchExternalIntent(String url) {
            try {
                Activity activity = this.activityRef.get();
                if (activity == null) {
                    return true;
                } else {
                    PackageManager pm = activity.getPackageManager();
                    Intent intent = parseBrowsableIntent(url);
                    if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        activity.startActivity(intent);
                        return true;
                    }
                }
            } catch (Throwable t) {
            }
            return false;
        }

        /**
         * Returns 0 when the activity is gone or the URL cannot be parsed, so the caller then
         * skips the launch.
         */
        public final int countIntentHandlers(String targetUrl) {
            try {
                Activity activity = this.activityRef.get();
                if (activity != null) {

                    Intent intent = parseBrowsableIntent(targetUrl);
                    PackageManager pm = activity.getPackageManager();
                    List<ResolveInfo> resList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    return resList.size();
                }
            } catch (URISyntaxException e) {
                return 0;
            }
            return 0;
        }

        private Intent parseBrowsableIntent(String url) throws URISyntaxException {
            // URI_INTENT_SCHEME parses "intent:" URIs into full intents. Adding BROWSABLE and
            // clearing the component and selector limits resolution to activities that accept
            // browsable links, rather than a target named inside the URL.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        }
    }

    /**
     * Forwards load progress to the progress bar; titles are ignored.
     */
    public class ProgressChromeClient extends WebChromeClient {


        public WeakReference<DetailsActivity> activityRef = null;

        public ProgressChromeClient(DetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        // 加载进度发生改变
        public void onProgressChanged(WebView webView, int newProgress) {

            // Within one page, progress only moves forward. For example, after 70, a callback
            // reporting 40 is logged but not shown, until onPageStarted resets progress to 0.
            if (newProgress >= progress) {
                progress = newProgress;
                progressBar.setWebProgress(newProgress);
            }

            AppLogger.info("当前进度 = " + newProgress);

        }
    }

    /**
     * Shared by both clients: NavigationWebClient resets it and ProgressChromeClient raises it.
     */
    public int progress = 0;

    /**
     * Maps a stored size name to a zoom factor; any unknown name falls back to 1.2, the same as
     * "lrg".
     */
    public float getFontScale(String fontName) {
        if (fontName.equals("reg")) {
            return 1.0f;
        }
        if (fontName.equals("lrg")) {
            return 1.2f;
        }
        if (fontName.equals("xlg")) {
            return 1.4f;
        }
        if (fontName.equals("xxl")) {
            return 1.6f;
        }
        return 1.2f;
    }

    @Override
    public void onFontScaleChanged(float scaleWebsite) {
        // The dialog's scale is shifted down by 0.3 before converting to percent, and the cast
        // truncates. For example, 1.5 gives 120 and 1.7 gives 140.
        webSettings.setTextZoom((int) ((scaleWebsite - 0.3) * 100));
    }


    private void loadUrlWithFontScale() {
        String fontName = SPUtils.getInstance().getString("fontsize");
        String url = getIntent().getStringExtra("url");
        // An unset preference defaults to "lrg". The url extra must be non-null, because
        // startsWith is called on it.
        if (TextUtils.isEmpty(fontName)) {
            fontName = "lrg";
        }
        // Non-API URLs, or ones already carrying the parameter, use text zoom; "xlg" gives 140.
        // For API URLs the page sizes itself and zoom stays 100. For example, ".../api/x" becomes
        // ".../api/x?prefersfontsize=lrg". An API URL that has a "?" but no application id is
        // loaded with both the URL and the zoom unchanged.
        if (!url.startsWith("https://cpu.baidu.com/api/") || url.contains("prefersfontsize")) {
            webSettings.setTextZoom((int) (getFontScale(fontName) * 100));
        } else {
            if (url.contains(BuildHolder.INSTANCE.getAPPLICATION_ID())) {
                url += "&prefersfontsize=" + fontName;
                webSettings.setTextZoom(100);
            } else if (!url.contains("?")){
                url += "?prefersfontsize=" + fontName;
                webSettings.setTextZoom(100);
            }
        }
        webView.loadUrl(url);
        progressBar.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /** The page's zoom before the font dialog previewed another size; a cancelled change goes back to it. */
    private int textZoomBeforeDialog = 100;

    public void onClickFontScale() {
        // Snapshot taken before the dialog previews new sizes through onFontScaleChanged.
        textZoomBeforeDialog = webSettings.getTextZoom();
        FontScaleSetting.showDialogV2(this, "browser", this);
    }

    @Override
    public void onDismiss() {
        // Always writes back the zoom recorded when the dialog opened.
        webSettings.setTextZoom(textZoomBeforeDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is destroyed here, and the network listener is removed before NetManager is
        // unregistered.
        helper.onDestroy();
        NetManager.removeListener(this, this);
        NetManager.unregister(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_details, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toolbar home button finishes directly, without the TabActivity check used by the
        // title bar's back button.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // The font item opens the dialog, then falls through to the default handling.
        if (item.getItemId() == R.id.menu_details_font_size) {
            onClickFontScale();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever helper is current, including one created after an in-page article
        // switch.
        helper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the dwell that onPause stopped, so a visit resumed after a pause still counts.
        helper.onResume();
    }

    public final void reloadPage() {
        // Cleared first, so only errors from the new load can mark it failed. The load is posted
        // to the view's queue and runs on the UI thread after messages already queued.
        loadFailed = false;
        webView.post(this::loadUrlWithFontScale);
    }

    @Override
    public void onNetworkStateChange(boolean connected) {
        // Either value of connected triggers a reload, but only while the error panel shows, so a
        // page that loaded successfully is never interrupted.
        if (errorView.getVisibility() == View.VISIBLE) {
            reloadPage();
        }
    }

}
