package com.mitetro.notify

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Settings screen's layout with real text widths (native graphics), on a 411 dp wide phone. */
@Config(qualifiers = "w411dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SettingsLayoutTest {
    @Test
    fun privacyStatusValuesStayWholeOnScreen() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Notify)
        val screen = LayoutInflater.from(context).inflate(R.layout.fragment_settings, null)
        val width = context.resources.displayMetrics.widthPixels
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        screen.layout(0, 0, width, screen.measuredHeight)
        val backups = screen.requireViewById<TextView>(R.id.privacy_backup_value)
        val table = backups.parent.parent as View
        // The long backups text wraps inside the table instead of widening its column past the screen.
        val right = (backups.parent as View).left + backups.right
        assertTrue("right edge $right past ${table.width}", right <= table.width)
        assertTrue(backups.lineCount > 1)
    }
}
