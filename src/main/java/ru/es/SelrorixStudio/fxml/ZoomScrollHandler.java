/*
 * Turns Ctrl-scroll over a pane into zoom on a renderer's model; scrolling without Ctrl is not
 * consumed and is left to other handlers.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.LayoutSizes;

import javafx.event.EventHandler;
import javafx.scene.input.ScrollEvent;

import ru.es.jfx.componentsv2.PressFilterPane;
import ru.es.jfx.componentsv2.Renderer;

final class ZoomScrollHandler implements EventHandler<ScrollEvent> {

	
	final Renderer zoomTarget;
	
	final PressFilterPane pane;
	final EditorBindings owner;
	ZoomScrollHandler(EditorBindings owner, Renderer zoomTarget, PressFilterPane pane) {
        this.owner = owner;
        this.zoomTarget = zoomTarget;
        this.pane = pane;
    }

	@Override
	public void handle(ScrollEvent event) {
		onScroll(event);
	}

    public void onScroll(ScrollEvent event) {
        // Consumed so no later handler gets this scroll. Positions are shifted by the left margin
        // and the visible width excludes it; with the pointer at margin plus 110 pixels, 110 is
        // passed as the pixel anchor while the unit lookup uses 100, taken 10 pixels further left.
        if (event.isControlDown()) {
			event.consume();
			Renderer.ctrlZoomEvent(zoomTarget.model, pane.getWidth() - 
					LayoutSizes.LEFT_MARGIN, zoomTarget.convertPaperXPositionToUnit(event.getX() - 
							LayoutSizes.LEFT_MARGIN - 10, true), event.getX() - 
							LayoutSizes.LEFT_MARGIN, event.getDeltaY());
		}
    }

}
