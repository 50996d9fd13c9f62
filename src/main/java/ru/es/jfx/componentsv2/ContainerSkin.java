/*
 * Skin for a ResizableSplitter whose only child is the splitter's pane.
 */
package ru.es.jfx.componentsv2;

import javafx.scene.control.SkinBase;

final class ContainerSkin extends SkinBase
{


	protected ContainerSkin(ResizableSplitter aOwner)
	{
		super(aOwner);
		getChildren().add(aOwner.pane);
	}

}
