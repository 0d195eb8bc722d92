/*
 * Hands out AppLogsManager objects by asking ApplicationModule to build one from an Android
 * Context that is fetched through a Provider on every get call; nothing is cached here.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.logs.AppLogsManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppLogsManagerFactory implements Factory<AppLogsManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAppLogsManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppLogsManager get() {
    // The Context is requested only at this point, so a Provider that cannot yet supply one fails
    // on first use, not when the factory is created.
    return provideAppLogsManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAppLogsManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAppLogsManagerFactory(module, contextProvider);
  }

  public static AppLogsManager provideAppLogsManager(ApplicationModule instance, Context context) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLogsManager(context));
  }
}
