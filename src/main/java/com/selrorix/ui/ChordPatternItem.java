package com.selrorix.ui;

import ru.telledor.binding.ParameterItem;

public final class ChordPatternItem extends ParameterItem {
  public final ChordPlacer placer;

  @Override
  public String toString() {
    return "" + ((ChoiceOption)this.get()).ordinal();
  }

  @Override
  public void parseValue(String stored) {
    this.set(ChoiceOption.values()[Integer.parseInt(stored)]);
  }

  public ChordPatternItem(ChordPlacer placer, ChoiceOption model, String id) {
    super(placer, model, id);
    this.placer = placer;
  }
}
