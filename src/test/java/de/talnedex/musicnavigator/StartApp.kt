package de.talnedex.musicnavigator

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import de.talnedex.musicnavigator.jobs.AppRun
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of the start (README, "Start"), not a test: the device stand-in and the server
 * replacements run on this machine, Robolectric creates MusicNavigatorApplication (which builds
 * its own Dagger component) and AppRun launches the launcher activity, StartupActivity, doing what
 * Android does for the app; the main looper then runs, with the clock going on as the time passes,
 * for [RUN_SECONDS]. The screen is saved to the file named by the property
 * musicnavigator.start.picture (else target/start.png) and its name is printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MusicNavigatorApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private const val RUN_SECONDS = 5L

        @BeforeClass @JvmStatic
        fun startStandIns() = AppRun.startStandIns()

        @AfterClass @JvmStatic
        fun stopStandIns() = AppRun.stopStandIns()
    }

    @Test
    fun start() {
        var activity: FragmentActivity = AppRun.launch()
        // RUN_SECONDS * 10 steps of 100, e.g. 5 gives 50 steps, so timed work fires in turn as the
        // clock moves on.
        repeat((RUN_SECONDS * 10).toInt()) { AppRun.runFor(100) }
        // If startup started another activity, the picture is taken of that one; only the next
        // started activity is followed.
        shadowOf(activity.application).peekNextStartedActivity()?.let {
            // The started intent must name its component, or this throws.
            activity = AppRun.follow(Class.forName(it.component!!.className) as Class<FragmentActivity>)
        }
        val fragments = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }
        val root = activity.window.decorView
        // The decor view must have been laid out: a width or height of zero makes createBitmap
        // throw.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        root.draw(canvas)
        // A dialog has its own window, drawn over the dimmed activity in the middle of the screen.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.forEach {
            // Every dialog dims everything drawn so far, so stacked dialogs darken the layers
            // below more.
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            // Centred, e.g. a 1080 wide screen and an 800 wide dialog start it at 140.
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("musicnavigator.start.picture") ?: "target/start.png")
        // absoluteFile is needed because a bare relative name has no parentFile.
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.simpleName} ${fragments.joinToString()} (picture: ${file.absolutePath})")
    }
}
