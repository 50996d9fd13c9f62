/*
 * A layered pane that stacks three painted layers (grid, notes and a cursor line), each created
 * from a painter and the observables passed with it. The pane's width and height feed two
 * RangeValues whose bound and origin drive every layer. A replaceable track property supplies the
 * note events. Hover, selection sharing and drag-resizing are attached afterwards through the bind
 * methods, and setActive changes the accent state and resets the cursor layer.
 */
package com.selrorix.ui;

import com.sun.javafx.collections.ObservableSetWrapper;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.scene.paint.Color;

import javolution.util.FastSet;

public final class ColoredLayerPane extends LayeredPane {
  public final RangeValue primaryBinding = new RangeValue();
  public final RangeValue sizeBinding = new RangeValue();
  private final AxisModel model;
  public final SharedProperty visibleProperty;
  public final SharedProperty flagProperty;
  public final SharedProperty levelProperty;
  public final SharedProperty selection;
  public final SharedProperty<SequenceTrack> trackProperty;
  public final SharedProperty stepProperty, cellSize, grid, markerProperty;
  public final ObservableSet selectedItems;
  // the span of ticks shown, the markers of the piano roll and whether notes snap to the grid
  public final SharedProperty scale = new SharedProperty(Double.valueOf(0.0));
  public final ObservableList markers = FXCollections.observableArrayList();
  public SharedProperty snapping;
  public ResizeController layerGroup;
  public ValueSupplier valueSupplier;
  private ChartUpdateTask layerHandle;
  public static Color activeColor;
  private boolean active;
  private Color accentColor;
  public static Color neutralColor = Color.rgb(128, 128, 128);

  static {
    // activeColor is static, so it is shared by every pane, and it is assigned in a static block
    // instead of at its declaration.
    activeColor = Color.rgb(0, 190, 116);
  }

  public ColoredLayerPane() {
    this.model = new AxisModel(this.sizeBinding);
    this.visibleProperty = new SharedProperty();
    this.flagProperty = new SharedProperty(Boolean.valueOf(false));
    this.levelProperty = new SharedProperty(null);
    this.selection = new SharedProperty(null);
    // stepProperty, cellSize and grid all alias levelProperty, and markerProperty aliases
    // selection, so a write through any alias changes the property the grid layer was given.
    this.stepProperty = this.cellSize = this.grid = this.levelProperty;
    this.markerProperty = this.selection;
    this.trackProperty = new SharedProperty(new SequenceTrack());
    // Observable wrapper over a FastSet, which the note layer receives as one of its observables.
    this.selectedItems = new ObservableSetWrapper(new FastSet());
    this.valueSupplier = new ZoomStepProvider(this.primaryBinding);
    this.active = false;
    this.accentColor = Color.BLUEVIOLET;

    // The pane's own width and height become the value sources of the horizontal and vertical
    // range values.
    this.primaryBinding.valueProperty = widthProperty();
    this.sizeBinding.valueProperty = heightProperty();
    // The vertical span is set to a tenth of the current range, and the bound to 0.6 times the
    // range as read after that change: a range of 100 gives span 10 and, if the range is still
    // 100, bound 60.
    this.sizeBinding.valueRange.setSpan(this.sizeBinding.valueRange.getRange() * 0.1D);
    this.sizeBinding.valueRange.bound.setValue(Double.valueOf(this.sizeBinding.valueRange.getRange() * 0.6D));
    // Every createLayer call takes a painter followed by observables; the grid layer gets the
    // bound and origin of both ranges plus the level, selection, visible and flag properties.
    createLayer(
      new GridPainter2(this),
        this.primaryBinding.valueRange.bound,
        this.primaryBinding.valueRange.origin,

        this.sizeBinding.valueRange.bound,
        this.sizeBinding.valueRange.origin,

        this.levelProperty, this.selection, this.visibleProperty, this.flagProperty);

    createLayer(
      new NotePainter(this),
        this.primaryBinding.valueRange.bound,
        this.primaryBinding.valueRange.origin,

        this.sizeBinding.valueRange.bound,
        this.sizeBinding.valueRange.origin,

        new ObservableBinding2(() -> ((SequenceTrack) this.trackProperty.get()).events, this.trackProperty),

        this.selectedItems);

    // The cursor layer is the only one whose handle is kept, because setActive resets it.
    this.layerHandle = createLayer(
      new CursorLinePainter(this),
        this.primaryBinding.valueRange.bound,
        this.primaryBinding.valueRange.origin);

    this.trackProperty.addListener(new SliderChangeListener(this, true));

    IndexChangeListener3 gv = new IndexChangeListener3(this);
    // Moves the shared IndexChangeListener3 from the old track's measureCount to the new one's,
    // skipping either side when it is null.
    this.trackProperty.addListener((value, oldValue, newValue) -> {
      if (oldValue != null) {
        ((SequenceTrack) oldValue).measureCount.removeListener(gv);
      }

      if (newValue != null) {
        ((SequenceTrack) newValue).measureCount.addListener(gv);
      }
    });
  }

  public static AxisModel getModel(ColoredLayerPane pane) {
    return pane.model;
  }

  /**
   * Adds a hover layer tied to the handler's pressed state and the pane's hover property. When the
   * notifier fires, it refreshes that layer only while the mouse is pressed or the pane is
   * hovered.
   */
  public void bindHover(ChangeNotifier changeNotifier, AbstractMouseDragHandler AbstractMouseDragHandler) {
    ChartUpdateTask layer = createLayer(
      new HoverHighlightPainter(this, AbstractMouseDragHandler),
        AbstractMouseDragHandler.pressedState,
        hoverProperty());

    changeNotifier.addListener(s -> {
      if (((Boolean) AbstractMouseDragHandler.pressedState.get()) || isHover())
        layer.refresh();
    });
  }

  /**
   * Same result as getModel.
   */
  public static AxisModel modelOf(ColoredLayerPane pane) {
    return getModel(pane);
  }

  public static Color getAccentColor(ColoredLayerPane pane) {
    return pane.accentColor;
  }

  public static boolean isActive(ColoredLayerPane pane) {
    return pane.active;
  }

  /**
   * Binds the pane's selected items and the given set both ways. Under JavaFX content binding the
   * pane's set first takes the contents of the passed set.
   */
  public void bindSelection(ChangeNotifier changeNotifier, ObservableSet selection) {
    Bindings.bindContentBidirectional(this.selectedItems, selection);
  }

  /**
   * Creates a ResizeController over both value ranges and installs its drag handler on this pane
   * with both true flags.
   */
  public void bindResize(ChangeNotifier changeNotifier) {
    this.layerGroup = new ResizeController(this.primaryBinding.valueRange, this.sizeBinding.valueRange, changeNotifier);
    ResizeController.installDragHandler(this.layerGroup, this, true, true, null, null);
  }

  /**
   * Stores the new state first and then resets the cursor layer handle.
   */
  public void setActive(boolean active, Color accentColor) {
    this.active = active;
    this.accentColor = accentColor;
    this.layerHandle.reset();
  }

  public void setState(boolean active, Color accentColor) {
    setActive(active, accentColor);
  }

  /**
   * A fixed 4 * 48 = 192.
   */
  public int getTickSize() {
    return 4 * 48;
  }
}
