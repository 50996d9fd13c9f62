/*
 * Paints the dynamics history over a filled background. Input peaks are thick black vertical bars,
 * output peaks are light bars drawn over them, and the gain history is a thin polyline, with a
 * decibel scale on top. Index 0 of each list sits at the right edge, and each later entry steps
 * one pixel left. Every value is mapped with normalizePow over 0 to 2 using Pow2, then scaled by
 * the height.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;
import ru.es.jfx.audio.DecibelScale;
import ru.es.jfx.audio.enums.AlignFrom;

        public final class GraphPainter implements Painter {
            public GraphPainter( DynamicsEditorPane dynamicsEditor) {
                this.editor = dynamicsEditor;
            }

            @Override
            public void paint(GraphicsContext gc, double width, double height) {
                gc.setFill(Color.rgb(50, 50, 80));
                gc.fillRect(0, 0, width, height);

                gc.setLineWidth(2);
                gc.setStroke(Color.BLACK);
                for(int x = 0; x < editor.inputPeakHistory.size(); x++) {
                    // With width 350, entry 0 lands at x 349 and entry 349 at x 0; entries past
                    // the width fall at negative x, outside the canvas.
                    double position = width - 1 - x;
                    // y is height minus the scaled value, so a normalized 1 reaches the top and 0
                    // stays on the bottom; each bar runs from that y down to the bottom.
                    double peakValue = height - AudioMath.normalizePow(((Float) editor.inputPeakHistory.get(x)).floatValue(), 0, 2,NormalizingPow.Pow2) * height;
                    gc.strokeLine(position, peakValue, position, height);
                }

                gc.setStroke(Color.rgb(180, 180, 200));
                // Output bars are drawn after the input bars, so they cover the input bars
                // wherever they overlap.
                for(int x = 0; x < editor.outputPeakHistory.size(); x++) {
                    double position = width - 1 - x;
                    double peakValue = height - AudioMath.normalizePow(((Float) editor.outputPeakHistory.get(x)).floatValue(), 0, 2,NormalizingPow.Pow2) * height;
                    gc.strokeLine(position, peakValue, position, height);
                }



                gc.setLineWidth(1);
                gc.setStroke(Color.rgb(150, 150, 255));
                double lastY = 0;
                double lastX = 0;
                for(int x = 0; x < editor.gainHistory.size(); x++) {
                    double normalizedGain = AudioMath.normalizePow(((Float) editor.gainHistory.get(x)).floatValue(), 0, 2,NormalizingPow.Pow2);

                    double position = width - 1 - x;
                    double positionY = height - normalizedGain * height;
                    // The first point only seeds lastX and lastY, and each later point joins the
                    // one before it, so a single-entry history draws no gain line.
                    if(x > 0) {
                        gc.strokeLine(position, positionY, lastX, lastY);
                    }

                    lastX = position;
                    lastY = positionY;
                }

                DecibelScale.paintDecibell(gc, 0, 2, NormalizingPow.Pow2, AlignFrom.RightFromSomething, width, height);

            }

            public final DynamicsEditorPane editor;
        }
