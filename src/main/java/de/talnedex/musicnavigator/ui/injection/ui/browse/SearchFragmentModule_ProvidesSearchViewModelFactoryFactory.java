/*
 * Turns the search module's method that builds a SearchViewModelFactory into a Dagger Factory. It
 * holds the module plus providers for GetSearchForm and GetSearchRow. Each get() resolves both
 * providers, form first, then passes them to the static provide method, which calls the module and
 * throws if the result is null.
 */
package de.talnedex.musicnavigator.ui.injection.ui.browse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.browse.search.GetSearchForm;
import de.talnedex.musicnavigator.domain.interactor.browse.search.GetSearchRow;
import de.talnedex.musicnavigator.presentation.browse.SearchViewModelFactory;

import javax.inject.Provider;

public final class SearchFragmentModule_ProvidesSearchViewModelFactoryFactory implements Factory<SearchViewModelFactory> {
  private final SearchFragmentModule module;

  private final Provider<GetSearchForm> getSearchFormProvider;

  private final Provider<GetSearchRow> getSearchRowProvider;

  public SearchFragmentModule_ProvidesSearchViewModelFactoryFactory(SearchFragmentModule module,
      Provider<GetSearchForm> getSearchFormProvider,
      Provider<GetSearchRow> getSearchRowProvider) {
    this.module = module;
    this.getSearchFormProvider = getSearchFormProvider;
    this.getSearchRowProvider = getSearchRowProvider;
  }

  @Override
  public SearchViewModelFactory get() {
    // No instance is kept, so every call asks both providers again and reruns the module method.
    return providesSearchViewModelFactory(module, getSearchFormProvider.get(), getSearchRowProvider.get());
  }

  public static SearchFragmentModule_ProvidesSearchViewModelFactoryFactory create(
      SearchFragmentModule module, Provider<GetSearchForm> getSearchFormProvider,
      Provider<GetSearchRow> getSearchRowProvider) {
    return new SearchFragmentModule_ProvidesSearchViewModelFactoryFactory(module, getSearchFormProvider, getSearchRowProvider);
  }

  /**
   * Static so it can be called with both dependencies already in hand, without creating this
   * factory.
   */
  public static SearchViewModelFactory providesSearchViewModelFactory(SearchFragmentModule instance,
      GetSearchForm getSearchForm, GetSearchRow getSearchRow) {
    return Preconditions.checkNotNullFromProvides(instance.providesSearchViewModelFactory(getSearchForm, getSearchRow));
  }
}
