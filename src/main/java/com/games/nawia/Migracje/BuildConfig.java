package com.games.nawia.Migracje;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
