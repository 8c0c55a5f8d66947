/*
 * Stand-in for the GL filter library's renderer wrapper (a renderer, not rebuilt; not served by
 * any registry). SKELETON: filled in by the GL screen work.
 */
package com.martin;

public class GLWrapper {
    public static GLWrapper setGlImageView(GLRootView view) {
        return new GLWrapper();
    }

    public void setFilePath(String path) {
    }

    public void switchLastFilterOfCustomizedFilters(FilterType filterType) {
    }
}
