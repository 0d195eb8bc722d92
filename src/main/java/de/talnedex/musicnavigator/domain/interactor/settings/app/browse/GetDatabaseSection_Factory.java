/*
 * Builds GetDatabaseSection objects from three providers held since construction: string
 * translation, DeleteDB and the devices database section. get() draws one value from each in that
 * order and forwards them to newInstance, which calls the constructor. create() builds the factory
 * from the three providers.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.browse;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.interactor.settings.app.action.DeleteDB;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a GetDatabaseSection from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class GetDatabaseSection_Factory implements Factory<GetDatabaseSection> {
  private final Provider<StringTranslation> translationProvider;

  private final Provider<DeleteDB> deleteDBProvider;

  private final Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider;

  public GetDatabaseSection_Factory(Provider<StringTranslation> translationProvider,
      Provider<DeleteDB> deleteDBProvider,
      Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider) {
    this.translationProvider = translationProvider;
    this.deleteDBProvider = deleteDBProvider;
    this.devicesDatabaseSectionProvider = devicesDatabaseSectionProvider;
  }

  @Override
  public GetDatabaseSection get() {
    // All three are fetched again on every call, so the devices database section given here is
    // whatever its provider returns then, shared or new.
    return newInstance(translationProvider.get(), deleteDBProvider.get(), devicesDatabaseSectionProvider.get());
  }

  public static GetDatabaseSection_Factory create(Provider<StringTranslation> translationProvider,
      Provider<DeleteDB> deleteDBProvider,
      Provider<DevicesDatabaseSection> devicesDatabaseSectionProvider) {
    return new GetDatabaseSection_Factory(translationProvider, deleteDBProvider, devicesDatabaseSectionProvider);
  }

  /**
   * Takes ready dependencies for callers that build the section without providers.
   */
  public static GetDatabaseSection newInstance(StringTranslation translation, DeleteDB deleteDB,
      DevicesDatabaseSection devicesDatabaseSection) {
    return new GetDatabaseSection(translation, deleteDB, devicesDatabaseSection);
  }
}
