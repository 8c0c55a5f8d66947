/*
 * Stand-in for the GL filter library's global settings (not served by any registry): the
 * context that the screen hands to the library before it sets up the filters.
 */
package com.martin;

import android.content.Context;

public class GlobalConfig {
    public static Context context;
}
