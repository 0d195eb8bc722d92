/*
 * Gives RemoteKeyboardFragment2 its own class-key entry, pointing to a factory for a @PerFragment
 * subcomponent that adds no modules to the parent's bindings.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment2;

/**
 * Made by Dagger from MainActivityFragmentBindingModule.bindRemoteKeyboardFragment2: registers
 * the subcomponent that injects a RemoteKeyboardFragment2.
 */
@Module(subcomponents = MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2.RemoteKeyboardFragment2Subcomponent.class)
public abstract class MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2 {
  /**
   * Private constructor: only the annotations are used, and nothing outside can create or extend
   * the class.
   */
  private MainActivityFragmentBindingModule_BindRemoteKeyboardFragment2() {
  }

  /**
   * Puts the subcomponent's factory into the injector map under RemoteKeyboardFragment2.class.
   */
  @Binds
  @IntoMap
  @ClassKey(RemoteKeyboardFragment2.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RemoteKeyboardFragment2Subcomponent.Factory builder);

  /**
   * inject(RemoteKeyboardFragment2) is typed to this class alone, in line with the exact-class key
   * it is stored under.
   */
  @PerFragment
  @Subcomponent()
  public interface RemoteKeyboardFragment2Subcomponent extends AndroidInjector<RemoteKeyboardFragment2> {
    /**
     * create() binds the fragment being injected and returns a separate subcomponent, so no scoped
     * object outlives that instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RemoteKeyboardFragment2> {
    }
  }
}
