package com.main.ads.base;

/**
 * An ad's video resource, handed on as it is.
 */
public interface VideoBase {
}
