package com.pelverex.android.games.showdomilhao;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
