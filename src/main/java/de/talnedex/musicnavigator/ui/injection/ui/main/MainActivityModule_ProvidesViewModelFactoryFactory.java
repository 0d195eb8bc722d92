/*
 * Supplies the MainActivityViewModelFactory to Dagger from twenty-two dependencies, passed with
 * the MainActivityModule instance to the module's providesViewModelFactory method. Twenty-one of
 * these are interactors for the current player and device, connection errors, the active browse
 * source, browsing, the queue and auto-connect; the last is a StringTranslation. The constructor
 * and create only keep the providers. Each get() resolves all twenty-two in a fixed order and
 * hands them to the static helper, which invokes the module and rejects null. The provider fields,
 * constructor, create, get and the static helper all list the dependencies in the same order, so
 * adding or removing one means changing all five places together.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.browse.BrowseFavorites;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowsePlaylists;
import de.talnedex.musicnavigator.domain.interactor.browse.BrowseSource;
import de.talnedex.musicnavigator.domain.interactor.browse.GetBrowseConfiguration;
import de.talnedex.musicnavigator.domain.interactor.device.AddNewDevice;
import de.talnedex.musicnavigator.domain.interactor.device.ClearReconfiguredDevice;
import de.talnedex.musicnavigator.domain.interactor.device.GetConnectionError;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentDeviceRemoved;
import de.talnedex.musicnavigator.domain.interactor.device.GetCurrentPlayer;
import de.talnedex.musicnavigator.domain.interactor.device.GetDevicePoweredOff;
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceReconfigured;
import de.talnedex.musicnavigator.domain.interactor.device.GetHideBrowse;
import de.talnedex.musicnavigator.domain.interactor.device.ListenNetworkTypeChange;
import de.talnedex.musicnavigator.domain.interactor.device.MonitorDevicePoweredOn;
import de.talnedex.musicnavigator.domain.interactor.device.SetAutoConnectEnabled;
import de.talnedex.musicnavigator.domain.interactor.queue.ClearQueue;
import de.talnedex.musicnavigator.domain.interactor.queue.GetQueueActive;
import de.talnedex.musicnavigator.domain.interactor.source.GetActiveBrowseSource;
import de.talnedex.musicnavigator.domain.interactor.source.ResetActiveBrowseSource;
import de.talnedex.musicnavigator.domain.interactor.source.SetAcceptBrowseSourceChange;
import de.talnedex.musicnavigator.domain.interactor.source.SetActiveBrowseSource;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;
import de.talnedex.musicnavigator.presentation.main.MainActivityViewModelFactory;

import javax.inject.Provider;

/**
 * As a Dagger Factory this class is also a Provider of MainActivityViewModelFactory, which is how
 * the graph hands that type to whatever injects it.
 */
public final class MainActivityModule_ProvidesViewModelFactoryFactory implements Factory<MainActivityViewModelFactory> {
  /**
   * Held directly rather than through a provider, so every get() calls the module method on this
   * one instance.
   */
  private final MainActivityModule module;

  /**
   * Each provider field below is resolved again on every get(). Whether that returns a new or a
   * shared object is decided by that provider's binding, not here.
   */
  private final Provider<GetCurrentPlayer> getCurrentPlayerProvider;

  private final Provider<GetCurrentDeviceRemoved> getCurrentDeviceRemovedProvider;

  private final Provider<GetDeviceReconfigured> getDeviceReconfiguredProvider;

  private final Provider<ClearReconfiguredDevice> clearReconfiguredDeviceProvider;

  private final Provider<GetConnectionError> getConnectionErrorProvider;

  /**
   * Get, set, accept-change and reset for the active browse source come from four separate
   * providers. Whether they act on one common object depends on their bindings, not on this class.
   */
  private final Provider<GetActiveBrowseSource> getActiveBrowseSourceProvider;

  private final Provider<SetActiveBrowseSource> setActiveBrowseSourceProvider;

  private final Provider<SetAcceptBrowseSourceChange> setAcceptBrowseSourceChangeProvider;

  private final Provider<ResetActiveBrowseSource> resetActiveBrowseSourceProvider;

  private final Provider<GetHideBrowse> getHideBrowseProvider;

  /**
   * These three fields have get-prefixed names although their types are BrowseSource,
   * BrowsePlaylists and BrowseFavorites. The constructor, create, get and the static helper all
   * use these names, so a rename has to touch each of them.
   */
  private final Provider<BrowseSource> getBrowseSourceProvider;

  private final Provider<BrowsePlaylists> getPlaylistsProvider;

  private final Provider<BrowseFavorites> getFavoritesProvider;

  private final Provider<GetBrowseConfiguration> getBrowseConfigurationProvider;

  private final Provider<AddNewDevice> addNewDeviceProvider;

  private final Provider<ClearQueue> clearQueueProvider;

  private final Provider<GetDevicePoweredOff> getDevicePoweredOffProvider;

  private final Provider<MonitorDevicePoweredOn> monitorDevicePoweredOnProvider;

  private final Provider<ListenNetworkTypeChange> listenNetworkTypeChangeProvider;

  private final Provider<SetAutoConnectEnabled> setAutoConnectEnabledProvider;

  private final Provider<GetQueueActive> getQueueActiveProvider;

  /**
   * This is the only dependency taken from the domain repository package rather than an interactor
   * package. It is resolved last and passed as the final argument.
   */
  private final Provider<StringTranslation> translationProvider;

  public MainActivityModule_ProvidesViewModelFactoryFactory(MainActivityModule module,
      Provider<GetCurrentPlayer> getCurrentPlayerProvider,
      Provider<GetCurrentDeviceRemoved> getCurrentDeviceRemovedProvider,
      Provider<GetDeviceReconfigured> getDeviceReconfiguredProvider,
      Provider<ClearReconfiguredDevice> clearReconfiguredDeviceProvider,
      Provider<GetConnectionError> getConnectionErrorProvider,
      Provider<GetActiveBrowseSource> getActiveBrowseSourceProvider,
      Provider<SetActiveBrowseSource> setActiveBrowseSourceProvider,
      Provider<SetAcceptBrowseSourceChange> setAcceptBrowseSourceChangeProvider,
      Provider<ResetActiveBrowseSource> resetActiveBrowseSourceProvider,
      Provider<GetHideBrowse> getHideBrowseProvider,
      Provider<BrowseSource> getBrowseSourceProvider,
      Provider<BrowsePlaylists> getPlaylistsProvider,
      Provider<BrowseFavorites> getFavoritesProvider,
      Provider<GetBrowseConfiguration> getBrowseConfigurationProvider,
      Provider<AddNewDevice> addNewDeviceProvider, Provider<ClearQueue> clearQueueProvider,
      Provider<GetDevicePoweredOff> getDevicePoweredOffProvider,
      Provider<MonitorDevicePoweredOn> monitorDevicePoweredOnProvider,
      Provider<ListenNetworkTypeChange> listenNetworkTypeChangeProvider,
      Provider<SetAutoConnectEnabled> setAutoConnectEnabledProvider,
      Provider<GetQueueActive> getQueueActiveProvider,
      Provider<StringTranslation> translationProvider) {
    // Assignments happen without checks. A null provider is stored as is and causes a
    // NullPointerException only when get() calls it.
    this.module = module;
    this.getCurrentPlayerProvider = getCurrentPlayerProvider;
    this.getCurrentDeviceRemovedProvider = getCurrentDeviceRemovedProvider;
    this.getDeviceReconfiguredProvider = getDeviceReconfiguredProvider;
    this.clearReconfiguredDeviceProvider = clearReconfiguredDeviceProvider;
    this.getConnectionErrorProvider = getConnectionErrorProvider;
    this.getActiveBrowseSourceProvider = getActiveBrowseSourceProvider;
    this.setActiveBrowseSourceProvider = setActiveBrowseSourceProvider;
    this.setAcceptBrowseSourceChangeProvider = setAcceptBrowseSourceChangeProvider;
    this.resetActiveBrowseSourceProvider = resetActiveBrowseSourceProvider;
    this.getHideBrowseProvider = getHideBrowseProvider;
    this.getBrowseSourceProvider = getBrowseSourceProvider;
    this.getPlaylistsProvider = getPlaylistsProvider;
    this.getFavoritesProvider = getFavoritesProvider;
    this.getBrowseConfigurationProvider = getBrowseConfigurationProvider;
    this.addNewDeviceProvider = addNewDeviceProvider;
    this.clearQueueProvider = clearQueueProvider;
    this.getDevicePoweredOffProvider = getDevicePoweredOffProvider;
    this.monitorDevicePoweredOnProvider = monitorDevicePoweredOnProvider;
    this.listenNetworkTypeChangeProvider = listenNetworkTypeChangeProvider;
    this.setAutoConnectEnabledProvider = setAutoConnectEnabledProvider;
    this.getQueueActiveProvider = getQueueActiveProvider;
    this.translationProvider = translationProvider;
  }

  @Override
  public MainActivityViewModelFactory get() {
    // All twenty-two providers are resolved left to right before the module runs. If building any
    // one of them throws, the call stops there, later providers are never asked, and no view-model
    // factory is produced.
    return providesViewModelFactory(module, getCurrentPlayerProvider.get(), getCurrentDeviceRemovedProvider.get(), getDeviceReconfiguredProvider.get(), clearReconfiguredDeviceProvider.get(), getConnectionErrorProvider.get(), getActiveBrowseSourceProvider.get(), setActiveBrowseSourceProvider.get(), setAcceptBrowseSourceChangeProvider.get(), resetActiveBrowseSourceProvider.get(), getHideBrowseProvider.get(), getBrowseSourceProvider.get(), getPlaylistsProvider.get(), getFavoritesProvider.get(), getBrowseConfigurationProvider.get(), addNewDeviceProvider.get(), clearQueueProvider.get(), getDevicePoweredOffProvider.get(), monitorDevicePoweredOnProvider.get(), listenNetworkTypeChangeProvider.get(), setAutoConnectEnabledProvider.get(), getQueueActiveProvider.get(), translationProvider.get());
  }

  /**
   * Only forwards to the constructor with the arguments in the same order. Nothing is resolved, so
   * calling create has no effect on the dependencies themselves.
   */
  public static MainActivityModule_ProvidesViewModelFactoryFactory create(MainActivityModule module,
      Provider<GetCurrentPlayer> getCurrentPlayerProvider,
      Provider<GetCurrentDeviceRemoved> getCurrentDeviceRemovedProvider,
      Provider<GetDeviceReconfigured> getDeviceReconfiguredProvider,
      Provider<ClearReconfiguredDevice> clearReconfiguredDeviceProvider,
      Provider<GetConnectionError> getConnectionErrorProvider,
      Provider<GetActiveBrowseSource> getActiveBrowseSourceProvider,
      Provider<SetActiveBrowseSource> setActiveBrowseSourceProvider,
      Provider<SetAcceptBrowseSourceChange> setAcceptBrowseSourceChangeProvider,
      Provider<ResetActiveBrowseSource> resetActiveBrowseSourceProvider,
      Provider<GetHideBrowse> getHideBrowseProvider,
      Provider<BrowseSource> getBrowseSourceProvider,
      Provider<BrowsePlaylists> getPlaylistsProvider,
      Provider<BrowseFavorites> getFavoritesProvider,
      Provider<GetBrowseConfiguration> getBrowseConfigurationProvider,
      Provider<AddNewDevice> addNewDeviceProvider, Provider<ClearQueue> clearQueueProvider,
      Provider<GetDevicePoweredOff> getDevicePoweredOffProvider,
      Provider<MonitorDevicePoweredOn> monitorDevicePoweredOnProvider,
      Provider<ListenNetworkTypeChange> listenNetworkTypeChangeProvider,
      Provider<SetAutoConnectEnabled> setAutoConnectEnabledProvider,
      Provider<GetQueueActive> getQueueActiveProvider,
      Provider<StringTranslation> translationProvider) {
    return new MainActivityModule_ProvidesViewModelFactoryFactory(module, getCurrentPlayerProvider, getCurrentDeviceRemovedProvider, getDeviceReconfiguredProvider, clearReconfiguredDeviceProvider, getConnectionErrorProvider, getActiveBrowseSourceProvider, setActiveBrowseSourceProvider, setAcceptBrowseSourceChangeProvider, resetActiveBrowseSourceProvider, getHideBrowseProvider, getBrowseSourceProvider, getPlaylistsProvider, getFavoritesProvider, getBrowseConfigurationProvider, addNewDeviceProvider, clearQueueProvider, getDevicePoweredOffProvider, monitorDevicePoweredOnProvider, listenNetworkTypeChangeProvider, setAutoConnectEnabledProvider, getQueueActiveProvider, translationProvider);
  }

  /**
   * Each of the twenty-two dependency parameters has a distinct type, so passing two of them in
   * swapped positions fails to compile instead of wiring the wrong use case into the view-model
   * factory. Callers that already hold every instance can call this directly and skip providers.
   */
  public static MainActivityViewModelFactory providesViewModelFactory(MainActivityModule instance,
      GetCurrentPlayer getCurrentPlayer, GetCurrentDeviceRemoved getCurrentDeviceRemoved,
      GetDeviceReconfigured getDeviceReconfigured,
      ClearReconfiguredDevice clearReconfiguredDevice, GetConnectionError getConnectionError,
      GetActiveBrowseSource getActiveBrowseSource,
      SetActiveBrowseSource setActiveBrowseSource,
      SetAcceptBrowseSourceChange setAcceptBrowseSourceChange,
      ResetActiveBrowseSource resetActiveBrowseSource, GetHideBrowse getHideBrowse,
      BrowseSource getBrowseSource, BrowsePlaylists getPlaylists,
      BrowseFavorites getFavorites, GetBrowseConfiguration getBrowseConfiguration,
      AddNewDevice addNewDevice, ClearQueue clearQueue,
      GetDevicePoweredOff getDevicePoweredOff,
      MonitorDevicePoweredOn monitorDevicePoweredOn,
      ListenNetworkTypeChange listenNetworkTypeChange,
      SetAutoConnectEnabled setAutoConnectEnabled, GetQueueActive getQueueActive,
      StringTranslation translation) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get() either returns a non-null MainActivityViewModelFactory or fails at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesViewModelFactory(getCurrentPlayer, getCurrentDeviceRemoved, getDeviceReconfigured, clearReconfiguredDevice, getConnectionError, getActiveBrowseSource, setActiveBrowseSource, setAcceptBrowseSourceChange, resetActiveBrowseSource, getHideBrowse, getBrowseSource, getPlaylists, getFavorites, getBrowseConfiguration, addNewDevice, clearQueue, getDevicePoweredOff, monitorDevicePoweredOn, listenNetworkTypeChange, setAutoConnectEnabled, getQueueActive, translation));
  }
}
