/*
 * Named serializable entry backed by a map and tied to a VstHostModule. It passes its name, values
 * and two functions to its base, and its onLoaded hook does nothing.
 */
package ru.dalravik;

import com.selrorix.ui.XmlMapSerializable;
import com.selrorix.ui.FunctionBase;

import java.util.Map;

final class PresetCommand extends XmlMapSerializable {
   final VstHostModule vstHostModule;

   @Override
   public void onLoaded() {
   }

   PresetCommand(VstHostModule vstHostModule, String name, Map values, FunctionBase primary, FunctionBase secondary) {
      super(name, values, primary, secondary);
      this.vstHostModule = vstHostModule;
   }
}
