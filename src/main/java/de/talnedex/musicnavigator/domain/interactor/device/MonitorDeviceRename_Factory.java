/*
 * Lets Dagger build MonitorDeviceRename. The four providers given at construction are kept in
 * fields, get() draws one value from each and passes them on through newInstance, and create() is
 * the static way to wire a factory from providers. newInstance can also be called directly with
 * dependencies that are already built, which skips the providers.
 */
package de.talnedex.musicnavigator.domain.interactor.device;

import dagger.internal.Factory;

import de.talnedex.musicnavigator.domain.executor.PostExecutionThread;
import de.talnedex.musicnavigator.domain.executor.ThreadExecutor;
import de.talnedex.musicnavigator.domain.repository.DeviceRepository;
import de.talnedex.musicnavigator.domain.repository.DiscoveryRepository;

import javax.inject.Provider;

/**
 * Supplies a MonitorDeviceRename from its providers; each get() builds a new instance, since this
 * factory caches nothing.
 */
public final class MonitorDeviceRename_Factory implements Factory<MonitorDeviceRename> {
  /**
   * The provider fields follow the parameter order of MonitorDeviceRename's constructor: device
   * repository, discovery repository, thread executor, then post-execution thread.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MonitorDeviceRename_Factory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MonitorDeviceRename get() {
    // Every call asks each provider afresh. Whether two instances share a repository therefore
    // depends on how those providers are bound, not on this factory.
    return newInstance(deviceRepositoryProvider.get(), discoveryRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static MonitorDeviceRename_Factory create(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MonitorDeviceRename_Factory(deviceRepositoryProvider, discoveryRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * The argument order here has to match the constructor of MonitorDeviceRename. If that
   * constructor's parameters are reordered or extended, this method and get() must follow.
   */
  public static MonitorDeviceRename newInstance(DeviceRepository deviceRepository,
      DiscoveryRepository discoveryRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new MonitorDeviceRename(deviceRepository, discoveryRepository, threadExecutor, postExecutionThread);
  }
}
