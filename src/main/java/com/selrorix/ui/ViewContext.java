package com.selrorix.ui;

import java.io.File;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.MenuItem;
import javafx.scene.input.Dragboard;
import javafx.scene.layout.Region;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.ProjectFiles;

public final class ViewContext {
	public final MainWindow window;
	public final TimelineView2 viewState;
	public final DeferredObservable layoutChanged = new DeferredObservable();
	/**
	 * Starts at 12. getSnapDivision unboxes it, so a null value throws on the next read.
	 */
	public final SharedProperty gridStep = new SharedProperty(Integer.valueOf(12));
	public final SharedProperty selectedMarker = new SharedProperty(null);
	public final ObservableList list = FXCollections.observableArrayList();
	/**
	 * The same object as layoutChanged, reachable under a second name.
	 */
	public final DeferredObservable layout = layoutChanged;
	// the tick axis of the arrangement, shared by the track panes
	public final ValueRange gridSettings;
	public final ViewContext binder = this;
	// the marks of the headers of compact tracks
	public final TrackIndicators menu = new TrackIndicators();

	public ViewContext(MainWindow window, TimelineView2 viewState) {
		this.window = window;
		this.viewState = viewState;
		this.gridSettings = viewState.model;
	}

	// the list of tracks is at least as high as given
	public void bind(Region list, DerivedDoubleProperty height) {
		list.minHeightProperty().bind(height);
	}

	// the pane is laid out again when the layout of the view changes
	public void bind(Region pane, LayoutFlags flags, boolean relayout) {
		// Each call adds another callback, so binding one pane twice requests its layout twice.
		// Without relayout nothing is registered.
		if (relayout) {
			layoutChanged.addCallback(pane::requestLayout);
		}
	}

	public int getSnapDivision() {
		return (Integer) gridStep.get();
	}

	// the instruments a new track of the arrangement can be made with
	public List<MenuItem> createMenuItems(MainWindow owner, SequencerTrack current) {
		return MenuBuilder2.createMenus(owner, ClipKind.NOTE, new OutputSetter(this, owner, current));
	}

	/**
	 * Only file drops are handled. Each file is imported in turn on the calling thread, all at the
	 * same position.
	 */
	public void acceptDrop(SequencerTrack track, Dragboard dragboard, int position) {
		if (!dragboard.hasFiles()) {
			return;
		}
		for (File file : dragboard.getFiles()) {
			new FileImportTask(this, file, track, position).run();
		}
	}

	public void open(File file) {
		// The import runs with no target track and position 0.
		new FileImportTask(this, file, null, 0).run();
	}

	// a MIDI file's notes come in on a new instrument track, as the piano roll reads a dropped file into its pattern
	public void openFile(File file) {
		ProjectFiles.loadFile(window.dialogs, window.documentModel.createTrack(null, false, TrackState.MIDI, null)
				.getSelectionController().getStore(), file);
	}
}
