/*
 * A non-instantiable holder exposing one fixed int constant under a nested class named string.
 */
package com.renbetec.dslrblur.beautyplusapp.ijk.media.player_armv7a;

public final class PlayerResources {
    private PlayerResources() {}
    public static final class string {
        private string() {};
        public static final int ijkplayer_dummy = 2131624037;
    }
}
