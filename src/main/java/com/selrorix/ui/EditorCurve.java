/*
 * Shapes a value with AudioMath's normalized power, squared, over the range from 0 up to the
 * linear gain of +12 dB.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;

public final class EditorCurve implements Curve {
    public final PianoRollEditor editor;

    @Override
    public float apply(final float v) {
        return (float) AudioMath.normalizedPower(v, 0.0, AudioMath.dbToLinear(12.0), NormalizingPow.Pow2);
    }

    public EditorCurve(final PianoRollEditor editor) {
        this.editor = editor;
    }
}
