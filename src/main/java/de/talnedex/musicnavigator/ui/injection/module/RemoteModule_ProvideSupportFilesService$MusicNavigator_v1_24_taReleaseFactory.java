/*
 * Supplies a SupportFilesService from RemoteModule with no other dependency, so get() just
 * forwards the stored module to the static helper.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.remote.ta.SupportFilesService;

public final class RemoteModule_ProvideSupportFilesService$MusicNavigator_v1_24_taReleaseFactory implements Factory<SupportFilesService> {
  private final RemoteModule module;

  public RemoteModule_ProvideSupportFilesService$MusicNavigator_v1_24_taReleaseFactory(
      RemoteModule module) {
    this.module = module;
  }

  @Override
  public SupportFilesService get() {
    // The module method is invoked anew on every get() call; whether it hands back the same
    // instance is up to the module.
    return provideSupportFilesService$MusicNavigator_v1_24_taRelease(module);
  }

  public static RemoteModule_ProvideSupportFilesService$MusicNavigator_v1_24_taReleaseFactory create(
      RemoteModule module) {
    return new RemoteModule_ProvideSupportFilesService$MusicNavigator_v1_24_taReleaseFactory(module);
  }

  public static SupportFilesService provideSupportFilesService$MusicNavigator_v1_24_taRelease(
      RemoteModule instance) {
    // A null service from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSupportFilesService$MusicNavigator_v1_24_taRelease());
  }
}
