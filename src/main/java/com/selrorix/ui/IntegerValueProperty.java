/*
 * Integer-valued SharedProperty with static factories that bind a new instance to a source
 * property. They use an offset in both directions, or a double or int scale factor in one
 * direction. Each factory creates the target with 0 and registers listeners on the source; the
 * listener classes do the actual conversion.
 */
package com.selrorix.ui;

public final class IntegerValueProperty extends SharedProperty {

    public IntegerValueProperty(int value){
        super(Integer.valueOf(value));
    }

    /**
     * Two-way link: one listener pushes source changes into the target with the offset, and the
     * other pushes target changes back into the source.
     */
    public static IntegerValueProperty bindInt(SharedProperty source, int offset){

        IntegerValueProperty target = new IntegerValueProperty(0);

        // source -> target
        source.addListener(new IntegerOffsetListener(true, source, offset, target));

        // target -> source
        target.addListener(new OffsetListener(offset, source));
        return target;
    }

    /**
     * Links this property to target in both directions, through a Long-to-int listener on target
     * and a sync listener on this.
     */
    public IntegerValueProperty(SharedProperty target){
        target.addListener(new LongToIntListener(this, true));
        this.addListener(new LongValueSync(this, target));
    }

    /**
     * One-way link: only source changes reach the target, so writes to the target never go back to
     * the source.
     */
    public static IntegerValueProperty bindScaled(SharedProperty source, double factor){

        IntegerValueProperty target = new IntegerValueProperty(0);

        source.addListener(new IntScaleListener(true, target, source, factor));

        return target;
    }

    public static IntegerValueProperty bindScaledInt(SharedProperty source, int factor){

        IntegerValueProperty target = new IntegerValueProperty(0);

        source.addListener(new ScaledIntSync(true, target, source, factor));

        return target;
    }
}
