package ru.dalravik;

import com.shared.CommandBase;
import com.selrorix.ui.FunctionBase;

import java.util.Map;

final class PresetCommand extends CommandBase {
   final VstHostModule vstHostModule;

   @Override
   public void execute() {
   }

   PresetCommand(VstHostModule vstHostModule, String name, Map values, FunctionBase primary, FunctionBase secondary) {
      super(name, values, primary, secondary);
      this.vstHostModule = vstHostModule;
   }
}
