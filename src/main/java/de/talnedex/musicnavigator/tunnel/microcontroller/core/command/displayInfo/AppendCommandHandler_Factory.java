package de.talnedex.musicnavigator.tunnel.microcontroller.core.command.displayInfo;

import dagger.internal.Factory;

/**
 * Has no dependencies, so one factory instance is shared. get() still returns a new
 * AppendCommandHandler on each call.
 */
public final class AppendCommandHandler_Factory implements Factory<AppendCommandHandler> {
  @Override
  public AppendCommandHandler get() {
    return newInstance();
  }

  /**
   * Always returns the same factory, created on first use by the holder class.
   */
  public static AppendCommandHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppendCommandHandler newInstance() {
    return new AppendCommandHandler();
  }

  /**
   * The JVM initializes INSTANCE once, when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final AppendCommandHandler_Factory INSTANCE = new AppendCommandHandler_Factory();
  }
}
