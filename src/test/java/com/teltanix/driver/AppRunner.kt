package com.teltanix.driver

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The host's part of a start, run by build/start.sh (not a test: its name keeps it out of the test run). Robolectric
 * builds the app from its manifest; this opens the launcher, or the activity or deep link named by -Dstart the way
 * an intent would, follows the activities that each one starts, lets the main looper run, and prints which activity
 * is in front and what its screen shows (texts and buttons, top to bottom).
 */
@RunWith(AppHostRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppRunner {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        val target = System.getProperty("start").orEmpty()
        val intent = when {
            target.isEmpty() -> app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            target.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.packageName)
            else -> Intent().setClassName(app, if (target.startsWith(".")) app.packageName + target else target)
        }
        var activity = open(intent)
        repeat(10) {
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: return@repeat
            activity = open(next)
        }
        println("Activity in front: ${activity.javaClass.name}" + if (activity.isFinishing) " (finishing)" else "")
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        val lines = mutableListOf<Pair<Rect, String>>()
        collect(activity.window.decorView, lines)
        lines.sortedWith(compareBy({ it.first.top }, { it.first.left })).forEach { println(it.second) }
    }

    private fun open(intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: error("No activity for $intent")
        val type = Class.forName(info.name).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent).create()
        // As on Android, an activity that finishes in onCreate is neither started nor resumed.
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    private fun collect(view: View, lines: MutableList<Pair<Rect, String>>) {
        if (!view.isShown) return
        val label = when (view) {
            is Button -> "[${view.text}]"
            is ImageButton -> view.contentDescription?.let { "[$it]" }
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }
            else -> null
        }
        if (label != null) {
            val place = IntArray(2).also { view.getLocationOnScreen(it) }
            lines += Rect(place[0], place[1], place[0] + view.width, place[1] + view.height) to label
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), lines)
    }
}
