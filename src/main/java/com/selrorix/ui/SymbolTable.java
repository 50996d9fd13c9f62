/*
 * Named table that maps names to counter maps and creates an entry the first time a name is looked
 * up.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.Map;

public final class SymbolTable
{

  public final String name;
  public Map entries;

  /**
   * Replaces any entry already stored under the same name.
   */
  public CounterMap createEntry(String name)
  {
    CounterMap info;
    info = new CounterMap(name);
    entries.put(name, info);
    return info;
  }

  public SymbolTable(String name)
  {
    entries = new HashMap();
    this.name = name;
  }

  public CounterMap getOrCreate(String name)
  {
    CounterMap info;
    // A null result, which is what a name not yet present gives, leads to a new entry.
    if((info = (CounterMap)entries.get(name)) == null)
      info = createEntry(name);
    return info;
  }
}
