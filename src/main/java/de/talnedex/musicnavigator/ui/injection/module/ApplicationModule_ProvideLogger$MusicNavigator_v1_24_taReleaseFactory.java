/*
 * Supplies a Logger by calling ApplicationModule's no-argument logger method every time get runs;
 * the factory holds only the module and needs no other dependency.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.repository.Logger;

public final class ApplicationModule_ProvideLogger$MusicNavigator_v1_24_taReleaseFactory implements Factory<Logger> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLogger$MusicNavigator_v1_24_taReleaseFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    // Each call asks the module again, so whether callers share one Logger depends only on what
    // the module returns.
    return provideLogger$MusicNavigator_v1_24_taRelease(module);
  }

  public static ApplicationModule_ProvideLogger$MusicNavigator_v1_24_taReleaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideLogger$MusicNavigator_v1_24_taReleaseFactory(module);
  }

  public static Logger provideLogger$MusicNavigator_v1_24_taRelease(ApplicationModule instance) {
    // Rejects a null logger from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLogger$MusicNavigator_v1_24_taRelease());
  }
}
