/*
 * Orders Integer values in ascending order by subtracting one from the other, behind the raw
 * Comparator interface.
 */
package ru.dalravik;

import java.util.Comparator;

final class IntegerComparator implements Comparator
{
  final Arpeggiator arpeggiator;

  public int compareInts(Integer o1, Integer o2)
  {
    return o1.intValue()-o2.intValue();
  }

  @Override
  public int compare(Object o1, Object o2)
  {
    // Arguments that are not Integer throw ClassCastException at this cast.
    return compareInts((Integer)o1,(Integer)o2);
  }

  IntegerComparator(Arpeggiator arpeggiator){
    this.arpeggiator = arpeggiator;
  }
}
