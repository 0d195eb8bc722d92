/*
 * Checks that the Dagger graph built for MusicNavigatorApplication fills injected fields at three
 * levels: the application's own fields, each activity's fields, and the fragments reached through
 * an activity's injector. The activities are only constructed, never created, so each one is
 * injected by hand with AndroidInjection.inject. An activity must be injected before its
 * androidInjector() is used, because that injector is one of the fields being filled. For most
 * fragments the check is that inject does not throw: dagger.android throws when no injector
 * factory is bound for a class. Only PlayFragment also has its fields read afterwards.
 */
package de.talnedex.musicnavigator.ui.injection

import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import dagger.android.AndroidInjection
import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import de.talnedex.musicnavigator.ui.browse.AlbumBrowseFragment
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseFragment
import de.talnedex.musicnavigator.ui.browse.search.SearchFragment
import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment
import de.talnedex.musicnavigator.ui.main.CloseConfirmationFragment
import de.talnedex.musicnavigator.ui.main.MainActivity
import de.talnedex.musicnavigator.ui.main.SpotifyConnectPopup
import de.talnedex.musicnavigator.ui.main.extensions.MainUIExtensionFragment
import de.talnedex.musicnavigator.ui.main.favorites.FavoritesFragment
import de.talnedex.musicnavigator.ui.main.playlists.PlaylistsFragment
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteControlFragment
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment1
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment2
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment3
import de.talnedex.musicnavigator.ui.main.sources.PowerOffWarningFragment
import de.talnedex.musicnavigator.ui.main.sources.SourcesFragment
import de.talnedex.musicnavigator.ui.main.sources.configuredDevicesDialog.ConfiguredDevicesDialog
import de.talnedex.musicnavigator.ui.play.PlayFragment
import de.talnedex.musicnavigator.ui.settings.AboutFragment
import de.talnedex.musicnavigator.ui.settings.SendLogsFragment
import de.talnedex.musicnavigator.ui.settings.SettingsFragment
import de.talnedex.musicnavigator.ui.startup.StartupActivity
import de.talnedex.musicnavigator.ui.startup.WelcomeFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The application builds its graph through DaggerApplicationComponent; the activities get their
 * fields through the application's injector, as DaggerAppCompatActivity.onCreate asks for them,
 * and their fragments through the activity's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MusicNavigatorApplication::class)
class ApplicationComponentTest {

    @Test
    fun `the component fills the injected fields of the application, the activities and their fragments`() {
        // The cast type must match the @Config application class, or getApplicationContext fails
        // with a class cast.
        val app = ApplicationProvider.getApplicationContext<MusicNavigatorApplication>()
        // assertNotNull as a function reference names no field, so when this fails, the failing
        // entry is found by its position in the list.
        listOf(app.applicationViewModel, app.logEnabled, app.isServiceActive).forEach(::assertNotNull)

        // get() only constructs the activity: onCreate never runs, so the activity never injects
        // itself, and the next line does it.
        val startup = Robolectric.buildActivity(StartupActivity::class.java).get()
        // AndroidInjection.inject takes the injector from the application, which has to implement
        // HasAndroidInjector for this call to work.
        AndroidInjection.inject(startup)
        listOf(startup.androidInjector(), startup.viewModelFactory, startup.uiNavigator).forEach(::assertNotNull)

        // Same pattern as the startup activity: construct without onCreate, then inject by hand.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        AndroidInjection.inject(main)
        // androidInjector() comes first in the list because the fragment checks below call it.
        listOf(main.androidInjector(), main.mainViewModelFactory, main.contextMenuViewModelFactory,
            main.mainSettingsViewModelFactory, main.playViewModelFactory, main.playQueueViewModelFactory,
            main.playVolumeViewModelFactory).forEach(::assertNotNull)
        // PerApplication: one navigator for every activity
        assertSame(startup.uiNavigator, main.uiNavigator)

        // every fragment has its entry in its activity's injector map and its subcomponent
        listOf<Fragment>(WelcomeFragment(), SelectDeviceFragment(), SetupDeviceFragment())
            .forEach { startup.androidInjector().inject(it) }
        // Each of these fragments needs an entry in the main activity's injector map, not the
        // startup one's. A fragment registered only under StartupActivity would make its inject
        // call throw.
        listOf<Fragment>(SourcesFragment(), ConfiguredDevicesDialog(), ContainerBrowseFragment(),
            AlbumBrowseFragment(), PlaylistsFragment(), SettingsFragment(), SendLogsFragment(),
            SearchFragment(), PowerOffWarningFragment(), AboutFragment(), FavoritesFragment(),
            CloseConfirmationFragment(), SpotifyConnectPopup(), RemoteControlFragment(), RemoteKeyboardFragment1(),
            RemoteKeyboardFragment2(), RemoteKeyboardFragment3(), MainUIExtensionFragment())
            .forEach { main.androidInjector().inject(it) }
        // PlayFragment is kept in a variable because, unlike the others, its injected fields are
        // asserted.
        val play = PlayFragment().also { main.androidInjector().inject(it) }
        // These three fields must be non-null once main's injector has run on the fragment.
        listOf(play.themeUtils, play.playQueueControllerProvider, play.volumeControllerProvider).forEach(::assertNotNull)
    }
}
