package com.prisanex.hai.TD.Fireworks2;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
