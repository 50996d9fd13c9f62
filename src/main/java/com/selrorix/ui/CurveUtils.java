/*
 * Maps a value through one of two curve shapes, FINE or COARSE, each passing its own constants and
 * exponent 3 to MathUtils. The double overload uses powerLerp and the float overload uses
 * inversePowerFloat.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class CurveUtils {
  public static StringConverter converter(CurveType curveType) {
    return new NumberStringConverter(curveType);
  }

  /**
   * Any other curve type, including null, yields 0.
   */
  public static double curveValue(CurveType curve, double paramValue) {
    return curve == CurveType.FINE ? MathUtils.powerLerp(1e-05, 1.0,
        1.0, paramValue, 3.0) : curve == CurveType.COARSE ? MathUtils.powerLerp(
        0.001, 3.0, 1.0, paramValue, 3.0) : 0;
  }

  /**
   * A float argument selects the float overload, so this returns the inversePowerFloat mapping.
   */
  public static float create(CurveType curve, float value) {
    return curveValue(curve, value);
  }

  public static float curveValue(CurveType controlModel, float controlValue) {
    return controlModel == CurveType.FINE
        ? MathUtils.inversePowerFloat(1e-05F, 1.0F, 1.0F, controlValue,
        3.0F) : controlModel == CurveType.COARSE
        ? MathUtils.inversePowerFloat(0.001F, 3.0F, 1.0F, controlValue,
        3.0F) : 0;
  }
}
