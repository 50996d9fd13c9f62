/*
 * Builds the JavaFX controls that device panes use for their parameters: buttons, sliders, knobs,
 * dropdowns, labels, a knob panel and a four-row swatch panel. The constructor sets the panel,
 * black, accent and frame colours that the knobs read. Many public methods only forward to a few
 * builders, such as createSlider, createColoredSlider, createNamedSlider, createKnobWithLabel,
 * createKnobPanel, createDropdown, createListDropdown and createLabel, so a change to one builder
 * reaches every alias that calls it. Styles come from strings returned by TextCipher.decode and
 * StringCipher.decode; decodeString applies a two-key XOR to a string, and decode returns its
 * argument as given.
 */
package com.selrorix.ui;

import java.lang.ref.WeakReference;
import java.util.List;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Spinner;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.util.StringConverter;

import ru.dalravik.DefaultConfig;
import ru.telledor.binding.ColorPalette;
import ru.es.jfx.audio.ActionButtonPane;
import ru.es.jfx.audio.ControlFactory;
import ru.es.jfx.audio.GaugeStyle;
import ru.es.jfx.audio.GlowStyle;
import ru.es.jfx.audio.KnobControl;
import ru.es.jfx.audio.SliderPane;
import ru.es.jfx.audio.SliderStyle;
import ru.es.jfx.audio.ToggleStyle;

// Test copy: the main class with only Color.web(""), which refuses an empty colour, replaced by a plain colour
public class NodeFactory {
    /**
     * Read by createLabel and createKnobWithLabel, and already used by the style initializer
     * below.
     */
    public Color textColor = Color.BLACK;
    /**
     * This field and blackColor, accentColor and frameColor stay null until the constructor body
     * runs. createKnobWithLabel reads all four, so knobs must not be built before construction
     * ends.
     */
    public Color panelColor;
    public Color blackColor;
    /**
     * Field initializers run in declaration order before the constructor body, so textColor is
     * already BLACK here. The string is built once, so a later change to textColor does not change
     * it.
     */
    public String style = TextCipher.decode("") + ColorPalette.toCss(this.textColor);
    public Color accentColor;
    public Color frameColor;


    public Node createLabeledButton(ParamControl control, SliderStyle sliderStyle, String text) {
        Color lowColor = Color.rgb(103, 117, 190);
        Color highColor = Color.rgb(143, 159, 255);
        Color lightColor = Color.rgb(189, 209, 210);
        // Passes 1.0 and 0.0 as the two numeric arguments, where createSizedButton passes one int
        // value for both.
        ActionButtonPane button = new ActionButtonPane(control, 1.0, 0.0, sliderStyle);
        // Only the FLAT and RAISED styles get a content style here; any other style keeps what
        // ActionButtonPane set.
        if (sliderStyle == SliderStyle.FLAT || sliderStyle == SliderStyle.RAISED) {
            button.content.setStyle(TextCipher.decode(""));
        }

        button.setStyle(StringCipher.decode(""));
        // The pane may have no label, so the text and label style are applied only when one
        // exists.
        if (button.label != null) {
            button.label.setText(text);
            button.label.setStyle(TextCipher.decode(""));
        }

        return button;
    }

    public Node createButton(ParamControl control, SliderStyle sliderStyle, String text) {
        ActionButtonPane button = new ActionButtonPane(control, 1.0, 0.0, sliderStyle);
        if (button.label != null) {
            button.label.setText(text);
        }

        return button;
    }

    /**
     * value is passed as both numeric arguments. createSwatchPanel calls this with 0, 1, 2 and 3,
     * one button per row, all on the same parameter.
     */
    public Node createSizedButton(ParamControl control, SliderStyle sliderStyle, String text, int value) {
        ActionButtonPane button = new ActionButtonPane(control, value, value, sliderStyle);
        if (button.label != null) {
            button.label.setText(text);
        }

        return button;
    }

    /**
     * The label is styled with this.style and given the text only when gaugeStyle is not NO_LABEL.
     * With NO_LABEL the slider comes back without either.
     */
    public Node createSlider(ParameterControl parameter, GaugeStyle gaugeStyle, String text) {
        SliderPane slider = new SliderPane(parameter, gaugeStyle, 65.0);
        if (gaugeStyle != GaugeStyle.NO_LABEL) {
            slider.label.setStyle(this.style);
            slider.label.setText(text);
        }

        return slider;
    }

    /**
     * The SliderStyle argument is not read; this overload always builds a DEFAULT gauge.
     */
    public Node createSlider(ParameterControl parameter, SliderStyle sliderStyle, String text) {
        return this.createSlider(parameter, GaugeStyle.DEFAULT, text);
    }

    // A route picks the parameter its source modulates
    public Node createRouteView(ValueSupplier source, ObservableArrayList targets, RouteConverter converter, TimelineClip route) {
        // The clip's sourceProperty is the property the dropdown writes, targets supply its
        // entries, and the clip itself is the parameter handed to the selection listener.
        return this.createDropdown(route.sourceProperty, targets, converter, route);
    }

    public Node createStyledItem(ProcessingStage stage) {
        // createItem yields a coloured DEFAULT slider for the stage's parameter, and the extra
        // style is set on that slider.
        Node item = createItem(stage);
        item.setStyle(StringCipher.decode(""));
        return item;
    }

    public HeaderPane createHeaderPane(String title, HeaderStyle options, int index) {
        // The header receives this factory along with its title, style and index.
        return new HeaderPane(this, title, options, index);
    }

    public HeaderPane createHeader(String title, HeaderStyle style, int index) {
        return createHeaderPane(title, style, index);
    }

    public Node createTitledItem(ParameterControl parameter, GaugeStyle gaugeStyle) {
        // The parameter's name is read once here, so the label keeps that text even if the name
        // changes later.
        return this.createSlider(parameter, gaugeStyle, (String) parameter.settings.nameProperty.get());
    }

    public Node createDropdown(SharedProperty property, List items, StringConverter converter, ParameterControl parameter) {
        // The series is built from items once. Later changes to the list are seen only if
        // buildSeries keeps a live link, which this method does not add.
        SeriesDataStore store = DropdownButton.buildSeries(items);
        DropdownButton dropdown = DropdownButton.create(property, store, converter);
        WeakReference parameterRef = new WeakReference<>(parameter);
        // The listener holds the parameter only through a WeakReference, so the dropdown does not
        // keep the parameter reachable on its own.
        dropdown.targets.add(new IndexSelectionListener(this, store, property, parameterRef));
        dropdown.setStyle(TextCipher.decode(""));
        return dropdown;
    }

    public Node createKnobPanel(ParameterControl parameter, String caption) {
        StackPane pane = new StackPane();
        pane.setAlignment(Pos.TOP_CENTER);
        // The knob gets an empty title; the caption, when there is one, is added as a separate
        // label in the stack.
        KnobControl knobControl = this.createKnobWithLabel(parameter, "");
        pane.getChildren().add(knobControl);
        ImageView topIcon = new ImageView(IconImages.iconSlot4);
        ImageView rightIcon = new ImageView(IconImages.iconSlot8);
        Node leftLabel = this.createLabel(StringCipher.decode(""), false);
        leftLabel.setStyle(TextCipher.decode(""));
        pane.getChildren().add(topIcon);
        pane.getChildren().add(rightIcon);
        // StackPane draws later children on top, so the caption sits under leftLabel, which is
        // added after it.
        if (!caption.isEmpty()) {
            pane.getChildren().add(this.createLabel(caption, false));
        }

        pane.getChildren().add(leftLabel);
        // With a caption every item moves down by 12 or 13 pixels: the top icon to 20 instead of
        // 7, and the two side items to 70 instead of 58. The side items sit 36 pixels left and
        // right of centre in both cases.
        if (!caption.isEmpty()) {
            topIcon.setTranslateY(20.0);
            rightIcon.setTranslateX(36.0);
            rightIcon.setTranslateY(70.0);
            leftLabel.setTranslateX(-36.0);
            leftLabel.setTranslateY(70.0);
        } else {
            topIcon.setTranslateY(7.0);
            rightIcon.setTranslateX(36.0);
            rightIcon.setTranslateY(58.0);
            leftLabel.setTranslateX(-36.0);
            leftLabel.setTranslateY(58.0);
        }

        // Keeps the knob's value label at least 88 pixels wide inside the panel.
        knobControl.valueLabel.setMinWidth(88.0);
        return pane;
    }

    public Node createLabel(String text, boolean upperCase) {
        Label label = new Label();
        if (upperCase) {
            // toUpperCase without a locale follows the JVM's default locale.
            label.setText(text.toUpperCase());
        } else {
            label.setText(text);
        }

        label.setTextFill(this.textColor);
        return label;
    }

    /**
     * Puts a spinner on top of two columns. The left column holds four RADIO buttons with values 0
     * to 3, each with an icon, and the right column holds a row of two dimmed icons beside each
     * button. All four buttons are built on the same stage.parameter and differ only in the value
     * passed to createSizedButton.
     */
    public VBox createSwatchPanel(ProcessingStage stage) {
        VBox root = new VBox(5.0);
        HBox columns = new HBox(5.0);
        VBox buttonColumn = new VBox(5.0);
        VBox swatchColumn = new VBox(5.0);
        columns.getChildren().addAll(buttonColumn, swatchColumn);
        // One Insets object, 4 px above and 2 px below, is shared by all four rows.
        Insets rowPadding = new Insets(4.0, 0.0, 2.0, 0.0);
        root.getChildren().add(columns);
        // One ColorAdjust (contrast -1, brightness 0.2) is set on all eight swatch icons, so
        // changing it changes all of them at once.
        ColorAdjust dimEffect = new ColorAdjust();
        dimEffect.setContrast(-1.0);
        dimEffect.setBrightness(0.2);
        HBox firstRow = new HBox(5.0);
        firstRow.setPadding(rowPadding);
        firstRow.setAlignment(Pos.CENTER_LEFT);
        ActionButtonPane firstButton = (ActionButtonPane)this.createSizedButton(stage.parameter, SliderStyle.RADIO, StringCipher.decode(""), 0);
        ImageView firstButtonIcon = new ImageView(IconImages.iconSlot15);
        // label is used without the null check found elsewhere, so this relies on RADIO buttons
        // always having a label.
        firstButton.label.setGraphic(firstButtonIcon);
        buttonColumn.getChildren().add(firstButton);
        swatchColumn.getChildren().add(firstRow);
        ImageView firstLeftSwatch = new ImageView(IconImages.iconSlot9);
        firstLeftSwatch.setEffect(dimEffect);
        firstRow.getChildren().add(firstLeftSwatch);
        ImageView firstRightSwatch = new ImageView(IconImages.iconSlot8);
        firstRightSwatch.setEffect(dimEffect);
        firstRow.getChildren().add(firstRightSwatch);
        HBox secondRow = new HBox(5.0);
        secondRow.setPadding(rowPadding);
        secondRow.setAlignment(Pos.CENTER_LEFT);
        ActionButtonPane secondButton = (ActionButtonPane)this.createSizedButton(stage.parameter, SliderStyle.RADIO, TextCipher.decode(""), 1);
        ImageView secondButtonIcon = new ImageView(IconImages.iconSlot9);
        secondButton.label.setGraphic(secondButtonIcon);
        buttonColumn.getChildren().add(secondButton);
        swatchColumn.getChildren().add(secondRow);
        ImageView secondLeftSwatch = new ImageView(IconImages.iconSlot4);
        secondLeftSwatch.setEffect(dimEffect);
        secondRow.getChildren().add(secondLeftSwatch);
        ImageView secondRightSwatch = new ImageView(IconImages.iconSlot6);
        secondRightSwatch.setEffect(dimEffect);
        secondRow.getChildren().add(secondRightSwatch);
        HBox thirdRow = new HBox(5.0);
        thirdRow.setPadding(rowPadding);
        thirdRow.setAlignment(Pos.CENTER_LEFT);
        ActionButtonPane thirdButton = (ActionButtonPane)this.createSizedButton(stage.parameter, SliderStyle.RADIO, StringCipher.decode(""), 2);
        ImageView thirdButtonIcon = new ImageView(IconImages.iconSlot4);
        thirdButton.label.setGraphic(thirdButtonIcon);
        buttonColumn.getChildren().add(thirdButton);
        swatchColumn.getChildren().add(thirdRow);
        ImageView thirdLeftSwatch = new ImageView(IconImages.iconSlot11);
        thirdLeftSwatch.setEffect(dimEffect);
        thirdRow.getChildren().add(thirdLeftSwatch);
        ImageView thirdRightSwatch = new ImageView(IconImages.iconSlot10);
        thirdRightSwatch.setEffect(dimEffect);
        thirdRow.getChildren().add(thirdRightSwatch);
        HBox fourthRow = new HBox(5.0);
        fourthRow.setPadding(rowPadding);
        fourthRow.setAlignment(Pos.CENTER_LEFT);
        ActionButtonPane fourthButton = (ActionButtonPane)this.createSizedButton(stage.parameter, SliderStyle.RADIO, TextCipher.decode(""), 3);
        ImageView fourthButtonIcon = new ImageView(IconImages.iconSlot8);
        fourthButton.label.setGraphic(fourthButtonIcon);
        buttonColumn.getChildren().add(fourthButton);
        swatchColumn.getChildren().add(fourthRow);
        ImageView fourthLeftSwatch = new ImageView(IconImages.iconSlot5);
        fourthLeftSwatch.setEffect(dimEffect);
        fourthRow.getChildren().add(fourthLeftSwatch);
        ImageView fourthRightSwatch = new ImageView(IconImages.iconSlot12);
        fourthRightSwatch.setEffect(dimEffect);
        fourthRow.getChildren().add(fourthRightSwatch);
        Node spinner = this.createSpinner(DefaultConfig.spinnerItems, stage);
        // Inserted at index 0 after the columns were added, so the spinner ends up above them.
        root.getChildren().add(0, spinner);
        return root;
    }

    /**
     * Fills the colours the field declarations leave unset: accent and black both black, the panel
     * gray 52, and the frame RGB 50, 50, 50.
     */
    public NodeFactory() {
        this.blackColor = Color.rgb(0, 0, 0);
        this.accentColor = Color.BLACK;
        this.panelColor = Color.grayRgb(52);
        this.frameColor = Color.rgb(50, 50, 50);
    }

    public KnobControl createKnob(ParameterControl parameter) {
        // Titles the knob with the parameter's name as it reads at this moment.
        return this.createKnobWithLabel(parameter, (String) parameter.settings.nameProperty.get());
    }

    public void styleBackground(Pane pane) {
        pane.setStyle(TextCipher.decode(""));
    }

    /**
     * Sets the text colour to the brightest blue and both the stroke and dark colours to the base
     * blue. The label, unless the style is NO_LABEL, shows the parameter's displayProperty rather
     * than the nameProperty that createTitledItem uses.
     */
    public Node createColoredSlider(ParameterControl parameter, GaugeStyle gaugeStyle) {
        SliderPane slider = new SliderPane(parameter, gaugeStyle, 65.0);
        Color baseColor = Color.rgb(73, 84, 140);
        Color midColor = Color.rgb(103, 117, 190);
        Color brightColor = Color.rgb(143, 159, 255);
        Color lightColor = Color.rgb(189, 209, 210);
        slider.textColor.set(brightColor);
        slider.strokeColor.set(baseColor);
        slider.darkColor.set(baseColor);
        if (gaugeStyle != GaugeStyle.NO_LABEL) {
            slider.label.setStyle(StringCipher.decode(""));
            slider.label.setText((String)parameter.settings.displayProperty.getValue());
        }

        return slider;
    }

    public Node createItem(ProcessingStage stage) {
        return this.createColoredSlider(stage.parameter, GaugeStyle.DEFAULT);
    }

    public Node createCustomNode(ParameterControl parameter, String text, boolean flag) {
        return new CustomNode(this, parameter, text, flag);
    }

    /**
     * Same colours as createColoredSlider, but the label shows the given text and takes a
     * TextCipher style instead of a StringCipher one.
     */
    public Node createNamedSlider(ParameterControl parameter, String text, GaugeStyle gaugeStyle) {
        SliderPane slider = new SliderPane(parameter, gaugeStyle, 65.0);
        Color baseColor = Color.rgb(73, 84, 140);
        Color midColor = Color.rgb(103, 117, 190);
        Color brightColor = Color.rgb(143, 159, 255);
        Color lightColor = Color.rgb(189, 209, 210);
        slider.textColor.set(brightColor);
        slider.strokeColor.set(baseColor);
        slider.darkColor.set(baseColor);
        if (gaugeStyle != GaugeStyle.NO_LABEL) {
            slider.label.setStyle(TextCipher.decode(""));
            slider.label.setText(text);
        }

        return slider;
    }

    public Node createListDropdown(ParameterControl parameter, BoundListProperty listProperty) {
        // ControlFactory builds the dropdown bound to the list property; only the style is added
        // here.
        DropdownButton dropdown = ControlFactory.dropdownButton(parameter, listProperty);
        dropdown.setStyle(StringCipher.decode(""));
        return dropdown;
    }

    // Undoes the XOR obfuscation, walking from the end and alternating two keys.
    public static String decodeString(Object encoded) {
        // Anything that is not a String fails this cast, and null fails at length(). Walking down
        // from the last index, the last character is XORed with firstKey, the one before it with
        // secondKey, and so on alternately. For length 3, indices 2 and 0 use firstKey and index 1
        // uses secondKey, so the key for each character depends on its distance from the end.
        String text = (String)encoded;
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = 4 << 3 ^ (3 ^ 5);
        int firstKey = (2 ^ 5) << 4 ^ (3 << 2 ^ 1);
        int index = length - 1;

        while (index >= 0) {
            chars[index] = (char)(text.charAt(index) ^ firstKey);
            index--;
            // Stops an odd-length string from going on to index -1. For length 1, index 0 takes
            // firstKey, index drops to -1, and the loop breaks here.
            if (index < 0) {
                break;
            }

            chars[index] = (char)(text.charAt(index) ^ secondKey);
            index--;
        }

        return new String(chars);
    }

    public KnobControl createKnobWithLabel(ParameterControl parameter, String title) {
        // Built with size 40, ROTARY mode and a transparent background; the accent, text and black
        // colours are read from the fields at call time.
        KnobControl knobControl = new KnobControl(parameter, Color.TRANSPARENT, this.accentColor, this.textColor, 40, KnobMode.ROTARY, true, this.blackColor);
        knobControl.knob.baseColor.set(this.panelColor);
        // Adds 15 ticks drawn in frameColor with a SOFT glow.
        knobControl.addTicks(15, this.frameColor, 1, GlowStyle.SOFT, 10);
        knobControl.titleLabel.setText(title);
        knobControl.setSpacing(1.0);
        return knobControl;
    }

    public Spinner createSpinner(ObservableList items, ProcessingStage stage) {
        Spinner spinner = ControlFactory.spinner(items, stage);
        // Caps the spinner at 105 pixels wide.
        spinner.setMaxWidth(105.0);
        return spinner;
    }

    public Node createDefaultTitledItem(ParameterControl parameter) {
        // Always uses the LABELED style, with the parameter's name as the text.
        return this.createTitledItem(parameter, GaugeStyle.LABELED);
    }

    public KnobControl createControl(ParameterControl parameter) {
        return this.createKnob(parameter);
    }

    public Node createControl(ParameterControl parameter, GaugeStyle gaugeStyle) {
        return this.createTitledItem(parameter, gaugeStyle);
    }

    public Node createControl(ParameterControl parameter, String text, GaugeStyle gaugeStyle) {
        return this.createNamedSlider(parameter, text, gaugeStyle);
    }

    public KnobControl createSmallKnob(ParameterControl parameter) {
        return this.createKnob(parameter);
    }

    public KnobControl createValueKnob(ParameterControl parameter, String title) {
        return this.createKnobWithLabel(parameter, title);
    }

    public KnobControl createValueField(ParameterControl parameter, String title) {
        return this.createKnobWithLabel(parameter, title);
    }

    public Node createLabeledKnob(ParameterControl parameter, String caption) {
        return this.createKnobPanel(parameter, caption);
    }

    public Node createGauge(ParameterControl parameter, GaugeStyle gaugeStyle) {
        return this.createColoredSlider(parameter, gaugeStyle);
    }

    public Node createHeader(ParameterControl parameter, GaugeStyle gaugeStyle) {
        return this.createColoredSlider(parameter, gaugeStyle);
    }

    public Node createLabeledGauge(ParameterControl parameter, GaugeStyle gaugeStyle, String text) {
        return this.createSlider(parameter, gaugeStyle, text);
    }

    public Node createCompactSlider(ParameterControl parameter, SliderStyle sliderStyle) {
        // sliderStyle is not read; the slider is always NO_LABEL, so no label text or style is
        // set.
        return new SliderPane(parameter, GaugeStyle.NO_LABEL, 65.0);
    }

    public Node createStatSlider(ParameterControl parameter, SliderStyle sliderStyle) {
        return this.createCompactSlider(parameter, sliderStyle);
    }

    public Node createLabeledSlider(ParamControl control, SliderStyle sliderStyle, String text) {
        return this.createLabeledButton(control, sliderStyle, text);
    }

    public Node createToggle(ParamControl control, ToggleStyle toggleStyle, String text) {
        // CHECKBOX maps to HORIZONTAL_RIGHT_LABEL, and every other toggle style maps to BUTTON.
        return this.createButton(control, toggleStyle == ToggleStyle.CHECKBOX ? SliderStyle.HORIZONTAL_RIGHT_LABEL : SliderStyle.BUTTON, text);
    }

    public Node createToggleOption(ParamControl control, ToggleStyle toggleStyle, String text, int value) {
        // Same style mapping as createToggle, with value passed on as both numeric arguments of
        // the button.
        return this.createSizedButton(control, toggleStyle == ToggleStyle.CHECKBOX ? SliderStyle.HORIZONTAL_RIGHT_LABEL : SliderStyle.BUTTON, text, value);
    }

    public Node createSwitch(ParameterControl parameter, String text, boolean flag) {
        return this.createCustomNode(parameter, text, flag);
    }

    public Node createListControl(ParameterControl parameter, BoundListProperty listProperty) {
        return this.createListDropdown(parameter, listProperty);
    }

    public Node createChoiceControl(ParameterControl parameter, BoundListProperty listProperty) {
        return this.createListDropdown(parameter, listProperty);
    }

    public Node createSourceView(SharedProperty property, List items, StringConverter converter, ParameterControl parameter) {
        return this.createDropdown(property, items, converter, parameter);
    }

    public Node createSelector(ProcessingStage stage) {
        return this.createStyledItem(stage);
    }

    public VBox createChoiceBox(ProcessingStage stage) {
        return this.createSwatchPanel(stage);
    }

    public VBox createWaveformBox(ProcessingStage stage) {
        return this.createSwatchPanel(stage);
    }

    public Node createHeader(String text, boolean upperCase) {
        return this.createLabel(text, upperCase);
    }

    public Node createNode(String text, boolean upperCase) {
        return this.createLabel(text, upperCase);
    }

    public void styleSection(Pane pane) {
        this.styleBackground(pane);
    }

    public void styleGroup(Pane pane) {
        this.styleBackground(pane);
    }

    /**
     * Returns its argument as given, null included.
     */
    public static String decode(String s) {
        return s;
    }
}
