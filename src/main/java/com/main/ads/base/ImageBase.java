package com.main.ads.base;

/**
 * An ad's icon or cover image.
 */
public interface ImageBase {
    String getUrl();
    int getWidth();
    int getHeight();
}
