/*
 * Runs the app once on a 360 by 640 dp xhdpi screen with native graphics, draws the window into a
 * bitmap and writes it as a PNG under target/screens.
 */
package com.drasabex.app.news.mrkw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** README's start command: launches the app against the local server and saves the first screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val host = HomeHost()
        try {
            val activity = host.launch().get()
            // Idling first lets posted work, such as a dialog opening, finish before anything is
            // drawn.
            shadowOf(Looper.getMainLooper()).idle()
            val decor = activity.window.decorView
            // The bitmap takes the decor view's laid-out size, which at xhdpi is 720 by 1280
            // pixels.
            val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screen)
            decor.draw(canvas)
            // A dialog has its own window: dim the screen and draw it centred on top, as Android does.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
                canvas.drawColor(0x99000000.toInt())
                // For example, a 600-pixel-wide dialog on the 720-pixel screen is shifted (720 -
                // 600) / 2 = 60 pixels to the right.
                canvas.translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
                dialog.draw(canvas)
            }
            // mkdirs makes sure the output folder exists before the file is opened.
            File("target/screens").mkdirs()
            File("target/screens/start.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            // The server is stopped even when drawing or saving fails.
            host.stop()
        }
    }
}
