/*
 * Reacts to a change of the selected config by replacing both slots of the parameter set's outputs
 * array with processors built from the new selection in Constants.FILTER_MODE.
 */
package ru.dalravik;

import com.selrorix.ui.Constants;
import com.selrorix.ui.DspHelper;
import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;

final class ChoiceListener extends FlagChangeListener {
   final ParameterSet parameterSet;

   ChoiceListener(ParameterSet parameterSet, boolean flag) {
      super(flag);
      this.parameterSet = parameterSet;
   }

   // rebuilds both output filters for the newly selected item
   public void onItemChanged(ObservableValue observable, DefaultConfig oldValue, DefaultConfig newValue) {
      // The two slots are filled by separate createProcessor calls.
      this.parameterSet.outputs[0] = DspHelper.createProcessor(newValue, Constants.FILTER_MODE);
      this.parameterSet.outputs[1] = DspHelper.createProcessor(newValue, Constants.FILTER_MODE);
   }

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      // The casts assume the observed property only holds DefaultConfig values; any other type
      // throws ClassCastException here.
      this.onItemChanged(observable, (DefaultConfig)oldValue, (DefaultConfig)newValue);
   }
}
