/*
 * Declares a Dagger module that registers a subcomponent for MainActivity, built from
 * MainActivityModule and two fragment-binding modules and scoped with PerActivity. It binds that
 * subcomponent's factory into Dagger's class-keyed map of AndroidInjector factories, so
 * dagger.android can look up the injector for a MainActivity by its class.
 */
package de.talnedex.musicnavigator.ui.injection.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.talnedex.musicnavigator.ui.injection.scopes.PerActivity;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityFragmentBindingModule;
import de.talnedex.musicnavigator.ui.injection.ui.main.MainActivityModule;
import de.talnedex.musicnavigator.ui.injection.ui.main.TaMainActivityFragmentBindingModule;
import de.talnedex.musicnavigator.ui.main.MainActivity;

@Module(subcomponents = ActivityBindingModule_BindMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindMainActivity {

    @Subcomponent(modules = {MainActivityModule.class, MainActivityFragmentBindingModule.class,  TaMainActivityFragmentBindingModule.class})
    @PerActivity
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<MainActivity> {}
    }

    /**
     * The ClassKey ties this map entry to MainActivity alone, so other activity classes are not
     * served by this subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(MainActivitySubcomponent.Factory factory);

    private ActivityBindingModule_BindMainActivity(){}

}
