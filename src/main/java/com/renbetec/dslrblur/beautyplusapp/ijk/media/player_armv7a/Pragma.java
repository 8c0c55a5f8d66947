/*
 * Declares an empty public class with no fields or methods.
 */
package com.renbetec.dslrblur.beautyplusapp.ijk.media.player_armv7a;

public class Pragma {
}
