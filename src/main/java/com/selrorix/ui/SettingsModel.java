/*
 * XML-bound settings with three numeric parameter properties: size defaults to 110, and height and
 * width default to 0. It also holds shared converters for integer and channel text.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

public final class SettingsModel extends XmlBinder {

    public SettingsModel() {
        sizeProperty = new ParameterProperty(this, 110D, EffectsDialog.text(""));
        heightProperty = new ParameterProperty(this, 0D, ZeroToken.text(""));
        widthProperty = new ParameterProperty(this, 0, EffectsDialog.text(""));
    }

    @Override
    public String getTagName() {
        return ZeroToken.text("");
    }

    public ParameterProperty sizeProperty;

    public ParameterProperty widthProperty;

    public ParameterProperty heightProperty;

    /**
     * Both converters are static, so every instance uses the same pair.
     */
    public static StringConverter defaultConverter = new IntStringConverter();

    public static StringConverter channelConverter = new ChannelConverter();

}
