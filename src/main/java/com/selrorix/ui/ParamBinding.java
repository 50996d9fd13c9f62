/*
 * Links a NumberHolder to adjustment limits held in SharedProperty fields. setPosition adds a
 * delta and clamps it between position and maxValue, then writes a Float straight into the
 * holder's property. adjustBy clamps between minValue and scale, rounds to getStep and goes
 * through holder.setValue. setBounds and drawAt only store four doubles.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.Cursor;

public class ParamBinding {

    public NumberHolder holder;

    public SharedProperty minValue = new SharedProperty(Double.valueOf(0.0D));

   public SharedProperty maxValue;
   public Property<Number> scale = new SharedProperty(Double.valueOf(1.0D));

   public SharedProperty position = new SharedProperty(Double.valueOf(0.0D));

   public double minBound;

   public double maxBound;

   public double minOffset;

   public double maxOffset;

   public double sensitivity = 5.0D;
   public Cursor cursor = null;

    public ParamBinding(NumberHolder holder) {
        this.maxValue = new SharedProperty(Double.valueOf(1.0D));

       this.holder = holder;
    }

    /**
     * The clamp's lower bound is position, not minValue, and the result skips step rounding. Both
     * position and maxValue must hold Doubles or the casts throw.
     */
    public void setPosition(double paramDouble) {
        double d = MathUtils.clampDouble(this.holder.value.doubleValue() + paramDouble,
                ((Double) this.position.get()).doubleValue(),
                ((Double) this.maxValue.get()).doubleValue());
        float f = (float) d;

        this.holder.property.setAndPropagate(Float.valueOf(f));
    }
    
    /**
     * Example with value 0.4, delta 0.3, minValue 0 and scale 1: the sum 0.7 lies inside the
     * range, narrows to float, and is rounded to the step from getStep before setValue.
     */
    public void adjustBy(double paramDouble) {
        double d = MathUtils.clampDouble(this.holder.value.doubleValue() + paramDouble,
                ((Double) this.minValue.get()).doubleValue(),
               ((Number) this.scale.getValue()).doubleValue());
        float fv = (float) d;
        double d1 = MathUtils.roundToStepFloat(fv, (float) getStep() );
        float f = (float) d1;
        this.holder.setValue(f);
    }

   public void setBounds(double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4) {
       this.minBound = paramDouble1;
        this.maxBound = paramDouble2;
        this.minOffset = paramDouble3;
        this.maxOffset = paramDouble4;
    }

    public void drawAt(double x, double y, double width, double height) {
        setBounds(x, y, width, height);
    }

    public boolean isAdjustable() {
        return true;
    }

   /**
    * The class is not final, so subclasses can return a real step for adjustBy.
    */
   public double getStep() {
        return 0.0D;
    }
}
