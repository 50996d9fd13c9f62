/*
 * Formats a number into the owning listener's label text, running as a task handed to the
 * scheduler.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.RunnableTask;
import com.selrorix.ui.FileExporter;

final class StepSequencerController$2$1 extends RunnableTask {
   final Number value;
   final StepSequencerController$2 outer;

   StepSequencerController$2$1(StepSequencerController$2 outer, Number value) {
      this.outer = outer;
      this.value = value;
   }

   @Override
   public void execute() throws Exception {
      int sixteenths;
      int count;
      // Multiples of 16 are shown divided by 16
      if ((count = this.value.intValue()) % 16 == 0) {
         // Quotients below 10 get the FileExporter suffix appended: 48 becomes 3 plus the suffix
         // and 160 becomes plain 10, while 0 also counts as a multiple and shows 0 plus the
         // suffix.
         if ((sixteenths = count / 16) < 10) {
            this.outer.label.setText((new StringBuilder()).insert(0, "").append(sixteenths).append(FileExporter.suffix("")).toString());
            return;
         }

         this.outer.label.setText((new StringBuilder()).insert(0, "").append(sixteenths).toString());
         return;
      }

      // Values that are not multiples, such as 20, are shown unchanged.
      this.outer.label.setText((new StringBuilder()).insert(0, "").append(count).toString());
   }
}
