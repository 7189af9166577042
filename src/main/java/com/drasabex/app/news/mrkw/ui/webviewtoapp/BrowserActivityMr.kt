/*
 * Shows the page whose URL arrives in the intent inside a WebView, with a loading dialog, an error
 * layout, pull-to-refresh and a snackbar while the network is down. initData wires everything, but
 * the first loadPage call comes from the network observer once it reports Available. After a web
 * error, retryRunnable runs on the main-thread handler every 8 seconds. The retry button,
 * pull-to-refresh and a page that finishes cleanly each reset retryCount, which all four share.
 * Subclasses override helperKind and the provide, clickListener and webViewClient factories to
 * swap in their own helpers.
 */
package com.drasabex.app.news.mrkw.ui.webviewtoapp

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.util.openAppSettings
import app.util.showPermissionDialog
import browser.util.AuditBrowserDialogListener
import browser.util.BrowserActivityLauncher
import browser.util.BrowserClickListener
import browser.util.BrowserDialogProvider
import browser.util.BrowserDownloadListener
import browser.util.BrowserWebViewClient
import browser.util.NetworkState
import com.google.android.material.snackbar.Snackbar
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.ActivityBrowserBinding
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity

open class BrowserActivityMr : MrBaseActivity<ActivityBrowserBinding>() {

    /**
     * Read from the "extra_url" extra in initData; while it stays null, loadPage is a no-op.
     */
    var url: String? = null

    /** Set by the web client: true once a page has finished, false after an error. */
    var loaded = false

    // Starts true so the first "network available" report loads the page.
    private var loadPending = true

    /** Taps on the title counted by the click listener (kind 0) up to clickLimit. */
    var clickCount = 0

    val clickLimit = 5

    /** Posted a second after the tap that reaches clickLimit: counting starts again. */
    val clickRunnable = Runnable { clickCount = 0 }

    /** 0 picks the AuditBrowserActivity branch of the shared helpers, 1 this activity's. */
    protected open val helperKind = 1

    /**
     * onRequestPermissionsResult compares against this code, so results from other requests are
     * ignored.
     */
    private val permissionRequestCode = 14
    /**
     * From Android 13 (TIRAMISU) this list is empty, so checkPermissions returns true
     * without prompting and downloads open at once.
     */
    private val permissionsToRequest: ArrayList<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ArrayList()
    } else {
        arrayListOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Counts reloads made by retryRunnable. The retry button, pull-to-refresh and a page that
     * finishes without a main-frame error all set it back to 0.
     */
    private var retryCount = 0

    private val maxRetries = 5

    val handler = Handler(Looper.getMainLooper())

    /**
     * Starting from 0, runs one to six reload the page and raise the count to 6. Run seven sees 6
     * > 5, then closes the dialog and the refresh spinner without reposting. Every run that
     * reloads reposts itself, so retries go on even if the new load reports no error, until a
     * clean onPageFinished removes it.
     */
    private val retryRunnable: Runnable = Runnable {
        if (retryCount > maxRetries) {
            loadingDialog.dismiss()
            binding.swipeRefresh.isRefreshing = false
            return@Runnable
        }

        retryCount++

        loadPage()

        handler.postDelayed(retryRunnable, 8000)
    }

    /**
     * Created on first access in initData; the cast throws if provide(1) returns anything other
     * than a NetworkConnectivityObserver.
     */
    val networkObserver by lazy { provide(1) as NetworkConnectivityObserver }

    /**
     * Lazy like networkObserver; provide(0) must return a Dialog, which initData fills with the
     * loading layout before the first show.
     */
    private val loadingDialog by lazy { provide(0) as Dialog }

    /** The helpers that differ between this activity and AuditBrowserActivity. */
    protected open fun provide(kind: Int): Any = BrowserDialogProvider(this, kind)()

    /**
     * Kinds used here: 0 for the title, 1 for the back button and 2 for the snackbar's "Wifi"
     * action.
     */
    protected open fun clickListener(kind: Int): View.OnClickListener = BrowserClickListener(this, kind)

    /** Adds the retry to the shared client: each error schedules retryRunnable, a page finished without a main-frame error stops it. */
    protected open fun webViewClient(): WebViewClient = object : BrowserWebViewClient(this) {
        // Reset on each page start, so a failure on an earlier page cannot stop a later clean
        // finish from cancelling the retry.
        private var mainFrameFailed = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            mainFrameFailed = false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // After a main-frame error, the scheduled retry is left pending, so the reload still
            // happens.
            if (mainFrameFailed) return
            handler.removeCallbacks(retryRunnable)
            retryCount = 0
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Subresource errors also reschedule the retry, but they do not set the flag. A later
            // finish of the main page therefore still cancels the retry.
            if (request?.isForMainFrame == true) mainFrameFailed = true
            // Removing before posting keeps at most one pending retry, however many errors a page
            // reports.
            handler.removeCallbacks(retryRunnable)
            handler.postDelayed(retryRunnable, 8000)
        }
    }

    override fun inflateBinding() = ActivityBrowserBinding.inflate(layoutInflater)

    override fun initData() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.colorGrayF2).init()

        // A missing extra leaves url null, so the page never loads and only the dialog shows until
        // the network observer closes it or the activity ends.
        url = intent.getStringExtra("extra_url")
        val title = intent.getStringExtra("extra_title")

        binding.titleText.text = title
        binding.titleText.setOnClickListener(clickListener(0))

        loadingDialog.setContentView(R.layout.layout_loading)
        loadingDialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Not cancelable, so only showLoading(false) or the retry limit can close it.
        loadingDialog.setCancelable(false)
        // Shown before the network state is known; the first Unavailable report dismisses it
        // again.
        loadingDialog.show()

        binding.backButton.setOnClickListener(clickListener(1))

        val browserSettings = binding.webView.settings

        browserSettings.javaScriptEnabled = true
        browserSettings.allowFileAccess = true
        browserSettings.domStorageEnabled = true
        browserSettings.javaScriptCanOpenWindowsAutomatically = true
        browserSettings.supportMultipleWindows()
        binding.webView.webViewClient = webViewClient()
        // Gets the same helperKind that picks the permission dialog listener in
        // onRequestPermissionsResult.
        binding.webView.setDownloadListener(BrowserDownloadListener(this, helperKind))

        // Manual retry hides the error view and restarts the retry count, as
        // pull-to-refresh does below.
        binding.retryButton.setOnClickListener {
            binding.errorLayout.visibility = View.GONE

            showLoading(true)

            loadPage()

            retryCount = 0
        }

        // Indefinite, so it stays up until an Available report dismisses it.
        val snackbar = Snackbar.make(binding.root, "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("Wifi", clickListener(2))

        // Each branch checks isInactive first, because showing or dismissing a dialog on a
        // finishing activity can throw.
        networkObserver.observe(this, Observer { networkState ->
            if (networkState == NetworkState.Available) {
                if (isInactive(this)) return@Observer

                if (snackbar.isShown) snackbar.dismiss()

                // Cleared before loading, so repeated Available reports load only once. For
                // example, Available, Available leads to one load, while Available, Unavailable,
                // Available leads to two.
                if (loadPending) {
                    loadPending = false

                    showLoading(true)

                    loadPage()
                }
            } else {
                if (isInactive(this)) return@Observer

                snackbar.show()
                // The page is loaded again once the network is back.
                loadPending = true

                // Dismissing through showLoading also stops the pull-to-refresh spinner.
                if (loadingDialog.isShowing) showLoading(false)
            }
        })

        // Same reset as the retry button, but without hiding the error layout first; loadPage
        // hides it anyway.
        binding.swipeRefresh.setOnRefreshListener {
            showLoading(true)

            loadPage()

            retryCount = 0
        }
    }

    /**
     * The local list shadows the field and keeps only the permissions not yet granted. When any
     * remain, it requests them and returns false, and the answer arrives in
     * onRequestPermissionsResult. With nothing missing, it returns true at once.
     */
    fun checkPermissions(): Boolean {
        val permissionsToRequest = ArrayList<String>()

        for (permission in this.permissionsToRequest) {
            val result = ContextCompat.checkSelfPermission(this, permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission)
            }
        }

        return if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                permissionsToRequest.toTypedArray(),
                permissionRequestCode
            )
            false
        } else {
            true
        }
    }

    /**
     * Back steps through the WebView history first and finishes the activity only when there is
     * none. The key is consumed either way.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, as after a cancelled request, is ignored.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            var isAllGranted = true

            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false
                }
            }

            if (isAllGranted) {
                Toast.makeText(
                    this,
                    "all permission granted successfully",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // A permission that is still denied, and for which no rationale should be shown,
                // counts as permanently denied. That sends the user to settings; otherwise the
                // explanation dialog is shown again.
                var flagDenied = false

                for (permission in permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permission
                        ) && ContextCompat.checkSelfPermission(
                            this,
                            permission
                        ) == PackageManager.PERMISSION_DENIED
                    ) {
                        flagDenied = true
                    }
                }
                if (flagDenied) {
                    // Permission permanently denied
                    openAppSettings(this)
                } else {
                    showPermissionDialog(this, AuditBrowserDialogListener(this, helperKind))
                }

            }
        }
    }

    /**
     * Does nothing while url is null. The web client and download listener set in initData keep
     * their state in the activity.
     */
    fun loadPage() {
        if (url == null) return

        binding.errorLayout.visibility = View.GONE

        binding.webView.visibility = View.VISIBLE

        // url is a mutable property, so it is read again here with !! after the null check above.
        binding.webView.loadUrl(url!!)
    }

    /**
     * Skipped when the activity is finishing or destroyed. Hiding also stops the pull-to-refresh
     * spinner, which is why other code hides through this method rather than calling dismiss
     * directly.
     */
    fun showLoading(isVisible: Boolean) {
        if (isInactive(this)) return

        if (isVisible) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
            binding.swipeRefresh.isRefreshing = false
        }
    }

    companion object {
        @JvmStatic
        fun isInactive(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

        @JvmStatic
        fun startActivity(activity: Activity, url: String, title: String) =
            BrowserActivityLauncher().startActivity(activity, url, title)
    }

}
