/*
 * Fills a FavoritesFragment from three providers. On each call, injectMembers reads them in a
 * fixed order: the Android injector into the Dagger fragment base class, then the browse view
 * model factory, then the favorites adapter. The static inject methods write one field by plain
 * assignment, so a caller can set a single dependency without a provider. Because they assign the
 * fragment's fields directly, those fields must be non-private and visible from this package.
 */
package de.talnedex.musicnavigator.ui.main.favorites;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import de.talnedex.musicnavigator.presentation.browse.BrowseFragmentViewModelFactory;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BrowseFragmentViewModelFactory> browseFragmentViewModelFactoryProvider;

  private final Provider<FavoritesBrowseAdapter> adapterProvider;

  public FavoritesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BrowseFragmentViewModelFactory> browseFragmentViewModelFactoryProvider,
      Provider<FavoritesBrowseAdapter> adapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.browseFragmentViewModelFactoryProvider = browseFragmentViewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BrowseFragmentViewModelFactory> browseFragmentViewModelFactoryProvider,
      Provider<FavoritesBrowseAdapter> adapterProvider) {
    return new FavoritesFragment_MembersInjector(androidInjectorProvider, browseFragmentViewModelFactoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectBrowseFragmentViewModelFactory(instance, browseFragmentViewModelFactoryProvider.get());
    // The adapter comes from a fresh get() on every injection. A repeated call therefore replaces
    // the fragment's adapter reference with whatever the provider returns at that moment.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectBrowseFragmentViewModelFactory(FavoritesFragment instance,
      BrowseFragmentViewModelFactory browseFragmentViewModelFactory) {
    instance.browseFragmentViewModelFactory = browseFragmentViewModelFactory;
  }

  public static void injectAdapter(FavoritesFragment instance, FavoritesBrowseAdapter adapter) {
    instance.adapter = adapter;
  }
}
