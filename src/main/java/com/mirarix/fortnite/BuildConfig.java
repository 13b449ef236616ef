package com.mirarix.fortnite;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
