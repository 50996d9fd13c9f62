/*
 * Parameter item that saves its choice as the option's ordinal in text form and restores it by
 * indexing into ChoiceOption.values().
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractParameterItem;

public final class ChordPatternItem extends AbstractParameterItem {
  public final ChordPlacer placer;

  @Override
  public String toString() {
    return "" + ((ChoiceOption)this.get()).ordinal();
  }

  @Override
  public void setFromText(String stored) {
    // A stored "2" selects the third option; text that is not a number, or is out of range,
    // throws.
    this.set(ChoiceOption.values()[Integer.parseInt(stored)]);
  }

  public ChordPatternItem(ChordPlacer placer, ChoiceOption model, String id) {
    super(placer, model, id);
    this.placer = placer;
  }
}
