/*
 * Has Dagger generate a @PerFragment subcomponent for each MainUIExtensionFragment injection, so
 * bindings in that scope live once per fragment injection.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment
import de.talnedex.musicnavigator.ui.main.extensions.MainUIExtensionFragment

@Module
abstract class TaMainActivityFragmentBindingModule {

    @ContributesAndroidInjector
    @PerFragment
    abstract fun bindMainUIExtensionFragment(): MainUIExtensionFragment
}
