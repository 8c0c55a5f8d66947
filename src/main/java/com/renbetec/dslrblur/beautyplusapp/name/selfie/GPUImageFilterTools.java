package com.renbetec.dslrblur.beautyplusapp.name.selfie;

/**
 * The filters that the GL screen offers. SKELETON: filled in by the GL screen work.
 */
public class GPUImageFilterTools {

    public enum FilterType implements com.martin.FilterType {
        NONE
    }
}
