/*
 * One-way converter that labels a ClipEntry by its control's parent label and setting name, joined
 * by a text fragment. A null entry gets a fixed text.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class TrackStringConverter extends StringConverter {

    public final ConverterOwner owner;

    public TrackStringConverter(ConverterOwner owner) {
        this.owner = owner;
    }

    @Override
    public String toString(Object object) {
        return this.format((ClipEntry) object);
    }

    public String format(ClipEntry param) {
        if (param != null) {
            // controlProperty must hold a ParameterControl. It is read twice, once for each half
            // of the label.
            return ((ParameterControl) param.controlProperty.get()).parent.getLabel() + SocketClient.text("") + (String) ((ParameterControl)
                            param.controlProperty.get()).settings.nameProperty.get();
        } else {
            return ReflectiveStringDecoder.text("");
        }
    }

    public Object fromString(String string) {
        return this.parse(string);
    }

    public ClipEntry parse(String string) {
        return null;
    }
}
