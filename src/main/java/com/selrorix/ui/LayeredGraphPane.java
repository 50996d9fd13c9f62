/*
 * Equalizer graph pane that stacks painter layers built from the band pane and maps values and
 * frequencies to pixel positions. One DeferredCallTask refreshes the curve layer; a single
 * SourceListener on every band's four numeric values and a CurveKindListener per band mode both
 * use it. The two range objects are pointed at the pane's width and height and passed with the
 * band pane to the mouse drag handler.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;

// Graph pane built from stacked painter layers; changes to any band's
// parameters or mode schedule a refresh of the curve layer.
public final class LayeredGraphPane extends LayeredPane {
    public RangeValue primaryLayer;
    public RangeValue secondaryLayer;
    public ChartUpdateTask waveformLayer;
    public Color borderColor;
    public Color gridColor;

    public double yFromValue(final double tick) {
        // The ratio is subtracted from the full height because y grows downward, so larger values
        // sit higher.
        final double ratio = AudioMath.normalizedPow(tick, 0.125, 4.0, NormalizingPow.Pow2);
        return getHeight() - ratio * getHeight();
    }

    public LayeredGraphPane(final BandEqualizerPane disposable) {
        borderColor = Color.grayRgb(49);
        gridColor = Color.rgb(100, 100, 100);
        secondaryLayer = new RangeValue();
        primaryLayer = new AlwaysEnabledPolicy(this);
        setPrefHeight(200.0);
        setMinHeight(100.0);
        secondaryLayer.valueProperty = widthProperty();
        primaryLayer.valueProperty = heightProperty();
        createLayer(new RoundedFillPainter(this));
        // Only the waveform layer is kept in a field; the curve layer is reached through the
        // refresh task.
        waveformLayer = createLayer(new WaveformRenderer3(this, disposable));
        createLayer(new AxisPainter(this));
        final ChartUpdateTask curveLayer = createLayer(new CurveRenderer(this, disposable));
        final DeferredCallTask repaintTask = new DeferredCallTask(this, curveLayer);
        // One listener instance is added to each band's amount, envelope, rate and release values.
        final SourceListener invalidationListener = new SourceListener(this, repaintTask);
        final Iterator iterator = disposable.bands.iterator();
        while (iterator.hasNext()) {
            final EnvelopeUnit manageable = (EnvelopeUnit) iterator.next();
            ((ParamControl) (manageable.amount)).value.addListener(invalidationListener);
            ((AudioNode2) (manageable.envelope)).value.addListener(invalidationListener);
            ((AudioNode2) (manageable.rate)).value.addListener(invalidationListener);
            ((AudioNode2) (manageable.release)).value.addListener(invalidationListener);
            manageable.mode.addListener(new CurveKindListener(this, repaintTask));
        }
        addEventHandler(MouseEvent.ANY, new MouseDragHandler2(this, this, secondaryLayer, primaryLayer, disposable));
    }

    public double xFromFrequency(final double x) {
        return FrequencyScale.toPosition(x) * getWidth();
    }

}
