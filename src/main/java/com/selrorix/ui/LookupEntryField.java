/*
 * Text-bound item that resolves a numeric id into the control's parent node through the owner's
 * lookup and prints back as that parent's id. When no node matches, it logs the id, the id of
 * every entry, and a stack trace.
 */
package com.selrorix.ui;

import java.util.Iterator;

import ru.telledor.binding.AbstractParameterItem;

public final class LookupEntryField extends AbstractParameterItem
{
  public final ParameterControl control;

  @Override
  public void setFromText(String text)
  {
    long id = Long.parseLong(text);
    ((ParameterControl)control).parent = (AudioNode)((ParameterControl)control).owner.findById(id);
    if (((ParameterControl)control).parent != null)
      return;
    // Thrown only to print a stack trace of the failed lookup
    try
    {
      throw new Exception();
    }
    catch (Exception e) {
      AppLog.logError(LogMessages.decode("") + id);
      String str2 = "";
      // Builds one string of the ids of all nodes in the owner's entry keys, each followed by the
      // TextFormat string.
      for (Iterator i = ((ParameterControl)control).owner.entries.keySet().iterator(); i.hasNext(); ) {
        AudioNode node = (AudioNode)i.next();
        str2 = str2 + node.idProperty.get() + TextFormat.decode("");
      }
      AppLog.logError(LogMessages.decode("") + str2);
      e.printStackTrace(); }
  }

  @Override
  public String toString()
  {
    // Builds its text by string concatenation from the parent's id, the same value that
    // setFromText looks up.
    return "" + ((ParameterControl)control).parent.getIdProperty().get();
  }

  public LookupEntryField(ParameterControl control, AudioNode name, String path)
  {
    super(control, name, path);
    this.control = control;
  }
}
