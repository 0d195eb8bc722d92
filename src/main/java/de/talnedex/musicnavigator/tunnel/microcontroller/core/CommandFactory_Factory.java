/*
 * Supplies CommandFactory objects for Dagger without any dependencies. create() always returns one
 * shared factory, while get() and newInstance() build a new CommandFactory on each call.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core;

import dagger.internal.Factory;

public final class CommandFactory_Factory implements Factory<CommandFactory> {
  @Override
  public CommandFactory get() {
    return newInstance();
  }

  public static CommandFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommandFactory newInstance() {
    return new CommandFactory();
  }

  private static final class InstanceHolder {
    private static final CommandFactory_Factory INSTANCE = new CommandFactory_Factory();
  }
}
