package com.selrorix.ui;

// Polynomial approximation of the sine function
public final class SineApproximator {
  // Approximates sin(value * PI) for a value in [-1, 1].
  public float sin(double aDouble) {
    if(aDouble > 0.5) {
      // Warp horizontaly
      aDouble = 1 - aDouble;
    } else if(aDouble < -0.5) {
      // Warp horizontaly
      aDouble = -1 - aDouble;
    }

    // Scale so that it fits with a cycle with amplitude from -PI to PI;
    aDouble *= Math.PI;

    double xSquared = aDouble * aDouble;

    return (float)(aDouble *
        (1 + xSquared *
            (-INV_FACTORIAL_3 + xSquared *
                (INV_FACTORIAL_5 + xSquared *
                    (-INV_FACTORIAL_7 + xSquared *
                        (INV_FACTORIAL_9 + xSquared *
                            -INV_FACTORIAL_11
                        )
                    )
                )
            )
        )
    );
  }

  public float approximate(double aDouble) { return sin(aDouble); }

  public static final float INV_FACTORIAL_3 = 0.16666667F;

  public static final float INV_FACTORIAL_5 = 0.008333334F;

  public static final float INV_FACTORIAL_7 = 0.00019841272F;
  public static final float INV_FACTORIAL_9 = 2.755732e-06F;

  public static final float INV_FACTORIAL_11 = 2.505211e-08F;
}
