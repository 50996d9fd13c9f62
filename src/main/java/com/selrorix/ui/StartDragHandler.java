/*
 * Mouse handler on a track header that starts dragging a new clip into the project's initial
 * track. It builds a clip block at the drag state's current value, adds it to that track's items
 * and makes it the selected clip. It then starts a full drag on the header and points the drag
 * state at the initial track's pane, with that clip as the pane's only clip. Static drag ticks and
 * the shared selection are set to the drop position, so later drag handling starts there.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class StartDragHandler implements EventHandler {
  public final TrackHeader header;

  public StartDragHandler(TrackHeader header)
  {
    this.header = header;
  }

  @Override
  public void handle(Event event)
  {
    onDragStart((MouseEvent)event);
  }

  public void onDragStart(MouseEvent event)
  {
    // Moves keyboard focus to the arranger root before the drag begins.
    header.project.view.controller.arrangerRoot.requestFocus();

    SequencerTrack item= header.track.project.context.initialTrack;
    header.project.dragState.dragClip = new ClipBlock(item, header.track);
    header.project.dragState.dragClip.base = header.project.dragState.valueProperty.getValue().intValue();
    int dropPos = header.project.dragState.valueProperty.getValue().intValue();
    // start is set to Integer.MIN_VALUE, while display holds the drop position.
    header.project.dragState.dragClip.startProperty.set(-2147483648);
    header.project.dragState.dragClip.display = dropPos;
    // The displayed length is taken from the header track's order value.
    header.project.dragState.dragClip.displayLength = header.track.getOrder();
    header.project.dragState.dragClip.active = true;
    header.track.project.context.initialTrack.items.add(header.project.dragState.dragClip);
    header.project.selection.selectedClip = header.project.dragState.dragClip;

    AppLog.logError(ModuleRenderer.decode(""));
    header.startFullDrag();

    TrackPane trackPane = item.getTrackPane();
    item.getSelectionController().selectedItems.clear();

    header.project.dragState.targetPane = trackPane;
    trackPane.clearOtherTracks();
    // The layer host's start x is the drop position plus 24.
    trackPane.layerHost.startValueX = dropPos + 24;

    header.project.dragState.attachTo(trackPane);

    header.project.dragState.fillColor = null;
    trackPane.clipList.clear();
    trackPane.clipList.add(header.project.dragState.dragClip);
    header.project.dragState.layerCount.set(header.project.dragState.dragClip);
    // TrackHeader.enabled is static, so clearing it affects every header.
    TrackHeader.enabled = false;
    trackPane.locked = false;
    trackPane.selecting = false;

    // Start and end ticks are both the drop position, so the dragged range begins empty.
    ProjectPane.dragStartTick = dropPos;
    ProjectPane.dragEndTick = dropPos;
    header.project.sharedState.selection.setValue(dropPos);

    header.track.updateLayout();
  }
}
