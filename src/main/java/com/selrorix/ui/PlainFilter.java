package com.selrorix.ui;

// High shelf: the counterpart of BiquadCoefficients, which shelves the lows.
public final class PlainFilter extends BiquadFilter3 {
   /**
    * One division, then multiplications by its reciprocal; a zero denominator gives infinities,
    * not an exception.
    */
   @Override
   public void recompute() {
      // coefficients are normalized by a0
      double invA0 = 1.0D / (this.sqrtPlusOne - this.cosTimesP + this.alphaSin);
      this.b0 = this.sqrtQ * (this.sqrtPlusOne + this.cosTimesP + this.alphaSin) * invA0;
      this.a1 = -2.0D * this.sqrtQ * (this.sqrtMinusOne + this.cosTimesH) * invA0;
      this.b1 = this.sqrtQ * (this.sqrtPlusOne + this.cosTimesP - this.alphaSin) * invA0;
      this.a0 = 2.0D * (this.sqrtMinusOne - this.cosTimesH) * invA0;
      this.a2 = (this.sqrtPlusOne - this.cosTimesP - this.alphaSin) * invA0;
   }
}
