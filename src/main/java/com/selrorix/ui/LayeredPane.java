/*
 * A stack pane that builds drawing layers. Each new layer is a Canvas added above the earlier
 * children, linked to a listener on the pane's width and height and to a refresh binding on the
 * given properties, and the layer's task is returned.
 */
package com.selrorix.ui;

import javafx.beans.Observable;
import javafx.scene.canvas.Canvas;
import javafx.scene.layout.StackPane;

public class LayeredPane extends StackPane {

	public ChartUpdateTask createLayer(Painter graphicsRenderer, Observable... redrawProperties) {				
		Canvas drawingLayer = new Canvas();
		// When unmanaged, the stack pane's layout neither sizes nor positions the canvas.
		drawingLayer.setManaged(false);
		CanvasRedrawTask redrawTask = new CanvasRedrawTask(this, graphicsRenderer, drawingLayer);
		CanvasTask layerTask = new CanvasTask(this, drawingLayer, redrawTask);
		new CanvasResizeListener(this, new Observable[]{widthProperty(), heightProperty()}, drawingLayer, layerTask);
		getChildren().add(drawingLayer);
		new LayerRefreshBinding(this, redrawProperties, layerTask);
		return layerTask;
	}
}
