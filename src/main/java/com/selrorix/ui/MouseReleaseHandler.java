/*
 * Handles a mouse release on a track header. With wrapLines on, it refires the release as a
 * synthetic event on the initial track pane's layer host, pushes an undo step, logs the static
 * enabled flag and clears the selection. Then, if an active clip is still selected, it either
 * forwards the original event and pushes undo (enabled set) or removes the clip and empties the
 * pane's clip list, and clears the selection.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Point2D;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import ru.es.SelrorixStudio.Settings;

public final class MouseReleaseHandler implements EventHandler
{

	public MouseReleaseHandler(final TrackHeader trackHeader) {
		super(); 
		this. header = trackHeader;
	} 

	 public void handleRelease(final MouseEvent e) {
		   
		 final Settings sg = Settings.getInstance();
		 if ((boolean) sg.wrapLines.get()) {
		  final TrackPane lp = header.track.project.context.initialTrack.getTrackPane();
		    final Point2D point =  lp.screenToLocal(new Point2D(e.getScreenX(), e.getScreenY()));
		    // Same screen point converted to the pane's local coordinates; primary button down,
		    // click count 1, no modifier keys, marked as synthesized.
		    final MouseEvent me = new MouseEvent(MouseEvent.MOUSE_RELEASED, point.getX(), 
			    		point.getY(), 
			    		e.getScreenX(),
		    			e.getScreenY(),
		    			MouseButton.PRIMARY,
		    			1, false, false, false, false, true,
		    			false, false, true, false, false, null);
		    	lp.layerHost.fireEvent(me);
		      
		      header.project.undo.push();
		      
		      AppLog.logError(BooleanBufferCache.text("") + TrackHeader.enabled);
		      
		      header.project.selection.selectedProperty.set(null);
		      header.project.selection.selectedClip = null;
		 }
		  
		 
		 // The wrapLines branch has already set selectedClip to null, so this block acts only when
		 // wrapLines is off.
		 if (header.project.selection.selectedClip != null) {
			 final ClipBlock clip = (ClipBlock) header.project.selection.selectedClip;
			 if (clip.active) {
				  
				 // Only the enabled path pushes undo; the other path removes the clip from the
				 // initial track's items and clears the clip list.
				 if (TrackHeader.enabled) {
					 final TrackPane lp = header.track.project.context.initialTrack.getTrackPane();
					    lp.layerHost.fireEvent(e);
					    
					    header.track.project.context.initialTrack.context.undo.push();
				} else {
				        header.track.project.context.initialTrack.items.remove(clip);
					 final TrackPane lp = header.track.project.context.initialTrack.getTrackPane();
				        lp.clipList.clear();
				}
			     
			      AppLog.logError(CollectionUtils.text((Object) "") + TrackHeader.enabled);
			      
			      header.project.selection.selectedProperty.set(null);
			      header.project.selection.selectedClip = null;
			 }
			
		 }
	}

	 public final TrackHeader header;
	
	@Override
	public void handle(final Event event) {
		 this.handleRelease((MouseEvent) event);
	}
}
