/*
 * Sums a third of scale with two MathUtils.scale terms of it; stepNumber is not used.
 */
package com.selrorix.ui;

public final class ShapeCurve {
    public static float apply(float scale, float stepNumber) {
        float y=0;
        y+=scale/3;
        y+=MathUtils.scale(scale,8,5);
        y+=MathUtils.scale(scale,40,25);
        return y;
    }



}
