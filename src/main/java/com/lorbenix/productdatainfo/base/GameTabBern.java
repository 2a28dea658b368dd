/*
 * Holds a tab's title, url, version and platform strings.
 */
package com.lorbenix.productdatainfo.base;

public class GameTabBern {
    public String title;
    public String url;
    public String version;
    public String platform;
}
