/*
 * Maps PlayFragment's class key to a factory for a @PerFragment subcomponent with no modules, so
 * the play screen receives only what its parent components provide.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment;
import de.talnedex.musicnavigator.ui.play.PlayFragment;

/**
 * Made by Dagger from MainActivityFragmentBindingModule.bindPlayFragment: registers the
 * subcomponent that injects a PlayFragment.
 */
@Module(subcomponents = MainActivityFragmentBindingModule_BindPlayFragment.PlayFragmentSubcomponent.class)
public abstract class MainActivityFragmentBindingModule_BindPlayFragment {
  /**
   * Private and empty: the class exists for its annotations only.
   */
  private MainActivityFragmentBindingModule_BindPlayFragment() {
  }

  /**
   * Puts the subcomponent's factory into the injector map under PlayFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(PlayFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlayFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent()
  public interface PlayFragmentSubcomponent extends AndroidInjector<PlayFragment> {
    /**
     * create() binds the fragment as an instance; each call yields a separate subcomponent and
     * scope.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlayFragment> {
    }
  }
}
