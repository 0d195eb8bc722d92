/*
 * Opens RemoteControlFragment in a test activity, with both of its use cases built over one
 * stubbed repository, and checks three things: the player's display lines are drawn, a key on the
 * keyboard reaches the repository, and reopening the tab does not leave old keyboard pages behind.
 * The `pressed` list is filled only when a button call's Completable runs, so it shows which
 * buttons were actually sent. The activity's inject callback hands the same view-model factory to
 * the tab and to each keyboard page.
 */
package de.talnedex.musicnavigator.ui.main.remoteControl

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.support.DaggerFragment_MembersInjector
import de.talnedex.musicnavigator.domain.direct
import de.talnedex.musicnavigator.domain.interactor.remoteControl.GetRemoteDisplay
import de.talnedex.musicnavigator.domain.interactor.remoteControl.InvokeRemoteButtonAction
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteButton
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplay
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplayLine
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplayLineIcon
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplayStatus
import de.talnedex.musicnavigator.domain.model.remoteControl.RemoteDisplayType
import de.talnedex.musicnavigator.domain.repository.RemoteControlRepository
import de.talnedex.musicnavigator.domain.stub
import de.talnedex.musicnavigator.domain.trampoline
import de.talnedex.musicnavigator.presentation.main.remoteControl.RemoteControlViewModelFactory
import de.talnedex.musicnavigator.ui.InjectingActivity
import de.talnedex.musicnavigator.ui.R
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The remote-control tab: the player's display lines above the keyboard, whose keys go to the
 * player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteControlFragmentTest {

    @Test
    fun showsThePlayersDisplayAndSendsTheKeys() {
        // Each button the repository was asked to send, in the order they were sent.
        val pressed = mutableListOf<RemoteButton>()
        // The assertions below expect Tone first and Volume second, the reverse of this list, so
        // the drawn order does not follow the list as given.
        val display = RemoteDisplay(RemoteDisplayStatus(RemoteDisplayType.SETTINGS, 2, 1), listOf(
            RemoteDisplayLine(1, RemoteDisplayLineIcon.NONE, "Volume", highlight = true, edit = true, value = "12"),
            RemoteDisplayLine(0, RemoteDisplayLineIcon.FOLDER, "Tone", highlight = false, edit = false, value = null)))
        // Any call other than getDisplay is taken as a button press, and its first argument is
        // recorded only when the returned Completable is subscribed.
        val remote = stub<RemoteControlRepository> { name, args ->
            if (name == "getDisplay") Flowable.just(display) else Completable.fromAction { pressed.add(args[0] as RemoteButton) }
        }
        val factory = RemoteControlViewModelFactory(InvokeRemoteButtonAction(remote, direct, trampoline),
            GetRemoteDisplay(remote, direct, trampoline))
        // The callback is run for each fragment that needs injection, so the tab and its keyboard
        // pages both get the shared factory.
        val activity = InjectingActivity.open(RemoteControlFragment(), {
            when (it) {
                is RemoteControlFragment -> {
                    it.remoteControlViewModelFactory = factory
                    it.displayAdapter = RemoteDisplayAdapter()
                    // its keyboard pages are injected through it, as in the app
                    DaggerFragment_MembersInjector.injectAndroidInjector(it, pagesInjector(factory))
                }
                is BaseRemoteKeyboardFragment -> it.remoteControlViewModelFactory = factory
            }
        })

        val lines = InjectingActivity.rows(activity.findViewById<RecyclerView>(R.id.remoteDisplay))
        assertEquals(listOf("Tone", "Volume"), lines.map { it.findViewById<TextView>(R.id.remoteDisplayLine).text.toString() })
        // `isSelected` follows each line's `highlight` flag: Tone has false, Volume has true.
        assertEquals(listOf(false, true), lines.map { it.isSelected })
        // Tone has a null value, so its value view is hidden. Volume's value "12" is shown
        // instead.
        assertEquals(View.GONE, lines[0].findViewById<TextView>(R.id.remoteDisplayValue).visibility)
        assertEquals("12", lines[1].findViewById<TextView>(R.id.remoteDisplayValue).text.toString())

        // The keyboard opens on its second page, the joystick.
        InjectingActivity.idle()
        // The idle call above lets the pager create its pages, so the joystick's OK key can be
        // found.
        val ok = activity.findViewById<View>(R.id.joystickOk)
        assertTrue(ok.performClick())
        // One click sends exactly one OK button, and no other button.
        assertEquals(listOf(RemoteButton.OK), pressed)

        // Left and opened again, the tab brings its keyboard pages once, the old ones went with it.
        activity.supportFragmentManager.run {
            // `commitNow` runs each transaction at once, so the old tab is gone before the new one
            // is added.
            beginTransaction().remove(fragments.first { it is RemoteControlFragment }).commitNow()
            beginTransaction().add(android.R.id.content, RemoteControlFragment()).commitNow()
        }
        InjectingActivity.idle()
        // Fragments are counted across every nested child manager. One joystick page means the
        // removed tab's pages did not remain.
        assertEquals(1, fragments(activity.supportFragmentManager).count { it is RemoteKeyboardFragment2 })
    }

    /**
     * Maps each of the three keyboard page classes to an injector that sets the shared factory.
     * The second, empty map adds no injectors keyed by name.
     */
    private fun pagesInjector(factory: RemoteControlViewModelFactory) = DispatchingAndroidInjector_Factory.newInstance<Any>(
        listOf<Class<*>>(RemoteKeyboardFragment1::class.java, RemoteKeyboardFragment2::class.java, RemoteKeyboardFragment3::class.java)
            .associateWith { Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { AndroidInjector<Any> { page ->
                (page as BaseRemoteKeyboardFragment).remoteControlViewModelFactory = factory } } } },
        emptyMap())

    /**
     * Walks each fragment's child manager recursively, so pages held by the pager inside the tab
     * are included.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
