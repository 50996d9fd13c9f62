/*
 * String parameter that parses its text as a long and writes the result to the node's id property.
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractStringParameter;

public final class LongStringParameter extends AbstractStringParameter
{
  public final AudioNode node;

  @Override
  public void setFromText(String text)
  {
    long parsedId = Long.parseLong(text);

    // Zero leaves the id as it was, and text that is not a number throws NumberFormatException
    // from parseLong before anything is set.
    if (parsedId != 0L)
      node.idProperty.set(parsedId);
  }

  public LongStringParameter(AudioNode node, String name)
  {
    super(node, name);
    this.node = node;
  }
}
