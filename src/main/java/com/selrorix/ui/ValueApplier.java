/*
 * Task that, when executed, hands its stored device model to the given setter, such as an
 * ExportTask.
 */
package com.selrorix.ui;

public final class ValueApplier extends RunnableTask {
   public final DeviceModel model;
   public final ValueSetter setter;

   @Override
   public void execute() throws Exception {
      this.setter.set(this.model);
   }

   public ValueApplier(ValueSetter setter, DeviceModel model) {
      this.setter = setter;
      this.model = model;
   }
}
