package com.selrorix.ui;

/** Filter objects by deciding whether they are acceptable according to some arbitrary criteria. */
public interface ObjectFilter
{
    boolean accept(Object object);
}
