/*
 * Starts the file downloads a WebView hands off, routing them through the system DownloadManager.
 * Kind 0 casts the host to AuditBrowserActivity and any other kind to BrowserActivityMr. Both
 * branches then run the same steps in order: check permissions, make sure the Download/Image
 * folder exists, show a toast, build a request carrying the page's cookies and user agent, and
 * enqueue it. The file lands in the public Downloads directory under an Image subfolder, named by
 * URLUtil's guess.
 */
package browser.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.Toast
import com.drasabex.app.news.mrkw.ui.base.MrBaseActivity
import com.drasabex.app.news.mrkw.ui.webviewtoapp.AuditBrowserActivity
import com.drasabex.app.news.mrkw.ui.webviewtoapp.BrowserActivityMr
import java.io.File

class BrowserDownloadListener(
    private val activity: MrBaseActivity<*>,
    private val kind: Int
) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        // The kind must match the activity passed in, or the cast below throws ClassCastException.
        when (kind) {
            0 -> {
                val browser = activity as AuditBrowserActivity
                // A false result stops before any folder, toast or request is made, so nothing
                // downloads until the check passes.
                if (!browser.checkPermissions()) {
                    return
                }
                // Trimming keeps stray whitespace out of Uri.parse and the filename guess; a null
                // in any of these four arguments throws NullPointerException before the toast
                // appears.
                val downloadUrl = url!!.trim()
                val agent = userAgent!!
                val disposition = contentDisposition!!
                val type = mimeType!!
                val directory = File(
                    Environment.getExternalStorageDirectory().toString() + "/Download/Image"
                )
                // mkdirs also creates any missing parent folders.
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                Toast.makeText(browser, "Download Started", Toast.LENGTH_SHORT).show()
                val request = DownloadManager.Request(Uri.parse(downloadUrl))
                request.setMimeType(type)
                // Forwarding the web view's cookies for this url lets downloads that depend on the
                // page's session reach the same content.
                val cookie = CookieManager.getInstance().getCookie(downloadUrl)
                request.addRequestHeader("cookie", cookie)
                request.addRequestHeader("User-Agent", agent)
                // Both Wi-Fi and mobile data are allowed, so the download is not held back waiting
                // for Wi-Fi.
                request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI or
                        DownloadManager.Request.NETWORK_MOBILE
                )
                // The name comes from the Content-Disposition header when present, otherwise from
                // the url path, with the mime type used for the extension; for example
                // ".../pics/cat.png" with no disposition gives "cat.png".
                val filename = URLUtil.guessFileName(downloadUrl, disposition, type)
                request.setTitle(filename)
                // The notification shows during the download and stays after it completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // Destination is Downloads/Image/<filename> in shared storage, the same folder
                // prepared above.
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "Image/$filename"
                )
                // After enqueue the system service carries out the transfer, so it continues even
                // if this activity closes.
                val manager = browser.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                manager.enqueue(request)
            }

            else -> {
                // Identical steps against BrowserActivityMr; changes to one branch need to be
                // mirrored in the other.
                val mr = activity as BrowserActivityMr
                if (!mr.checkPermissions()) {
                    return
                }
                val downloadUrl = url!!.trim()
                val agent = userAgent!!
                val disposition = contentDisposition!!
                val type = mimeType!!
                val directory = File(
                    Environment.getExternalStorageDirectory().toString() + "/Download/Image"
                )
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                Toast.makeText(mr, "Download Started", Toast.LENGTH_SHORT).show()
                val request = DownloadManager.Request(Uri.parse(downloadUrl))
                request.setMimeType(type)
                val cookie = CookieManager.getInstance().getCookie(downloadUrl)
                request.addRequestHeader("cookie", cookie)
                request.addRequestHeader("User-Agent", agent)
                request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI or
                        DownloadManager.Request.NETWORK_MOBILE
                )
                val filename = URLUtil.guessFileName(downloadUrl, disposition, type)
                request.setTitle(filename)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "Image/$filename"
                )
                val manager = mr.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                manager.enqueue(request)
            }
        }
    }
}
