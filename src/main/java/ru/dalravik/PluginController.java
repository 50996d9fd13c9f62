package ru.dalravik;

import com.selrorix.ui.AbstractParameter;
import com.selrorix.ui.DeviceInfo;
import com.selrorix.ui.DragValueControl;
import com.selrorix.ui.TaskScheduler;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;

public final class PluginController extends AbstractParameter {
   private final SimpleBooleanProperty enabledProperty = new SimpleBooleanProperty(false);
   DeviceInfo context;
   VstHostModule host;

   @Override
   public void update() {
      try {
         if (this.host.host.anyValidIdentifierName()) {
            this.host.host.g();
            this.enabledProperty.set(this.host.host.anyValidIdentifierName());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.host.loadParameters();
   }

   @Override
   public Property property() {
      return this.enabledProperty;
   }

   @Override
   public void flush() {
      try {
         if (this.host.host == null) {
            return;
         }

         this.host.host.anyValidIdentifierName(this.context.hostConfig);
         this.enabledProperty.set(this.host.host.anyValidIdentifierName());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void commit() {
   }

   @Override
   public boolean isEnabled() {
      return this.host.host.anyValidIdentifierName();
   }

   public PluginController(DeviceInfo context, VstHostModule host) {
      this.host = host;
      this.context = context;
   }

   @Override
   public void toggle() {
      try {
         if (!this.host.host.anyValidIdentifierName()) {
            this.host.host.anyValidIdentifierName(this.context.hostConfig);
         } else {
            this.host.host.g();
         }

         this.enabledProperty.set(this.host.host.anyValidIdentifierName());
      } catch (Exception e) {
         this.context.showError(TaskScheduler.text(""), DragValueControl.text(""));
         e.printStackTrace();
      }
   }
}
