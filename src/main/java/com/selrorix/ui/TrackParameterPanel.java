/*
 * An XML binder for a track header whose tag name comes from ZeroToken.text of an empty string.
 */
package com.selrorix.ui;

import ru.telledor.binding.XmlBinder;

public final class TrackParameterPanel extends XmlBinder {
    public final TrackHeader owner;

    public TrackParameterPanel(TrackHeader owner) {
        this.owner = owner;
    }

    @Override
    public String getTagName() {
        return ZeroToken.text("");
    }
}
