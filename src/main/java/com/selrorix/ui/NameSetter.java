/*
 * Value setter that copies a string into the window's title property, or shows an error and keeps
 * the old title when given null.
 */
package com.selrorix.ui;

public final class NameSetter implements ValueSetter {

    public NameSetter(ToolWindowBase a) {
        window = a;
    }

    @Override
    public void set(Object a) {
        // Values that are not String throw ClassCastException.
        setName((String) a);
    }

    public void setName(String s) {
        if (s == null) {
            window.app.messages.showError(SampleInterpolator.text(""), DirectFloatBuffer.text(""));
            return;
        } else {
            window.titleProperty.set(s);
            return;
        }
    }

    public final ToolWindowBase window;
}
