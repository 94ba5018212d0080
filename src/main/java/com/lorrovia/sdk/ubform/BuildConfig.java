package com.lorrovia.sdk.ubform;

public final class BuildConfig {
  public static final String SDK_VARIANT = "android";
  public static final String VERSION_NAME = "1.0.0";
}
