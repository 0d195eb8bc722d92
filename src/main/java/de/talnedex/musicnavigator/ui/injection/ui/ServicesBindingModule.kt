package de.talnedex.musicnavigator.ui.injection.ui

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.talnedex.musicnavigator.ui.notification.PlaybackControlService

/**
 * Gives the playback service its subcomponent; it has no module of its own and reads the
 * application-level bindings.
 */
@Module
abstract class ServicesBindingModule {

    /**
     * No scope and no modules: the service gets only bindings from the parent component.
     */
    @ContributesAndroidInjector
    abstract fun contributePlaybackControlService(): PlaybackControlService
}
