/*
 * Adds the device selected in the explorer tree to the active track's pre or post slot list,
 * depending on its kind. It sets mirrorLayout first, reads the first selected tree item, and stops
 * there unless that item's value is an AssetNode with a non-null device. For each added slot, the
 * created binding's player is flushed and its pane is focused; only the post case also sets
 * followLinks.
 */
package com.selrorix.ui;

import javafx.scene.control.TreeItem;
import ru.es.SelrorixStudio.ProjectFiles;
import ru.es.SelrorixStudio.Settings;

public final class OpenItemAction extends RunnableTask {
    public final ExplorerTreeController controller;

    public OpenItemAction(ExplorerTreeController explorerTreeController) {
        this.controller = explorerTreeController;
    }

    @Override
    public void execute() throws Exception {
        Settings.getInstance().mirrorLayout.set(true);
        // get(0) throws IndexOutOfBoundsException when nothing is selected, and mirrorLayout has
        // already been set by then.
        TextValue textValue = (TextValue) ((TreeItem) this.controller.treeView.getSelectionModel().getSelectedItems().get(0)).getValue();
        if (textValue == null) {
            return;
        }
        AudioTrack device = ((SequencerTrack) this.controller.project.statusProperty.get()).grid;
        DeviceModel deviceAsset;
        // The assignment inside the condition runs only after the instanceof check passes, so
        // deviceAsset is set before either branch reads it; a device of any other kind is ignored.
        if ((textValue instanceof AssetNode) && (deviceAsset = ((AssetNode) textValue).device) != null) {
            if (deviceAsset.getKind() == ClipKind.PRE) {
                DeviceMiniPanelHolder createBinding = ProjectFiles.createBinding(deviceAsset, device);
                device.preSlots.add(createBinding);
                createBinding.device.getPlayer().flush();
                createBinding.getOrCreatePane().requestFocus();
            } else if (deviceAsset.getKind() == ClipKind.POST) {
                DeviceMiniPanelHolder createBinding2 = ProjectFiles.createBinding(deviceAsset, device);
                device.postSlots.add(createBinding2);
                createBinding2.device.getPlayer().flush();
                createBinding2.getOrCreatePane().requestFocus();
                Settings.getInstance().followLinks.set(true);
            }
        }
    }
}
