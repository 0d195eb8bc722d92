/*
 * Lets Dagger build GetPlaylistTrackMenu from a DeletePlaylistTrack action. The constructor or
 * create() keeps the provider; get() reads it and passes the action to newInstance. A
 * DeletePlaylistTrack_Factory can fill this slot, as a Dagger Factory is a Provider.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.menu;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.browse.context.action.DeletePlaylistTrack;

import javax.inject.Provider;

/**
 * Supplies a GetPlaylistTrackMenu from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class GetPlaylistTrackMenu_Factory implements Factory<GetPlaylistTrackMenu> {
  private final Provider<DeletePlaylistTrack> deleteTrackProvider;

  public GetPlaylistTrackMenu_Factory(Provider<DeletePlaylistTrack> deleteTrackProvider) {
    this.deleteTrackProvider = deleteTrackProvider;
  }

  @Override
  public GetPlaylistTrackMenu get() {
    // The provider is read on every call, so each menu gets whatever its binding supplies.
    return newInstance(deleteTrackProvider.get());
  }

  public static GetPlaylistTrackMenu_Factory create(Provider<DeletePlaylistTrack> deleteTrackProvider) {
    return new GetPlaylistTrackMenu_Factory(deleteTrackProvider);
  }

  public static GetPlaylistTrackMenu newInstance(DeletePlaylistTrack deleteTrack) {
    return new GetPlaylistTrackMenu(deleteTrack);
  }
}
