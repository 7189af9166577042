package com.drasabex.app.news.mrkw.ui.webviewtoapp

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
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
import androidx.viewbinding.ViewBinding
import app.util.CommonUtils
import browser.util.NetworkState
import com.google.android.material.snackbar.Snackbar
import com.gyf.immersionbar.g_2
import com.drasabex.app.news.mrkw.R
import com.drasabex.app.news.mrkw.databinding.ActivityBrowserBinding
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity

/**
 * Full-screen browser for the URL passed in "extra_url", with error retries, pull-to-refresh and a
 * snackbar while the network is down.
 */
class BrowserActivityMr : MrBaseActivity<ActivityBrowserBinding>() {

    private var url: String? = null

    private var loadPending = false

    private val permissionRequestCode = 14
    /**
     * From Android 13 (TIRAMISU) this list is empty, so checkAndRequestPermissions returns true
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

    private var retryCount = 0

    private val maxRetries = 5

    private val handler = Handler()

    /**
     * Each load error schedules this to run 8 s later. retryCount goes 1..6 before it exceeds
     * maxRetries, so up to six reloads follow the first failure. After that, the dialog and the
     * refresh spinner are cleared.
     */
    private val retryRunnable = Runnable {
        if (retryCount > maxRetries) {
            loadingDialog.dismiss()
            binding.f.isRefreshing = false
            return@Runnable
        }

        retryCount++

        loadPage()

        // Keeps polling even after a reload succeeds; onPageFinished removes this callback and
        // resets the count.
        handler.postDelayed(retryRunnable, 8000)
    }

    private val networkObserver by lazy { NetworkConnectivityObserver(this) }

    private val loadingDialog by lazy { Dialog(this) }


    override fun inflateBinding(): ViewBinding {
        return ActivityBrowserBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val immersionBar = g_2.n(this)
        immersionBar.k(true)
        immersionBar.a()
        immersionBar.g(R.color.colorGrayF2)
        immersionBar.e()

        url = intent.getStringExtra("extra_url")
        val title = intent.getStringExtra("extra_title")

        binding.c.text = title

        loadingDialog.setContentView(R.layout.layout_loading)
        loadingDialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Not cancelable, so only setLoadingVisible(false) or the retry limit can close it.
        loadingDialog.setCancelable(false)
        loadingDialog.show()

        binding.e.setOnClickListener {
            if (binding.g.canGoBack()) {
                binding.g.goBack()
            }
        }

        val browserSettings = binding.g.settings

        browserSettings.javaScriptEnabled = true
        browserSettings.allowFileAccess = true
        browserSettings.domStorageEnabled = true
        browserSettings.javaScriptCanOpenWindowsAutomatically = true
        browserSettings.supportMultipleWindows()

        // Manual retry hides the error view binding.d.b and restarts the retry count, as
        // pull-to-refresh does below.
        binding.b.setOnClickListener {
            binding.d.b.visibility = View.GONE

            setLoadingVisible(true)

            loadPage()

            // loadPage only queues the load, so the count is already zero before any error
            // callback for it can run on this thread.
            retryCount = 0
        }

        val snackbar = Snackbar.make(binding.a, "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("Wifi") {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }

        // Each branch checks isActivityDead first, because showing or dismissing a dialog on a
        // finishing activity can throw.
        networkObserver.observe(this, Observer { networkState ->
            if (networkState == NetworkState.Available) {
                if (isActivityDead(this)) return@Observer

                if (snackbar.isShown) snackbar.dismiss()

                if (loadPending) {
                    loadPending = false

                    setLoadingVisible(true)

                    loadPage()
                }
            } else {
                if (isActivityDead(this)) return@Observer

                snackbar.show()

                // Dismissing through setLoadingVisible also stops the pull-to-refresh spinner.
                if (loadingDialog.isShowing) setLoadingVisible(false)
            }
        })

        binding.f.setOnRefreshListener {
            setLoadingVisible(true)

            loadPage()

            retryCount = 0
        }
    }

    /**
     * Returns true only when every listed permission is already granted. Otherwise it requests the
     * missing ones and returns false, and the caller's action is not repeated.
     */
    fun checkAndRequestPermissions(): Boolean {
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
     * Back walks the WebView history first and finishes only when none is left; returning true
     * consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (binding.g.canGoBack()) {
                    binding.g.goBack()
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
                // A denied permission whose rationale is no longer offered counts as permanently
                // denied, so the user goes to app settings instead of being asked again.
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
                    CommonUtils.openAppSettings(this)
                } else {
                    CommonUtils.showPermissionDialog(this) {
                        checkAndRequestPermissions()
                    }
                }

            }
        }
    }

    /**
     * Does nothing while url is null. The download listener and client are replaced on every call,
     * so retry state is kept in the activity, not in the client.
     */
    fun loadPage() {
        if (url == null) return
        
        binding.d.b.visibility = View.GONE

        binding.g.visibility = View.VISIBLE

        binding.g.loadUrl(url!!)

        // Opens the download URL in another app through ACTION_VIEW once permissions are granted.
        // When the permission request is started instead, this download is dropped.
        binding.g.setDownloadListener { downloadUrl, _, _, _, _ ->
            if (checkAndRequestPermissions()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            }
        }

        binding.g.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                setLoadingVisible(false)

                handler.removeCallbacks(retryRunnable)
                retryCount = 0
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)

                // Removing first keeps a single pending retry even when one page reports several
                // resource errors.
                handler.removeCallbacks(retryRunnable)
                handler.postDelayed(retryRunnable, 8000)
            }
        }
    }

    /**
     * Ignored once the activity is finishing or destroyed.
     */
    fun setLoadingVisible(isVisible: Boolean) {
        if (isActivityDead(this)) return

        if (isVisible) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
            binding.f.isRefreshing = false
        }
    }

    companion object {
        @JvmStatic
        fun isActivityDead(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || activity.isDestroyed
        }
    }

}
