/*
 * Declares one Dagger-Android injector for each of three startup fragments, each with its own
 * module and the PerFragment scope. The matching StartupFragmentBindingModule_Bind* modules carry
 * the subcomponent and the class-keyed map entry that each method stands for.
 */
package de.talnedex.musicnavigator.ui.injection.ui.startup

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.talnedex.musicnavigator.ui.device.SelectDeviceFragment
import de.talnedex.musicnavigator.ui.device.SetupDeviceFragment
import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment
import de.talnedex.musicnavigator.ui.injection.ui.device.SelectDeviceFragmentModule
import de.talnedex.musicnavigator.ui.injection.ui.device.SetupDeviceFragmentModule
import de.talnedex.musicnavigator.ui.startup.WelcomeFragment

/**
 * The fragments of the startup activity, each injected through its own subcomponent under the
 * activity's.
 */
@Module
abstract class StartupFragmentBindingModule {

    /**
     * WelcomeFragmentModule supplies the welcome screen's view model factory inside this
     * fragment's subcomponent.
     */
    @ContributesAndroidInjector(modules = [WelcomeFragmentModule::class])
    @PerFragment
    abstract fun bindWelcomeFragment(): WelcomeFragment

    /**
     * The device fragments take their modules from the device injection package, not from this
     * one.
     */
    @ContributesAndroidInjector(modules = [SelectDeviceFragmentModule::class])
    @PerFragment
    abstract fun bindSelectDeviceFragment(): SelectDeviceFragment

    @ContributesAndroidInjector(modules = [SetupDeviceFragmentModule::class])
    @PerFragment
    abstract fun bindSetupDeviceFragment(): SetupDeviceFragment
}
