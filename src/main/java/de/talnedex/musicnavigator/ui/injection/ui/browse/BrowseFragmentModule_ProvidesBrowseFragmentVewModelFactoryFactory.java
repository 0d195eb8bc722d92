/*
 * Exposes the browse module's method that builds a BrowseFragmentViewModelFactory as a Dagger
 * Factory. The constructor, or the equivalent static create(), takes the module and ten providers,
 * one for each interactor or service the view-model factory needs. Each get() call resolves all
 * ten providers in a fixed order and forwards the results, with the module, to the static provide
 * method, which delegates to the module and throws if it returns null. The class holds no built
 * instance, so each get() call invokes the module method afresh.
 */
package de.talnedex.musicnavigator.ui.injection.ui.browse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.browse.BrowseNavigateBack;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseConfiguration;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseList;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseRows;
import de.talnedex.musicnavigator.domain.interactor.browse.GetDeviceCurrentSelectedIndex;
import de.talnedex.musicnavigator.domain.interactor.browse.GetFilteredBrowseRows;
import de.talnedex.musicnavigator.domain.interactor.browse.SelectFilteredRow;
import de.talnedex.musicnavigator.domain.interactor.browse.SelectRow;
import de.talnedex.musicnavigator.domain.interactor.browse.SetBrowseConfiguration;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;
import de.talnedex.musicnavigator.presentation.browse.BrowseFragmentViewModelFactory;

import javax.inject.Provider;

public final class BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory implements Factory<BrowseFragmentViewModelFactory> {
  /**
   * Module instance whose provides method does the actual construction; the static provide method
   * calls it on this object.
   */
  private final BrowseFragmentModule module;

  /**
   * This and the nine providers below are held unresolved and read only inside get(), so creating
   * this factory builds no interactor.
   */
  private final Provider<GetBrowseList> getBrowseListProvider;

  private final Provider<GetBrowseRows> getBrowseRowsProvider;

  private final Provider<GetFilteredBrowseRows> getFilteredBrowseRowsProvider;

  private final Provider<GetBrowseConfiguration> getBrowseConfigurationProvider;

  private final Provider<SetBrowseConfiguration> setBrowseConfigurationProvider;

  private final Provider<SelectRow> selectRowProvider;

  private final Provider<SelectFilteredRow> selectFilteredRowProvider;

  private final Provider<BrowseNavigateBack> navigateBackProvider;

  private final Provider<StringTranslation> translationProvider;

  private final Provider<GetDeviceCurrentSelectedIndex> getDeviceCurrentSelectedIndexProvider;

  /**
   * Arguments are stored as given, without null checks; callers must pass them in exactly this
   * order because all eleven are positional and several share no type that would catch a swap.
   */
  public BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory(
      BrowseFragmentModule module,
      Provider<GetBrowseList> getBrowseListProvider,
      Provider<GetBrowseRows> getBrowseRowsProvider,
      Provider<GetFilteredBrowseRows> getFilteredBrowseRowsProvider,
      Provider<GetBrowseConfiguration> getBrowseConfigurationProvider,
      Provider<SetBrowseConfiguration> setBrowseConfigurationProvider,
      Provider<SelectRow> selectRowProvider,
      Provider<SelectFilteredRow> selectFilteredRowProvider,
      Provider<BrowseNavigateBack> navigateBackProvider,
      Provider<StringTranslation> translationProvider,
      Provider<GetDeviceCurrentSelectedIndex> getDeviceCurrentSelectedIndexProvider) {
    this.module = module;
    this.getBrowseListProvider = getBrowseListProvider;
    this.getBrowseRowsProvider = getBrowseRowsProvider;
    this.getFilteredBrowseRowsProvider = getFilteredBrowseRowsProvider;
    this.getBrowseConfigurationProvider = getBrowseConfigurationProvider;
    this.setBrowseConfigurationProvider = setBrowseConfigurationProvider;
    this.selectRowProvider = selectRowProvider;
    this.selectFilteredRowProvider = selectFilteredRowProvider;
    this.navigateBackProvider = navigateBackProvider;
    this.translationProvider = translationProvider;
    this.getDeviceCurrentSelectedIndexProvider = getDeviceCurrentSelectedIndexProvider;
  }

  @Override
  public BrowseFragmentViewModelFactory get() {
    // Java evaluates these arguments left to right, so if one provider throws, the later providers
    // are never asked and no view-model factory is built.
    return providesBrowseFragmentVewModelFactory(module, getBrowseListProvider.get(), getBrowseRowsProvider.get(), getFilteredBrowseRowsProvider.get(), getBrowseConfigurationProvider.get(), setBrowseConfigurationProvider.get(), selectRowProvider.get(), selectFilteredRowProvider.get(), navigateBackProvider.get(), translationProvider.get(), getDeviceCurrentSelectedIndexProvider.get());
  }

  /**
   * Same as the constructor, offered as a static method with the identical parameter order.
   */
  public static BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory create(
      BrowseFragmentModule module,
      Provider<GetBrowseList> getBrowseListProvider,
      Provider<GetBrowseRows> getBrowseRowsProvider,
      Provider<GetFilteredBrowseRows> getFilteredBrowseRowsProvider,
      Provider<GetBrowseConfiguration> getBrowseConfigurationProvider,
      Provider<SetBrowseConfiguration> setBrowseConfigurationProvider,
      Provider<SelectRow> selectRowProvider,
      Provider<SelectFilteredRow> selectFilteredRowProvider,
      Provider<BrowseNavigateBack> navigateBackProvider,
      Provider<StringTranslation> translationProvider,
      Provider<GetDeviceCurrentSelectedIndex> getDeviceCurrentSelectedIndexProvider) {
    return new BrowseFragmentModule_ProvidesBrowseFragmentVewModelFactoryFactory(module, getBrowseListProvider, getBrowseRowsProvider, getFilteredBrowseRowsProvider, getBrowseConfigurationProvider, setBrowseConfigurationProvider, selectRowProvider, selectFilteredRowProvider, navigateBackProvider, translationProvider, getDeviceCurrentSelectedIndexProvider);
  }

  /**
   * Can also be called directly with dependencies already resolved, bypassing the providers; the
   * module receives the ten values in the same order they are passed here.
   */
  public static BrowseFragmentViewModelFactory providesBrowseFragmentVewModelFactory(
      BrowseFragmentModule instance, GetBrowseList getBrowseList, GetBrowseRows getBrowseRows,
      GetFilteredBrowseRows getFilteredBrowseRows, GetBrowseConfiguration getBrowseConfiguration,
      SetBrowseConfiguration setBrowseConfiguration, SelectRow selectRow,
      SelectFilteredRow selectFilteredRow, BrowseNavigateBack navigateBack,
      StringTranslation translation, GetDeviceCurrentSelectedIndex getDeviceCurrentSelectedIndex) {
    // A null from the module method raises a NullPointerException here instead of being returned
    // to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesBrowseFragmentVewModelFactory(getBrowseList, getBrowseRows, getFilteredBrowseRows, getBrowseConfiguration, setBrowseConfiguration, selectRow, selectFilteredRow, navigateBack, translation, getDeviceCurrentSelectedIndex));
  }
}
