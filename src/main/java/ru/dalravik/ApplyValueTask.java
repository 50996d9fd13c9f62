/*
 * Task that applies a stored value to the host control found for a controller number, or logs an
 * error containing that number when no control matches.
 */
package ru.dalravik;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParameterControl;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.RunnableTask;

final class ApplyValueTask extends RunnableTask {
   final int cc;
   final VstHostModule vstHostModule;
   final float value;

   ApplyValueTask(VstHostModule vstHostModule, int cc, float value) {
      this.vstHostModule = vstHostModule;
      this.cc = cc;
      this.value = value;
   }

   @Override
   public void execute() throws Exception {
      ParameterControl control;
      // The lookup key is a patch message built from the fixed value 4 and the cc. A null result
      // means no control matches, so the else branch only logs.
      if ((control = this.vstHostModule.findControl(new MidiPatchMessage(4, this.cc))) != null) {
         // The three boolean flags are passed to the host unchanged on every call.
         this.vstHostModule.onParameterChanged(control, this.value, false, true, true);
      } else {
         AppLog.logError((new StringBuilder()).insert(0, ParameterModel.text("")).append(this.cc).toString());
      }

   }
}
