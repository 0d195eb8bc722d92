/*
 * Builds GetEnterNameMessage objects for dependency injection: create wraps the translation
 * provider, and get() asks that provider for a StringTranslation and passes it to newInstance,
 * which calls the constructor.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.message;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a GetEnterNameMessage from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class GetEnterNameMessage_Factory implements Factory<GetEnterNameMessage> {
  /**
   * The field holds the provider rather than a translation, so a translation is requested anew on
   * every get().
   */
  private final Provider<StringTranslation> translationProvider;

  public GetEnterNameMessage_Factory(Provider<StringTranslation> translationProvider) {
    this.translationProvider = translationProvider;
  }

  @Override
  public GetEnterNameMessage get() {
    return newInstance(translationProvider.get());
  }

  public static GetEnterNameMessage_Factory create(Provider<StringTranslation> translationProvider) {
    return new GetEnterNameMessage_Factory(translationProvider);
  }

  /**
   * Needs no factory instance and takes a StringTranslation that is already resolved.
   */
  public static GetEnterNameMessage newInstance(StringTranslation translation) {
    return new GetEnterNameMessage(translation);
  }
}
