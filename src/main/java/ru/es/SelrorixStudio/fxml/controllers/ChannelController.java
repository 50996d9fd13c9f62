/*
 * Wires a SequencerTrack to the nodes of a track header row through the single entry point
 * bindTrack. It binds the name, the buttons and the level meters, and adds a colour layer and
 * either the overlay or a beat-group indicator. Then it installs mode-dependent hover bindings,
 * zoom-driven height, mouse, drag and context-menu handlers, and finally picks the centre content.
 * Each decision reads the track's mode once, at bind time, and nothing here listens for later mode
 * changes.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.AttributeNames;
import com.selrorix.ui.ChangeNotifier;
import com.selrorix.ui.ConverterOwner;
import com.selrorix.ui.DragValueControl;
import com.selrorix.ui.FileHelper;
import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.FocusedEditorDelegate;
import com.selrorix.ui.HoverValueBinder;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.MenuBuilder2;
import com.selrorix.ui.RunnableTask;
import com.selrorix.ui.SelectHandler;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TrackState;
import com.selrorix.ui.ViewUtils;

import javafx.beans.InvalidationListener;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import ru.es.jfx.componentsv2.PressFilterPane;
import ru.es.jfx.componentsv2.ResizableSplitter;
import ru.es.jfx.componentsv2.LevelIndicator;

public final class ChannelController {
	/**
	 * The node fields that bindTrack uses must be set before it runs; playMeBtn is the only one
	 * checked for null.
	 */
	public HBox buttonsPane;
	public Label channelName;
	public Region channelRight, channelCenter;
	public Pane smothRect;
	public VBox automatizeVBox;
	public PressFilterPane channelControlsRoot;
	public BorderPane contentRoot;
	public LevelIndicator volumeIndicatorR,volumeIndicatorL;
	public ResizableSplitter volumeSpinner;
	public Button playMeBtn;
	public HBox channelNameBox;
	public LayeredPane channelNotesRealtimePP;
	public ToggleButton recBtn,muteBtn, soloBtn;
	public HBox indicatorsBox;
	public Pane sizeRegulatorTop;
	public Pane sizeRegulator;
	/**
	 * Added with addEventHandler, so other press handlers on the root keep working; each press
	 * goes to whatever gesture the track holds at that moment.
	 */
	private void installPressHandler(SequencerTrack channel) {
		channelControlsRoot.addEventHandler(MouseEvent.MOUSE_PRESSED,(e)-> channel.currentGesture.mousePressed(e));
	}


	/**
	 * The compact flag is read once: a compact mode gets the compact content, any other mode gets
	 * the step node.
	 */
	private void showContent(SequencerTrack channel) {
		TrackState channelMode=channel.mode.get();
		if(!channelMode.compact) {
			contentRoot.setCenter(channel.getStepNode());
		}else
			contentRoot.setCenter(channel.getCompactContent());
	}


	/**
	 * Branches are tested in order, so an interactive mode wins even for a preview track. AUDIO
	 * and MIDI are matched by identity, and a mode that matches no branch gets no binding.
	 */
	private void bindModeHandlers(SequencerTrack channel,HoverValueBinder binder) {
		final TrackState channelModeFinal = channel.mode.get();
		if(channelModeFinal.interactive) {
			binder.bind((Node) channelControlsRoot,(e)->channel.showMenu(e),AttributeNames.of(""));
		}else if(channel.isPreview){
			binder.bind((Node) channelControlsRoot,FileHelper.key(""),AttributeNames.of(""));
		}else if(channel.mode.get() == TrackState.AUDIO) {
			binder.bind((Node) channelControlsRoot,(e)->channel.mode.set(TrackState.MIDI), FileHelper.key(""));
		}else if(channel.mode.get() == TrackState.MIDI) {
			binder.bind((Node) channelControlsRoot,(e)-> channel.split(), AttributeNames.of(""));
		}
	}


	@SuppressWarnings("restriction")
	public static void installLayer(LayeredPane pp2,SequencerTrack track) {
		pp2.createLayer(new ChannelController$12(track));
	}


	@SuppressWarnings("restriction")
	private void bindHeight(SequencerTrack channel) {
		final TrackState channelMode=channel.mode.get();
		if(channelMode.compact) {
			channelControlsRoot.minHeightProperty().bind(channel.zoom);
			channelControlsRoot.prefHeightProperty().bind(channel.zoom);
			channelControlsRoot.maxHeightProperty().bind(channel.zoom);
			final double minZoom=28;
			double defaultSize=28;
			if(channel.isPreview)
				defaultSize=SequencerTrack.rowHeight;
			final double maxZoom=defaultSize+150;
			if(channel.zoom.get() < minZoom)
				channel.zoom.set(minZoom);
			Pane pp = sizeRegulator;
			if(channel.isPreview)
				pp = sizeRegulatorTop;
			pp.setCursor(Cursor.H_RESIZE);
			// dragging the regulator pane changes the track height
			new DragValueControl(pp, false,channel.zoom,channel.isPreview,minZoom,maxZoom,1,1).enabled=false;
		}
	}


	/**
	 * A bound text property cannot be set, so calling setText on this label afterwards throws.
	 */
	public static void bindLabel(SequencerTrack channel,Labeled label) {
		label.textProperty().bind(channel.nameBinding);
	}


	@SuppressWarnings("restriction")
	private void setupContextMenu(SequencerTrack channel) {
		channelControlsRoot.setOnMouseClicked((e)->{
			if(e.getButton() == MouseButton.SECONDARY) {
				ViewUtils.showMenu(e, channelControlsRoot,MenuBuilder2.createContextMenu(channel));
			}
		});
	}


	@SuppressWarnings("restriction")
	private static void bindMuteHighlight(SequencerTrack channel,Node pp) {
		ViewUtils.bindPseudoClass(channel.muteState, pp);
	}


	/**
	 * An event filter runs in the capturing phase, so keyFocused turns true on any press inside
	 * the box before children handle it, even if they consume the event.
	 */
	public static void attachSequenceHelper(Pane box,PressFilterPane mainPP,SequencerTrack channel,FocusedEditorDelegate delegate) {
		channel.sequenceHelper.attach(mainPP,delegate);
		box.addEventFilter(MouseEvent.MOUSE_PRESSED,(e)-> channel.sequenceHelper.keyFocused.set(true));
	}


	@SuppressWarnings("restriction")
	public void bindTrack(Pane box,SequencerTrack channel,HoverValueBinder binder,FocusedEditorDelegate delegate,ChangeNotifier notifier) {
		final SequencerTrack channelFinal=channel;
		bindLabel(channelFinal,channelName);
		bindSoloButton(channelFinal,soloBtn,binder);
		if(!channel.isPreview)bindMuteButton(channelFinal,muteBtn,binder);
		else {
			muteBtn.setManaged(false);
			muteBtn.setVisible(false);
		}
		bindVolumeIndicators(channelFinal,volumeIndicatorL,volumeIndicatorR,notifier);
		installLayer(channelNotesRealtimePP, channelFinal);
		// Compact modes show the track's overlay; other modes get an indicator whose visibility
		// follows beatGroups.
		if(channelFinal.mode.get().compact) {
			automatizeVBox.getChildren().add(channelFinal.overlay);
		}else {
			ConverterOwner indicator = new ConverterOwner(channelFinal);
			// shows the indicator only while the track has beat groups
			RunnableTask task = new ChannelController$1(this, channelFinal, indicator);
			channelFinal.beatGroups.addListener((InvalidationListener) observable -> task.run());
			// Run once now, because the invalidation listener reacts only to later changes of
			// beatGroups.
			task.run();
			automatizeVBox.getChildren().add(indicator);
		}
		bindModeHandlers(channelFinal,binder);
		bindHeight(channelFinal);
		if(playMeBtn != null) {
			if(channelFinal.mode.get().playable) {
				bindPlayMe(channelFinal,binder);
			}else {
				playMeBtn.setVisible(false);
				playMeBtn.setManaged(false);
			}
		}
		// The record button also appears for MIDI, even when that mode is not flagged recordable.
		if(channelFinal.mode.get().recordable || channel.mode.get() == TrackState.MIDI)
			bindRecButton(channelFinal,binder);
		else {
			recBtn.setVisible(false);
			recBtn.setManaged(false);
		}
		bindRectVisibility(channelFinal);
		attachSequenceHelper(box, channelControlsRoot, channelFinal,delegate);
		installPressHandler(channelFinal);
		setupContextMenu(channelFinal);
		attachIndicators(channelFinal,indicatorsBox,box,binder);
		installDragHandlers(channelControlsRoot,channelFinal);
		showContent(channelFinal);
		bindMuteHighlight(channelFinal, channelControlsRoot);
		bindMuteHighlight(channelFinal, box);
		bindMuteHighlight(channelFinal, channelName);
	}

	@SuppressWarnings({ "restriction"})
	private void installDragHandlers(Pane channelControlsRoot2, SequencerTrack channel) {
		channelControlsRoot2.setOnDragOver((e)->channel.dragOverWithValidation(e, channelControlsRoot2));
		channelControlsRoot2.setOnDragExited((e)->{
			if(e.getDragboard().hasString()) channelControlsRoot2.setEffect(null);
		});
		channelControlsRoot2.setOnDragDropped((e)->channel.handleDragDroppedWithValidation(e,ChannelController.this));
	}


	/**
	 * The listener pushes soloState into the button, with true passed as callAtBind; clicks go to
	 * a SelectHandler for the track.
	 */
	public static void bindSoloButton(SequencerTrack channel,ToggleButton btn,HoverValueBinder binder) {
		final FlagChangeListener listener = new ChannelController$10(true, btn);
		channel.soloState.addListener(listener);
		btn.addEventHandler(MouseEvent.MOUSE_CLICKED,new SelectHandler(channel));
		binder.bind(btn, FileHelper.key(""),AttributeNames.of(""));
	}


	private void bindRecButton(SequencerTrack channel, HoverValueBinder binder) {
		recBtn.selectedProperty().bindBidirectional(channel.soloState);
		binder.bind(recBtn,FileHelper.key(""),AttributeNames.of(""));
	}


	/**
	 * The track is monitored only while the button is held: a press starts monitorTrack and a
	 * release calls unMonitorTrack.
	 */
	private void bindPlayMe(SequencerTrack channel, HoverValueBinder binder) {
		binder.bind(playMeBtn,FileHelper.key(""),AttributeNames.of(""));
		playMeBtn.addEventHandler(MouseEvent.MOUSE_PRESSED, (e)->channel.monitorTrack());
		playMeBtn.addEventHandler(MouseEvent.MOUSE_RELEASED, (e)->channel.unMonitorTrack());
	}


	@SuppressWarnings({ "restriction"})
	public static void attachIndicators(SequencerTrack channel,HBox indicatorsBox2, Pane owner,HoverValueBinder binder) {
		binder.bind(indicatorsBox2, FileHelper.key(""),AttributeNames.of(""));
		if(channel.isPreview || channel.dirty || channel.isRoot())return;
		if(!channel.mode.get().compact) {
			channel.song.routing.attachIndicators(channel.sequenceHelper, indicatorsBox2, owner);
		}else {
			channel.context.viewContext.menu.attachIndicators(channel.sequenceHelper,indicatorsBox2, owner);
		}
	}


	public static void bindMuteButton(SequencerTrack channel, ToggleButton btn2, HoverValueBinder binder) {
		btn2.selectedProperty().bindBidirectional(channel.recording);
		binder.bind(btn2, FileHelper.key(""),"");
	}


	private void bindRectVisibility(SequencerTrack channel) {
		// The rectangle is hidden only when velocityHolder and recording are both false; if either
		// is true it is shown, for example false/true shows it.
		final InvalidationListener updateVis = (observable) -> {
			if(!channel.velocityHolder.get() && channel.recording.get() == false) {
				smothRect.setVisible(false);
			}else
				smothRect.setVisible(true);
		};
		ViewUtils.listen(updateVis);
	}


	public static void bindVolumeIndicators(SequencerTrack channel,LevelIndicator volumeIndicatorL2, LevelIndicator volumeIndicatorR2,ChangeNotifier notifier) {
		// Index 0 feeds the left meter and index 1 the right, so both arrays need at least two
		// entries; smoothers supply the RMS value and outputs supply the peak.
		volumeIndicatorL2.rms.set(channel.grid.longBuffer.smoothers[0]);
		volumeIndicatorR2.rms.set(channel.grid.longBuffer.smoothers[1]);
		volumeIndicatorL2.peak.set(channel.grid.longBuffer.outputs[0]);
		volumeIndicatorR2.peak.set(channel.grid.longBuffer.outputs[1]);
		// The meters redraw on each notifier event, but only while the track is active.
		notifier.addListener((e)->{
			if(channel.active.get() == true) {
				volumeIndicatorL2.update();
				volumeIndicatorR2.update();
			}
		});
	}
}
