/*
 * Shows one article URL in a WebView, with favorites, a font-size dialog and a reading-time
 * counter around it. onCreate sets up the title bar, the one-time font hint panel, the error view,
 * the WebView settings and the two inner clients, then calls reloadPage, which posts
 * loadUrlFromIntent to the WebView. The clients share the activity's loadFailed, lastProgress,
 * detailApiCount and detailActiveManager fields, and they pick between the error view and the
 * page. Favorite reads and writes run on new threads, and only the selected state is posted back
 * to the UI thread. The network listener, the font listener and the lifecycle hooks restart
 * loading, change the text zoom, or pause and destroy the counter.
 */
package com.drasabex.app.news.infostream.ui.activity;

import favorite.FavoriteHelper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.view.Menu;
import android.view.MenuInflater;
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.drasabex.app.news.infostream.R;
import com.drasabex.app.news.infostream.app.BuildHolder;
import com.drasabex.app.news.infostream.app.config.Constants;
import com.drasabex.app.news.infostream.app.config.PathStatistics;
import com.drasabex.app.news.infostream.app.config.SPUtils;
import com.drasabex.app.news.infostream.business.helper.ChannelHelper;
import com.drasabex.app.news.infostream.business.helper.DetailActiveManager;
import com.drasabex.app.news.infostream.business.helper.NetworkStateListener;
import com.drasabex.app.news.infostream.model.entity.AnalysisAgent;
import com.drasabex.app.news.infostream.model.entity.DeepLinkRemoveEvent;
import com.drasabex.app.news.infostream.model.entity.OnFavoriteChangeEvent;
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail;
import com.drasabex.app.news.infostream.ui.view.WebProgress;
import com.drasabex.app.news.infostream.util.FontSettingUtil;
import com.drasabex.app.news.infostream.util.NetManager;
import com.drasabex.app.news.infostream.util.UiThreadPoster;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Pattern;

import bean.Favorite;

import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import logging.AppLogger;

import utils.ToastUtil;

import analytics.EventParamsBuilder;

/**
 * Registers itself with NetManager as a NetworkStateListener and passes itself to FontSettingUtil
 * as the FontScaleListener, so both callbacks below land on this instance.
 */
public class DetailsActivity extends AppCompatActivity implements FontSettingUtil.FontScaleListener, NetworkStateListener {
    WebView webView;
    @SuppressLint("StaticFieldLeak")
    DetailActiveManager detailActiveManager = Constants.INSTANCE.getMDetailActiveManager();
    /**
     * Set by either onReceivedError overload and cleared by reloadPage; onPageFinished reads it to
     * choose between the error view and the WebView.
     */
    boolean loadFailed = false;
    private DetailWebViewClient webViewClient;

    WebSettings webSettings;
    private WebProgress progressBar;
    private DetailChromeClient chromeClient;
    View emptyView;
    /**
     * Counts intercepted detail API requests across every page this WebView loads; it is never
     * reset.
     */
    private int detailApiCount = 0;
    /**
     * Highest progress reported for the current page, so the bar never moves backwards;
     * onPageStarted resets it to 0.
     */
    private int lastProgress = 0;
    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PathStatistics.INSTANCE.addPath("DetailsActivity=>onCreate");
        setContentView(R.layout.activity_details);

        // Posted before any view work, so subscribers learn a details page opened whether it came
        // from a deep link or from an in-app tap.
        EventBus.getDefault().post(new DeepLinkRemoveEvent());

        View viewPlaceHolder = findViewById(R.id.view_placeholder);
        ImmersionBar immersiveBar =  ImmersionBar.with(this)
                .Oooooo(true)
                .Ooooooo(viewPlaceHolder)
                .Oooo0oO(R.color.white)
                .OooO0Oo(true);
        // Applies the ImmersionBar chain built just above, which uses the placeholder view and the
        // white colour resource.
        immersiveBar.Oooo000();

        //监听网络状态变化
        NetManager.register(this);
        TitleBarWhiteDetail titleBarWhiteDetail = findViewById(R.id.titleBar);
        // The favorite icon is visible at first; hideFavoriteView hides it later once a second
        // detail API request is seen.
        titleBarWhiteDetail.getFavoriteView().setVisibility(View.VISIBLE);
        initFavoriteStateAsync();

        // The icon flips and the toast shows at once, before the background insert or delete
        // finishes, so the UI does not wait on storage and a failed write only shows up in the
        // stack trace.
        titleBarWhiteDetail.getFavoriteView().setOnClickListener(v -> {
            View view = titleBarWhiteDetail.getFavoriteView();
            boolean newStatus = !view.isSelected();
            if(newStatus){
                ToastUtil.show("收藏成功");
                addFavoriteAsync();
            }else {
                removeFavoriteAsync();
                ToastUtil.show("已取消收藏");
            }
            view.setSelected(newStatus);
        });
        titleBarWhiteDetail.setOnBackInvoke(() -> {
            this.onBackPressed();
            return null;
        });
        titleBarWhiteDetail.setOnSettingInvoke(()->{
           onClickFontScale();
           return null;
        });
        //底部显示文字大小设置的主动弹窗
        boolean isFontSettingShown = isFontSettingShown();
        // The "fontInitSet" flag is false until the user closes or taps this panel, so the hint
        // appears on every visit until then and never again after.
        final View bottomFontView = findViewById(R.id.cl_bottom_font_set);

        if(isFontSettingShown){
            bottomFontView.setVisibility(View.GONE);
        }else {
            bottomFontView.setVisibility(View.VISIBLE);
        }

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> hideFontSettingPanel(bottomFontView,v));

        bottomFontView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalysisAgent.INSTANCE.uploadEvent(DetailsActivity.this,"detail_bottom_font_setting_btn_clicked"
                        , EventParamsBuilder.get()
                                .append("scene","detail")
                );
                bottomFontView.setVisibility(View.GONE);

                //推荐view 字体设置
                onClickFontScale();

                // Tapping the panel counts as having seen the hint, just like the close icon.
                markFontSettingInitialized();
            }
        });

        emptyView = findViewById(R.id.info_stream_empty_view);
        //显示 加载失败点击重试的空View
        if (NetworkUtils.isNetworkAvailable(this)) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        progressBar = findViewById(R.id.progress);

        //进入detail页开始计时
        detailActiveManager.setup(null, ChannelHelper.getChannel());
        detailActiveManager.start();
        webView = findViewById(R.id.ad_web_view);
        // The app-private "database" directory is the geolocation database path set further down.
        String dir = getApplication().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        //缩小加载
        webSettings.setLoadWithOverviewMode(true);
        // 可以缩放
        webSettings.setSupportZoom(true);
        //设置可以内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放图标
        webSettings.setDisplayZoomControls(false);
        //是否支持DomStorage
        webSettings.setDomStorageEnabled(true);
        //是否支持地址定位
        webSettings.setGeolocationEnabled(true);
        //设置定位数据库路径
        webSettings.setGeolocationDatabasePath(dir);
        //启用或者禁用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //使用默认缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //允许多媒体自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // 设置允许访问本地的文件
        webSettings.setAllowFileAccess(true);
        //禁止在一个文件URL下加载文件URL脚本
        webSettings.setAllowFileAccessFromFileURLs(false);
        //禁止在一个文件URL下访问其他任何源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setSupportZoom(true);
        int mSdkVersion = Build.VERSION.SDK_INT;
        //设置混合模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // setSafeBrowsingEnabled exists only from API 26 (O), so the call is guarded by version;
        // the mixed content mode above needs no guard at this min level.
        if (mSdkVersion >= Build.VERSION_CODES.O) {
            //设置是否开启安全浏览
            webSettings.setSafeBrowsingEnabled(false);
        }

        String urlAdBanner = getIntent().getStringExtra("url");
        AppLogger.logWithTag("DetailsActivity", "onCreate: " + urlAdBanner);

        chromeClient = new DetailChromeClient(DetailsActivity.this);
        webView.setWebChromeClient(chromeClient);

        webViewClient = new DetailWebViewClient(DetailsActivity.this);
        webView.setWebViewClient(webViewClient);

        // Retrying first loads about:blank so the failed page is cleared, then reloadPage resets
        // loadFailed. With no network the error view just stays shown.
        emptyView.setOnClickListener(v -> {
            if (NetworkUtils.isNetworkAvailable(DetailsActivity.this)) {
                emptyView.setVisibility(View.GONE);
                webView.loadUrl("about:blank");
                reloadPage();
            } else
                emptyView.setVisibility(View.VISIBLE);
        });
        //进行web页面打开
        reloadPage();
    }

    private void initFavoriteStateAsync() {
        // checkFavoriteStatus queries storage on a plain new thread and posts only the result back
        // to the UI thread.
        new Thread(this::checkFavoriteStatus).start();
    }

    private void setFavoriteSelected(boolean isFavorite) {
        TitleBarWhiteDetail titleBarWhiteDetail = findViewById(R.id.titleBar);
        titleBarWhiteDetail.getFavoriteView().setSelected(isFavorite);
    }

    private Boolean isFontSettingShown() {
        SPUtils spUtils = SPUtils.getInstance();
        return spUtils.getBoolean("fontInitSet",false);
    }

    /**
     * Looks up the "favorite" extra by title; with no extra the icon keeps its default unselected
     * state. Exceptions, including a failed cast, are printed and ignored.
     */
    private void checkFavoriteStatus() {
        try {
            Intent intent = getIntent();
            Favorite favorite = (Favorite) intent.getSerializableExtra("favorite");

            if (favorite != null) {
                boolean isFavorite = new FavoriteHelper(this).isFavorite(favorite.getTitle());
                UiThreadPoster posterHandler = UiThreadPoster.UiThreadPosterHolder.getInstance();
                if (posterHandler != null) {
                    // The view update must run on the UI thread, so it goes through UiThreadPoster
                    // and not straight from this worker thread.
                    posterHandler.post(() -> setFavoriteSelected(isFavorite));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the URL, adds the font size preference, and sets the text zoom before loading. The
     * "url" extra wins; without it the "url" query parameter of the intent's data URI is used, as
     * in a deep link.
     */
    private void  loadUrlFromIntent(){
        final String urlAdBanner;
        Intent intent = getIntent();
        urlAdBanner = intent.getStringExtra("url");
        String urlIntelligentSearch = null;

        if (urlAdBanner == null) {
            urlIntelligentSearch = getIntent().getData().getQueryParameter("url");
            AppLogger.log("通过deepLink传递过来的参数 = "+urlIntelligentSearch);
        }
        String urlString = urlAdBanner != null ? urlAdBanner : urlIntelligentSearch;
        SPUtils spUtils = SPUtils.getInstance();
        String fontSizeStored = spUtils.getString("fontsize");
        // A missing stored size falls back to "lrg", the same default getFontScale uses for
        // unknown values.
        if(TextUtils.isEmpty(fontSizeStored)){
            fontSizeStored = "lrg";
        }
        // For the API URL prefix, the page is told the size through a query parameter, and the
        // WebView zoom is held at 100 so the two do not stack. For example, with "xlg" stored and
        // the application id in the URL, "&prefersfontsize=xlg" is appended. A URL with no "?"
        // gets "?prefersfontsize=xlg". A URL that has "?" but no application id is left unchanged,
        // and its zoom is not touched.
        if(urlString.startsWith("https://cpu.baidu.com/api/")&&!urlString.contains("prefersfontsize")){
            if(urlString.contains(BuildHolder.INSTANCE.getAPPLICATION_ID())){
                urlString+= "&"+"prefersfontsize="+fontSizeStored;

                webSettings.setTextZoom(100);
            }else {
                if(!urlString.contains("?")){
                    urlString+= "?"+"prefersfontsize="+fontSizeStored;

                    webSettings.setTextZoom(100);
                }
            }
        }else {
            //html影响
            int realFontSize = (int) (getFontScale(fontSizeStored) * 100);

            webSettings.setTextZoom(realFontSize);
        }

        AppLogger.log("通过deepLink传递过来的参数 = "+urlString);
        webView.loadUrl(urlString);
        progressBar.show();
    }

    private void addFavoriteAsync() {
        new Thread(this::addFavorite).start();
    }

    private void removeFavoriteAsync() {
        new Thread(this::removeFavorite).start();
    }

    /**
     * Runs on a worker thread. It inserts the extra, logs every stored title, then posts
     * OnFavoriteChangeEvent(true) so other screens can refresh their lists.
     */
    private void addFavorite() {
        try {
            Intent intent = getIntent();
            Favorite favorite = (Favorite) intent.getSerializableExtra("favorite");
            FavoriteHelper favoriteHelper = new FavoriteHelper(this);
            favoriteHelper.insert(favorite);
            List<Favorite> list = new FavoriteHelper(this).queryAll();
            for (int i = 0; i < list.size(); i++) {
                AppLogger.log("allFavoriteList"+ list.get(i).getTitle());
            }
            EventBus.getDefault().post(new OnFavoriteChangeEvent(true,favorite));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors addFavorite with delete and a false flag in the event; errors are printed and
     * dropped.
     */
    private void removeFavorite() {
        try {
            Intent intent = getIntent();
            Favorite favorite = (Favorite) intent.getSerializableExtra("favorite");
            FavoriteHelper favoriteHelper = new FavoriteHelper(this);
            favoriteHelper.delete(favorite);
            List<Favorite> list = new FavoriteHelper(this).queryAll();
            for (int i = 0; i < list.size(); i++) {
                AppLogger.log("allFavoriteList"+ list.get(i).getTitle());
            }
            EventBus.getDefault().post(new OnFavoriteChangeEvent(false,favorite));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting to the WebView's queue defers loading to a later pass on the UI thread, after the
     * current callback returns; loadFailed is cleared first so the next onPageFinished shows the
     * page unless a new error arrives.
     */
    private void reloadPage() {
        loadFailed = false;
        webView.post(this::loadUrlFromIntent);
    }

    /**
     * The clicked view is not used; hiding the panel and saving the flag is all that happens.
     */
    private void hideFontSettingPanel(View panel, View clickedView) {
        panel.setVisibility(View.GONE);
        markFontSettingInitialized();
    }

    private void markFontSettingInitialized(){
        SPUtils.getInstance().putBoolean("fontInitSet",true);
    }

    @Override
    public void onNetworkChanged(boolean success) {
        //判断网络情况，更改数据
        if (emptyView.getVisibility() == View.VISIBLE) {
            reloadPage();
        }
    }

    /**
     * Nested WebView subclass; its constructor passes a null context to WebView.
     */
    public class SimpleWebView extends WebView {

        protected SimpleWebView() {
            super(null);
        }
    }

    private class DetailChromeClient extends WebChromeClient {
        private WeakReference<DetailsActivity> activityRef = null;

        public DetailChromeClient(DetailsActivity mActivity) {
            activityRef = new WeakReference<>(mActivity);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Lower values are skipped, so the bar only moves forward within one page; for
            // example, after 80 a later 60 is ignored until onPageStarted resets lastProgress.
            if (newProgress >= lastProgress) {
                lastProgress = newProgress;
                progressBar.setWebProgress(newProgress);
            }
            AppLogger.log("当前进度 = "+newProgress);
        }
    }

    private class DetailWebViewClient extends WebViewClient {
        /**
         * Matches http, https and file URLs, data:, about: and javascript: URLs,
         * case-insensitively, and any string with a colon before an "@"; shouldOverrideUrlLoading
         * lets the WebView load these itself.
         */
        private final Pattern urlPattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)");
        private WeakReference<DetailsActivity> activityRef = null;

        public DetailWebViewClient(DetailsActivity mActivity) {
            activityRef = new WeakReference<>(mActivity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //每次网页进行跳转时，将lastProgress状态归位
            lastProgress = 0;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Without a network the bar is hidden here; otherwise hiding it is left to
            // WebProgress.
            if (!NetworkUtils.isNetworkAvailable(DetailsActivity.this)) {
                    progressBar.hide();
            }
            // loadFailed was set by onReceivedError during this load, so the error view replaces
            // the page; INVISIBLE keeps the WebView's layout space.
            if (DetailsActivity.this.loadFailed) {
                DetailsActivity.this.emptyView.setVisibility(View.VISIBLE);
                DetailsActivity.this.webView.setVisibility(View.INVISIBLE);
            } else {
                DetailsActivity.this.emptyView.setVisibility(View.INVISIBLE);
                DetailsActivity.this.webView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Turns a non-web URL into an intent and starts it only if an activity resolves. BROWSABLE
         * is added and the component and selector are cleared, so a page can only reach activities
         * that accept browsable intents, never a named class. It returns true when the activity is
         * gone, false when nothing resolves or parsing throws.
         */
        private boolean launchIfResolvable(String url) {
            try {
                Activity mActivity = activityRef.get();
                if (mActivity == null)
                    return true;
                PackageManager packageManager = mActivity.getPackageManager();
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (info != null) {
                    mActivity.startActivity(intent);
                    return true;
                }
            } catch (Throwable e) {
                Log.e("DetailsActivity", "lookup", e);
            }

            return false;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Only main-frame errors mark the load as failed; a broken image or script on a page
            // that loaded leaves it shown.
            if (webResourceRequest.isForMainFrame()) {
                DetailsActivity.this.loadFailed = true;
                DetailsActivity.this.emptyView.setVisibility(View.VISIBLE);
                DetailsActivity.this.webView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            Log.d("DetailsActivity", String.format("onReceivedSslError failingUrl[%s]", sslError.getUrl()));
            //证书校验失败时不继续加载
            sslErrorHandler.cancel();
        }

        /**
         * This older overload has no request, so every error it gets marks the whole page as
         * failed.
         */
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            DetailsActivity.this.loadFailed = true;
            DetailsActivity.this.emptyView.setVisibility(View.VISIBLE);
            DetailsActivity.this.webView.setVisibility(View.INVISIBLE);
        }

        /**
         * Same parsing and cleanup as launchIfResolvable, but it only counts matching activities;
         * 0 when the activity is gone or the URI does not parse.
         */
        private int queryActivitiesNumber(String url) {
            try {
                Activity mActivity = activityRef.get();
                if (mActivity == null) {
                    return 0;
                }
                PackageManager packageManager = mActivity.getPackageManager();
                Intent urlIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                urlIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                urlIntent.setComponent(null);
                urlIntent.setSelector(null);
                return packageManager.queryIntentActivities(urlIntent, PackageManager.MATCH_DEFAULT_ONLY).size();
            } catch (URISyntaxException e) {
                Log.e("DetailsActivity", "queryActivitiesNumber", e);
                return 0;
            }
        }

        /**
         * Only tel:, sms:, mailto: and "geo:0,0?q=" links are handled here; it returns true even
         * when no app takes the intent, so the WebView never tries to load them.
         */
        private boolean handleCommonLink(String url) {
            if (!url.startsWith("tel:")
                    && !url.startsWith("sms:")
                    && !url.startsWith("mailto:")
                    && !url.startsWith("geo:0,0?q=")) {
                return false;
            }
            try {
                Activity mActivity = activityRef.get();
                if (mActivity == null) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                Log.e("DetailsActivity", "handleCommonLink", activityNotFoundException);
            }
            return true;
        }

        /**
         * Returns true when the app takes the URL instead of the WebView. Web-like URLs matching
         * urlPattern go to the WebView. Dial, SMS, mail and map links go to handleCommonLink.
         * Anything else, such as an intent: or app-scheme URL, is launched only if at least one
         * activity can take it, and is swallowed otherwise.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hr = view.getHitTestResult();
            // A non-empty URL with no hit test result is blocked; a null URL skips this check and
            // reaches the matcher below.
            if (!TextUtils.isEmpty(url) && hr == null) {
                return true;
            }
            if (urlPattern.matcher(url).matches()) {
                return false;
            }
            if (handleCommonLink(url))
                return true;
            int activitiesNumber = queryActivitiesNumber(url);
            AppLogger.logWithTag("DetailsActivity", String.format("shouldOverrideUrlLoading queryActivitiesNumber[%d]  %s", activitiesNumber, url));
            if (activitiesNumber > 0) {
                launchIfResolvable(url);
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Same hit-test check as the string overload; everything else gets the default
            // WebViewClient behaviour.
            WebView.HitTestResult hr = view.getHitTestResult();
            if (!TextUtils.isEmpty(request.getUrl().toString()) && hr == null) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        private void hideFavoriteView(){
            TitleBarWhiteDetail titleBarWhiteDetail = findViewById(R.id.titleBar);
            titleBarWhiteDetail.getFavoriteView().setVisibility(View.GONE);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String urlClicked = request.getUrl().toString();
            if (urlClicked.contains("detail")) {
                if (urlClicked.startsWith("https://cpu.baidu.com/api") || urlClicked.startsWith("http://cpu.baidu.com/api")) {
                    detailApiCount++;
                    // The first detail API request is the opened article itself; from the second
                    // one on, the page has moved to other content, so the favorite icon is hidden.
                    if (detailApiCount > 1) {
                        runOnUiThread(this::hideFavoriteView);
                    }
                }
            }
            // Any .mp4 request outside "nadvideo" URLs shows the full-screen button; each new
            // match replaces the click listener, so the last video seen is the one opened.
            if(urlClicked.contains(".mp4")&&!urlClicked.contains("nadvideo")){
                AppLogger.log("获取视频地址= "+urlClicked);
                runOnUiThread(()->{
                    showFullScreenVideo(urlClicked);
                });
            }
            // Compares this request's path with the path of the "url" extra; if the extra is
            // missing, the exception is printed and the counter is not changed.
            try {
                Intent intent = getIntent();
                String urlAdBanner = intent.getStringExtra("url");
                Uri uriBase = Uri.parse(urlAdBanner);

                Uri uri = request.getUrl();
                if(uri!=null&&uri.toString().startsWith("https://cpu.baidu.com/api/")){
                    if(uri.toString().contains("?")){
                        //判断是否为同一路径
                        String pathBase = uriBase.getPath();
                        String pathTemp = uri.getPath();
                        // A different path under the API prefix with a query string counts as a
                        // new article. The old counter is paused and left as is, and a fresh one
                        // is set up and started, so each article is timed on its own.
                        if(pathBase.equals(pathTemp)){
                            AppLogger.info("shouldInterceptRequest 相同uri");
                        }else {
                            AppLogger.info("shouldInterceptRequest 不同uri:"+uri);
                            //1.暂停旧的计数器
                            detailActiveManager.pause();

                            //2.创建新的计数器
                            detailActiveManager = new DetailActiveManager();

                            //3.开始计数
                            detailActiveManager.setup(null, ChannelHelper.getChannel());
                            detailActiveManager.start();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Always returns the default response; the checks above only observe requests and
            // never rewrite them.
            return super.shouldInterceptRequest(view, request);
        }

        //显示全屏icon点击回调
        private void onFullScreenClicked(String videoUrl,View view){
            //全屏按钮点击埋点
            try {
                AppLogger.log("上传点击全屏按钮事件");
                AnalysisAgent.INSTANCE.uploadEvent(DetailsActivity.this,"detail_fullscreen_clicked"
                        , EventParamsBuilder.get()
                                .append("scene","detail")
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Hands the video URL to VideoActivity as the "url" extra; the tracking call before it
            // is wrapped so a failure cannot block playback.
            Intent intent = new Intent(DetailsActivity.this, VideoActivity.class)
                    .putExtra("url", videoUrl);
            startActivity(intent);
        }

        //显示全屏图标，处理点击事件进行全屏播放
        private void showFullScreenVideo(String videoUrl){
            TitleBarWhiteDetail titleBarWhiteDetail = findViewById(R.id.titleBar);
            titleBarWhiteDetail.showFullScreen();
            titleBarWhiteDetail.getFullScreenView().setOnClickListener(v -> {
                onFullScreenClicked(videoUrl,v);
            });

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁页面计数器
        detailActiveManager.destroy();
        NetManager.unregister(this);
        try {
            if (webView != null) {
                // The order matters: stop loading, load about:blank, detach the chrome client,
                // clear cache and history, then destroy the WebView last, because it cannot be
                // used once destroyed.
                webView.stopLoading();
                webView.loadUrl("about:blank");
                //最终置空
                webView.setWebChromeClient(null);
                webView.clearCache(true);
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        webSettings.setTextZoom(textZoomBeforeDialog);
    }

    @Override
    public void onFontScaleChanged(float scale) {
        // Maps the dialog's scale to a text zoom percentage by taking 0.3 off first: a scale of
        // 1.5 gives (1.5 − 0.3) × 100 = 120. The cast truncates any fraction.
        int progress = (int) ((scale - 0.3) * 100);
        webSettings.setTextZoom(progress);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // After opening the font dialog this still falls through to the superclass result.
        if (item.getItemId() == R.id.action_menu) {
            onClickFontScale();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停页面计数器
        detailActiveManager.pause();
    }

    /**
     * Turns a stored size code into a scale: "reg" 1.0, "lrg" 1.2, "xlg" 1.4, "xxl" 1.6. Any other
     * code gets 1.2, the same as "lrg". A null argument throws, but loadUrlFromIntent never passes
     * null.
     */
    float getFontScale(String str) {
        float mFontScale;
        if (str.equals("reg"))
            mFontScale = 1.0f;
        else if (str.equals("lrg"))
            mFontScale = 1.2f;
        else if (str.equals("xlg"))
            mFontScale = 1.4f;
        else if (str.equals("xxl"))
            mFontScale = 1.6f;
        else
            mFontScale = 1.2f;
        return mFontScale;
    }

    /** The page's zoom before the font dialog previewed another size; a cancelled change goes back to it. */
    private int textZoomBeforeDialog = 100;

    /**
     * The zoom is saved before the dialog opens, because previews call onFontScaleChanged, which
     * changes the zoom live, and onDismiss restores the saved value.
     */
    public void onClickFontScale() {
        textZoomBeforeDialog = webSettings.getTextZoom();
        FontSettingUtil.showDialog(this, "browser", this);
    }

    @Override
    public Resources getResources() {// 限制在缩放过程中APP字体不随系统字体大小的改变而改变
        // Each call resets the shared Resources to a default Configuration, so the system font
        // scale never reaches the app's own text; the WebView zoom is set on its own path.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
