/*
 * Lets Dagger supply CommandProcessorFactory. create wraps a CommandFactory provider, and get
 * passes that provider's value to newInstance, which can also be called directly with a ready
 * CommandFactory.
 */
package de.talnedex.musicnavigator.tunnel.microcontroller.core;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CommandProcessorFactory from the command factory, resolved on each get().
 */
public final class CommandProcessorFactory_Factory implements Factory<CommandProcessorFactory> {
  private final Provider<CommandFactory> commandFactoryProvider;

  public CommandProcessorFactory_Factory(Provider<CommandFactory> commandFactoryProvider) {
    this.commandFactoryProvider = commandFactoryProvider;
  }

  @Override
  public CommandProcessorFactory get() {
    // Each call builds a new CommandProcessorFactory; whether the CommandFactory is shared depends
    // on the provider.
    return newInstance(commandFactoryProvider.get());
  }

  public static CommandProcessorFactory_Factory create(
      Provider<CommandFactory> commandFactoryProvider) {
    return new CommandProcessorFactory_Factory(commandFactoryProvider);
  }

  public static CommandProcessorFactory newInstance(CommandFactory commandFactory) {
    return new CommandProcessorFactory(commandFactory);
  }
}
