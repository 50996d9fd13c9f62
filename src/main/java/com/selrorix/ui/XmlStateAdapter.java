package com.selrorix.ui;

import org.jdom2.Element;

public final class XmlStateAdapter implements XmlSerializable2
{
	@Override
	public Element toXml (String context)
	{
		Element element = new Element(context);
		if (reloadTask.holder.valueProperty.get() != null) element.addContent(((ChannelSelector)reloadTask.holder.valueProperty.get()).toXml(EnvelopeFollower.decode("")));
		return element;
	}	

	@Override
	public String getXmlName()
	{
		return DesktopUtils.decode("");
	}

	@Override
	public void loadXml(Element xml)
	{
		Element element = xml.getChild(EnvelopeFollower.decode(""));
		if (element != null)
		{
			ChannelSelector selector = new ChannelSelector(reloadTask.panel, reloadTask.panel.session.getPath() + DesktopUtils.decode("") + (reloadTask.panel.session.song.tracks.contains(reloadTask.panel.session)) + EnvelopeFollower.decode("") + (reloadTask.panel.session.song.getTrackList(true).contains(reloadTask.panel.session)), element);
			if ((selector.selection.get() == null) && (boolean)selector.useCustomText.get())
			{
				reloadTask.holder.valueProperty.set(reloadTask.panel.app.documentModel.project.library.content.emptyItem);
				AppLog.logError(DesktopUtils.decode("") + element.toString());
			}
			else
			{
				reloadTask.holder.valueProperty.set(selector);
			}
		}
	}

	public XmlStateAdapter(ReloadTask reloadTask)
	{
		this.reloadTask = reloadTask;
	}

	public final ReloadTask reloadTask;
}
