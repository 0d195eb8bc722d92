/*
 * Builds GetAboutSection objects, each from one StringTranslation value pulled from the provider
 * stored at construction; newInstance calls the constructor and create() builds the factory.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a GetAboutSection from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class GetAboutSection_Factory implements Factory<GetAboutSection> {
  private final Provider<StringTranslation> translationProvider;

  public GetAboutSection_Factory(Provider<StringTranslation> translationProvider) {
    this.translationProvider = translationProvider;
  }

  @Override
  public GetAboutSection get() {
    // Every call queries the provider anew, so whether sections share a translation depends on
    // that provider's scoping.
    return newInstance(translationProvider.get());
  }

  public static GetAboutSection_Factory create(Provider<StringTranslation> translationProvider) {
    return new GetAboutSection_Factory(translationProvider);
  }

  public static GetAboutSection newInstance(StringTranslation translation) {
    return new GetAboutSection(translation);
  }
}
