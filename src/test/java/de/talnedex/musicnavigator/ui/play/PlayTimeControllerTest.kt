/*
 * Builds a real PlayViewModel over a stubbed PlayRepository whose track-time stream is a
 * BehaviorProcessor the test pushes into. It attaches PlayTimeController to a fragment that
 * inflates the play layout and checks the elapsed time, the total time and the seek bar. It then
 * acts out a user drag through the seek bar's listener and pushes a later player report. The seek
 * must be sent once, and the bar and label must keep the seeked position rather than the report.
 */
package de.talnedex.musicnavigator.ui.play

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.interactor.play.GetAvailableControls
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayInfo
import de.talnedex.musicnavigator.domain.interactor.play.GetPlayState
import de.talnedex.musicnavigator.domain.interactor.play.GetStoppedState
import de.talnedex.musicnavigator.domain.interactor.play.GetTrackTime
import de.talnedex.musicnavigator.domain.interactor.play.InvokePlayAction
import de.talnedex.musicnavigator.domain.interactor.play.SeekToTime
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueErrors
import de.talnedex.musicnavigator.domain.interactor.settings.app.editable.AppThemeSection
import de.talnedex.musicnavigator.domain.model.AppTheme
import de.talnedex.musicnavigator.domain.model.play.TrackTime
import de.talnedex.musicnavigator.domain.repository.AppSettingsRepository
import de.talnedex.musicnavigator.domain.repository.LocalPlayer
import de.talnedex.musicnavigator.domain.repository.PlayRepository
import de.talnedex.musicnavigator.domain.repository.StringTranslation
import de.talnedex.musicnavigator.domain.stub
import de.talnedex.musicnavigator.domain.trampoline
import de.talnedex.musicnavigator.presentation.play.PlayViewModel
import de.talnedex.musicnavigator.ui.R
import de.talnedex.musicnavigator.ui.ThemeUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The play screen's track time: elapsed and total time from the player, and a seek that the
 * player's next reports do not undo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayTimeControllerTest {

    /**
     * Only inflates fragment_play, so the controller finds its time views and seek bar in a real
     * view tree.
     */
    class ControlsFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_play, container, false)
    }

    @Test
    fun trackTimeIsShownAndSeekedTo() {
        // A BehaviorProcessor replays its latest value to each new subscriber, so the 65 of 200
        // seconds reaches the controller even though it subscribes later.
        val times = BehaviorProcessor.createDefault(TrackTime(65, 200, true))
        val seeks = mutableListOf<Int>()
        // getTrackTime returns the processor, and seekToTime records its first argument when
        // subscribed. Every other repository method returns a Flowable that never emits, so the
        // view model's other streams stay silent.
        val playRepository = stub<PlayRepository> { name, args ->
            when (name) {
                "getTrackTime" -> times
                "seekToTime" -> Completable.fromAction { seeks.add(args[0] as Int) }
                else -> Flowable.never<Any>()
            }
        }
        // The player never emits, so GetQueueErrors reports nothing during the test.
        val player = stub<LocalPlayer> { _, _ -> Flowable.never<Any>() }
        val viewModel = PlayViewModel(GetPlayInfo(playRepository, direct, trampoline), GetPlayState(playRepository, direct, trampoline),
            InvokePlayAction(playRepository, direct, trampoline), GetAvailableControls(playRepository, direct, trampoline),
            GetTrackTime(playRepository, direct, trampoline), GetStoppedState(playRepository, direct, trampoline),
            SeekToTime(playRepository, direct, trampoline), GetQueueErrors(player, direct, trampoline))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create()
        activity.get().setTheme(R.style.AppTheme_Dark)
        val fragment = ControlsFragment()
        // commitNow adds the fragment at once, so its view exists before the activity starts and
        // resumes.
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        activity.start().resume()
        val settings = stub<AppSettingsRepository> { _, _ -> Flowable.just(AppTheme.DARK) }
        // The controller is not kept in a variable; its effects show only through the views and
        // seeks, after the looper idle below.
        PlayTimeController(fragment, viewModel, ThemeUtils(activity.get(), AppThemeSection(stub<StringTranslation> { _, _ -> "" }, settings)))
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        val seekBar = view.findViewById<SeekBar>(R.id.trackTimeSeekBar)
        // 65 seconds formats as 01:05 and 200 as 03:20: minutes and seconds, each two digits.
        assertEquals("01:05", view.findViewById<TextView>(R.id.trackTimeCurrent).text.toString())
        assertEquals("03:20", view.findViewById<TextView>(R.id.trackTimeTotal).text.toString())
        // The bar's progress is the elapsed time in seconds, here 65.
        assertEquals(65, seekBar.progress)

        // Start, change (fromUser = true), stop: the order in which a real drag reaches the
        // listener.
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar)
        // The progress is set before the callback, as a drag moves the bar before notifying.
        seekBar.progress = 100
        listener.onProgressChanged(seekBar, 100, true)
        listener.onStopTrackingTouch(seekBar)
        // The player then reports 66 seconds. The bar must still show 100, and the label 100
        // seconds as 01:40, while seeks holds the single 100.
        times.onNext(TrackTime(66, 200, true))
        assertEquals(listOf(100), seeks)
        assertEquals(100, seekBar.progress)
        assertEquals("01:40", view.findViewById<TextView>(R.id.trackTimeCurrent).text.toString())
    }
}
