package com.selrorix.ui;

import org.jdom2.Element;

public final class XmlElementLoader extends ItemSyncController {
  public final AudioClip clip;

  @Override
  public void load(Element element) {
    ItemSyncController.clearAttribute(element);
    super.load(element);
  }

  public XmlElementLoader(AudioClip clip, SequencerTrack type, SegmentStore range, ItemGroup source, boolean selectable) {
    super(type, range, source, selectable);
    this.clip = clip;
  }
}
