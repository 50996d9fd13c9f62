package com.selrorix.ui;

public interface ValueSetter {
   void set(Object value);
}
