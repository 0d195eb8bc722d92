/*
 * Builds DeleteLogs for Dagger. get() reads the logs repository and translation providers and
 * passes their values to newInstance, which calls the constructor; create wraps the constructor.
 */
package de.talnedex.musicnavigator.domain.interactor.settings.app.action;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.repository.LogsRepository;
import de.talnedex.musicnavigator.domain.repository.StringTranslation;

import javax.inject.Provider;

/**
 * Supplies a DeleteLogs from its providers; each get() builds a new instance, since this factory
 * caches nothing.
 */
public final class DeleteLogs_Factory implements Factory<DeleteLogs> {
  private final Provider<LogsRepository> logsRepositoryProvider;

  private final Provider<StringTranslation> translationProvider;

  public DeleteLogs_Factory(Provider<LogsRepository> logsRepositoryProvider,
      Provider<StringTranslation> translationProvider) {
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.translationProvider = translationProvider;
  }

  @Override
  public DeleteLogs get() {
    // Both providers are asked anew on every get(), and the arguments follow the DeleteLogs
    // constructor, repository first.
    return newInstance(logsRepositoryProvider.get(), translationProvider.get());
  }

  public static DeleteLogs_Factory create(Provider<LogsRepository> logsRepositoryProvider,
      Provider<StringTranslation> translationProvider) {
    return new DeleteLogs_Factory(logsRepositoryProvider, translationProvider);
  }

  /**
   * Builds a DeleteLogs straight from ready values, with no provider involved.
   */
  public static DeleteLogs newInstance(LogsRepository logsRepository,
      StringTranslation translation) {
    return new DeleteLogs(logsRepository, translation);
  }
}
