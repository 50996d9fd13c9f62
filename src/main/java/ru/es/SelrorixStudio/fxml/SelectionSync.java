/*
 * When the selected track changes, goes over the device holders of the old track and then of the
 * new one: its primary slot plus all pre and post slots. Holders on the old track whose player is
 * open are updated and flagged as initialized; flagged holders on the new track are flushed and
 * unflagged. One list is reused for both passes and cleared before each, so old-track holders
 * never reach the new-track pass.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.SequencerTrack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class SelectionSync implements ChangeListener {
	final EditorBindings owner;
	SelectionSync(EditorBindings owner) {
        this.owner = owner;
    }

	List items = new ArrayList<>();

	public void syncSelection(ObservableValue observableValue,
			SequencerTrack oldTrack, SequencerTrack newTrack) {
		items.clear();
		if (oldTrack != null) {
			items.add(oldTrack.grid.primary.get());
			items.addAll(oldTrack.grid.preSlots);
			items.addAll(oldTrack.grid.postSlots);
		}
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			DeviceMiniPanelHolder deviceMiniPanelHolder = (DeviceMiniPanelHolder) iterator.next();
			// An empty primary slot puts null in the list, so null holders, holders without a
			// device and devices without a player are all skipped.
			if (deviceMiniPanelHolder == null || deviceMiniPanelHolder.device == null) {
				continue;
			}
			if (deviceMiniPanelHolder.device.getPlayer() == null) {
				continue;
			}
			// Only open players are updated and flagged; a closed one keeps whatever flag it
			// already had.
			if (deviceMiniPanelHolder.device.getPlayer().isOpen()) {
				deviceMiniPanelHolder.device.getPlayer().update();
				deviceMiniPanelHolder.initialized = true;
			}
		}
		items.clear();
		if (newTrack != null) {
			items.add(newTrack.grid.primary.get());
			items.addAll(newTrack.grid.preSlots);
			items.addAll(newTrack.grid.postSlots);
		}
		iterator = items.iterator();
		while (iterator.hasNext()) {
			DeviceMiniPanelHolder deviceMiniPanelHolder2 = (DeviceMiniPanelHolder) iterator.next();
			if (deviceMiniPanelHolder2 == null || deviceMiniPanelHolder2.device == null) {
				continue;
			}
			if (deviceMiniPanelHolder2.device.getPlayer() == null) {
				continue;
			}
			// The flag links the two passes: a holder flagged when its track was left is flushed
			// once when that track becomes current again, and clearing the flag prevents a second
			// flush until it is flagged anew.
			if (deviceMiniPanelHolder2.initialized) {
				deviceMiniPanelHolder2.device.getPlayer().flush();
				deviceMiniPanelHolder2.initialized = false;
			}
		}
	}

	@Override
	public void changed(ObservableValue observableValue, Object object, Object object2) {
		syncSelection(observableValue, (SequencerTrack) object, (SequencerTrack) object2);
	}

}
