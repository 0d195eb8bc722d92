/*
 * Builds a PlayVolumeViewModelFactory for Dagger from ten volume and device-control use cases and
 * the MainActivityModule instance. The constructor and create only record the providers. Each
 * get() resolves all ten and passes them to the static helper, which invokes the module's
 * providesPlayVolumeViewModelFactory and turns a null result into an exception.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.talnedex.musicnavigator.domain.interactor.device.ChangeAnalogVolume;
import de.talnedex.musicnavigator.domain.interactor.device.GetDeviceStatus;
import de.talnedex.musicnavigator.domain.interactor.device.GetVolume;
import de.talnedex.musicnavigator.domain.interactor.device.SetVolume;
import de.talnedex.musicnavigator.domain.interactor.device.ToggleMute;
import de.talnedex.musicnavigator.domain.interactor.device.ToggleSpA;
import de.talnedex.musicnavigator.domain.interactor.device.ToggleSpB;
import de.talnedex.musicnavigator.domain.interactor.device.ToggleVolumeZone;
import de.talnedex.musicnavigator.domain.interactor.device.VolumeDown;
import de.talnedex.musicnavigator.domain.interactor.device.VolumeUp;
import de.talnedex.musicnavigator.presentation.play.PlayVolumeViewModelFactory;

import javax.inject.Provider;

/**
 * Being a Dagger Factory, this class is itself a Provider of PlayVolumeViewModelFactory, which is
 * how the graph supplies that type to whatever injects it.
 */
public final class MainActivityModule_ProvidesPlayVolumeViewModelFactoryFactory implements Factory<PlayVolumeViewModelFactory> {
  /**
   * This is the same module instance on every call, so the module method runs against one shared
   * object.
   */
  private final MainActivityModule module;

  /**
   * The providers are held unresolved; they are asked for their use cases only inside get(), once
   * per call.
   */
  private final Provider<GetVolume> getVolumeProvider;

  private final Provider<SetVolume> setVolumeProvider;

  private final Provider<GetDeviceStatus> getDeviceStatusProvider;

  private final Provider<ToggleMute> toggleMuteProvider;

  private final Provider<ToggleVolumeZone> toggleVolumeZoneProvider;

  private final Provider<ChangeAnalogVolume> changeAnalogVolumeProvider;

  private final Provider<VolumeUp> volumeUpProvider;

  private final Provider<VolumeDown> volumeDownProvider;

  private final Provider<ToggleSpA> toggleSpAProvider;

  private final Provider<ToggleSpB> toggleSpBProvider;

  public MainActivityModule_ProvidesPlayVolumeViewModelFactoryFactory(MainActivityModule module,
      Provider<GetVolume> getVolumeProvider, Provider<SetVolume> setVolumeProvider,
      Provider<GetDeviceStatus> getDeviceStatusProvider,
      Provider<ToggleMute> toggleMuteProvider,
      Provider<ToggleVolumeZone> toggleVolumeZoneProvider,
      Provider<ChangeAnalogVolume> changeAnalogVolumeProvider,
      Provider<VolumeUp> volumeUpProvider, Provider<VolumeDown> volumeDownProvider,
      Provider<ToggleSpA> toggleSpAProvider, Provider<ToggleSpB> toggleSpBProvider) {
    // The constructor assigns without validation. A null argument is kept as is and fails only
    // when get() dereferences it.
    this.module = module;
    this.getVolumeProvider = getVolumeProvider;
    this.setVolumeProvider = setVolumeProvider;
    this.getDeviceStatusProvider = getDeviceStatusProvider;
    this.toggleMuteProvider = toggleMuteProvider;
    this.toggleVolumeZoneProvider = toggleVolumeZoneProvider;
    this.changeAnalogVolumeProvider = changeAnalogVolumeProvider;
    this.volumeUpProvider = volumeUpProvider;
    this.volumeDownProvider = volumeDownProvider;
    this.toggleSpAProvider = toggleSpAProvider;
    this.toggleSpBProvider = toggleSpBProvider;
  }

  @Override
  public PlayVolumeViewModelFactory get() {
    // The order of the provider calls mirrors the module method's parameters. A provider that
    // throws stops the call before any later provider is asked or the module runs.
    return providesPlayVolumeViewModelFactory(module, getVolumeProvider.get(), setVolumeProvider.get(), getDeviceStatusProvider.get(), toggleMuteProvider.get(), toggleVolumeZoneProvider.get(), changeAnalogVolumeProvider.get(), volumeUpProvider.get(), volumeDownProvider.get(), toggleSpAProvider.get(), toggleSpBProvider.get());
  }

  /**
   * Only forwards to the constructor. No dependency is resolved here.
   */
  public static MainActivityModule_ProvidesPlayVolumeViewModelFactoryFactory create(
      MainActivityModule module, Provider<GetVolume> getVolumeProvider,
      Provider<SetVolume> setVolumeProvider, Provider<GetDeviceStatus> getDeviceStatusProvider,
      Provider<ToggleMute> toggleMuteProvider,
      Provider<ToggleVolumeZone> toggleVolumeZoneProvider,
      Provider<ChangeAnalogVolume> changeAnalogVolumeProvider,
      Provider<VolumeUp> volumeUpProvider, Provider<VolumeDown> volumeDownProvider,
      Provider<ToggleSpA> toggleSpAProvider, Provider<ToggleSpB> toggleSpBProvider) {
    return new MainActivityModule_ProvidesPlayVolumeViewModelFactoryFactory(module, getVolumeProvider, setVolumeProvider, getDeviceStatusProvider, toggleMuteProvider, toggleVolumeZoneProvider, changeAnalogVolumeProvider, volumeUpProvider, volumeDownProvider, toggleSpAProvider, toggleSpBProvider);
  }

  /**
   * Takes already-resolved use cases, so code holding all ten instances can build the factory
   * without wrapping them in providers. Each parameter type is distinct, so a swapped argument
   * does not compile.
   */
  public static PlayVolumeViewModelFactory providesPlayVolumeViewModelFactory(
      MainActivityModule instance, GetVolume getVolume, SetVolume setVolume,
      GetDeviceStatus getDeviceStatus, ToggleMute toggleMute, ToggleVolumeZone toggleVolumeZone,
      ChangeAnalogVolume changeAnalogVolume, VolumeUp volumeUp, VolumeDown volumeDown,
      ToggleSpA toggleSpA, ToggleSpB toggleSpB) {
    // A null from the module becomes a NullPointerException here, so callers of get() can rely on
    // a non-null result.
    return Preconditions.checkNotNullFromProvides(instance.providesPlayVolumeViewModelFactory(getVolume, setVolume, getDeviceStatus, toggleMute, toggleVolumeZone, changeAnalogVolume, volumeUp, volumeDown, toggleSpA, toggleSpB));
  }
}
