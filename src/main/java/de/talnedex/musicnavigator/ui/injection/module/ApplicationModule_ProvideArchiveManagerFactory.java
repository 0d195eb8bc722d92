/*
 * Produces ArchiveManager objects on request: each get fetches a Context from its Provider and
 * passes it to ApplicationModule, which does the actual construction.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.logs.ArchiveManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideArchiveManagerFactory implements Factory<ArchiveManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideArchiveManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArchiveManager get() {
    // A new Context lookup happens on every call, so the module always receives whatever the
    // Provider currently returns.
    return provideArchiveManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideArchiveManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideArchiveManagerFactory(module, contextProvider);
  }

  public static ArchiveManager provideArchiveManager(ApplicationModule instance, Context context) {
    // Callable directly with a Context when no Provider is at hand; a null result from the module
    // is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideArchiveManager(context));
  }
}
