/*
 * Draws the summed response curve of the enabled bands of a BandEqualizerPane, then a numbered
 * circular handle for each of those bands. paint samples x from 0 to 1 and gives each sample a
 * ParamState. Each band adds to or subtracts from that sample's current field according to its
 * CurveKind, and the result is stroked across the LayeredGraphPane. The bands are read twice: once
 * for the curve, and once for the handles, a pass that also stores each handle's rectangle on its
 * band.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.Map;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.shape.ArcType;
import javafx.scene.text.TextAlignment;

import javolution.util.FastMap;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;
import ru.telledor.binding.ColorPalette;

public final class CurveRenderer implements Painter {
	public final LayeredGraphPane space;
	public final BandEqualizerPane pane;

	public CurveRenderer(final LayeredGraphPane space, final BandEqualizerPane pane) {
		this.space = space;
		this.pane = pane;
	}
	@Override
	public void paint(GraphicsContext context, final double width, final double height) {
		context.clearRect(0, 0, width, height);
		double bandCenterX = 0;
		// Handle size in pixels. The same value sets the circle's size, its offset from the band
		// centre and the bounds passed to setBounds.
		double bandHandleDiameter = 20.0f;
		int bandIndex = 0;
		// Reference level for band gains. The offsets below are differences from it, so a BUMP
		// band whose rate equals it adds nothing.
		double gain0dB = AudioMath.toFloatInterpolated(1, 0.125, 4, NormalizingPow.Pow2);

		// Steps of 0.004 give about 251 sample points over 0..1. The path is later drawn in the
		// map's iteration order, so it relies on that order following the insertion order of x.
		double xRes = 0.004;
		Map<ParamState, Number> numbers = new FastMap<>();
		for (double x = 0; x <= 1; x += xRes) {
			ParamState ps = new ParamState(this, gain0dB);
			numbers.put(ps, x);
		}

		// Only bands whose amount is exactly 1 contribute. bandIndex still counts the skipped
		// bands, so handle labels match positions in the list.
		for (EnvelopeUnit band : (List<EnvelopeUnit>) this.pane.bands) {
			bandIndex++;
			if (band.amount.param.getValue() != (float) 1) {
				continue;
			}
			bandCenterX = this.space.secondaryLayer.toScreen(((Number) band.release.param.getValue()).doubleValue(), true);
			double bandCenterY = this.space.primaryLayer.toScreen(((Float)band.bindings.get()).floatValue(), true);
			double x = bandCenterX - (bandHandleDiameter * 0.5f);
			double anylayer = bandCenterY - (0.5f * bandHandleDiameter);
			// f, the band's release value, is its centre on the 0..1 axis. ability (rate) sets the
			// peak gain, and g (envelope) shapes width and steepness.
			double ability = band.rate.param.getValue();
			double f = band.release.param.getValue();
			double g = band.envelope.param.getValue();
			for (Map.Entry<ParamState, Number> esp : numbers.entrySet()) {
				if (band.mode.get() == CurveKind.BUMP) {
					double position = esp.getValue().doubleValue();
					ParamState key = esp.getKey();
					double bumpStrength = Math.abs(f - position);
					// Triangular weight around f: 1 at x = f, falling to 0 once |f - x| reaches
					// 0.5. For example, f 0.4 and x 0.55 give 1 - 0.3 = 0.7.
					double bump = 1 - bumpStrength * 2;
					bump = MathUtil.max(0, bump);
					double quality = MathUtil.curve(1, 40, 1, g, 4);
					bump = MathUtil.curve(0, 1, 1, bump, quality);
					bumpStrength = bumpStrength * quality;
					// Raised-cosine easing maps 0..1 smoothly onto 0..1: an input of 1 gives (1 -
					// cos pi) / 2 = 1, 0.5 gives 0.5, and 0 gives 0.
					bump = 1 - Math.cos(bump * Math.PI);
					bump *= 0.5;

					// After halving, the net gain is ability - gain0dB, so the bump peaks at that
					// difference at x = f.
					double gain = 2 * ability - 2 * gain0dB;
					gain *= 0.5f;
					double delta = gain * bump;

					key.current += delta;
				} else if (band.mode.get() == CurveKind.DIP) {
					double position = esp.getValue().doubleValue();
					ParamState key = esp.getKey();
					double bumpStrength = Math.abs(f - position);
					double bump = 1 - bumpStrength * 2;
					bump = MathUtil.max(0, bump);
					double quality = MathUtil.curve(1, 40, 1, g, 4);
					// Dips scale the shaping value by 2.5 before it is passed to curve.
					quality *= 2.5;
					bump = MathUtil.curve(0, 1, 1, bump, quality);
					bumpStrength = bumpStrength * quality;
					bump = 1 - Math.cos(bump * Math.PI);
					bump *= 0.5;

					// The dip depth is fixed and ignores the band's rate: (-1.5 * 2 - 1) * 0.5 =
					// -2, so the curve drops by 2 at x = f.
					double level = -1.5;
					double gain = level * 2 - 1;
					gain *= 0.5f;
					double delta = gain * bump;

					key.current += delta;
				}
				if (band.mode.get() == CurveKind.HIGH_SHELF || band.mode.get() == CurveKind.HIGH_CUT || band.mode.get() == CurveKind.LOW_SHELF || band.mode.get() == CurveKind.LOW_CUT) {
					// qn equals g. position runs from 1 at g 0 down to 0 once g reaches 0.5, and
					// spread is derived from position.
					double qn = (g - .5) * 1 + .5;
					ParamState key = esp.getKey();
					double position = 1 - MathUtil.min(0.5d, qn) * 2;
					double spread = MathUtil.curve(0, .7, 1, position, 1);

					double cutoff = esp.getValue().doubleValue();

					// High modes place the edge spread to the right of f; low modes place it to
					// the left.
					double edge = 0;
					if (band.mode.get() != CurveKind.LOW_SHELF && band.mode.get() != CurveKind.LOW_CUT) {
						if (band.mode.get() == CurveKind.HIGH_SHELF || band.mode.get() == CurveKind.HIGH_CUT) {
							edge = f + spread;
						}
					} else {
						edge = f - spread;
					}

					double mu = edge - cutoff;

					// High modes subtract the squared distance for samples left of the edge, and
					// low modes for samples right of it. Cut variants double the amount. For
					// example, mu 0.2 gives 0.04 before the qn-based factor is applied.
					if (mu > 0 && (band.mode.get() == CurveKind.HIGH_SHELF || band.mode.get() == CurveKind.HIGH_CUT)) {
						double slope = Math.pow(mu, 2);
						slope *= MathUtil.curve(1.5, 32, 1, MathUtil.min(1, qn * 2), 4);
						if (band.mode.get() == CurveKind.HIGH_CUT) {
							slope *= 2.0;
						}
						key.current -= (slope);
					} else if (mu < 0 && (band.mode.get() == CurveKind.LOW_SHELF || band.mode.get() == CurveKind.LOW_CUT)) {
						edge = f - spread;
						mu = edge - cutoff;
						double slope = Math.pow(mu, 2);
						slope *= MathUtil.curve(1.5, 32, 1, MathUtil.min(1, qn * 2), 4);
						if (band.mode.get() == CurveKind.LOW_CUT) {
							slope *= 2.0;
						}
						key.current -= (slope);
					}
				}
				// Shelves, cuts and FOCUS also add a lift at f of max(gain0dB, g) - gain0dB. This
				// lift is zero whenever g is at or below the reference level.
				if (band.mode.get() == CurveKind.HIGH_SHELF || band.mode.get() == CurveKind.LOW_SHELF || band.mode.get() == CurveKind.HIGH_CUT || band.mode.get() == CurveKind.LOW_CUT || band.mode.get() == CurveKind.FOCUS) {
					double cutoff = MathUtil.max(gain0dB, g);
					double p0 = esp.getValue().doubleValue();
					ParamState key = esp.getKey();
					double bumpStrength = Math.abs(f - p0);
					double bump = 1 - bumpStrength * 2;
					bump = MathUtil.max(0, bump);
					double quality = MathUtil.curve(1, 40, 1, g, 4);
					bump = MathUtil.curve(0, 1, 1, bump, quality);
					bumpStrength = bumpStrength * quality;
					bump = 1 - Math.cos(bump * Math.PI);
					bump *= 0.5;

					double gain = 2 * cutoff - 2 * gain0dB;
					gain *= 0.5f;
					double delta = gain * bump;

					key.current += delta;
				}
				if (band.mode.get() == CurveKind.LOWER_LIMIT || band.mode.get() == CurveKind.UPPER_LIMIT) {
					double cutoff = MathUtil.max(gain0dB, g);
					// Limit gain is reflected about the reference. With reference r, excess e =
					// max(r, g) - r and rate offset d = ability - r, cutoff becomes r - e * d. The
					// bump below therefore peaks at 2 * (-e * d), without the halving used in the
					// other branches.
					cutoff = (cutoff - gain0dB) * (ability - gain0dB) * -1.0 + gain0dB;
					double cutoffF = esp.getValue().doubleValue();
					// Sample positions are stretched by 1.1 for the upper limit and by 0.85 for
					// the lower limit before being compared with f.
					if (band.mode.get() == CurveKind.UPPER_LIMIT) {
						cutoffF *= 1.1;
					}
					if (band.mode.get() == CurveKind.LOWER_LIMIT) {
						cutoffF *= 0.85;
					}
					ParamState key = esp.getKey();
					double bumpStrength = Math.abs(f - cutoffF);
					double bump = 1 - bumpStrength * 2;
					bump = MathUtil.max(0, bump);
					double quality = MathUtil.curve(1, 40, 1, g, 4);
					bump = MathUtil.curve(0, 1, 1, bump, quality);
					bumpStrength = bumpStrength * quality;
					bump = 1 - Math.cos(bump * Math.PI);
					bump *= 0.5;

					double a = 2 * cutoff - 2 * gain0dB;
					a *= 1;
					double delta = a * bump;

					key.current += delta;
				}
				if (band.mode.get() == CurveKind.LOWER_LIMIT || band.mode.get() == CurveKind.UPPER_LIMIT) {
					double p1 = esp.getValue().doubleValue();
					ParamState key = esp.getKey();
					if (band.mode.get() == CurveKind.UPPER_LIMIT) {
						p1 *= 1.1;
					}
					if (band.mode.get() == CurveKind.LOWER_LIMIT) {
						p1 *= 0.85;
					}

					// Roll-off applies only on one side of f: to the left of it for LOWER_LIMIT,
					// and to the right for UPPER_LIMIT.
					if ((band.mode.get() == CurveKind.LOWER_LIMIT && f > p1) ||
						(band.mode.get() == CurveKind.UPPER_LIMIT && f < p1)) {
						double n = Math.abs(f - p1);
						// n grows with distance at a rate set by g and is capped at 1. At n 0, r
						// is 0; at n 1, r is -2 * gain0dB * (ability - gain0dB), which is then
						// subtracted.
						n *= 7*(g+0.22);
						n = MathUtil.min(1, n);
						double scale = 1.0;
						double r = Math.cos(n*Math.PI) * gain0dB * scale;
						r = (r - gain0dB) * (ability - gain0dB);
						key.current -= r;
					}
				}
				// FOCUS subtracts the squared distance from f on both sides, scaled by the same
				// qn-based factor as the shelves.
				if (band.mode.get() == CurveKind.FOCUS) {
					double qn = (g - .5) * 1 + .5;
					ParamState key = esp.getKey();
					double position = 1 - MathUtil.min(0.5d, qn) * 2;
					MathUtil.curve(0, .7, 1, position, 1);

					double cutoff = esp.getValue().doubleValue();
					double mu = f - cutoff;

					double slope = Math.pow(mu, 2);
					slope *= MathUtil.curve(1.5, 32, 1, MathUtil.min(1, qn * 2), 4);
					key.current -= (slope);
				}
			}
		}

		context.beginPath();

		for (Map.Entry<ParamState, Number> esp : numbers.entrySet()) {
			// The curve spans the full width of space, and current is measured upward from the
			// bottom: current 0 sits on the bottom edge and 1 on the top edge.
			double x = esp.getValue().doubleValue() * this.space.getWidth();
			double y = this.space.getHeight() - ((esp.getKey().current) * this.space.getHeight());
			context.lineTo(x, y);
		}

		context.setStroke(ColorPalette.orangeRich);
		context.stroke();

		context.closePath();
		// The line width is set after the curve has been stroked, so it applies only to the handle
		// circles.
		context.setLineWidth(2);
		context.setTextAlign(TextAlignment.CENTER);
		context.setFont(Fonts.labelFont);
		context.setFill(ColorPalette.tintDark);
		context.setStroke(ColorPalette.tintDark);
		bandIndex = 0;
		for (EnvelopeUnit band : (List<EnvelopeUnit>) this.pane.bands) {
			bandIndex++;
			if (band.amount.param.getValue() != (float) 1) {
				continue;
			}
			bandCenterX = this.space.secondaryLayer.toScreen(((Number) band.release.param.getValue()).doubleValue(), true);
			double bandCenterY = this.space.primaryLayer.toScreen(((Float)band.bindings.get()).floatValue(), true);
			double x = bandCenterX - (bandHandleDiameter * 0.5f);
			double anylayer = bandCenterY - (0.5f * bandHandleDiameter);
			// A full 360-degree arc draws the handle circle. The label baseline sits 5 pixels
			// below the centre so the number appears roughly centred.
			context.strokeArc(x, anylayer, bandHandleDiameter, bandHandleDiameter, 0.0f, 360.0f, ArcType.CHORD);
			context.fillText(bandIndex + "", bandCenterX, bandCenterY + 5.0f);
			// Records the handle rectangle on the band, in the same screen coordinates used to
			// draw it.
			band.setBounds(x, anylayer, bandHandleDiameter, bandHandleDiameter);
		}
	}
}
