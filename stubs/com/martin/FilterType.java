/*
 * Stand-in for the GL filter library's filter type (not served by any registry). The app's own
 * GPUImageFilterTools.FilterType implements it, so the app's filters pass through the library.
 */
package com.martin;

public interface FilterType {
    String name();
}
