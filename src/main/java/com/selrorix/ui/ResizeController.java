/*
 * Tracks mouse-driven resizing of a pane and turns drag amounts into new values of range models.
 * handleMouse stores the current extents, decides on press whether the pointer is inside the
 * resizable region, marks during drags which edge lies within 10 pixels of the pointer, and clears
 * both edges on release. The static installers register DragHandler3 or DragOffsetHandler as
 * filters for press, drag and release, and static accessors expose the edge fields and adjustValue
 * to other classes.
 */
package com.selrorix.ui;

import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public final class ResizeController {
    private static final double EDGE_RATIO = 0.03D;
    private static final double CORNER_RATIO = 0.035D;
    /**
     * Set on every press and left unchanged by release, so drags are ignored until a press lands
     * inside the region.
     */
    public boolean resizing;
    /**
     * Edge under the pointer during the current drag, or null for none; release resets it along
     * with verticalEdge.
     */
    private HorizontalEdge horizontalEdge;
    private VerticalEdge verticalEdge;
    /**
     * When true, adjustValue ignores the model's maximum and caps at Integer.MAX_VALUE instead.
     */
    public boolean unbounded;
    /**
     * Overwritten on every handleMouse call, whatever the event type.
     */
    public double startX;
    public double startY;

    public ResizeController(RangeModel x, RangeModel y, ChangeNotifier notifier) {
        this.horizontalEdge = null;
        this.verticalEdge = null;
        this.unbounded = false;
        this.resizing = false;
        // Registered once per controller; the applier gets this controller and both axis models.
        notifier.addListener(new AxisValueApplier(this, x, y));
    }

    /**
     * Moves the value by scale times size times factor, then clamps it between min and an upper
     * limit of max minus scale, using max alone when the model is disabled and never going below
     * zero. Example: scale 2, size 5, factor 1, value 10, min 0, max 100, enabled gives weight 10,
     * upper limit 98 and new value 20.
     */
    private void adjustValue(RangeModel model, double factor, double size) {
        double weight = (double) model.scale.getValue() * size;
        double amount = model.scale.getValue();
        if (!((Boolean) model.enabled.getValue()).booleanValue()) {
            amount = 0.0D;
        }

        double value = MathUtils.maxDouble(0.0D, model.max.getValue().doubleValue() - amount);
        if (this.unbounded) {
            value = 2.147483647E9D;
        }

        value = MathUtils.clampDouble((double) model.value.getValue().doubleValue() + weight * factor,
                (double) model.min.getValue().doubleValue(), value);
        // Logs the result and its inputs on every call, before the value is stored.
        AppLog.logError(ParameterModel.decode("") + value +
                        ToolbarModel.decode("") + size +
                        ParameterModel.decode("") + weight +
                        ToolbarModel.decode("") + amount +
                        ParameterModel.decode("") + model.max.getValue());
        model.value.setValue(value);
    }

    /**
     * Event filters run in the capturing phase, so the single handler sees press, drag and release
     * before the panel's children handle them.
     */
    public static void installDragHandler(ResizeController controller, Pane panel, boolean isHorizontal, boolean isVertical, Pane start, Pane end) {
        DragHandler3 handler = new DragHandler3(start, panel, end, controller, isHorizontal, isVertical);
        panel.addEventFilter(MouseEvent.MOUSE_PRESSED, handler);
        panel.addEventFilter(MouseEvent.MOUSE_DRAGGED, handler);
        panel.addEventFilter(MouseEvent.MOUSE_RELEASED, handler);
    }

    // XOR-decodes a string, walking from the last character backwards and alternating two keys.
    public static String decode(Object encoded) {
        int spareKey = 2 << 3 ^ 1;
        final String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        final int secondKey = (2 ^ 5) << 4 ^ 1;
        final int firstKey = 5 << 4 ^ (3 ^ 5) << 1;
        // For a two-character input, index 1 uses firstKey and index 0 uses secondKey, so the key
        // follows a character's distance from the end, not from the start.
        int index = length - 1;
        while (index >= 0) {
            chars[index] = (char) (text.charAt(index) ^ firstKey);
            index--;
            if (index < 0) {
                break;
            }
            chars[index] = (char) (text.charAt(index) ^ secondKey);
            index--;
        }
        return new String(chars);
    }

    public static void installOffsetHandler(ResizeController controller, boolean offsetFromTop, Pane target, Pane reference) {
        DragOffsetHandler handler = new DragOffsetHandler(reference, offsetFromTop, target, controller);
        target.addEventFilter(MouseEvent.MOUSE_PRESSED, handler);
        target.addEventFilter(MouseEvent.MOUSE_DRAGGED, handler);
        target.addEventFilter(MouseEvent.MOUSE_RELEASED, handler);
    }

    /**
     * node and offset act as the extents along x and y, drawn and animated as the region's origin,
     * and track and counter turn on horizontal and vertical edge detection.
     */
    public void handleMouse(MouseEvent event, double node, double offset, boolean track, boolean counter, double drawn, double animated) {
        this.startX = node;
        this.startY = offset;
        if (event.getEventType() == MouseEvent.MOUSE_PRESSED) {
            // Both comparisons are strict: with drawn 5 and animated 5, a press at (5, 20) leaves
            // resizing false.
            if (event.getX() > drawn && event.getY() > animated) {
                this.resizing = true;
            } else {
                this.resizing = false;
            }
        }

        if (event.getEventType() == MouseEvent.MOUSE_DRAGGED) {
            if (!this.resizing) {
                return;
            }

            if (track) {
                // LEFT is tested first, so in a region narrower than 20 pixels it takes priority.
                // With drawn 0 and node 200, x 4 gives LEFT, x 195 gives RIGHT and x 100 gives
                // none.
                if (event.getX() < 10.0D + drawn) {
                    this.horizontalEdge = HorizontalEdge.LEFT;
                } else if (node - event.getX() + drawn < 10.0D) {
                    this.horizontalEdge = HorizontalEdge.RIGHT;
                } else {
                    this.horizontalEdge = null;
                }
            }

            if (counter) {
                AppLog.logError(ToolbarModel.decode("") + event.getY() + ParameterModel.decode("") + offset);
                // Same test on y: with animated 0 and offset 100, y 3 gives TOP and y 95 gives
                // BOTTOM.
                if (event.getY() < 10.0D + animated) {
                    this.verticalEdge = VerticalEdge.TOP;
                } else if (offset - event.getY() + animated < 10.0D) {
                    this.verticalEdge = VerticalEdge.BOTTOM;
                } else {
                    this.verticalEdge = null;
                }
            }
        }

        if (event.getEventType() == MouseEvent.MOUSE_RELEASED) {
            this.verticalEdge = null;
            this.horizontalEdge = null;
        }

    }

    /**
     * This accessor and the next let other classes read the private edge fields, where null means
     * no edge.
     */
    public static VerticalEdge verticalEdgeOf(ResizeController resizeController) {
        return resizeController.verticalEdge;
    }

    public static HorizontalEdge horizontalEdgeOf(ResizeController resizeController) {
        return resizeController.horizontalEdge;
    }

    /**
     * Static entry point to the private adjustValue, taking the controller explicitly.
     */
    public static void adjustFrom(ResizeController controller, RangeModel model, double factor, double size) {
        controller.adjustValue(model, factor, size);
    }

    public static String css(String s) {
        return s;
    }

    public static String label(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
}
