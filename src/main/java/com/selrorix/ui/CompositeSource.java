package com.selrorix.ui;

public interface CompositeSource extends ValueSupplier, ValueSetter
{
}
