/*
 * Declares one injector subcomponent per screen class of the main activity, keyed by that class,
 * so a fragment or dialog asking to be injected gets the right one. Every method here carries
 * @PerFragment, which scopes its subcomponent; objects provided with that scope are made at most
 * once per injected instance. The optional modules list adds bindings seen only inside that
 * subcomponent, while methods without it see just what the parent exposes. The abstract methods
 * are never called: only their return types and annotations matter.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.talnedex.musicnavigator.ui.browse.AlbumBrowseFragment
import de.talnedex.musicnavigator.ui.browse.ContainerBrowseFragment
import de.talnedex.musicnavigator.ui.browse.search.SearchFragment
import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment
import de.talnedex.musicnavigator.ui.injection.ui.browse.BrowseFragmentModule
import de.talnedex.musicnavigator.ui.injection.ui.browse.SearchFragmentModule
import de.talnedex.musicnavigator.ui.injection.ui.main.sources.SourcesFragmentModule
import de.talnedex.musicnavigator.ui.injection.ui.settings.SendLogsFragmentModule
import de.talnedex.musicnavigator.ui.injection.ui.settings.SettingsFragmentModule
import de.talnedex.musicnavigator.ui.main.CloseConfirmationFragment
import de.talnedex.musicnavigator.ui.main.SpotifyConnectPopup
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

/**
 * The fragments and dialogs of the main activity, each injected through its own subcomponent
 * under the activity's.
 */
@Module
abstract class MainActivityFragmentBindingModule {

    /**
     * The return type becomes the map key. Two methods returning the same class would give a
     * duplicate key, which Dagger rejects. A class left out here has no injector and fails at
     * injection, and that includes a subclass of a listed one.
     */
    @ContributesAndroidInjector(modules = [SourcesFragmentModule::class])
    @PerFragment
    abstract fun bindSourcesFragment(): SourcesFragment

    /**
     * No modules: every injected member of the dialog must come from bindings the parent
     * components already provide.
     */
    @ContributesAndroidInjector
    @PerFragment
    abstract fun bindConfiguredDevicesDialog(): ConfiguredDevicesDialog

    @ContributesAndroidInjector(modules = [BrowseFragmentModule::class])
    @PerFragment
    abstract fun bindBrowseFragment(): ContainerBrowseFragment

    @ContributesAndroidInjector(modules = [BrowseFragmentModule::class])
    @PerFragment
    abstract fun bindBrowseAlbumFragment(): AlbumBrowseFragment

    @ContributesAndroidInjector(modules = [BrowseFragmentModule::class])
    @PerFragment
    abstract fun bindPlaylistsFragment(): PlaylistsFragment

    @ContributesAndroidInjector
    @PerFragment
    abstract fun bindPlayFragment(): PlayFragment

    @ContributesAndroidInjector(modules = [SettingsFragmentModule::class])
    @PerFragment
    abstract fun bindSettingsFragment(): SettingsFragment

    @ContributesAndroidInjector(modules = [SendLogsFragmentModule::class])
    @PerFragment
    abstract fun bindSendLogsFragment(): SendLogsFragment

    @ContributesAndroidInjector(modules = [SearchFragmentModule::class])
    @PerFragment
    abstract fun bindSearchFragment(): SearchFragment

    @ContributesAndroidInjector
    @PerFragment
    abstract fun bindPowerOffWarningFragment(): PowerOffWarningFragment

    @ContributesAndroidInjector
    @PerFragment
    abstract fun bindAboutFragment(): AboutFragment

    @ContributesAndroidInjector(modules = [BrowseFragmentModule::class])
    @PerFragment
    abstract fun bindFavoritesFragment(): FavoritesFragment

    @ContributesAndroidInjector
    @PerFragment
    abstract fun bindCloseConfirmationFragment(): CloseConfirmationFragment

    @ContributesAndroidInjector
    @PerFragment
    abstract fun bindSpotifyConnectFragment(): SpotifyConnectPopup

    @ContributesAndroidInjector
    @PerFragment
    abstract fun bindRemoteControlFragment(): RemoteControlFragment

    /**
     * The three keyboard fragments are separate classes, so each needs its own entry; lookup is by
     * exact class, so one entry would not cover the others.
     */
    @ContributesAndroidInjector
    @PerFragment
    abstract fun bindRemoteKeyboardFragment1(): RemoteKeyboardFragment1

    @ContributesAndroidInjector
    @PerFragment
    abstract fun bindRemoteKeyboardFragment2(): RemoteKeyboardFragment2

    @ContributesAndroidInjector
    @PerFragment
    abstract fun bindRemoteKeyboardFragment3(): RemoteKeyboardFragment3
}
