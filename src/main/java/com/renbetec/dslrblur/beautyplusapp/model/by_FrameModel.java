package com.renbetec.dslrblur.beautyplusapp.model;

/**
 * One entry of the effect strip: the drawable shown for it.
 */
public class by_FrameModel {
    private final int drawableId;

    public by_FrameModel(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
