/*
 * Gives RemoteKeyboardFragment1 its own class-key entry, pointing to a factory for a @PerFragment
 * subcomponent with no modules, so it gets only the parent's bindings.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment1;

/**
 * Made by Dagger from MainActivityFragmentBindingModule.bindRemoteKeyboardFragment1: registers
 * the subcomponent that injects a RemoteKeyboardFragment1.
 */
@Module(subcomponents = MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1.RemoteKeyboardFragment1Subcomponent.class)
public abstract class MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1 {
  /**
   * Private and empty: the class is read for its annotations and is never instantiated.
   */
  private MainActivityFragmentBindingModule_BindRemoteKeyboardFragment1() {
  }

  /**
   * Puts the subcomponent's factory into the injector map under RemoteKeyboardFragment1.class.
   */
  @Binds
  @IntoMap
  @ClassKey(RemoteKeyboardFragment1.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RemoteKeyboardFragment1Subcomponent.Factory builder);

  /**
   * Its inject(RemoteKeyboardFragment1) accepts only this exact type, matching the exact-class key
   * under which it is stored.
   */
  @PerFragment
  @Subcomponent()
  public interface RemoteKeyboardFragment1Subcomponent extends AndroidInjector<RemoteKeyboardFragment1> {
    /**
     * create() binds the fragment as an instance and returns a new subcomponent for that one
     * injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RemoteKeyboardFragment1> {
    }
  }
}
