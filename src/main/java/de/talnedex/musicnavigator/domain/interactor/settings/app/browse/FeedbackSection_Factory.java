/*
 * Builds FeedbackSection objects, each from one StringTranslation value taken from the provider
 * given at construction; newInstance calls the constructor directly and create() builds the
 * factory.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a FeedbackSection from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class FeedbackSection_Factory implements Factory<FeedbackSection> {
  private final Provider<StringTranslation> translationProvider;

  public FeedbackSection_Factory(Provider<StringTranslation> translationProvider) {
    this.translationProvider = translationProvider;
  }

  @Override
  public FeedbackSection get() {
    // A translation value is requested again on each call, so sharing depends on how that provider
    // is scoped.
    return newInstance(translationProvider.get());
  }

  public static FeedbackSection_Factory create(Provider<StringTranslation> translationProvider) {
    return new FeedbackSection_Factory(translationProvider);
  }

  public static FeedbackSection newInstance(StringTranslation translation) {
    return new FeedbackSection(translation);
  }
}
