/*
 * Lays out a rotary knob as a vertical stack: an optional name label, a StackPane holding the
 * ArcKnobNode, and a value label for every mode except MINIMAL. The main constructor wires the
 * model: a double-click handler on the whole control, an UpperCaseListener on the model's display
 * property for the name, and a DeferredUpdateListener on its value for the value label. addTicks
 * can afterwards overlay a mouse-transparent tick layer on the dial pane, drawn by
 * DialTickRenderer, which reads size back from this control.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.ArcKnobNode;
import com.selrorix.ui.FocusableControl;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.Viewport;

import ru.telledor.binding.ColorPalette;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public final class KnobControl extends VBox {
    /**
     * Side length of the knob in pixels, set only in the constructor; DialTickRenderer also reads
     * it as the knob's diameter for FULL ticks.
     */
    int size;
    static CornerRadii cornerRadii = new CornerRadii(6);
    static Insets padding = new Insets(2, 5, 2, 5);
    public Label nameLabel;
    public Label titleLabel;
    public Label valueLabel;
    public ArcKnobNode knob;
    public ArcKnobNode track;
    StackPane dialPane;

    /**
     * Like the next constructor this uses a 40 px ARC knob with black value text, but it swaps
     * which colour strings fill background, arc and name colours and lets the caller omit the name
     * label.
     */
    public KnobControl(Viewport model, boolean labeled) {
        this(model,
             Color.web(MathUtils.unmask("")),
             Color.web(FocusableControl.unmask("")),
             Color.web(MathUtils.unmask("")),
             40,
             KnobMode.ARC,
             labeled,
             Color.rgb(0, 0, 0));
    }

    /**
     * Always adds the name label.
     */
    public KnobControl(Viewport model) {
        this(model,
             Color.web(FocusableControl.unmask("")),
             Color.web(MathUtils.unmask("")),
             Color.web(FocusableControl.unmask("")),
             40,
             KnobMode.ARC,
             true,
             Color.rgb(0, 0, 0));
    }

    /**
     * The tick layer is a square of size + extraSize, so ticks reach extraSize / 2 beyond the knob
     * on each side: size 40 and extraSize 10 give a 50 px layer whose rim is 25 px from the centre
     * while the knob edge is at 20.
     */
    public void addTicks(int extraSize, Color tickColor, int tickWidth, GlowStyle tickStyle, int tickCount) {
        LayeredPane sticker = new LayeredPane();
        sticker.setMouseTransparent(true);
        double stickerSize = size + extraSize;
        sticker.setStyle(FocusableControl.unmask(""));
        sticker.setPrefSize(stickerSize, stickerSize);
        sticker.setMinSize(stickerSize, stickerSize);
        sticker.setMaxSize(stickerSize, stickerSize);
        // tickCount + 1 positions run from 0 to 1 inclusive so both ends of the arc get a tick:
        // tickCount 4 gives 0, 0.25, 0.5, 0.75 and 1. With tickCount 0 the step is infinite but
        // the loop still runs once, giving one tick at 0.
        double step = 1.0F / tickCount;
        float v = 0.0F;
        double[] dirs = new double[tickCount + 1];

        for (int j = 0; j <= tickCount; ++j) {
            dirs[j] = (double) v;
            v = (float) ((double) v + step);
        }
        sticker.createLayer(new DialTickRenderer(this, tickColor, tickWidth, dirs, tickStyle, stickerSize));
        knob.setStyle(MathUtils.unmask(""));
        // Added after the knob, the layer is drawn on top of it, and being mouse-transparent it
        // leaves clicks and drags to the knob underneath.
        dialPane.getChildren().add(sticker);
    }

    /**
     * Both this and configureGlow simply call addTicks; every call stacks one more tick layer on
     * the dial pane.
     */
    public void configure(int extraSize, Color tickColor, int tickWidth, GlowStyle tickStyle, int tickCount) {
        addTicks(extraSize, tickColor, tickWidth, tickStyle, tickCount);
    }

    public void configureGlow(int extraSize, Color tickColor, int tickWidth, GlowStyle tickStyle, int tickCount) {
        addTicks(extraSize, tickColor, tickWidth, tickStyle, tickCount);
    }

    public KnobControl(Viewport model,
                       Color backColor,
                       Color arcColor,
                       Color labelBackColor,
                       int size,
                       KnobMode mode,
                       boolean addName,
                       Color labelColor) {
        super(5.0d);
        this.size = size;
        // The handler sits on the whole VBox, so clicks on the labels count as well as clicks on
        // the knob.
        setOnMouseClicked(new DoubleClickSelectHandler(this, model));
        setAlignment(Pos.CENTER);
        setPadding(padding);
        // The check compares references, so only the Color.TRANSPARENT constant skips the
        // background fill.
        if (backColor != Color.TRANSPARENT)
            setBackground(new Background(new BackgroundFill[] { new BackgroundFill(backColor, cornerRadii, null) }));
        knob = new ArcKnobNode(model, mode);
        // track and knob refer to the same node.
        track = knob;
        knob.setMinSize((double) size, (double) size);
        knob.setPrefSize((double) size, (double) size);
        knob.setMaxSize((double) size, (double) size);
        knob.baseFill.set(arcColor);
        if (addName) {
            nameLabel = new Label();
            // titleLabel and nameLabel are the same label; its text colour is labelBackColor, and
            // its text is written by the UpperCaseListener.
            titleLabel = nameLabel;
            model.model().displayProperty.addListener(new UpperCaseListener(this, true));
            nameLabel.setTextFill(labelBackColor);
            getChildren().add(nameLabel);
        }
        dialPane = new StackPane();
        dialPane.getChildren().add(knob);
        dialPane.setAlignment(Pos.CENTER);
        getChildren().add(dialPane);
        // With MINIMAL no value listener is added and valueLabel stays null.
        if (mode != KnobMode.MINIMAL) {
            valueLabel = new Label();
            model.valueProperty().addListener(new DeferredUpdateListener(this, true, model));
            // The CSS carries labelColor and arcColor; the 55 px minimum width stops short value
            // texts from narrowing the control.
            valueLabel.setStyle(MathUtils.unmask("") + ColorPalette.toCss(labelColor)
                                + FocusableControl.unmask("") + ColorPalette.toCss(arcColor) + MathUtils.unmask(""));
            valueLabel.setMinWidth(55.0d);
            getChildren().add(valueLabel);
        }
    }
}
