/*
 * Runs as a task that adds a track strip's meter pane to a container and wires a click on the pane
 * to set the track's window status to that track. It then appends a styled label after the pane.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

public final class AddNodeTask extends RunnableTask
{
  public final TrackStrip source;
  public final Pane container;
  public final SequencerTrack item;

  @Override
  public void execute()
    throws Exception
  {
    Node view = TrackStrip.meterPaneOf(source);

    view.setOnMouseClicked(new EventHandler() {
      @Override
	public void handle(Event mouse) {
        item.window.statusProperty.set(item);
      }
    });
    container.getChildren().add(view);
    // Preview or dirty tracks get only the meter pane; for any other track the label is added
    // second, so it follows the pane in child order.
    if ((item.isPreview) || (item.dirty)) {
      return;
    }container.getChildren().add(new StyledLabel(XorStringTransform.decode("")));
  }

  public AddNodeTask(TrackStrip source, SequencerTrack item, Pane container) {
    this.source = source;
    this.item = item;
    this.container = container;
  }
}
