/*
 * Text-editable item for a track id held in the controller. setFromText parses a long into
 * selectedId and, on the first call, looks up the matching track as the model.
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractParameterItem;

public final class LongTextField extends AbstractParameterItem {
  public final ItemSyncController controller;

  public LongTextField(final ItemSyncController controller, final Long value,
      final String name) {
    super(controller, value, name);
    this.controller = controller;
  }

  @Override
  public void setFromText(final String s) {
    // A non-numeric string throws NumberFormatException before any state changes.
    this.controller.selectedId.set(Long.parseLong(s));

    // The model is only looked up while null, so later ids leave it unchanged.
    if (this.controller.model == null)
      this.controller.model = this.controller.options.project.context
          .findTrack((Long) this.controller.selectedId.get());
  }

  @Override
  public String toString() {
    // Concatenation turns a null name into "null"; a null model throws NullPointerException.
    return "" + this.controller.model.getName();
  }
}
