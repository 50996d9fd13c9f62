/*
 * Item sync controller that clears an attribute on each element via
 * ItemSyncController.clearAttribute before the base load reads it, and keeps a reference to its
 * clip.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class XmlElementLoader extends ItemSyncController {
  public final ClipBlock clip;

  @Override
  public void load(Element element) {
    ItemSyncController.clearAttribute(element);
    super.load(element);
  }

  public XmlElementLoader(ClipBlock clip, SequencerTrack type, SegmentStore range, ItemGroup source, boolean selectable) {
    super(type, range, source, selectable);
    this.clip = clip;
  }
}
