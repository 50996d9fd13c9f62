package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.MoveableScrollPane;
import com.selrorix.ui.SequencerTrack;

import javafx.beans.value.ObservableValue;

final class TrackSelectionListener extends FlagChangeListener<ItemListPane2> {
    final EditorBindings owner;

    final MoveableScrollPane scroll;

    public void onSelectionChanged(ObservableValue<? extends ItemListPane2> observableValue, ItemListPane2 itemListPane2, ItemListPane2 t1) {
        if(t1 != null) {
            EditorBindings.updateVisibility(t1, scroll);
            for(SequencerTrack itemView2 : (Iterable<SequencerTrack>) t1.getTracks(false)) {
                itemView2.active.set(true);
            }
        }

        if(itemListPane2 != null) {
            for(SequencerTrack itemView2 : (Iterable<SequencerTrack>) itemListPane2.getTracks(false)) {
                itemView2.active.set(false);
            }
        }
    }

    TrackSelectionListener(EditorBindings owner, boolean flag, MoveableScrollPane scroll) {
        super(flag);
        this.owner = owner;
        this.scroll = scroll;
    }

    public void changed(ObservableValue<? extends ItemListPane2> observableValue, ItemListPane2 itemListPane2, ItemListPane2 t1) {
        onSelectionChanged(observableValue, itemListPane2, t1);
    }
}
