/*
 * Holds the main window's selection state as an XML-bound model: an entry list, a multi-selection
 * set, track, pending and history lists, and a ready flag derived from the window's status. The
 * constructor attaches listeners so that changes to the set, the entry list and the window status
 * reach NumberHolder, ListListener and SelectionListener2, each of which is given this model.
 * Entries are looked up by their current id.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.ModelNames;
import com.selrorix.ui.ObservableArrayList;
import com.selrorix.ui.SequencerTrack;

import java.util.Iterator;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableBooleanValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;

import javolution.util.FastSet;

import ru.telledor.binding.XmlBinder;

public final class SelectionModel2 extends XmlBinder {
   public ObservableList entries;
   /**
    * Created during field initialisation, before the constructor body runs, so the constructor can
    * attach its listener as the first step.
    */
   public ObservableSet multiSelect = FXCollections.observableSet(new FastSet());
   public ObservableArrayList selectedTracks;
   public ObservableList history;
   public ObservableBooleanValue ready;
   public ObservableArrayList pendingB;
   public final MainWindow context;
   public ObservableArrayList pendingC;
   public ObservableList<SequencerTrack> tracks = FXCollections.observableArrayList();

   @Override
   public String getTagName() {
      return ModelNames.text("");
   }

   public boolean accepts(boolean value) {
      return this.context.accepts(value);
   }

   public SelectionModel2(MainWindow window) {
      this.multiSelect.addListener(new NumberHolder(this));
      this.entries = FXCollections.observableArrayList();
      this.pendingC = new ObservableArrayList();
      this.selectedTracks = new ObservableArrayList();
      this.pendingB = new ObservableArrayList();
      this.history = FXCollections.observableArrayList();
      // Only the list created here gets ListListener, so a list assigned to entries later would
      // not be listened to.
      this.entries.addListener(new ListListener(this));
      this.context = window;
      window.statusProperty.addListener(new SelectionListener2(this, window));
      // ItemFlagCallable recomputes ready whenever statusProperty changes, because ready is a
      // binding rather than a value that is set directly.
      this.ready = Bindings.createBooleanBinding(new ItemFlagCallable(this, window), new Observable[]{window.statusProperty});
   }

   /**
    * A linear scan that returns the first entry whose current id equals id. It returns null when
    * no entry matches or when entries is empty.
    */
   public ItemListPane2 findById(long id) {
      Iterator iterator = this.entries.iterator();

      ItemListPane2 entry;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         entry = (ItemListPane2)iterator.next();
      } while(entry.getCurrentId() != id);

      return entry;
   }

   public ItemListPane2 findItem(long id) {
      // The same lookup as findById.
      return findById(id);
   }
}
