/*
 * Builds JavaFX menu items for picking devices and for a track's context menu. createMenus makes a
 * separate pass over window.devices.items for each menu it builds, skips active devices and
 * filters by category and clip kind. Each item it builds passes its device to the given
 * ValueSetter when chosen, either directly or through a wrapper action. createContextMenu lays out
 * a track's editing entries according to its TrackState flags. It then nests either
 * createNodeMenu's device menus or the view context's own items. Static flags on StudioApp decide
 * which optional entries appear.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javafx.collections.ObservableList;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.layout.VBox;

import javolution.util.FastTable;

import app.StudioApp;
import ru.es.SelrorixStudio.MainWindow;

public final class MenuBuilder2 {
   /**
    * For NOTE the result holds submenus: standard devices, then the optional selected and enabled
    * menus, then plugins. For CONTROL it holds flat entries for standard devices followed by a
    * plugin submenu. For MIDI_EFFECT it holds only flat entries. Any other kind, null included,
    * falls through to an empty list.
    */
   public static List createMenus(MainWindow window, ClipKind clipKind, ValueSetter setter) {
      List list = new FastTable();
      if(clipKind == ClipKind.NOTE) {
         Menu menu = new Menu();
         menu.setText(LabeledBoxFactory.decode(""));
         // Every menu in this branch walks the full device list again, so one device can show up
         // in several menus; for example, a device that is both selected and enabled appears in
         // both the experimental and the debug submenu.
         Iterator iterator = window.devices.items.iterator();

         // instruments that are neither selected nor enabled
         while(iterator.hasNext()) {
            DeviceModel device;
            // An active device is left out of every menu this method builds.
            if((device = (DeviceModel)iterator.next()).isActive()) {
               continue;
            }

            if(device.getCategory() == DeviceCategory.STANDARD && device.getClipKind() == ClipKind.NOTE && !device.selected && !device.enabled) {
               CustomMenuItem item = new CustomMenuItem();
               // The VBox has zero spacing so the name label and the optional description label
               // stack as two lines inside one entry.
               VBox box = new VBox(0.0D);
               item.setContent(box);
               Label label;
               (label = new Label(device.getName2())).setStyle(UndoHistory.decode(""));
               box.getChildren().add(label);
               String description;
               // A null description adds no second label, and the entry then shows only the name.
               if((description = device.getDescription()) != null) {
                  (label = new Label(description)).setStyle(LabeledBoxFactory.decode(""));
                  box.getChildren().add(label);
               }

               // The lambda captures the device from this iteration, so each entry reports its own
               // device to the setter.
               item.setOnAction((event) -> {
                  setter.set(device);
               });
               menu.getItems().add(item);
            }
         }

         list.add(menu);
         // Built only when showExperimentalItems is set; it lists selected devices whether or not
         // they are enabled.
         if(StudioApp.showExperimentalItems) {
            Menu selectedMenu = new Menu();
            selectedMenu.setText(UndoHistory.decode(""));
            Iterator selectedIterator = window.devices.items.iterator();

            while(selectedIterator.hasNext()) {
               DeviceModel device;
               if((device = (DeviceModel)selectedIterator.next()).isActive()) {
                  continue;
               }

               if(device.getCategory() == DeviceCategory.STANDARD && device.getClipKind() == ClipKind.NOTE && device.selected) {
                  CustomMenuItem item = new CustomMenuItem();
                  VBox box = new VBox(0.0D);
                  item.setContent(box);
                  Label label;
                  (label = new Label(device.getName2())).setStyle(LabeledBoxFactory.decode(""));
                  box.getChildren().add(label);
                  String description;
                  if((description = device.getDescription()) != null) {
                     (label = new Label(description)).setStyle(UndoHistory.decode(""));
                     box.getChildren().add(label);
                  }

                  item.setOnAction((event) -> {
                     setter.set(device);
                  });
                  selectedMenu.getItems().add(item);
               }
            }

            list.add(selectedMenu);
         }

         // Built only when showDebugItems is set; it lists enabled devices whether or not they are
         // selected.
         if(StudioApp.showDebugItems) {
            Menu enabledMenu = new Menu();
            enabledMenu.setText(LabeledBoxFactory.decode(""));
            Iterator enabledIterator = window.devices.items.iterator();

            while(enabledIterator.hasNext()) {
               DeviceModel device;
               if((device = (DeviceModel)enabledIterator.next()).isActive()) {
                  continue;
               }

               if(device.getCategory() == DeviceCategory.STANDARD && device.getClipKind() == ClipKind.NOTE && device.enabled) {
                  CustomMenuItem item = new CustomMenuItem();
                  VBox box = new VBox(0.0D);
                  item.setContent(box);
                  Label label;
                  (label = new Label(device.getName2())).setStyle(UndoHistory.decode(""));
                  box.getChildren().add(label);
                  String description;
                  if((description = device.getDescription()) != null) {
                     (label = new Label(description)).setStyle(LabeledBoxFactory.decode(""));
                     box.getChildren().add(label);
                  }

                  item.setOnAction((event) -> {
                     setter.set(device);
                  });
                  enabledMenu.getItems().add(item);
               }
            }

            list.add(enabledMenu);
         }

         Menu effectMenu = new Menu();
         effectMenu.setText(UndoHistory.decode(""));
         // Counts the plugin entries added, so the fallback below is used only when none matched.
         int count = 0;
         Iterator effectIterator = window.devices.items.iterator();

         while(effectIterator.hasNext()) {
            DeviceModel device;
            if((device = (DeviceModel)effectIterator.next()).isActive()) {
               continue;
            }

            if(device.getCategory() == DeviceCategory.PLUGIN && device.getClipKind() == ClipKind.NOTE) {
               ObservableList items = effectMenu.getItems();
               ++count;
               items.add(new ActionMenuItem(device.getName2(), new ValueApplier(setter, device)));
            }
         }

         // no effects available: offer a fallback entry
         if(count == 0) {
            // With zero matching plugins, the submenu still gets one entry, which opens a dialog
            // on the window instead of leaving the submenu empty.
            effectMenu.getItems().add(new ActionMenuItem(LabeledBoxFactory.decode(""), new ShowDialogAction(window)));
         }

         list.add(effectMenu);
         return list;
      }

      if(clipKind == ClipKind.CONTROL) {
         Iterator iterator = window.devices.items.iterator();

         while(iterator.hasNext()) {
            DeviceModel device;
            if((device = (DeviceModel)iterator.next()).isActive()) {
               continue;
            }

            if(device.getCategory() == DeviceCategory.STANDARD && device.getClipKind() == ClipKind.CONTROL) {
               // Standard CONTROL devices go straight into the result list instead of into a
               // submenu, so they come before the effect submenu added below.
               list.add(new ActionMenuItem(device.getName2(), new SetValueAction(setter, device)));
            }
         }

         Menu effectMenu = new Menu();
         effectMenu.setText(UndoHistory.decode(""));
         int count = 0;
         Iterator effectIterator = window.devices.items.iterator();

         while(effectIterator.hasNext()) {
            DeviceModel device;
            if((device = (DeviceModel)effectIterator.next()).isActive()) {
               continue;
            }

            if(device.getCategory() == DeviceCategory.PLUGIN && device.getClipKind() == ClipKind.CONTROL) {
               ObservableList items = effectMenu.getItems();
               ++count;
               items.add(new ActionMenuItem(device.getName2(), new SetPropertyAction(setter, device)));
            }
         }

         // no effects available: offer a fallback entry
         if(count == 0) {
            // Same fallback as in the NOTE branch, but it uses ShowAndApplyAction on the window.
            effectMenu.getItems().add(new ActionMenuItem(LabeledBoxFactory.decode(""), new ShowAndApplyAction(window)));
         }

         list.add(effectMenu);
         return list;
      }

      if(clipKind == ClipKind.MIDI_EFFECT) {
         Iterator iterator = window.devices.items.iterator();

         while(iterator.hasNext()) {
            DeviceModel device;
            if((device = (DeviceModel)iterator.next()).isActive()) {
               continue;
            }

            if(device.getCategory() == DeviceCategory.STANDARD && device.getClipKind() == ClipKind.MIDI_EFFECT) {
               // This branch has no plugin submenu and no fallback entry, so if no device matches,
               // the returned list is empty.
               list.add(new ActionMenuItem(device.getName2(), new SetValueTask2(setter, device)));
            }
         }

         return list;
      }

      return list;
   }

   /**
    * The order is: editing entries for a track that is neither a preview nor the root, then the
    * dialog and selection entries unless the track is readOnly, then a separator and the submenu,
    * which always comes last.
    */
   public static ContextMenu createContextMenu(SequencerTrack track) {
      ContextMenu menu = new ContextMenu();
      List list = new FastTable();
      if(!track.isPreview && !track.isRoot()) {
         // Entries for a recording track come first and end with their own separator; the browser
         // entry also needs showBrowserItems.
         if(((TrackState)track.mode.get()).recording) {
            list.add(new ActionMenuItem(UndoHistory.decode(""), new ReportSender(track)));
            if(StudioApp.showBrowserItems) {
               list.add(new ActionMenuItem(LabeledBoxFactory.decode(""), new ShowBrowserAction(track)));
            }

            list.add(new SeparatorMenuItem());
         }

         // Each of these entries calls track.sequenceHelper only when chosen, not while the menu
         // is being built.
         list.add(new ActionMenuItem(UndoHistory.decode(""), LabeledBoxFactory.decode(""), (event) -> {
            track.sequenceHelper.cut();
         }));
         list.add(new ActionMenuItem(UndoHistory.decode(""), LabeledBoxFactory.decode(""), (event) -> {
            track.sequenceHelper.deleteSelection();
         }));
         list.add(new ActionMenuItem(UndoHistory.decode(""), new ColorPickerAction(track)));
         list.add(new ActionMenuItem(LabeledBoxFactory.decode(""), UndoHistory.decode(""), (event) -> {
            track.sequenceHelper.copy();
         }));
         list.add(new ActionMenuItem(LabeledBoxFactory.decode(""), UndoHistory.decode(""), (event) -> {
            track.sequenceHelper.paste();
         }));
         list.add(new ActionMenuItem(LabeledBoxFactory.decode(""), UndoHistory.decode(""), (event) -> {
            track.sequenceHelper.clear();
         }));
         // The separator is added only if the track is neither frozen nor readOnly. A frozen but
         // editable track therefore gets the next block with no separator in front of it.
         if(!((TrackState)track.mode.get()).frozen && !((TrackState)track.mode.get()).readOnly) {
            list.add(new SeparatorMenuItem());
         }
      }

      if(!((TrackState)track.mode.get()).readOnly) {
         list.add(new ActionMenuItem(LabeledBoxFactory.decode(""), new OpenDialogTask(track)));
         list.add(new ActionMenuItem(UndoHistory.decode(""), new ProjectOpenAction(track)));
         list.add(new SeparatorMenuItem());
         list.add(new ActionMenuItem(LabeledBoxFactory.decode(""), new ClearSelectionAction(track)));
         list.add(new ActionMenuItem(UndoHistory.decode(""), new ResetSelectionAction(track)));
      }

      menu.getItems().addAll(list);
      // This separator is added in every case. For a preview or root track that is also readOnly,
      // both blocks above are skipped, so the menu starts with this separator and then the
      // submenu.
      menu.getItems().add(new SeparatorMenuItem());
      Menu subMenu;
      (subMenu = new Menu()).setText(LabeledBoxFactory.decode(""));
      // For an editable track the submenu gets device menus from createNodeMenu, using the song's
      // window; for a readOnly track it gets items from the track's view context.
      if(!((TrackState)track.mode.get()).readOnly) {
         subMenu.getItems().addAll(createNodeMenu(track.song.window, track));
      } else {
         subMenu.getItems().addAll(track.context.viewContext.createMenuItems(track.context, track));
      }

      menu.getItems().add(subMenu);
      return menu;
   }

   /**
    * The flag goes unchanged into OpenSettingsAction; createNodeMenu passes false.
    */
   public static MenuItem createSettingsItem(MainWindow window, NodeHost host, boolean flag) {
      return new ActionMenuItem(UndoHistory.decode(""), new OpenSettingsAction(window, host, flag));
   }

   /**
    * The NOTE device choices from createMenus come first and are wired to an ExportTask for the
    * host. The mixer entry follows, and then the settings item if showLegacyItems is set.
    */
   public static List createNodeMenu(MainWindow window, NodeHost host) {
      List list;
      (list = new FastTable()).addAll(createMenus(window, ClipKind.NOTE, new ExportTask(window, host)));
      list.add(new ActionMenuItem(LabeledBoxFactory.decode(""), new OpenMixerAction(window, host)));
      if(StudioApp.showLegacyItems) {
         list.add(createSettingsItem(window, host, false));
      }

      return list;
   }

   /**
    * The list begins with a separator, so a caller that appends it to existing items gets a
    * divider before the two clip-kind entries, the first of which shows clipKind.label as its
    * second text.
    */
   public static List createTrackMenu(AudioTrack track, ClipKind clipKind) {
      List list;
      (list = new FastTable()).add(new SeparatorMenuItem());
      list.add(new ActionMenuItem(UndoHistory.decode(""), clipKind.label, new BindTrackAction(clipKind, track)));
      list.add(new ActionMenuItem(LabeledBoxFactory.decode(""), new ActionDispatcher(clipKind, track)));
      return list;
   }
}
