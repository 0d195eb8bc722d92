/*
 * Dagger factory for DeviceQueueBrowseSource. It holds providers rather than instances and asks
 * each one on every get, so the providers' own bindings decide whether the repository and the
 * device source are shared or new each time. create is equivalent to the constructor, while
 * newInstance bypasses the providers.
 */
package de.talnedex.musicnavigator.data.browse.queue;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.data.browse.device.DeviceBrowseSource;
import de.talnedex.musicnavigator.domain.repository.SourceRepository;

import javax.inject.Provider;

/**
 * Builds DeviceQueueBrowseSource from the source repository and the device browse source.
 */
public final class DeviceQueueBrowseSource_Factory implements Factory<DeviceQueueBrowseSource> {
  private final Provider<SourceRepository> sourceRepositoryProvider;

  private final Provider<DeviceBrowseSource> deviceBrowseSourceProvider;

  public DeviceQueueBrowseSource_Factory(Provider<SourceRepository> sourceRepositoryProvider,
      Provider<DeviceBrowseSource> deviceBrowseSourceProvider) {
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.deviceBrowseSourceProvider = deviceBrowseSourceProvider;
  }

  @Override
  public DeviceQueueBrowseSource get() {
    // The providers are asked in constructor order, and each get builds a new
    // DeviceQueueBrowseSource.
    return newInstance(sourceRepositoryProvider.get(), deviceBrowseSourceProvider.get());
  }

  public static DeviceQueueBrowseSource_Factory create(
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<DeviceBrowseSource> deviceBrowseSourceProvider) {
    return new DeviceQueueBrowseSource_Factory(sourceRepositoryProvider, deviceBrowseSourceProvider);
  }

  public static DeviceQueueBrowseSource newInstance(SourceRepository sourceRepository,
      DeviceBrowseSource deviceBrowseSource) {
    return new DeviceQueueBrowseSource(sourceRepository, deviceBrowseSource);
  }
}
