/*
 * Supplies UrlInfoHandler objects for Dagger with no dependencies. The nested holder class creates
 * the single factory on the first create() call, and each get() still returns a new
 * UrlInfoHandler.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.urlInfo;

import dagger.internal.Factory;

public final class UrlInfoHandler_Factory implements Factory<UrlInfoHandler> {
  @Override
  public UrlInfoHandler get() {
    return newInstance();
  }

  public static UrlInfoHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UrlInfoHandler newInstance() {
    return new UrlInfoHandler();
  }

  private static final class InstanceHolder {
    private static final UrlInfoHandler_Factory INSTANCE = new UrlInfoHandler_Factory();
  }
}
