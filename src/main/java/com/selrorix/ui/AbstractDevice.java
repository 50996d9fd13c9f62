/*
 * Base for buffer processors tied to a playback device and a descriptive model. Parameter changes
 * are forwarded to the device, and the display name and the serialized DeviceClass attribute come
 * from the model. On reset the processor detaches from the device and drops its reference before
 * the superclass resets.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public abstract class AbstractDevice extends BufferProcessor
{
    private Playback device;
    private final DeviceModel model;

    @Override
    public void onParameterChanged(ParameterControl parameter, float value, boolean propagateToModel, boolean revert, boolean global)
    {
        this.device.applyControl(parameter, value, propagateToModel, revert, global);
    }

    @Override
    public String getName()
    {
        return this.model.getName2();
    }

    @Override
    public Element toElement(String name)
	{
        Element element = super.toElement(name);
        element.setAttribute("DeviceClass", this.model.getIdName());
        return element;
	}

	@Override
	public void reset()
	{
        // Detach has to run before the field is cleared, because it needs the device. After reset,
        // getDevice returns null and onParameterChanged has no device to forward to.
        this.device.detach(this);
        this.device = null;
        super.reset();
	}

    public Playback getDevice()
    {
        return this.device;
    }

    public DeviceModel getModel()
    {
		return model;
	}

    public AbstractDevice(DeviceModel descriptor, Playback device)
	{
		// The device is used before any field is set, so a null device fails here.
		super(device.getRegistry());
        this.device = device;
        this.model = descriptor;
	}
}
