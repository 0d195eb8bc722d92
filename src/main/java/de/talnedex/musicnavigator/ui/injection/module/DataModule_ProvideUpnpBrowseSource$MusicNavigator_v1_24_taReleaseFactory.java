/*
 * Supplies a UpnpBrowseSource that DataModule assembles from six collaborators: discovery, source
 * repository, the UPnP browser, the browse cache, the UPnP context menu and the preload queue. The
 * constructor and create record the module and one provider per collaborator. Each get call
 * resolves all six in the order the fields are declared and passes them to the static helper. The
 * helper calls the module and uses Preconditions.checkNotNullFromProvides to throw a
 * NullPointerException if the module returns null. No built instance is kept here.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.browse.upnp.UpnpBrowseSource;
import de.talnedex.musicnavigator.data.browse.upnp.UpnpContextMenu;
import de.talnedex.musicnavigator.data.repository.BrowseCache;
import de.talnedex.musicnavigator.data.repository.UpnpBrowse;
import de.talnedex.musicnavigator.domain.interactor.queue.PreloadQueue;
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;

import javax.inject.Provider;

public final class DataModule_ProvideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseFactory implements Factory<UpnpBrowseSource> {
  /**
   * The module instance whose method is invoked on each get.
   */
  private final DataModule module;

  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<UpnpBrowse> upnpBrowseProvider;

  private final Provider<BrowseCache> browseCacheProvider;

  private final Provider<UpnpContextMenu> contextMenuProvider;

  private final Provider<PreloadQueue> preloadQueueProvider;

  /**
   * Only assigns fields; no provider is queried, so building this factory has no side effects on
   * the collaborators.
   */
  public DataModule_ProvideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseFactory(
      DataModule module, Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<UpnpBrowse> upnpBrowseProvider, Provider<BrowseCache> browseCacheProvider,
      Provider<UpnpContextMenu> contextMenuProvider, Provider<PreloadQueue> preloadQueueProvider) {
    this.module = module;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.upnpBrowseProvider = upnpBrowseProvider;
    this.browseCacheProvider = browseCacheProvider;
    this.contextMenuProvider = contextMenuProvider;
    this.preloadQueueProvider = preloadQueueProvider;
  }

  @Override
  public UpnpBrowseSource get() {
    // All six providers are called on every invocation, even if an equal object was built before.
    // Left-to-right evaluation means discovery is resolved first and the preload queue last.
    return provideUpnpBrowseSource$MusicNavigator_v1_24_taRelease(module, discoveryRepositoryProvider.get(), sourceRepositoryProvider.get(), upnpBrowseProvider.get(), browseCacheProvider.get(), contextMenuProvider.get(), preloadQueueProvider.get());
  }

  public static DataModule_ProvideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseFactory create(
      DataModule module, Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<UpnpBrowse> upnpBrowseProvider, Provider<BrowseCache> browseCacheProvider,
      Provider<UpnpContextMenu> contextMenuProvider, Provider<PreloadQueue> preloadQueueProvider) {
    return new DataModule_ProvideUpnpBrowseSource$MusicNavigator_v1_24_taReleaseFactory(module, discoveryRepositoryProvider, sourceRepositoryProvider, upnpBrowseProvider, browseCacheProvider, contextMenuProvider, preloadQueueProvider);
  }

  /**
   * Static path for callers that already hold the six collaborators; it rejects a null module
   * result exactly as get does.
   */
  public static UpnpBrowseSource provideUpnpBrowseSource$MusicNavigator_v1_24_taRelease(
      DataModule instance, DiscoveryRepository discoveryRepository,
      SourceRepository sourceRepository, UpnpBrowse upnpBrowse, BrowseCache browseCache,
      UpnpContextMenu contextMenu, PreloadQueue preloadQueue) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpnpBrowseSource$MusicNavigator_v1_24_taRelease(discoveryRepository, sourceRepository, upnpBrowse, browseCache, contextMenu, preloadQueue));
  }
}
