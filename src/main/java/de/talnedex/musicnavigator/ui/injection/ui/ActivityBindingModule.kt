/*
 * Declares an injector subcomponent for each of the three activities, each holding the listed
 * modules. The abstract methods are never called; their return type only names the activity that
 * the subcomponent injects. The PerActivity annotation on each method scopes that subcomponent, so
 * bindings with that scope are shared within one activity's injection but not across activities.
 */
package de.talnedex.musicnavigator.ui.injection.ui

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.talnedex.musicnavigator.ui.injection.scopes.PerActivity
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule
import de.talnedex.musicnavigator.ui.injection.ui.main.TaMainActivityFragmentBindingModule
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupActivityModule
import de.talnedex.musicnavigator.ui.injection.ui.startup.StartupFragmentBindingModule
import de.talnedex.musicnavigator.ui.injection.ui.startup.WlanWizardActivityModule
import de.talnedex.musicnavigator.ui.main.MainActivity
import de.talnedex.musicnavigator.ui.startup.StartupActivity
import de.talnedex.musicnavigator.ui.wlanwizard.WlanWizardActivity

/**
 * Gives each activity its own subcomponent, made when the activity is injected, with the
 * modules of its screen and the binding module of its fragments.
 */
@Module
abstract class ActivityBindingModule {

    @ContributesAndroidInjector(modules = [StartupActivityModule::class, StartupFragmentBindingModule::class])
    @PerActivity
    abstract fun bindStartupActivity(): StartupActivity

    /**
     * The main activity's subcomponent includes two fragment binding modules. Fragments from both
     * therefore get their injectors under this activity and can reach its PerActivity bindings.
     */
    @ContributesAndroidInjector(modules = [MainActivityModule::class, MainActivityFragmentBindingModule::class, TaMainActivityFragmentBindingModule::class])
    @PerActivity
    abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector(modules = [WlanWizardActivityModule::class])
    @PerActivity
    abstract fun bindWlanWizardActivity(): WlanWizardActivity
}
