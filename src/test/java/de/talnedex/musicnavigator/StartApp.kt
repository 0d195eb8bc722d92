package de.talnedex.musicnavigator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import de.talnedex.musicnavigator.stubs.device.DeviceStandIn
import de.talnedex.musicnavigator.stubs.servers.AirableServer
import de.talnedex.musicnavigator.stubs.servers.SupportFilesServer
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import de.talnedex.musicnavigator.ui.startup.StartupActivity
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of the start (README, "Start"), not a test: the device stand-in and the server
 * replacements run on this machine, Robolectric creates MusicNavigatorApplication (which builds
 * its own Dagger component) and launches the launcher activity, StartupActivity; the main looper
 * then runs, with the clock going on as the time passes, for [RUN_SECONDS]. The screen is saved to
 * the file named by the property musicnavigator.start.picture and its name is printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MusicNavigatorApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private const val RUN_SECONDS = 5L
        private lateinit var airable: AirableServer
        private lateinit var supportFiles: SupportFilesServer
        private lateinit var device: DeviceStandIn

        @BeforeClass @JvmStatic
        fun startStandIns() {
            airable = AirableServer().apply { start() }
            supportFiles = SupportFilesServer().apply { start() }
            System.setProperty("musicnavigator.supportFiles.url", supportFiles.baseUrl)
            device = DeviceStandIn(airableUrl = airable.baseUrl).start()
        }

        @AfterClass @JvmStatic
        fun stopStandIns() {
            device.stop()
            supportFiles.stop()
            airable.stop()
        }
    }

    @Test
    fun start() {
        val controller = Robolectric.buildActivity(StartupActivity::class.java).setup()
        for (step in 1..RUN_SECONDS * 10) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val activity = shadowOf(controller.get().application).nextStartedActivity
            ?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<FragmentActivity>, it).setup().get() }
            ?: controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }
        val root = activity.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        root.draw(canvas)
        // A dialog has its own window, drawn over the dimmed activity in the middle of the screen.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.forEach {
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("musicnavigator.start.picture") ?: "target/start.png")
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.simpleName} ${fragments.joinToString()} (picture: ${file.absolutePath})")
    }
}
