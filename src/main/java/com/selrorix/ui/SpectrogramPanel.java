/*
 * Records a rolling history of downsampled audio buffers and displays it in two waveform layers.
 * When enabled, processBuffer keeps every step-th sample of up to two channels and inserts the
 * result at the front of history, capping it at 200 entries. createPane builds the two layers, a
 * range choice box and an enable toggle. refresh redraws the layers only while the parameter is
 * open. A static default instance is created already marked ready and given a no-op handler.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;

import javolution.util.FastTable;

import ru.dalravik.TimeContext;

public final class SpectrogramPanel extends PaneParameter {

    public static SpectrogramPanel defaultInstance = new SpectrogramPanel(new EmptyCurveParam(ClipKind.DEFAULT, "", ""), new NullEntity());

    static {
        defaultInstance.ready = true;
        defaultInstance.setParameter(new NoOpHandler());
    }

    /**
     * Filled by createPane with one chart task per row; refresh walks this list.
     */
    public ObservableArrayList layers = new ObservableArrayList();
    public List history;
    public SharedProperty<SliderRange> mode;
    public SharedProperty enabled;
    public boolean ready;
    public int bufferSize;

    public SpectrogramPanel(DeviceModel model, Playback playback) {
        super(model, playback);
        ready = false;
        history = new FastTable();
        mode = new SharedProperty(SliderRange.DEFAULT);
        enabled = new SharedProperty(true);
        bufferSize = 1024;
    }

    @Override
    public Pane createPane() {
        BorderPane body = new BorderPane();
        body.setStyle(DragValueControl.decode(""));
        HBox button_row = new HBox(5);
        button_row.setStyle(WrappedValue.decode(""));
        body.setBottom(button_row);
        button_row.getChildren().add(new ChoiceBoxEx(mode, CollectionUtils.observableListOf(SliderRange.values())));
        button_row.getChildren().add(new CheckToggleButton(DragValueControl.decode(""), enabled));
        GridPane root = new GridPane();
        body.setCenter(root);
        // offset and end are shared by both painters and both drag handlers, so a change made
        // through either handler reaches both painters.
        SharedProperty offset = new SharedProperty(0);
        SharedProperty end = new SharedProperty(0);

        for (int i = 0; i < 2; i++) {
            LayeredPane layer_host = new LayeredPane();
            layer_host.setMinSize(750, 200);
            // The row index i is passed to each WaveformPainter2, which distinguishes the two
            // layers.
            ChartUpdateTask layer = layer_host.createLayer(new WaveformPainter2(this, i, offset, end));
            layers.add(layer);
            root.add(layer_host, 0, i);
            layer_host.addEventHandler(MouseEvent.ANY, new SliderDragHandler(this, layer_host, offset, end));
        }

        // One column and two rows, each row 150 to 900 high with a preferred height of 150.
        root.getColumnConstraints().add(new ColumnConstraints(200, 400, 1500, Priority.SOMETIMES, HPos.CENTER, true));
        root.getRowConstraints().add(new RowConstraints(150, 150, 900, Priority.SOMETIMES, VPos.CENTER, true));
        root.getRowConstraints().add(new RowConstraints(150, 150, 900, Priority.SOMETIMES, VPos.CENTER, true));
        return body;
    }

    @Override
    public void refresh() {
        if (getParameter().isOpen()) {
            // The loop body is empty; refresh runs in the update clause once per layer.
            for (Iterator layer = layers.iterator(); layer.hasNext(); ((ChartUpdateTask) layer.next()).refresh()) ;
        }
    }

    @Override
    public boolean hasSettings() {
        return true;
    }

    @Override
    public float[][] processBuffer(float[][] inBuffer, TimeContext timeContext) {
        // When disabled, the input is returned untouched and neither history nor bufferSize
        // changes.
        if (!(Boolean) enabled.get()) {
            return inBuffer;
        }

        bufferSize = timeContext.getBufferSize();
        // The step divides the channel length and is the stride of the read loop, so it must be at
        // least 1.
        int factor = ((SliderRange) mode.get()).step;
        float[][] reduced;

        if (inBuffer != null && inBuffer.length != 0) {
            // Always two slots; with mono input the second slot stays null.
            reduced = new float[2][];

            for (int channel = 0; channel < MathUtils.minInt(2, inBuffer.length); channel++) {
                // The length rounds down: 1024 samples at step 3 give 341 outputs, read from
                // indices 0, 3, up to 1020.
                reduced[channel] = new float[inBuffer[channel].length / factor];
                int out_index = 0;

                for (int in_index = 0; out_index < reduced[channel].length; in_index += factor) {
                    reduced[channel][out_index++] = inBuffer[channel][in_index];
                }
            }

            // The newest buffer goes to index 0.
            history.add(0, reduced);
        } else {
            // Null or empty input adds a null entry at the end of history rather than at the
            // front.
            history.add(null);
        }

        // Each call adds exactly one entry, so removing one entry keeps the size at 200.
        if (history.size() > 200) {
            history.remove(200);
        }

        return inBuffer;
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public ItemContext getContext() {
        return ItemContext.DISPLAY;
    }
}
