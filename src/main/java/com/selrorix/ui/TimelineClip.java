/*
 * Parameter control added to host.extra and linked to a SharedProperty. Its own property is bound
 * to sourceProperty through a ValueConverter, and a RelinkingListener reacts to changes of the
 * shared property. The target container, base value and value supplier are stored for use by other
 * code.
 */
package com.selrorix.ui;

public final class TimelineClip extends ParamControl {
    public final AbstractProcessor host;
    public ValueSupplier           target;
    public SharedProperty          sourceProperty;
    public ChildContainerNode      container;
    public float                   baseValue;

    public TimelineClip(final AbstractProcessor host, final AudioNode track, final float id, final ParameterModel name,
            final MidiPatchMessage channel, final String value, final ChildContainerNode target, final float modulated,
            final ValueSupplier valueSupplier) {
        super(track, id, name, channel, value);

        // Must exist before the bind below, which reads it; it starts holding null.
        this.sourceProperty = new SharedProperty(null);
        this.host = host;
        host.extra.add(this);
        this.container = target;
        this.baseValue = modulated;
        this.target = valueSupplier;
        BindingUtil.bind(this.property, this.sourceProperty, new ValueConverter(this, host));
        // The listener is added after binding, so it does not see the initial binding.
        this.sourceProperty.addListener(new RelinkingListener(this, true, host));
    }
}
