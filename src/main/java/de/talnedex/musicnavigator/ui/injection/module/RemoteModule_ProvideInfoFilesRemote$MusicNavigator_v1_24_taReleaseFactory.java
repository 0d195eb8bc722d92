/*
 * Supplies a SupportFilesRemote to the Dagger graph by having RemoteModule build it from a Context
 * and a SupportFilesService. The constructor and create() only store the module and the two
 * providers, so nothing is resolved until get() runs. get() then takes one value from each
 * provider and passes them, with the module, to the static helper. The helper calls the module and
 * rejects a null result.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.data.repository.SupportFilesRemote;
import de.talnedex.musicnavigator.remote.ta.SupportFilesService;

import javax.inject.Provider;

public final class RemoteModule_ProvideInfoFilesRemote$MusicNavigator_v1_24_taReleaseFactory implements Factory<SupportFilesRemote> {
  private final RemoteModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SupportFilesService> supportFilesServiceProvider;

  public RemoteModule_ProvideInfoFilesRemote$MusicNavigator_v1_24_taReleaseFactory(
      RemoteModule module,
      Provider<Context> contextProvider,
      Provider<SupportFilesService> supportFilesServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.supportFilesServiceProvider = supportFilesServiceProvider;
  }

  @Override
  public SupportFilesRemote get() {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // SupportFilesService provider on every call.
    return provideInfoFilesRemote$MusicNavigator_v1_24_taRelease(module, contextProvider.get(), supportFilesServiceProvider.get());
  }

  public static RemoteModule_ProvideInfoFilesRemote$MusicNavigator_v1_24_taReleaseFactory create(
      RemoteModule module, Provider<Context> contextProvider,
      Provider<SupportFilesService> supportFilesServiceProvider) {
    return new RemoteModule_ProvideInfoFilesRemote$MusicNavigator_v1_24_taReleaseFactory(module, contextProvider, supportFilesServiceProvider);
  }

  public static SupportFilesRemote provideInfoFilesRemote$MusicNavigator_v1_24_taRelease(
      RemoteModule instance, Context context, SupportFilesService supportFilesService) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get() never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideInfoFilesRemote$MusicNavigator_v1_24_taRelease(context, supportFilesService));
  }
}
