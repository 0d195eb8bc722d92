/*
 * Lets Dagger build GetUpnpMenu from three actions: AddToPlaylist, UpnpFilter and UpnpRescan. The
 * constructor or create() stores one provider for each; get() reads all three and passes them to
 * newInstance, which calls the GetUpnpMenu constructor. Since a Dagger Factory is a Provider, the
 * action factories can fill these slots; building one menu may then build an AddToPlaylist with
 * its five dependencies too.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.menu;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.browse.context.action.AddToPlaylist;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpFilter;
import de.talnedex.musicnavigator.domain.interactor.browse.context.action.UpnpRescan;

import javax.inject.Provider;

/**
 * Supplies a GetUpnpMenu from its providers; each get() builds a new instance, since this factory
 * caches nothing.
 */
public final class GetUpnpMenu_Factory implements Factory<GetUpnpMenu> {
  private final Provider<AddToPlaylist> addToPlaylistProvider;

  private final Provider<UpnpFilter> filterProvider;

  private final Provider<UpnpRescan> rescanProvider;

  public GetUpnpMenu_Factory(Provider<AddToPlaylist> addToPlaylistProvider,
      Provider<UpnpFilter> filterProvider, Provider<UpnpRescan> rescanProvider) {
    this.addToPlaylistProvider = addToPlaylistProvider;
    this.filterProvider = filterProvider;
    this.rescanProvider = rescanProvider;
  }

  @Override
  public GetUpnpMenu get() {
    // Providers are read in constructor order on every call; as the three types differ, a
    // misordered argument is a compile error.
    return newInstance(addToPlaylistProvider.get(), filterProvider.get(), rescanProvider.get());
  }

  public static GetUpnpMenu_Factory create(Provider<AddToPlaylist> addToPlaylistProvider,
      Provider<UpnpFilter> filterProvider, Provider<UpnpRescan> rescanProvider) {
    return new GetUpnpMenu_Factory(addToPlaylistProvider, filterProvider, rescanProvider);
  }

  /**
   * Builds from ready actions, so the providers can be skipped.
   */
  public static GetUpnpMenu newInstance(AddToPlaylist addToPlaylist, UpnpFilter filter,
      UpnpRescan rescan) {
    return new GetUpnpMenu(addToPlaylist, filter, rescan);
  }
}
