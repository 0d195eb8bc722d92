/*
 * Dagger factory for GenericContextMenu. create returns one shared factory, and each get or
 * newInstance call constructs a new menu.
 */
package de.talnedex.musicnavigator.data.browse;

import dagger.internal.Factory;

/**
 * GenericContextMenu has no dependencies, so one shared factory instance builds every menu.
 */
public final class GenericContextMenu_Factory implements Factory<GenericContextMenu> {
  @Override
  public GenericContextMenu get() {
    return newInstance();
  }

  public static GenericContextMenu_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenericContextMenu newInstance() {
    return new GenericContextMenu();
  }

  /**
   * The holder builds INSTANCE on the first call to create, guarded by JVM class initialisation.
   */
  private static final class InstanceHolder {
    private static final GenericContextMenu_Factory INSTANCE = new GenericContextMenu_Factory();
  }
}
