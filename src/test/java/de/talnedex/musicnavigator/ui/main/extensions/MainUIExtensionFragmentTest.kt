package de.talnedex.musicnavigator.ui.main.extensions

import android.view.ViewGroup
import dagger.android.AndroidInjection
import de.talnedex.musicnavigator.ui.InjectingActivity
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import de.talnedex.musicnavigator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The main screen's extension of this flavour, given the main view model's factory by the main
 * activity's own injector: it runs without a view and adds nothing to the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MusicNavigatorApplication::class)
class MainUIExtensionFragmentTest {

    @Test
    fun theExtensionOfThisFlavourAddsNothingToTheMainScreen() {
        // Built but never created: it is only injected so that its own injector can fill the
        // extension below.
        val main = Robolectric.buildActivity(MainActivity::class.java).get().also { AndroidInjection.inject(it) }
        val extension = MainUIExtensionFragment()
        // Injected through the main activity's injector, which is where the main view model's
        // factory comes from.
        val activity = InjectingActivity.open(extension, { main.androidInjector().inject(it) })

        assertTrue(extension.isResumed)
        assertNotNull(extension.mainViewModelFactory)
        // No view of its own and nothing in the content frame: the extension stays invisible.
        assertNull(extension.view)
        assertEquals(0, activity.findViewById<ViewGroup>(android.R.id.content).childCount)
    }
}
