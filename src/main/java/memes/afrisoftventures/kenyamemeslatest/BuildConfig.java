package memes.afrisoftventures.kenyamemeslatest;

public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
