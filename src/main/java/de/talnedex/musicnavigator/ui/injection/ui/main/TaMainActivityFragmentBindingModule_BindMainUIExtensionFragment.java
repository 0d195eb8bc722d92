/*
 * Lets Dagger's Android support inject MainUIExtensionFragment: the module declares a
 * fragment-scoped subcomponent and files its factory in the class-keyed map of injector factories.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment;
import de.talnedex.musicnavigator.ui.main.extensions.MainUIExtensionFragment;

/**
 * Naming the subcomponent here makes it a child of any component that installs this module, so its
 * Factory can be bound below.
 */
@Module(subcomponents = TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment.MainUIExtensionFragmentSubcomponent.class)
public abstract class TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment {

    private TaMainActivityFragmentBindingModule_BindMainUIExtensionFragment() {
    }

    /**
     * The map key is the fragment class, so injecting a MainUIExtensionFragment looks up and uses
     * this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(MainUIExtensionFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            MainUIExtensionFragmentSubcomponent.Factory builder);

    @PerFragment
    @Subcomponent()
    public interface MainUIExtensionFragmentSubcomponent extends AndroidInjector<MainUIExtensionFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainUIExtensionFragment> {
        }
    }

}
