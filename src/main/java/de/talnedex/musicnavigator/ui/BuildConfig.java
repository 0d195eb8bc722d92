package de.talnedex.musicnavigator.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.talnedex.musicnavigator.ui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ta";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "1.24";
}
