/*
 * Supplies ExternalAppUtils objects for Dagger with no dependencies. create() hands out one lazily
 * created, shared factory, and every get() builds a new ExternalAppUtils.
 */
package de.talnedex.musicnavigator.ui;

import dagger.internal.Factory;

public final class ExternalAppUtils_Factory implements Factory<ExternalAppUtils> {
  @Override
  public ExternalAppUtils get() {
    return newInstance();
  }

  public static ExternalAppUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExternalAppUtils newInstance() {
    return new ExternalAppUtils();
  }

  private static final class InstanceHolder {
    private static final ExternalAppUtils_Factory INSTANCE = new ExternalAppUtils_Factory();
  }
}
