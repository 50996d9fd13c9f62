/*
 * A NumberHolder variant that keeps its value in its own Float property, value2.
 */
package com.selrorix.ui;

public final class FloatParameter2 extends NumberHolder {

    public SharedProperty value2 = new SharedProperty(Float.valueOf(0.0F));

    @Override
    public void setValue(double paramDouble) {
        // Narrowing to float drops precision, so 0.1 is stored as 0.1f.
        float f = (float) paramDouble;
        
        this.value2.setAndPropagate(Float.valueOf(f));
    }

   @Override
   public void readValue() {
        // super.readValue runs first, then lastValue is overwritten from value2, so value2 decides
        // the result.
        super.readValue();
        this.lastValue = ((Number) this.value2.get());
    }
}
