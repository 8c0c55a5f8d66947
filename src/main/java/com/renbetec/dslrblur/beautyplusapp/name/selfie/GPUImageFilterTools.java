package com.renbetec.dslrblur.beautyplusapp.name.selfie;

/**
 * The filters that the GL screen offers. Each type is also the GL library's FilterType, so the
 * list built from these values passes straight through the library's adapter and wrapper.
 */
public class GPUImageFilterTools {

    public enum FilterType implements com.martin.FilterType {
        SEPIA, GRAYSCALE, INVERT, WARM, COOL, NONE
    }
}
