/*
 * Launches MainActivity on a freshly reset vault, walks the visible view tree printing each
 * non-blank text, then draws the whole window into a bitmap and writes it out as a PNG. The walk
 * and the picture both read the same decor view, after setup() has laid it out.
 */
package com.mitetro.notify

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README "## Start"): starts MainActivity as the device would, prints the texts
 * the screen shows and saves a picture of it to app/target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun start() {
        TestSupport.freshVault()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView.rootView
        println("Notify start screen:")
        fun walk(view: View) {
            // Returning here skips the whole subtree, so texts inside a gone or invisible parent
            // are never printed.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        // The size comes from the layout that setup() ran. A zero width or height would make
        // createBitmap throw. With GraphicsMode NATIVE the canvas draws real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory the test runs in.
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
