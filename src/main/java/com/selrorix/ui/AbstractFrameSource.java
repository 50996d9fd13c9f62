/*
 * Abstract Processor base whose only addition is a public startTick field.
 */
package com.selrorix.ui;

import ru.dalravik.Processor;

public abstract class AbstractFrameSource implements Processor {
  public long startTick;
}
