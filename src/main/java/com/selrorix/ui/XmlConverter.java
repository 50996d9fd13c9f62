package com.selrorix.ui;

import org.jdom2.Element;

public interface XmlConverter<I>
{

    public abstract Element toXml(final I val, final String id);

    public abstract I fromXml(final Element val);

}
