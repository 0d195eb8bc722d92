/*
 * Maps RemoteControlFragment's class key to a factory for a @PerFragment subcomponent that
 * installs no modules, leaving the fragment with whatever the parent components provide.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteControlFragment;

/**
 * Made by Dagger from MainActivityFragmentBindingModule.bindRemoteControlFragment: registers the
 * subcomponent that injects a RemoteControlFragment.
 */
@Module(subcomponents = MainActivityFragmentBindingModule_BindRemoteControlFragment.RemoteControlFragmentSubcomponent.class)
public abstract class MainActivityFragmentBindingModule_BindRemoteControlFragment {
  /**
   * Private constructor: the class serves only as an annotation carrier and cannot be created from
   * outside.
   */
  private MainActivityFragmentBindingModule_BindRemoteControlFragment() {
  }

  /**
   * Puts the subcomponent's factory into the injector map under RemoteControlFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(RemoteControlFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RemoteControlFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent()
  public interface RemoteControlFragmentSubcomponent extends AndroidInjector<RemoteControlFragment> {
    /**
     * create() takes the fragment as a bound instance; every call builds a new subcomponent with
     * its own scope.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RemoteControlFragment> {
    }
  }
}
