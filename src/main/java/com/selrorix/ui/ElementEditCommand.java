/*
 * An undoable edit that swaps XML state on a segment store. createElement captures the store's
 * state as XML through toXml, undo applies that captured element, and redo applies the element
 * given at construction. Both then clear the entries of the model's current pattern. createElement
 * must run before undo, or undo applies a null element.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementEditCommand extends CommandBase {
  public final SegmentStore context2;

  public final SequencerTrack model;
  public final Element element;
  public Element createdElement;

  public ElementEditCommand(SegmentStore owner, SegmentStore context, SequencerTrack model, Element element) {
    super(owner);
    this.context2 = context;
    this.model = model;
    this.element = element;
  }

  @Override
  public void createElement() {
    this.createdElement = this.context2.toXml(HttpClientUtil.getRequest((Object) ""));
  }

  @Override
  public void undo() {
    this.context2.apply(this.createdElement);
    this.model.currentPattern.get().entries.clear();
  }

  @Override
  public void redo() {
    AppLog.logError(ItemPickerView.format(""));
    this.context2.apply(this.element);
    this.model.currentPattern.get().entries.clear();
  }
}
