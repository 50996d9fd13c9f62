/*
 * Float parameter over a shared property whose computed value goes through the curve of its
 * factory's owner, or passes unchanged when no factory is set.
 */
package ru.dalravik;

import com.selrorix.ui.SharedProperty;

final class DelegatingFloatFunction extends ru.es.audio.basics.AbstractFloatParameter {
  @Override
  public float computeValue(float value) {
    return factory == null ? value : factory.owner.curve(value);
  }
  
  DelegatingFloatFunction(ProcessorFactory owner, SharedProperty delegate) {
    super(delegate);
    this.factory = owner;
  }
  
  final ProcessorFactory factory;
}
