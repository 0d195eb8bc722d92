package de.talnedex.musicnavigator.tunnel.microcontroller.core;

import dagger.internal.Factory;

/**
 * Has no dependencies, so one factory instance is shared. get() still returns a new
 * CommandReplyHandler on each call.
 */
public final class CommandReplyHandler_Factory implements Factory<CommandReplyHandler> {
  @Override
  public CommandReplyHandler get() {
    return newInstance();
  }

  public static CommandReplyHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns the same factory for every call; the holder class creates it lazily on first use.
   */
  public static CommandReplyHandler newInstance() {
    return new CommandReplyHandler();
  }

  private static final class InstanceHolder {
    private static final CommandReplyHandler_Factory INSTANCE = new CommandReplyHandler_Factory();
  }
}
