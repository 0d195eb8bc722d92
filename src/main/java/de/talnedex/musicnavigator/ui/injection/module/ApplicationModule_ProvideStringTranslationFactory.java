/*
 * Creates StringTranslation objects by giving ApplicationModule a Context taken from a Provider
 * each time get is called; the class adds only the null check on the result.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

public final class ApplicationModule_ProvideStringTranslationFactory implements Factory<StringTranslation> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideStringTranslationFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringTranslation get() {
    // The Context lookup and the module call both happen per request, so no translation object is
    // held here.
    return provideStringTranslation(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideStringTranslationFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideStringTranslationFactory(module, contextProvider);
  }

  public static StringTranslation provideStringTranslation(ApplicationModule instance,
      Context context) {
    // A null from the module is turned into a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideStringTranslation(context));
  }
}
