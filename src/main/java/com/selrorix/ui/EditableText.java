/*
 * String parameter item bound to the studio settings: text input is stored unchanged, and toString
 * returns the current value.
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractParameterItem;

public final class EditableText extends AbstractParameterItem {

    public EditableText(StudioSettings a, String a1, String a2) {
        super(a, a1, a2);
        settings = a;
    }

    @Override
    public void setFromText(String s) {
        set(s);
    }

    @Override
    public String toString() {
        // Throws ClassCastException if the stored value is not a String.
        return (String) get();
    }

    public final StudioSettings settings;
}
