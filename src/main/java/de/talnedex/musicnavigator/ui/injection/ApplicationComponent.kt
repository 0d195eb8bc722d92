/*
 * Declares the application-wide Dagger component. It joins the Android injection support, activity
 * and service bindings and the data, cache, network and tunnel modules into one graph. Callers
 * must pass the Application through the builder before build(); that instance is the root from
 * which ApplicationModule derives Context.
 */
package de.talnedex.musicnavigator.ui.injection

import android.app.Application

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import dagger.android.support.DaggerApplication

import de.talnedex.musicnavigator.ui.MusicNavigatorApplication
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModelModule
import de.talnedex.musicnavigator.ui.injection.module.ApplicationModule
import de.talnedex.musicnavigator.ui.injection.module.CacheModule
import de.talnedex.musicnavigator.ui.injection.module.DataModule
import de.talnedex.musicnavigator.ui.injection.module.RemoteModule
import de.talnedex.musicnavigator.ui.injection.module.TunnelModule
import de.talnedex.musicnavigator.ui.injection.module.UpnpModule
import de.talnedex.musicnavigator.ui.injection.scopes.PerApplication
import de.talnedex.musicnavigator.ui.injection.ui.ActivityBindingModule
import de.talnedex.musicnavigator.ui.injection.ui.ServicesBindingModule

@PerApplication
@Component(
        modules = [
            AndroidSupportInjectionModule::class,
            ActivityBindingModule::class,
            ServicesBindingModule::class,
            ApplicationModule::class,
            ApplicationModelModule::class,
            DataModule::class,
            CacheModule::class,
            UpnpModule::class,
            TunnelModule::class,
            RemoteModule::class
        ]
)
interface ApplicationComponent : AndroidInjector<DaggerApplication> {

    /**
     * Injection for the concrete application class, on top of the generic DaggerApplication
     * injector that the supertype provides.
     */
    fun inject(app: MusicNavigatorApplication)

    @Component.Builder
    interface Builder {
        // @BindsInstance puts the Application into the graph without a provider method.
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): ApplicationComponent
    }
}
