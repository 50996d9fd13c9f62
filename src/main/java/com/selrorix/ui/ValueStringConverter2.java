/*
 * Formats numbers for display by passing them through EnvelopeCalculator.attackCurve, formatting
 * with precision 3 and appending the FeedbackDelayLine suffix for empty text. Parsing always
 * returns null, so edited text yields no value.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ValueStringConverter2 extends StringConverter<Number> {
  @Override
  public Number fromString(String spec) {
    return parseNumber(spec);
  }

    public Number parseNumber(String spec) {
        return null;
    }

    @Override
  public String toString(Number value) {
    return formatNumber(value);
  }

    public String formatNumber(Number value) {
        String valueText = TextUtils.formatFloat(EnvelopeCalculator.attackCurve(value.floatValue()), 3);
        String text = "";
        return valueText + FeedbackDelayLine.getSuffix(text);
    }
}
