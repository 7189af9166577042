/*
 * Shows a privacy policy or user agreement page in a WebView. The page depends on the "index"
 * intent extra (0 for the privacy policy, anything else for the user agreement) and on the build
 * flavor. onCreate configures the WebView and its two clients, then reload posts loadPolicyPage
 * onto the WebView's queue. WebClient records main-frame load errors in the shared loadFailed
 * flag, which onPageFinished reads to choose between the error view and the page; tapping the
 * error view retries when the network is up. URLs that are not web URLs are handed to other apps,
 * and onResume/onPause report the page to TalkingDataSDK under the same title.
 */
package com.drasabex.app.news.mrkw.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.drasabex.app.news.lib_base.utils.BuildHolder;
import com.drasabex.app.news.mrkw.R;
import com.drasabex.app.news.mrkw.ui.widget.TitleBar;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import network.NetworkUtils;

/**
 * 显示隐私政策或用户协议页面
 */

public class CommondActivity extends AppCompatActivity {
    public WebView webView;
    public TitleBar titleBar;
    /**
     * Written by WebClient's error callbacks and cleared only by reload. onPageFinished reads it
     * to decide which view stays visible. It must be reset before every load, or an earlier
     * failure would keep hiding a page that later loads fine.
     */
    public boolean loadFailed = false;
    public View errorView;
    public CommondActivity.ChromeClient chromeClient;
    public CommondActivity.WebClient webClient;
    public static String TAG = "CommondActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commond);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnBackInvoke(this::onBackInvoke);
        errorView = findViewById(R.id.error_view);
        // This is only the first guess from connectivity. After a load, the WebClient callbacks
        // decide the final visibility of the error view and the WebView.
        if (NetworkUtils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }

        webView = findViewById(R.id.webview);
        // Passing true also drops the disk cache, so each opening fetches the page again instead
        // of showing a stored copy.
        webView.clearCache(true);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);//启用js
        webSetting.setDatabaseEnabled(true);
        webSetting.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSetting.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
        webSetting.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        webSetting.setDisplayZoomControls(true);//显示原生的缩放控件
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        webSetting.setAllowFileAccess(true);
        // File access is on, but file URLs may not read other files or content from other origins.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setDefaultTextEncodingName("utf-8");
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources. The method
            // only exists from API 21, hence the version check.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (version >= Build.VERSION_CODES.O) {
            webSetting.setSafeBrowsingEnabled(true);
        }
        // The clients are also kept in fields; each holds only a weak reference to this activity.
        webView.setWebChromeClient(chromeClient = new ChromeClient(this));
        webView.setWebViewClient(webClient = new WebClient(this));
        errorView.setOnClickListener(this::onRetryClick);
        // Loading is posted rather than run directly, so it happens after onCreate returns and the
        // views are attached.
        reload();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each flavor check is a separate if, and at most one flavor string can match. If the flavor
     * matches none of them, nothing loads and the title bar keeps its layout title. Example:
     * flavor "jrkx" with index 1 sets the user agreement title and loads the jrkx user agreement
     * page.
     */
    private void loadPolicyPage() {
        int index = getIntent().getIntExtra("index", 0);
        if (BuildHolder.INSTANCE.getFLAVOR().equals("kwtxs")) {
            if (index == 0) {
                titleBar.setTitle("隐私政策");
                webView.loadUrl("http://www.policy-site.example/privacy_policy_kwtxs.html");
            } else {
                titleBar.setTitle("用户协议");
                webView.loadUrl("http://www.policy-site.example/user_agreement_kwtxs.html");
            }
        }
        if (BuildHolder.INSTANCE.getFLAVOR().equals("mrkw")) {
            if (index == 0) {
                titleBar.setTitle("隐私政策");
                webView.loadUrl("http://www.policy-site.example/privacy_policy.html");
            } else {
                titleBar.setTitle("用户协议");
                webView.loadUrl("http://www.policy-site.example/user_agreement.html");
            }
        }
        if (BuildHolder.INSTANCE.getFLAVOR().equals("jrkx")) {
            if (index == 0) {
                titleBar.setTitle("隐私政策");
                webView.loadUrl("http://www.policy-site.example/privacy_policy_jrkx.html");
            } else {
                titleBar.setTitle("用户协议");
                webView.loadUrl("http://www.policy-site.example/user_agreement_jrkx.html");
            }
        }
        if (BuildHolder.INSTANCE.getFLAVOR().equals("bxtxs")) {
            if (index == 0) {
                titleBar.setTitle("隐私政策");
                webView.loadUrl("http://www.policy-site.example/privacy_policy_bxtxs.html");
            } else {
                titleBar.setTitle("用户协议");
                webView.loadUrl("http://www.policy-site.example/user_agreement_bxtxs.html");
            }
        }
    }

    private void onRetryClick(View v) {
        // Connectivity is checked again on every tap, so the error view stays visible while
        // offline and no reload is attempted.
        if (NetworkUtils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            //清理WebView状态
            webView.loadUrl("about:blank");
            reload();
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag must be cleared before the post, so that only errors from this new load can mark it
     * failed.
     */
    public final void reload() {
        loadFailed = false;
        webView.post(this::loadPolicyPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lets the title bar's back action behave like the system back button. It returns Unit to fit
     * the Kotlin-style callback that setOnBackInvoke takes.
     */
    private Unit onBackInvoke() {
        onBackPressed();
        return null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page name uses the same index test as loadPolicyPage, so the end event pairs with
        // the begin event sent in onResume.
        if (getIntent().getIntExtra("index", 0) == 0) {
            TalkingDataSDK.onPageEnd(this, "隐私政策");
        } else {
            TalkingDataSDK.onPageEnd(this, "用户协议");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getIntent().getIntExtra("index", 0) == 0) {
            TalkingDataSDK.onPageBegin(this, "隐私政策");
        } else {
            TalkingDataSDK.onPageBegin(this, "用户协议");
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Both overrides are empty, so loading progress and the page's own title never change the
     * title bar set by loadPolicyPage.
     */
    public class ChromeClient extends WebChromeClient {
        public WeakReference<CommondActivity> activityRef = null;

        public ChromeClient(CommondActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //不处理进度
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            //不设置标题
        }
    }

    public class WebClient extends WebViewClient {
        public final Pattern urlPattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)");
        public WeakReference<CommondActivity> activityRef = null;

        public WebClient(CommondActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Opens dialer, SMS, mail or map links with ACTION_VIEW. It still returns true when no app
         * can handle the link, so the WebView never tries to load these schemes. It returns false
         * if the activity is already gone. The prefix test is case-sensitive.
         */
        public final boolean startSpecialIntent(String url) {
            if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
                try {
                    Activity activity = activityRef.get();
                    if (activity == null) {
                        return false;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    CommondActivity.getTag();
                }
                return true;
            } else {
                return false;
            }
        }

        /**
         * Launches only when resolveActivity finds a default handler. Any Throwable, from parsing
         * or from starting the activity, gives false. If the activity has been collected, it
         * returns true without launching anything.
         */
        public final boolean tryLaunchExternalApp(String url) {
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return true;
                }
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = parseBrowsableIntent(url);
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    activity.startActivity(intent);
                    return true;
                }
            } catch (Throwable throwable) {
                CommondActivity.getTag();
            }
            return false;
        }

        /**
         * Counts activities matching the same browsable intent that tryLaunchExternalApp would
         * start. It returns 0 if the URL cannot be parsed or the activity is gone.
         */
        public final int countIntentHandlers(String url) {
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return 0;
                }
                Intent intent = parseBrowsableIntent(url);
                PackageManager packageManager = activity.getPackageManager();
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                return queryIntentActivities.size();
            } catch (URISyntaxException e) {
                CommondActivity.getTag();
            }
            return 0;
        }

        /**
         * URI_INTENT_SCHEME lets "intent:" URLs carry a full intent. Adding BROWSABLE and clearing
         * the component and selector limits the result to activities whose filters accept browser
         * links, not an explicit target named in the URL.
         */
        private Intent parseBrowsableIntent(String url) throws URISyntaxException {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs after failed loads too, so the flag, not this callback, decides which view
            // is shown.
            if (loadFailed) {
                errorView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            } else {
                errorView.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The older overload only reports main-frame failures, so it switches to the error
            // view without further checks.
            loadFailed = true;
            errorView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The newer overload also fires for subresources. Only a main-frame failure hides the
            // page, so a missing image or script leaves it visible.
            if (request.isForMainFrame()) {
                loadFailed = true;
                errorView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            CommondActivity.getTag();
            String.format("onReceivedSslError failingUrl[%s]", error.getUrl());
            handler.cancel();    //证书错误时取消加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The default implementation forwards to the String overload below, so both callback
            // forms use the same routing.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Matcher matcher = urlPattern.matcher(url);
            if (matcher.matches()) {
                return false;
            } else {
                if (startSpecialIntent(url)) {
                    return true;
                } else {
                    int queryActivitiesNumber = countIntentHandlers(url);
                    CommondActivity.getTag();
                    String.format("shouldOverrideUrlLoading queryActivitiesNumber[%d]  %s", queryActivitiesNumber, url);
                    if (queryActivitiesNumber > 0) {
                        tryLaunchExternalApp(url);
                    }
                    return true;
                }
            }
        }
    }

    public class SimpleWebView extends WebView {
        protected SimpleWebView() {
            super(null);
        }
    }
}
