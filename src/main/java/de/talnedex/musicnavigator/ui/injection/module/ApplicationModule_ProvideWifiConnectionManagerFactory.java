/*
 * Yields WifiConnectionManager objects on request by passing a Context, obtained from a Provider
 * at that moment, to ApplicationModule; the factory stores only the module and that Provider.
 */
package de.talnedex.musicnavigator.ui.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.repository.WifiConnectionManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWifiConnectionManagerFactory implements Factory<WifiConnectionManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideWifiConnectionManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiConnectionManager get() {
    // Both the Context lookup and the module call repeat on every call, so this class never hands
    // out a remembered manager.
    return provideWifiConnectionManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideWifiConnectionManagerFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideWifiConnectionManagerFactory(module, contextProvider);
  }

  public static WifiConnectionManager provideWifiConnectionManager(ApplicationModule instance,
      Context context) {
    // Serves callers that already hold a Context; a null manager from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWifiConnectionManager(context));
  }
}
