package com.bratenix.config;

/**
 * Switches of the image loader, set from the cloud config.
 */
public class ImageLoadConfig {
    /** Lets ImageLoaderImpl.isCached ask the disk cache. */
    public static boolean enabled;
    /** Adds BuilderExtension to the Glide builder. */
    public static boolean enableBuilderExtension;
    /** Image compression uses the device-density rule. */
    public static boolean useDm;
}
