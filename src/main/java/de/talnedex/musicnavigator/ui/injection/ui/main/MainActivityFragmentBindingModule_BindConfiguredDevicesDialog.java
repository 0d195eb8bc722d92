/*
 * Lets a ConfiguredDevicesDialog be injected: its class key maps to a factory for a @PerFragment
 * subcomponent with no modules, so the dialog draws only on the parent's bindings.
 */
package de.talnedex.musicnavigator.ui.injection.ui.main;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.talnedex.musicnavigator.ui.injection.scopes.PerFragment;
import de.talnedex.musicnavigator.ui.main.sources.configuredDevicesDialog.ConfiguredDevicesDialog;

/**
 * Made by Dagger from MainActivityFragmentBindingModule.bindConfiguredDevicesDialog: registers
 * the subcomponent that injects a ConfiguredDevicesDialog.
 */
@Module(subcomponents = MainActivityFragmentBindingModule_BindConfiguredDevicesDialog.ConfiguredDevicesDialogSubcomponent.class)
public abstract class MainActivityFragmentBindingModule_BindConfiguredDevicesDialog {
  /**
   * Private constructor: the class is only read for its annotations; nothing creates or extends it
   * from outside.
   */
  private MainActivityFragmentBindingModule_BindConfiguredDevicesDialog() {
  }

  /**
   * Puts the subcomponent's factory into the injector map under ConfiguredDevicesDialog.class.
   */
  @Binds
  @IntoMap
  @ClassKey(ConfiguredDevicesDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConfiguredDevicesDialogSubcomponent.Factory builder);

  /**
   * Keyed and scoped like the fragments even though it is a dialog, since the map lookup uses the
   * exact class and not its kind.
   */
  @PerFragment
  @Subcomponent()
  public interface ConfiguredDevicesDialogSubcomponent extends AndroidInjector<ConfiguredDevicesDialog> {
    /**
     * create() binds the given dialog as an instance and returns a subcomponent used for that one
     * injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfiguredDevicesDialog> {
    }
  }
}
