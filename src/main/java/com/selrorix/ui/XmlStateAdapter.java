/*
 * Saves and restores the selected ChannelSelector of a ReloadTask's presenter as a child element
 * in XML.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class XmlStateAdapter implements XmlSerializable2
{
	@Override
	public Element createElement (String context)
	{
		Element element = new Element(context);
		// Nothing is written when there is no selection, so loading finds no child and leaves the
		// current selection unchanged.
		if (reloadTask.presenter.selectedProperty.get() != null) element.addContent(((ChannelSelector)reloadTask.presenter.selectedProperty.get()).createElement(EnvelopeFollower.decode("")));
		return element;
	}	

	@Override
	public String xmlName()
	{
		return DesktopUtils.decode("");
	}

	@Override
	public void loadFromElement(Element xml)
	{
		Element element = xml.getChild(EnvelopeFollower.decode(""));
		if (element != null)
		{
			// The selector's name joins the session name with whether the session is among the
			// song's tracks and whether it is among tracksFor(true).
			ChannelSelector selector = new ChannelSelector(reloadTask.track, reloadTask.track.session.getName() + DesktopUtils.decode("") + (reloadTask.track.session.song.tracks.contains(reloadTask.track.session)) + EnvelopeFollower.decode("") + (reloadTask.track.session.song.tracksFor(true).contains(reloadTask.track.session)), element);
			// A selector with no selection but with custom text enabled is replaced by the default
			// track's playback state, and the element is logged as an error; otherwise the parsed
			// selector becomes the selection.
			if ((selector.selection.get() == null) && (boolean)selector.useCustomText.get())
			{
				reloadTask.presenter.selectedProperty.set(reloadTask.track.app.documentModel.defaultTrack.grid.presenter.playbackState);
				AppLog.logError(DesktopUtils.decode("") + element.toString());
			}
			else
			{
				reloadTask.presenter.selectedProperty.set(selector);
			}
		}
	}

	public XmlStateAdapter(ReloadTask reloadTask)
	{
		this.reloadTask = reloadTask;
	}

	public final ReloadTask reloadTask;
}
