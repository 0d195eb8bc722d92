/*
 * Lets injection of an AlbumBrowseFragment find its factory by class key; the factory builds a
 * @PerFragment subcomponent that adds BrowseFragmentModule to the parent's bindings, for this
 * fragment only.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.talnedex.musicnavigator.ui.browse.AlbumBrowseFragment;
import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment;
import de.talnedex.musicnavigator.ui.injection.ui.browse.BrowseFragmentModule;

/**
 * Made by Dagger from MainActivityFragmentBindingModule.bindBrowseAlbumFragment: registers the
 * subcomponent that injects a AlbumBrowseFragment.
 */
@Module(subcomponents = MainActivityFragmentBindingModule_BindBrowseAlbumFragment.AlbumBrowseFragmentSubcomponent.class)
public abstract class MainActivityFragmentBindingModule_BindBrowseAlbumFragment {
  private MainActivityFragmentBindingModule_BindBrowseAlbumFragment() {
  }

  /**
   * Puts the subcomponent's factory into the injector map under AlbumBrowseFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(AlbumBrowseFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AlbumBrowseFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent(modules = BrowseFragmentModule.class)
  public interface AlbumBrowseFragmentSubcomponent extends AndroidInjector<AlbumBrowseFragment> {
    /**
     * create() receives the fragment itself as a bound instance, so BrowseFragmentModule's
     * provider methods may take it as a parameter.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AlbumBrowseFragment> {
    }
  }
}
