/*
 * Supplies the RemoteControlRepository by calling DataModule.provideRemoteControlRepository. That
 * module method takes no arguments, so the factory holds only the module instance. Each get()
 * calls the module method again and caches nothing.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.repository.RemoteControlRepository;

/**
 * Factory for the RemoteControlRepository, with no dependencies beyond the module itself.
 */
public final class DataModule_ProvideRemoteControlRepositoryFactory implements Factory<RemoteControlRepository> {
  private final DataModule module;

  public DataModule_ProvideRemoteControlRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public RemoteControlRepository get() {
    return provideRemoteControlRepository(module);
  }

  public static DataModule_ProvideRemoteControlRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideRemoteControlRepositoryFactory(module);
  }

  public static RemoteControlRepository provideRemoteControlRepository(DataModule instance) {
    // A module method that returns null fails here with a NullPointerException instead of handing
    // null to the repository's users.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteControlRepository());
  }
}
