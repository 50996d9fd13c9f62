package com.selrorix.ui;

public interface ValueSupplier {

    Object get();
}
