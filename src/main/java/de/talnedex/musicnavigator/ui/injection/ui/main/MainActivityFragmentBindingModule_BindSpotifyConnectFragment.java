/*
 * Registers under the SpotifyConnectPopup class key a factory for a @PerFragment subcomponent with
 * no modules, so the popup receives only bindings held by its parent components.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment;
import de.talnedex.musicnavigator.ui.main.SpotifyConnectPopup;

/**
 * Made by Dagger from MainActivityFragmentBindingModule.bindSpotifyConnectFragment: registers
 * the subcomponent that injects a SpotifyConnectPopup.
 */
@Module(subcomponents = MainActivityFragmentBindingModule_BindSpotifyConnectFragment.SpotifyConnectPopupSubcomponent.class)
public abstract class MainActivityFragmentBindingModule_BindSpotifyConnectFragment {
  /**
   * Private constructor: the class is read for its annotations and cannot be created or extended
   * from outside.
   */
  private MainActivityFragmentBindingModule_BindSpotifyConnectFragment() {
  }

  /**
   * Puts the subcomponent's factory into the injector map under SpotifyConnectPopup.class.
   */
  @Binds
  @IntoMap
  @ClassKey(SpotifyConnectPopup.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpotifyConnectPopupSubcomponent.Factory builder);

  /**
   * The map key is SpotifyConnectPopup even though the binding method's name says Fragment; only
   * the return type sets the key.
   */
  @PerFragment
  @Subcomponent()
  public interface SpotifyConnectPopupSubcomponent extends AndroidInjector<SpotifyConnectPopup> {
    /**
     * create() binds the popup as an instance and returns a fresh subcomponent for each injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SpotifyConnectPopup> {
    }
  }
}
