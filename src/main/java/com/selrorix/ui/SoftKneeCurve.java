/*
 * Curve that returns zero for zero input and otherwise sums half of scale with two MathUtils.scale
 * terms.
 */
package com.selrorix.ui;

public final class SoftKneeCurve implements Curve {
    @Override
    public float apply(float scale) {
        if(scale==0)return 0;
        float y=0;
        y+=scale/2;
        y+=MathUtils.scale(scale,10,3.6f);
        y+=MathUtils.scale(scale,300,23);
        return y;
    }
}
