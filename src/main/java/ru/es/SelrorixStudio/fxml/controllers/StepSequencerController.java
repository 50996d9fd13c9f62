/*
 * Wires a sequencer track into its panel: a grid built from the track fills the container, two
 * toggles are bound both ways to track properties, a button duplicates the selection, and a
 * draggable label edits a lines count derived from the grid's range. Pressing that label snapshots
 * the selection and releasing it records the snapshot in the undo history. bindLines is static, so
 * any label can get the same text display, drag adjustment and grid context menu.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.Refreshable;
import com.selrorix.ui.SequencerGrid;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.UndoHistory;
import com.selrorix.ui.AppLog;
import com.selrorix.ui.HoverValueBinder;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.ManagedProperty;
import com.selrorix.ui.DragValueControl;
import com.selrorix.ui.PerfBench;
import com.selrorix.ui.SpectrumWindow;
import com.selrorix.ui.SegmentStore;

import javafx.beans.property.Property;
import javafx.scene.control.Button;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.MouseEvent;

import ru.es.SelrorixStudio.Settings;
import ru.telledor.binding.ParameterProperty;
import ru.es.jfx.componentsv2.PressFilterPane;

public final class StepSequencerController {
   public ToggleButton offBtn;
   public PressFilterPane container;
   public Label linesCountRegulator;
   /**
    * Snapshot taken on each press of the lines-count label and recorded into the undo history on
    * release.
    */
   private Refreshable savedState;
   public ToggleButton miniViewBtn;
   public Button duplicateBtn;

   public void bind(SequencerTrack track, HoverValueBinder hoverBinder, UndoHistory undoHistory) {
      SequencerGrid grid = new SequencerGrid(track.context, track);
      // The count is the events value of the grid range's SegmentStore, with rangeProperty listed
      // as its dependency; a missing selection is only logged, and the value is still returned.
      ManagedProperty linesCount = new ManagedProperty(() -> {
         if (track.getSelection().getSelectedItem() == null) {
            AppLog.logError((new StringBuilder()).insert(0, SpectrumWindow.label("")).append(track.getName()).toString());
         }

         return ((SegmentStore) grid.rangeProperty.get()).events;
      }, new Property[]{grid.rangeProperty});
      this.miniViewBtn.selectedProperty().bindBidirectional(track.locked);
      linesCount.addListener(new StepSequencerController$1(this, true));
      this.offBtn.selectedProperty().bindBidirectional(track.velocityHolder);
      bindLines(this.linesCountRegulator, linesCount, track, hoverBinder);
      // Press and release bracket one drag: the state before the drag is captured here and
      // recorded once on release, so a whole drag forms a single undo entry.
      this.linesCountRegulator.setOnMousePressed((event) -> {
         this.savedState = SegmentStore.of(track.getSelection().getSelectedItem(), track);
      });
      this.linesCountRegulator.setOnMouseReleased((event) -> {
         if (this.savedState != null) {
            undoHistory.record(this.savedState);
         }

         // The dirty counter goes up on every release, even when no snapshot was recorded.
         ++track.context.dirtyCounter.value;
      });
      hoverBinder.bindHover(this.miniViewBtn, PerfBench.describe(""), SpectrumWindow.label(""));
      hoverBinder.bindHover(this.offBtn, PerfBench.describe(""), SpectrumWindow.label(""));
      hoverBinder.bindHover(this.duplicateBtn, PerfBench.describe(""), SpectrumWindow.label(""));
      this.duplicateBtn.setOnAction((event) -> {
         track.getSelection().duplicate(true);
      });
      this.container.setCenter(grid);
      // On each scheduler tick the playhead is redrawn only for the root track or for an active
      // one.
      track.scheduler.addListener((tick) -> {
         if (track.isRoot() || (Boolean) track.active.get()) {
            grid.drawPlayhead();
         }

      });
      track.getSelection().panel.attach(this.container, track.context.contentPane);
   }

   public static void bindLines(Label label, SharedProperty linesCount, SequencerTrack track, HoverValueBinder hoverBinder) {
      ParameterProperty showGrid = Settings.getInstance().showGrid;
      linesCount.addListener(new StepSequencerController$2(true, label));
      hoverBinder.bindHover(label, PerfBench.describe(""), SpectrumWindow.label(""));
      int[] steps = new int[0];
      // The drag value only supplies deltas to StepSequencerController$3 and its absolute value is
      // not read, which is why the range passed to DragValueControl below can stay unbounded.
      SharedProperty dragValue = new SharedProperty(0);
      dragValue.addListener(new StepSequencerController$3(showGrid, track, linesCount, steps));
      // The control attaches itself to the label; the instance is not kept
      new DragValueControl(label, false, dragValue, false, Integer.MIN_VALUE, Integer.MAX_VALUE, 60, 1);
      CheckMenuItem gridItem = new CheckMenuItem(PerfBench.describe(""));
      // The menu item and the global showGrid setting are bound both ways, so ticking the item
      // switches every label set up here from snapping to free adjustment.
      gridItem.selectedProperty().bindBidirectional(showGrid);
      ContextMenu menu = new ContextMenu(new MenuItem[]{gridItem});
      label.addEventHandler(MouseEvent.MOUSE_CLICKED, new StepSequencerController$4(menu, label));
   }
}
