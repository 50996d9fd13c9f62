/*
 * Parses the first argument as an Integer; apply needs a String array, and non-numeric text throws
 * NumberFormatException.
 */
package ru.dalravik;

import com.selrorix.ui.FunctionBase;

final class IntegerParser extends FunctionBase {
  @Override
  public Object apply(Object... args) {
    return parse((String[])args);
  }
  
  public Integer parse(String... args) {
    return Integer.parseInt(args[0]);
  }
  
  IntegerParser(VstHostModule owner) {
    this.owner = owner;
  }
  
  final VstHostModule owner;
}
