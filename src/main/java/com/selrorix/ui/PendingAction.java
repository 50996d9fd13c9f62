/*
 * Entry owned by a SidebarTabPane holding a label text and a node; running it logs the text and
 * makes it the owner's selected entry.
 */
package com.selrorix.ui;

import javafx.scene.Node;

public final class PendingAction
{
	public Node node;
	public String text;

	public final SidebarTabPane owner;

	public void run()
	{
		AppLog.logWarning(ru.es.SelrorixStudio.LogSink.unscramble((Object)"")+text);
		owner.selected.set(this);
	}

	public PendingAction(SidebarTabPane owner,String path, Node node, SharedProperty val)
	{
		this.owner=owner;
		text=path;
		this.node=node;
		selection=val;
	}

	public SharedProperty selection;
	
}
