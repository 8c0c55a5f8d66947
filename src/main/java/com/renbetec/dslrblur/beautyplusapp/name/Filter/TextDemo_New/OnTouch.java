/*
 * A callback interface with a single no-argument method, removeBorder.
 */
package com.renbetec.dslrblur.beautyplusapp.name.Filter.TextDemo_New;

public interface OnTouch {
    void removeBorder();
}
