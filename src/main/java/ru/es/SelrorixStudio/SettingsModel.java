/*
 * XML-bound settings for a MainWindow. Each parameter is created with a default value and a tag
 * name, and the model hands itself to the window at the end of construction. Several public fields
 * are aliases of one property object, so writing through any alias changes the shared property.
 * Changes to frame drive mode through ModeChangeListener, and the current selection is mirrored as
 * an index in selectedId.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.BandSet;
import com.selrorix.ui.ChangeEvent;
import com.selrorix.ui.CollectionUtils;
import com.selrorix.ui.FileListXml;
import com.selrorix.ui.ItemCatalog;
import com.selrorix.ui.Keys;
import com.selrorix.ui.Level;
import com.selrorix.ui.ScaleDefinition;
import com.selrorix.ui.SharedProperty;

import java.io.File;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;

import javolution.util.FastTable;

import ru.telledor.binding.AbstractParameterItem;
import ru.telledor.binding.ElementBinding;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

public final class SettingsModel extends XmlBinder {
   public ParameterProperty frame;
   public FileListXml history;
   public ParameterProperty enabled;
   public SharedProperty dirty;
   public ElementBinding listener;
   public ParameterProperty offset;
   public ParameterProperty zoom;
   public ParameterProperty width;
   private ParameterProperty selectedId;
   public ParameterProperty name;
   public ChangeEvent mode;
   public SharedProperty current;
   public AbstractParameterItem timeout;
   final MainWindow owner;
   public SharedProperty selection, selected, items, timerState, scale;
   public ParameterProperty selectionIndex, scrollOffset;
   public ParameterProperty rate, modeProperty, playMode, viewMode, count, k, transpose, infoText, scroll;
   public final SharedProperty singleTrackOnly = new SharedProperty(false);

   @Override
   public String getTagName() {
      return Keys.text("");
   }

   // the settings have changed and the project is to be saved with them
   public void refresh() {
      this.dirty.set(true);
      this.owner.modifiedProperty.set(true);
   }

   public SettingsModel(MainWindow window) {
      // Built from copy() of the first catalog item.
      this.listener = new ElementBinding(this, ((BandSet)ItemCatalog.getInstance().getItems().get(0)).copy(), Level.text(""));
      this.history = new FileListXml(FXCollections.observableList(new FastTable()), Keys.text(""), CollectionUtils.arrayToList(new File[0]));
      this.name = new ParameterProperty(this, "", Level.text(""));
      this.frame = new ParameterProperty(this, 0, Keys.text(""));
      // Every change of frame is mapped to a ChangeEvent ordinal and stored in mode, so frame must
      // hold a valid ordinal; it starts at 0.
      this.frame.addListener(new ModeChangeListener(this, true));
      this.offset = new ParameterProperty(this, 0, Level.text(""));
      this.enabled = new ParameterProperty(this, true, Keys.text(""));
      this.width = new ParameterProperty(this, 2880.0, Level.text(""));
      this.zoom = new ParameterProperty(this, 0.0, Keys.text(""));
      // selectedId uses -1 to mean no selection.
      this.selectedId = new SelectionItem(this, -1, Level.text(""));
      this.current = new SharedProperty(null);
      // Keeps selectedId in step with current: null gives -1, and a ScaleDefinition gives its
      // index, so index 3 sets 3. The listener is attached after selectedId exists, because it
      // writes to selectedId.
      this.current.addListener((ChangeListener)(observable, oldValue, newValue) -> {
         if ((ScaleDefinition)newValue == null) {
            this.selectedId.set(-1);
            return;
         }

         this.selectedId.set(((ScaleDefinition)newValue).index);
      });
      this.dirty = new SharedProperty(false);
      // Starts with no value, a null Long.
      this.timeout = new LongProperty(this, (Long)null, Keys.text(""));
      // selection, selected and scale are the same object as current, so a listener on any of them
      // sees every change.
      this.selection = this.selected = this.scale = this.current;
      // rate, modeProperty, playMode, viewMode, count and k all share frame, so setting any of
      // them also updates mode through its listener.
      this.rate = this.modeProperty = this.playMode = this.viewMode = this.count = this.k = this.frame;
      this.transpose = this.offset;
      this.infoText = this.name;
      // items and timerState are the same ElementBinding as listener.
      this.items = this.timerState = this.listener;
      this.selectionIndex = new ParameterProperty(this, 0, Keys.text(""));
      this.scrollOffset = new ParameterProperty(this, 0, Level.text(""));
      this.scroll = this.zoom;
      // owner is set just before the window is given this model; refresh and LongProperty.toString
      // read it.
      this.owner = window;
      window.attach(this);
   }
}
