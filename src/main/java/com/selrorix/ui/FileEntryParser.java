/*
 * Function that turns saved XML elements into device entries. Only the first element is read, and
 * its type attribute decides the result.
 */
package com.selrorix.ui;

import java.io.File;

import org.jdom2.Element;

public final class FileEntryParser extends FunctionBase {
  public final PresetTree tree;

  public FileEntryParser(PresetTree tree) {
    this.tree = tree;
  }

  public DeviceModel parse(Element... elements) {
    String fileType = elements[0].getAttributeValue(SynthVoice.get(""));
    FileTypeEntry entry;
    if (fileType.equals(FileKind.FILE.name())) {
      entry = new FileTypeEntry(elements[0]);
      // A FILE entry is returned only if its unit path exists on disk; otherwise the result is
      // null.
      return new File(entry.getUnit()).exists() ? entry : null;
    } else {
      return fileType.equals(FileKind.DIRECTORY.name()) ? null : null;
    }
  }

  @Override
  public Object apply(Object[] args) {
    return parse((Element[]) args);
  }
}
