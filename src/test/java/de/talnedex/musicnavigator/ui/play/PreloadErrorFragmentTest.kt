/*
 * Shows PreloadErrorFragment as a child dialog of a plain fragment and compares its title and
 * message with their string resources. A click on OK must remove it from the child fragment
 * manager.
 */
package de.talnedex.musicnavigator.ui.play

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.talnedex.musicnavigator.ui.InjectingActivity
import de.talnedex.musicnavigator.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The notice the play screen shows when the rows of its queue could not be loaded; OK closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreloadErrorFragmentTest {

    @Test
    fun tellsThatTheQueueWasNotLoadedAndOkClosesIt() {
        val play = Fragment()
        val activity = InjectingActivity.open(play)
        // show() only schedules its transaction, so the dialog is looked up by tag after the idle.
        PreloadErrorFragment().show(play.childFragmentManager, "preload")
        InjectingActivity.idle()
        val view = play.childFragmentManager.findFragmentByTag("preload")!!.requireView()

        assertEquals(activity.getString(R.string.preload_error_title), view.findViewById<TextView>(R.id.messageTitle).text.toString())
        assertEquals(activity.getString(R.string.preload_error_message), view.findViewById<TextView>(R.id.messageText).text.toString())
        view.findViewById<View>(R.id.okButton).performClick()
        // Dismissal is also a scheduled transaction, so the looper is idled again before the tag
        // lookup is expected to return null.
        InjectingActivity.idle()
        assertNull(play.childFragmentManager.findFragmentByTag("preload"))
    }
}
