/*
 * Keeps a project's list of user tracks and the views derived from it: the full list with the
 * default track appended, the grid of each track, a lookup by uid, and arrays of all, user and
 * visible tracks. rebuildIndex recomputes every view from items, so each view shows the state as
 * of its last call. Selection goes through selectTrack, which sets both this pane's selected track
 * and the window's status; a constructor listener on that status keeps activeTab in step. Tracks
 * enter through createTrack or load and leave through removeTrack, and save writes the window's
 * project as plain or compressed XML.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javafx.beans.InvalidationListener;
import javafx.beans.property.Property;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import javolution.util.FastTable;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;
import ru.telledor.binding.AbstractParameterItem;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

public class ItemListPane2 extends XmlBinder implements Itemized {
    public final PageTreeModel pageTree;
	public final MainWindow window;
	public FxTaskQueue taskQueue;
     public OrderedItemList itemList;
     /**
      * Maps each track's uid to the track; rebuildIndex replaces the whole map, so a reference to
      * the old map keeps the old contents.
      */
     public Map itemsById;
     public final SequencerTrack initialTrack;
     public final SequencerTrack parentTrack;
     public final SequencerTrack activeSequence;
	public RunnableTask refreshTask;
	/**
	 * The user tracks only; every other track view is derived from this list by rebuildIndex.
	 */
	public ObservableList items = FXCollections.observableList(new FastTable());
	public AbstractParameterItem selectedTrack;
     /**
      * User tracks followed by the default track, as of the last rebuild; the tick, sync and prune
      * loops walk this array.
      */
     public SequencerTrack[] orderedTracks;
     /**
      * User tracks only, copied in order from items at the last rebuild.
      */
     public SequencerTrack[] itemTracks;
     public SequencerTrack defaultTrack;
     /**
      * The tracks of the full list whose mode was visible at the last rebuild.
      */
     public SequencerTrack[] activeTracks;
	public ObservableList<SequencerTrack> tracks;
	/**
	 * The grid of each track in tracks, in the same order; getItems returns this list.
	 */
	public ObservableList grids;
     public DeferredObservable deferredRefresh;
     /**
      * Both refer to the same object as deferredRefresh, assigned in the constructor.
      */
     public DeferredObservable changes, changeSource;
	// the sampler of the selected track, which the browser opens samples in; the marks of the tracks' headers
	public PianoRollEditor activeTab;
	public final TrackIndicators routing = new TrackIndicators();
	// the window's selection, with the pattern the focused track plays its held notes through
	public final SelectionModel selection;
	public HBox container;
	/**
	 * Starts from a random long, so separate panes begin with different ids.
	 */
	public ParameterProperty currentId = new ParameterProperty(this, RandomUtil.nextLong(), ScoreRow.text(""));
     public ParameterProperty scale;
     public ParameterProperty enabled;
     public ParameterProperty title, name;

	public String getTitle() {
		// With no initial track the title is a fixed text instead of a tag name.
		if ( initialTrack == null ) {
			return Deobfuscator.text("");
		}
		return initialTrack.getTagName();
	}

	// a loaded document gets a new id for its initial track, so it shares none with the copy it came from
	public void schedule(long id) {
		// A pane without an initial track ignores the new id.
		if ( initialTrack != null ) {
			initialTrack.timestamp.set(id);
		}
	}

	public long getCurrentId() {
		return (Long) currentId.get();
	}

	public SequencerTrack getSelectedTrack() {
		return (SequencerTrack) selectedTrack.get();
	}

	public SequencerTrack findSequence() {
		return getSelectedTrack();
	}

	public SequencerTrack findTrack(long id) {
		// The map is the one from the last rebuildIndex call.
		SequencerTrack track = (SequencerTrack) itemsById.get(id);
		// the initial track is not indexed, so it is matched by its id separately
		if ( track == null && initialTrack != null && ((Long) initialTrack.timestamp.get()).longValue() == id ) {
			return initialTrack;
		}
		return track;
	}

	public void tickAll() {
		// Walks the full array, so the default track is ticked as well.
		for ( SequencerTrack track : orderedTracks ) {
			track.tick();
		}
	}

	public void selectTrack(SequencerTrack track) {
		// The active owner is set both before and after the two selection changes, so it is this
		// pane while the listeners of either change run and when the method returns.
		window.activeOwner.set(this);
		selectedTrack.set(track);
		// Setting the status also recomputes activeTab through the listener added in the
		// constructor.
		window.statusProperty.set(track);
		window.activeOwner.set(this);
	}

	public SequencerTrack[] getActiveTracks() {
		return activeTracks;
	}

	public void removeTrack(SequencerTrack track) {
		items.remove(track);
		track.dispose();
		// Picks the first remaining non-preview track, else the initial track, else the document's
		// default track; for example removing A from [A, preview P, B] selects B.
		SequencerTrack next = (SequencerTrack) items.stream().filter(item -> !((SequencerTrack) item).isPreview).findFirst().orElse(null);
		if ( next != null ) {
			selectTrack(next);
		}
		else if ( initialTrack != null ) {
			selectTrack(initialTrack);
		}
		else {
			selectTrack(window.documentModel.defaultTrack);
		}
		// Looks at every track of the window's document, not only this pane's; if none has an
		// active mode, the window's focused track is cleared.
		boolean tracksEnabled = false;
		for ( Object element : window.documentModel.tracks ) {
			TrackState mode = (TrackState) ((SequencerTrack) element).mode.get();
			if ( mode.active ) {
				tracksEnabled = true;
				break;
			}
		}
		if ( !tracksEnabled ) {
			window.focusedTrack.set(null);
		}
	}

	/**
	 * Returns the user tracks only, or all tracks including the default one.
	 */
	public List<SequencerTrack> tracksFor(boolean useTrackList) {
		// false gives items, true gives tracks, the list with the default track appended last.
		return !useTrackList ? items : tracks;
	}

	public SequencerTrack[] getTracks() {
		// Returns the visible tracks from the last rebuild, not the full list.
		return getActiveTracks();
	}

	public List<SequencerTrack> getTracks(boolean useTrackList) {
		return tracksFor(useTrackList);
	}

	public List listItems(boolean useTrackList) {
		return tracksFor(useTrackList);
	}

	public final void rebuildIndex() {
		// Rebuilds the full list from items, calls the onRebuild hook, then derives grids, the uid
		// map and the three arrays from that list.
		tracks.clear();
		tracks.addAll(items);
		tracks.add(defaultTrack);
		// When the hook runs, tracks is already rebuilt but the map and arrays still hold the
		// previous rebuild's values.
		onRebuild();
		Map itemTable = new HashMap();
		List gridList = new ArrayList(tracks.size());
		for ( Iterator trackIter = tracks.iterator(); trackIter.hasNext(); ) {
			SequencerTrack track = (SequencerTrack) trackIter.next();
			// If two tracks share a uid, the one later in the list replaces the earlier in the
			// map.
			itemTable.put(track.getUid(), track);
			gridList.add(track.grid);
		}
		grids.setAll(gridList);
		// A new map is assigned instead of clearing and refilling the old one, so readers see
		// either the old map or the complete new one.
		itemsById = itemTable;
		orderedTracks = new SequencerTrack[tracks.size()];
		for ( int i = 0; i < tracks.size(); i++ ) {
			orderedTracks[i] = (SequencerTrack) tracks.get(i);
		}
		itemTracks = new SequencerTrack[items.size()];
		int i2 = 0;
		for ( Iterator itemIter = items.iterator(); itemIter.hasNext(); ) {
			SequencerTrack track2 = (SequencerTrack) itemIter.next();
			itemTracks[i2++] = track2;
		}
		// Example: user tracks A (visible) and B (hidden) with a visible default track D give
		// activeTracks [A, D] and orderedTracks [A, B, D].
		List visibleList = new ArrayList();
		for ( Iterator visibleIter = tracks.iterator(); visibleIter.hasNext(); ) {
			SequencerTrack track3 = (SequencerTrack) visibleIter.next();
			TrackState trackFlags = (TrackState) track3.mode.get();
			if ( trackFlags.visible ) {
				visibleList.add(track3);
			}
		}
		activeTracks = new SequencerTrack[visibleList.size()];
		for ( int j = 0; j < activeTracks.length; j++ ) {
			activeTracks[j] = (SequencerTrack) visibleList.get(j);
		}
	}

	/**
	 * Hook for subclasses, empty here; rebuildIndex says what is up to date when it runs.
	 */
	public void onRebuild() {
	}

	// tells the listeners of the changes made so far
	public void flush() {
		deferredRefresh.fire();
	}

	public void refreshAll() {
		// Disposes every track of the full list, the default track included.
		for ( Iterator trackIter = tracksFor(true).iterator(); trackIter.hasNext(); ) {
			((SequencerTrack) trackIter.next()).dispose();
		}
	}

	public List getActiveDescriptors() {
		// One description per visible track, in the order of activeTracks.
		List list = new FastTable();
		for ( SequencerTrack track : getActiveTracks() ) {
			list.add(track.describe());
		}
		return list;
	}

	public void syncAll() {
		// Covers the default track too, since it walks the full array.
		for ( SequencerTrack track : orderedTracks ) {
			track.refreshSelection();
		}
	}

	public void prune() {
		// Each track prunes its own entries; the array is the one from the last rebuild.
		for ( SequencerTrack track : orderedTracks ) {
			track.pruneOldEntries();
		}
	}

/**
 * Sets the track views up empty before anything can read them, then wires the listeners, selects
 * the initial track, builds the page tree and the default track, queues a defaults reset and
 * registers the pane with the window's current panel.
 */
public ItemListPane2(FxTaskQueue taskQueue, MainWindow window, final SequencerTrack initialTrack) {
        addChild(new WaitingTask(this, items, Deobfuscator.text(""), ScoreRow.text(""), new TrackReader(this)));    
    refreshTask = new InvokeTask(this);
    orderedTracks = new SequencerTrack[0];
    itemTracks = new SequencerTrack[0];
    activeTracks = new SequencerTrack[0];
    tracks = FXCollections.observableList(new FastTable());
    grids = FXCollections.observableList(new FastTable());
    items.addListener(new RunOnInvalidate(this));
    itemsById = new HashMap();
    selectedTrack = new IndexParameterItem(this, null, Deobfuscator.text(""));
    selectedTrack.addListener(new NullTraceListener(this));
    deferredRefresh = new DeferredObservable();
    // All three names refer to one object, so firing any of them notifies the listeners of all
    // three.
    changes = changeSource = deferredRefresh;
    scale = new ParameterProperty(this, 0.0, ScoreRow.text(""));
    enabled = new ParameterProperty(this, false, Deobfuscator.text(""));
    title = new ParameterProperty(this, "", ScoreRow.text(""));
    name = new ParameterProperty(this, "", Deobfuscator.text(""));
    this.window = window;
    // On each status change, activeTab becomes the device of the selected track's focused mini
    // panel when that device is a piano roll editor, and null otherwise.
    window.statusProperty.addListener((InvalidationListener) observable -> {
        SequencerTrack selected = (SequencerTrack) window.statusProperty.get();
        DeviceMiniPanelHolder holder = selected == null ? null : (DeviceMiniPanelHolder) selected.grid.focused.get();
        activeTab = holder != null && holder.device instanceof PianoRollEditor ? (PianoRollEditor) holder.device : null;
    });
    this.selection = window.selectionModel;
    ItemListPane2.this.taskQueue = taskQueue;
    this.initialTrack = initialTrack;
    // parentTrack and activeSequence are the same track as initialTrack.
    this.parentTrack = initialTrack;
    this.activeSequence = initialTrack;
    selectedTrack.set(initialTrack);
    pageTree = new PageTreeModel(window, this);
    // Selects the first page, so the page tree needs at least one item at this point.
    pageTree.select(pageTree.itemArray[0]);
    addChild(ItemListPane2.this.pageTree);
    itemList = new OrderedItemList(items, false, new ReloadAction(this));
    defaultTrack = new SequencerTrack(null, this, false, false, TrackState.DEFAULT);
    addChild(defaultTrack, ScoreRow.text(""));
    taskQueue.addTask(new ResetDefaults(this));
    refreshTask.run();
    window.currentPanel.entries.add(this);
    // Only panes opened with an initial track are also added to the panel's second pending list.
    if ( initialTrack != null ) {
		window.currentPanel.pendingB.add(this);
    }
}

	public SequencerTrack createTrack(NodeHost parent, boolean generated, TrackState mode, Element xml) {
		// Returns null and creates nothing when the window refuses editing.
		if ( !window.canEdit(true) ) {
			return null;
		}
        SequencerTrack track = new SequencerTrack(null, this, false, generated, mode);
        items.add(track);
        if ( parent != null ) {
            itemList.reorder(false, parent, track);
        }
        else {
            // Without a parent the track's style value becomes one more than the largest order of
            // its kind; existing orders 0, 2 and 3 give 4.
            track.getStyle().set(itemList.maxOrderOfKind(track.getOrder2()) + 1);
        }
        track.grid.presenter.selectFirstLocked();
        track.getPane().requestFocus();
        track.getTrackStrip().refresh();
        // Default-mode tracks get a channel selector over the grid of the song's default track.
        if ( mode == TrackState.DEFAULT ) {
            track.grid.presenter.selectedProperty.set(new ChannelSelector(track.song.defaultTrack.grid));
        }
        return track;
    }

	@Override
	public synchronized void load(Element xml) {
		AppLog.logError(ScoreRow.text(""));
        if ( xml != null ) {
            // Each matching entry of each matching child element becomes a default-mode track
            // before the base class loads the element.
            for ( Element child : xml.getChildren(Deobfuscator.text("")) ) {
                for ( Element entry : child.getChildren(ScoreRow.text("")) ) {
                    items.add(new SequencerTrack(entry, this, false, false, TrackState.DEFAULT));
                }
            }
		super.load(xml);
        }
		// Runs whether or not an element was given.
		refreshTask.run();
		AppLog.logError(Deobfuscator.text(""));
	}

	public Pane createPane() {
		// Built once under this pane's lock; every later call returns the same box.
		synchronized ( this ) {
			if ( container != null ) {
				return container;
			}
			container = new HBox(5);
			container.setStyle(ScoreRow.text(""));
			// Without a selected track in the page tree's context, an empty box is returned and
			// cached, and it stays empty.
			if ( pageTree.context.getSelectedTrack() != null ) {
				ManagedProperty title = new ManagedProperty(new SelectedPropertyProvider(this), new Property[]{pageTree.selected, pageTree.context.getSelectedTrack().nameBinding});
				new StyledLabel(title);
				ManagedProperty name = new ManagedProperty(new PropertySource(this), new Property[]{pageTree.context.getSelectedTrack().nameBinding});
				StyledLabel nameLabel = new StyledLabel(name, CaseMode.NORMAL);
				container.getChildren().add(new StyledLabel(Deobfuscator.text(""), CaseMode.NORMAL));
				container.getChildren().add(nameLabel);
				container.getChildren().add(new FixedSizePane(160, 5));
				StyledButton addButton = new StyledButton(ScoreRow.text(""));
				addButton.addEventHandler(MouseEvent.MOUSE_CLICKED, new ButtonClickHandler(this));
				container.getChildren().add(addButton);
				// The remove button asks the page tree to confirm removing its selected page.
				StyledButton removeButton = new StyledButton(Deobfuscator.text(""), event -> pageTree.confirmRemove(pageTree.getSelected()));
				container.getChildren().add(removeButton);
			}
			return container;
		}
	}

	// writes the project to its file, packed like the file it was read from
	public void save(boolean report) {
		// A null file would fail before the try block is reached.
		File file = (File) window.fileProperty.get();
		Element element = window.save(FileDownloader.decode(""));
		try {
			// Either of two name endings selects the compressed writer; any other name gets plain
			// XML.
			if (file.getName().endsWith(FileDownloader.decode("")) || file.getName().endsWith(DirectFloatBuffer.decode(""))) {
				FileHelper.saveXmlGz(element, file);
			} else {
				FileHelper.saveXml(element, file);
			}
			// The modified flag is cleared only after the write succeeds.
			window.modifiedProperty.set(false);
		} catch (IOException e) {
			// Failures are always logged, but shown to the user only when report is true.
			AppLog.logError(e.getMessage());
			if (report) {
				ViewUtils.showError(file.getName(), e.getMessage());
			}
		}
	}

	@Override
	public String getTagName() {
		return Deobfuscator.text("");
	}

	/**
	 * This pane's items are the track grids, not the tracks.
	 */
	@Override
	public ObservableList getItems() {
		return grids;
	}
}
