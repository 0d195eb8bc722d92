/*
 * Supplies a MainUsbBrowseSource built by DataModule from seven dependencies: the source and
 * device repositories, the device REST API and its socket, the browse cache, the USB context menu
 * and the preload queue. The constructor and create store one provider per dependency plus the
 * module. Nothing is resolved until get. Each get call then fetches every dependency and calls the
 * static helper, which invokes the module method and checks the result with
 * Preconditions.checkNotNullFromProvides. A null result therefore surfaces as a
 * NullPointerException here, not later where the source is used. This class holds no reference to
 * any built source.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.browse.usb.MainUsbBrowseSource;
import de.talnedex.musicnavigator.data.browse.usb.MainUsbContextMenu;
import de.talnedex.musicnavigator.data.repository.BrowseCache;
import de.talnedex.musicnavigator.data.repository.DeviceRestApi;
import de.talnedex.musicnavigator.data.repository.DeviceRestSocket;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;

import javax.inject.Provider;

public final class DataModule_ProvideUsbBrowseSource$MusicNavigator_v1_24_taReleaseFactory implements Factory<MainUsbBrowseSource> {
  private final DataModule module;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<DeviceRestApi> deviceRestApiProvider;

  private final Provider<DeviceRestSocket> deviceRestSocketProvider;

  private final Provider<BrowseCache> browseCacheProvider;

  private final Provider<MainUsbContextMenu> mainUsbContextMenuProvider;

  private final Provider<PreloadQueue> preloadQueueProvider;

  /**
   * Eight references are stored unchanged; the order of the provider parameters is the order get
   * later resolves them in.
   */
  public DataModule_ProvideUsbBrowseSource$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<SourceRepository> sourceRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceRestApi> deviceRestApiProvider,
      Provider<DeviceRestSocket> deviceRestSocketProvider,
      Provider<BrowseCache> browseCacheProvider,
      Provider<MainUsbContextMenu> mainUsbContextMenuProvider,
      Provider<PreloadQueue> preloadQueueProvider) {
    this.module = module;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.deviceRestApiProvider = deviceRestApiProvider;
    this.deviceRestSocketProvider = deviceRestSocketProvider;
    this.browseCacheProvider = browseCacheProvider;
    this.mainUsbContextMenuProvider = mainUsbContextMenuProvider;
    this.preloadQueueProvider = preloadQueueProvider;
  }

  @Override
  public MainUsbBrowseSource get() {
    // Resolves the seven providers in sequence: the source repository first, the preload queue
    // last. If the REST socket provider throws, for example, the cache, context menu and queue
    // providers are never called for that invocation.
    return provideUsbBrowseSource$MusicNavigator_v1_24_taRelease(module, sourceRepositoryProvider.get(), deviceRepositoryProvider.get(), deviceRestApiProvider.get(), deviceRestSocketProvider.get(), browseCacheProvider.get(), mainUsbContextMenuProvider.get(), preloadQueueProvider.get());
  }

  /**
   * Static construction path with the same parameter order as the constructor; it also resolves
   * nothing.
   */
  public static DataModule_ProvideUsbBrowseSource$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<SourceRepository> sourceRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceRestApi> deviceRestApiProvider,
      Provider<DeviceRestSocket> deviceRestSocketProvider,
      Provider<BrowseCache> browseCacheProvider,
      Provider<MainUsbContextMenu> mainUsbContextMenuProvider,
      Provider<PreloadQueue> preloadQueueProvider) {
    return new DataModule_ProvideUsbBrowseSource$MusicNavigator_v1_24_taReleaseFactory(module, sourceRepositoryProvider, deviceRepositoryProvider, deviceRestApiProvider, deviceRestSocketProvider, browseCacheProvider, mainUsbContextMenuProvider, preloadQueueProvider);
  }

  /**
   * Takes already resolved dependencies, so it can build the source without any providers; the
   * module decides how the seven values are combined.
   */
  public static MainUsbBrowseSource provideUsbBrowseSource$MusicNavigator_v1_24_taRelease(
      DataModule instance, SourceRepository sourceRepository,
      DeviceRepository deviceRepository, DeviceRestApi deviceRestApi,
      DeviceRestSocket deviceRestSocket, BrowseCache browseCache,
      MainUsbContextMenu mainUsbContextMenu, PreloadQueue preloadQueue) {
    return Preconditions.checkNotNullFromProvides(instance.provideUsbBrowseSource$MusicNavigator_v1_24_taRelease(sourceRepository, deviceRepository, deviceRestApi, deviceRestSocket, browseCache, mainUsbContextMenu, preloadQueue));
  }
}
