/*
 * Supplies a ListBrowseHandler from TunnelModule with no dependencies, so get() only forwards the
 * stored module to the static helper.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo.ListBrowseHandler;

public final class TunnelModule_ProvideListBrowseHandler$MusicNavigator_v1_24_taReleaseFactory implements Factory<ListBrowseHandler> {
  private final TunnelModule module;

  public TunnelModule_ProvideListBrowseHandler$MusicNavigator_v1_24_taReleaseFactory(
      TunnelModule module) {
    this.module = module;
  }

  @Override
  public ListBrowseHandler get() {
    // The module method runs on each call, and no result is cached in this factory.
    return provideListBrowseHandler$MusicNavigator_v1_24_taRelease(module);
  }

  public static TunnelModule_ProvideListBrowseHandler$MusicNavigator_v1_24_taReleaseFactory create(
      TunnelModule module) {
    return new TunnelModule_ProvideListBrowseHandler$MusicNavigator_v1_24_taReleaseFactory(module);
  }

  public static ListBrowseHandler provideListBrowseHandler$MusicNavigator_v1_24_taRelease(
      TunnelModule instance) {
    // A null handler from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideListBrowseHandler$MusicNavigator_v1_24_taRelease());
  }
}
