/*
 * Tracks whether a hosted plugin's editor is open and exposes that state as a boolean property.
 * toggle opens or closes the editor, flush opens it using the context's host config, and update
 * closes it before reloading the host's parameters. After each open or close, the property is set
 * from the host's actual state rather than assumed.
 */
package ru.dalravik;

import com.selrorix.ui.AbstractParameter;
import com.selrorix.ui.DeviceInfo;
import com.selrorix.ui.DragValueControl;
import com.selrorix.ui.TaskScheduler;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;

public final class PluginController extends AbstractParameter {
   /**
    * Starts false. It changes only after an editor call succeeds, because a thrown exception skips
    * the set.
    */
   private final SimpleBooleanProperty enabledProperty = new SimpleBooleanProperty(false);
   DeviceInfo context;
   VstHostModule host;

   @Override
   public void update() {
      try {
         if (this.host.host.isEditorOpen()) {
            this.host.host.closeEditor();
            this.enabledProperty.set(this.host.host.isEditorOpen());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // This runs even if closing the editor threw, since the try wraps only the editor step.
      this.host.loadParameters();
   }

   @Override
   public Property getProperty() {
      return this.enabledProperty;
   }

   @Override
   public void flush() {
      try {
         // With no inner host, flush returns without opening anything or touching the property.
         if (this.host.host == null) {
            return;
         }

         this.host.host.openEditor(this.context.hostConfig);
         this.enabledProperty.set(this.host.host.isEditorOpen());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void commit() {
   }

   @Override
   public boolean isOpen() {
      // Reads the host directly, not the property, so it reflects changes the property has not
      // seen.
      return this.host.host.isEditorOpen();
   }

   public PluginController(DeviceInfo context, VstHostModule host) {
      this.host = host;
      this.context = context;
   }

   @Override
   public void toggle() {
      try {
         if (!this.host.host.isEditorOpen()) {
            this.host.host.openEditor(this.context.hostConfig);
         } else {
            this.host.host.closeEditor();
         }

         this.enabledProperty.set(this.host.host.isEditorOpen());
      } catch (Exception e) {
         // Unlike the other methods, a failure here is also reported to the user through the
         // context, not only printed.
         this.context.showError(TaskScheduler.text(""), DragValueControl.text(""));
         e.printStackTrace();
      }
   }
}
