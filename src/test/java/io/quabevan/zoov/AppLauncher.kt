/*
 * Uses native graphics mode, so the picture is real drawing and not an empty shadow canvas.
 */
package io.quabevan.zoov

import android.graphics.Bitmap
import android.graphics.Canvas
import io.quabevan.zoov.view.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on Robolectric: launches MainActivity and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        // setup runs the whole start-up through resume and makes the activity visible, so the
        // window is laid out and has a size.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val window = activity.window.decorView
        // The bitmap matches the laid-out decor view and keeps full colour with alpha.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect; the target directory must already
        // exist.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
