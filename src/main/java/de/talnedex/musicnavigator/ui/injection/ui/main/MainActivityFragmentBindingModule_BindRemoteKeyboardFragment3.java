/*
 * Gives RemoteKeyboardFragment3 its own class-key entry, pointing to a factory for a @PerFragment
 * subcomponent with no modules, drawing only on the parent's bindings.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment;
import de.talnedex.musicnavigator.ui.main.remoteControl.RemoteKeyboardFragment3;

/**
 * Made by Dagger from MainActivityFragmentBindingModule.bindRemoteKeyboardFragment3: registers
 * the subcomponent that injects a RemoteKeyboardFragment3.
 */
@Module(subcomponents = MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3.RemoteKeyboardFragment3Subcomponent.class)
public abstract class MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3 {
  /**
   * Private and empty: the class holds annotations only and is never instantiated.
   */
  private MainActivityFragmentBindingModule_BindRemoteKeyboardFragment3() {
  }

  /**
   * Puts the subcomponent's factory into the injector map under RemoteKeyboardFragment3.class.
   */
  @Binds
  @IntoMap
  @ClassKey(RemoteKeyboardFragment3.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RemoteKeyboardFragment3Subcomponent.Factory builder);

  /**
   * inject(RemoteKeyboardFragment3) takes only this exact type, matching the exact-class key under
   * which its factory is stored.
   */
  @PerFragment
  @Subcomponent()
  public interface RemoteKeyboardFragment3Subcomponent extends AndroidInjector<RemoteKeyboardFragment3> {
    /**
     * create() binds the given fragment as an instance; each call yields a new subcomponent and
     * scope.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RemoteKeyboardFragment3> {
    }
  }
}
