/*
 * Lets Dagger build UpnpFilter from a single StringTranslation. The constructor or create() keeps
 * its provider, and get() reads it and passes the value to newInstance.
 */
package de.talnedex.musicnavigator.domain.interactor.browse.context.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a UpnpFilter from its providers; each get() builds a new instance, since this factory
 * caches nothing.
 */
public final class UpnpFilter_Factory implements Factory<UpnpFilter> {
  private final Provider<StringTranslation> translationProvider;

  public UpnpFilter_Factory(Provider<StringTranslation> translationProvider) {
    this.translationProvider = translationProvider;
  }

  @Override
  public UpnpFilter get() {
    // The provider is read on every call; a null provider fails here, not at construction.
    return newInstance(translationProvider.get());
  }

  public static UpnpFilter_Factory create(Provider<StringTranslation> translationProvider) {
    return new UpnpFilter_Factory(translationProvider);
  }

  public static UpnpFilter newInstance(StringTranslation translation) {
    return new UpnpFilter(translation);
  }
}
