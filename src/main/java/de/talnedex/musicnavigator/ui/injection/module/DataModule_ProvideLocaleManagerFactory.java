/*
 * Supplies a LocaleManager by passing an Android Context from its provider to the DataModule. Each
 * get resolves the context again and rejects a null result from the module.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.repository.LocaleManager;

import javax.inject.Provider;

public final class DataModule_ProvideLocaleManagerFactory implements Factory<LocaleManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideLocaleManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleManager get() {
    return provideLocaleManager(module, contextProvider.get());
  }

  public static DataModule_ProvideLocaleManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideLocaleManagerFactory(module, contextProvider);
  }

  public static LocaleManager provideLocaleManager(DataModule instance, Context context) {
    // The module method receives the context that get resolved, and a null return becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocaleManager(context));
  }
}
