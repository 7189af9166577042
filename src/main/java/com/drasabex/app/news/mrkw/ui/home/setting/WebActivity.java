/*
 * Shows one http or https page, taken from the launching intent, in an embedded WebView with a
 * progress bar and a no-network panel that replaces the page when the main frame fails. onCreate
 * configures the WebView, installs a chrome client that reports progress and a view client that
 * routes navigation, then calls loadPage. A retry tap and a network-change callback both call
 * loadPage again. The pageError flag is shared state: loadPage clears it, the error callbacks set
 * it, and onPageFinished reads it to choose which of the two views is visible.
 */
package com.drasabex.app.news.mrkw.ui.home.setting;

import org.greenrobot.eventbus.EventBus;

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
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;

import com.drasabex.app.news.mrkw.R;
import com.gyf.immersionbar.ImmersionBar;
import com.drasabex.app.news.mrkw.util.NetManager;
import network.NetworkStateListener;
import network.NetworkUtils;
import com.drasabex.app.news.mrkw.entity.RefreshEvent;
import com.drasabex.app.news.mrkw.util.ScreenStateReceiver;
import com.drasabex.app.news.mrkw.weight.TitleBarWhiteDetail;
import com.drasabex.app.news.infostream.ui.view.WebProgress;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Pattern;

public class WebActivity  extends AppCompatActivity implements NetworkStateListener, ScreenStateReceiver.ScreenStateListener {

    private final String logTag = "WebActivity";

    private WebProgress webProgress;

    private View noNetworkView;


    /**
     * Describes only the latest load, because loadPage clears it before loading and the error
     * callbacks set it for main-frame failures, so onPageFinished never sees a stale failure.
     */
    private boolean pageError = false;
    private boolean reloadRequested = false;

    WebView webView;
    WebSettings webSettings;
    /**
     * Counts intercepted requests whose URL contains "detail" under one fixed api path; from the
     * second such request on, the title bar's favorite view is hidden.
     */
    private int detailCount = 0;

    @Override
    public Resources getResources() {
        // Resets the configuration to defaults on every lookup, so resources resolve with default
        // values such as a font scale of 1.0 whatever the system setting is.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onNetworkStateChange(boolean isAvailable) {
        // Reloads only while the no-network panel is showing, so a page that already loaded is
        // never interrupted; isAvailable is not consulted, so a loss of network can also trigger a
        // load.
        if (noNetworkView.getVisibility() == View.VISIBLE) {
            loadPage();
        }
    }

    @Override
    public void onScreenOff() {
        reloadRequested = true;
    }

    @Override
    public void onScreenOn() {

    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only when there is
        // no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_web);
        // Subscribers to RefreshEvent on the default bus receive one each time this activity is
        // created.
        EventBus.getDefault().post(new RefreshEvent());
        View mHeaderLayout = findViewById(R.id.w_top_content);
        ImmersionBar.with(this).statusBarDarkFont(true)
                .titleBar(mHeaderLayout)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // Paired with NetManager.unregister in onDestroy.
        NetManager.register(this);

        TitleBarWhiteDetail mListTitleBar = findViewById(R.id.mTitleBar);
        mListTitleBar.init();
        // The title bar's back arrow shares onBackPressed, so it also steps back through web
        // history before closing.
        mListTitleBar.setOnBackInvoke(this::onBackInvoke);
        findViewById(R.id.l_expect_close).setOnClickListener(this::onCloseClick);
        noNetworkView = findViewById(R.id.nv_no_network_tip);

        // Sets the panel's starting state only; loadPage still runs below either way, and a failed
        // load shows the panel again through the error callbacks.
        if (NetworkUtils.isNetworkAvailable(this)) {
            noNetworkView.setVisibility(View.GONE);
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }
        webProgress = findViewById(R.id.progress);
        webView = findViewById(R.id.wv_webPage);

        //地理位置数据库路径
        String cacheDir = this.getApplication().getDir("database", Context.MODE_PRIVATE).getPath();

        webSettings = webView.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDatabaseEnabled(true);

        // 支持viewport，自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Enable DOM storage
        webSettings.setDomStorageEnabled(true);

        // Enable geolocation
        webSettings.setGeolocationEnabled(true);
        // Geolocation data is kept in the app-private "database" directory obtained above.
        webSettings.setGeolocationDatabasePath(cacheDir);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        // 启用webView的缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // play video on page
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // enable file access
        webSettings.setAllowFileAccess(true);
        // File URLs may be loaded, but scripts in them cannot read other file URLs or content from
        // other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);

        //混合内容：兼容模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The safe-browsing setter exists only from API 26, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        // Both clients are inner classes, so they read and write this activity's fields directly;
        // the WeakReference each holds is used only to start other activities.
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new NavigationWebViewClient(this));

        noNetworkView.setOnClickListener(this::onRetryClick);

        loadPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetManager.unregister(this);
        // Teardown order: stop the load, swap in a blank page, detach both clients so no later
        // callback reaches the finished activity, then clear cache and history before destroy.
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadPage() {
        pageError = false;
        webView.post(() -> {});
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            // 从启动链接的参数中取url
            Uri uri = getIntent().getData();
            url = uri.getQueryParameter("url");
        }
        if (!isWebUrl(url)) {
            Log.w(logTag, "loadPage unsupported url");
            return;
        }
        webView.loadUrl(url);
        webProgress.show();
        currentUrl = url;
    }

    private String currentUrl = "";

    private static boolean isWebUrl(String url) {
        if (url == null) return false;
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 返回按钮被点击
     */
    private Unit onBackInvoke() {
        onBackPressed();
        return null;
    }

    /**
     * 关闭按钮被点击
     */
    private void onCloseClick(View view) {
        finish();
    }

    /**
     * "重试"按钮被点击
     */
    private void onRetryClick(View view) {
        // With a network, about:blank is loaded first to drop the failed page, then the original
        // URL is loaded again; without one, the panel simply stays visible.
        if (NetworkUtils.isNetworkAvailable(this)) {
            noNetworkView.setVisibility(View.GONE);
            webView.loadUrl("about:blank");
            loadPage();
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highest progress reported for the current load; onPageStarted resets it to 0 so the next
     * page can fill the bar again.
     */
    private int lastProgress = 0;

    /**
     * 扩展WebChromeClient
     */
    private class ProgressChromeClient extends WebChromeClient {
        WeakReference activityRef = null;

        public ProgressChromeClient(WebActivity iActivity) {
            activityRef = new WeakReference(iActivity);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Skips values below the last one shown, so the bar never moves backwards within a
            // load, e.g. 80 arriving after 90 is ignored while a repeated 90 is applied.
            if (newProgress >= lastProgress) {
                lastProgress = newProgress;
                webProgress.setWebProgress(newProgress);
            }
        }
    }

    private class SimpleWebView extends WebView {

        protected SimpleWebView() {
            super(null);
        }
    }

    private class NavigationWebViewClient extends WebViewClient {
        WeakReference activityRef = null;
        private final Pattern linkPattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)");


        public NavigationWebViewClient(WebActivity iActivity) {
            super();
            activityRef = new WeakReference(iActivity);
        }


        // 处理tel:, sms:, mailto:, geo:
        private boolean handleSchemeLink(String url) {
            // Returns true for these schemes even when no app takes the intent, so the WebView
            // never loads them itself; geo is recognised only in the "geo:0,0?q=" form, and a
            // collected activity returns false.
            if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
                try {
                    Activity activity = (Activity) activityRef.get();
                    if (activity == null) return false;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(logTag, "handleCommonLink", e);
                }
                return true;
            }
            return false;
        }

        private void hideFavoriteView(){
            // Looks the view up through the outer activity, so it must run on the UI thread, which
            // is why the caller uses runOnUiThread.
            TitleBarWhiteDetail mListTitleBar = findViewById(R.id.mTitleBar);
            mListTitleBar.getFavoriteView().setVisibility(View.GONE);
        }

        private boolean openIntentUrl(String url) {
            try {
                Activity activity = (Activity) activityRef.get();
                if (activity == null) return true;
                PackageManager packageManager = activity.getPackageManager();
                Intent browserIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // With component and selector cleared, the parsed intent can resolve only through
                // its action, data and categories, not by naming a class.
                browserIntent.setComponent(null);
                browserIntent.setSelector(null);
                if (packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    activity.startActivity(browserIntent);
                    return true;
                }
            } catch (Throwable e) {
                Log.e(logTag, "lookup", e);
            }
            return false;
        }

        /**
         * Returns how many activities can handle the parsed intent, with 0 on a parse failure or a
         * collected activity; the caller opens the link only when this is above 0.
         */
        private int countIntentActivities(String url) {
            try {
                Activity activity = (Activity) activityRef.get();
                if (activity == null) return 0;
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                PackageManager packageManager = activity.getPackageManager();
                List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                return list.size();
            } catch (URISyntaxException e) {
                Log.e(logTag, "queryActivitiesNumber", e);
            }
            return 0;
        }

        @Override
        public void onPageStarted(WebView view, String path, Bitmap bitmap) {
            super.onPageStarted(view, path, bitmap);
            lastProgress = 0;
        }

        @Override
        public void onPageFinished(WebView view, String path) {
            super.onPageFinished(view, path);
            // The progress bar is hidden here only when there is no network.
            if (!NetworkUtils.isNetworkAvailable(WebActivity.this)) {
                webProgress.hide();
            }
            if (pageError) {
                //加载出错 显示无网络页面
                noNetworkView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            } else {
                //加载成功 显示网页
                noNetworkView.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This older callback reports only main-frame failures, so it sets the error flag
            // without checking the request.
            pageError = true;
            //加载出错 显示无网络页面
            noNetworkView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A non-empty URL with a null hit-test result returns true, so the WebView neither
            // loads it nor passes it on; any other request falls through to the default.
            WebView.HitTestResult hr = view.getHitTestResult();
            if (!TextUtils.isEmpty(request.getUrl()
                    .toString()) && hr == null) {
                // 非用户点击触发的跳转，拦截
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String uri = request.getUrl().toString();
            // Runs off the UI thread for every resource request and never alters it. Only URLs
            // containing "detail" under the fixed api path count: the first leaves detailCount at
            // 1 and changes nothing, the second and later ones hide the favorite view.
            if (uri.contains("detail")) {
                if (uri.startsWith("https://cpu.baidu.com/api") || uri.startsWith("http://cpu.baidu.com/api")) {
                    ++detailCount;
                    if (detailCount > 1) {
                        runOnUiThread(()->{
                            hideFavoriteView();
                        });
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For a tap-started link, a linkPattern match returns false so the WebView loads it;
            // tel, sms, mailto and geo go to other apps; any other scheme is opened through an
            // intent if some activity resolves it. Every path except the linkPattern match returns
            // true, so an unresolvable link is dropped rather than loaded.
            WebView.HitTestResult hr = view.getHitTestResult();
            if (!TextUtils.isEmpty(url) && hr == null) {
                // 非用户点击触发的跳转，拦截
            } else {
                // 不跳转到浏览器打开
                if (linkPattern.matcher(url)
                        .matches()) {
                    return false;
                }
                if (handleSchemeLink(url)) return true;
                int count = countIntentActivities(url);
                if (count > 0) {
                    openIntentUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d(logTag, String.format("onReceivedSslError failingUrl[%s]", error.getUrl()));
            // Any certificate error cancels the load instead of proceeding, after the failing URL
            // is logged.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource failures, such as a missing image, are ignored; only a main-frame
            // failure switches to the no-network panel.
            if (request.isForMainFrame()) {
                pageError = true;
                //加载出错 显示无网络页面
                noNetworkView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
