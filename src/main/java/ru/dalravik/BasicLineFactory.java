/*
 * Extends AudioNode2 so that every parameter it creates is a DivisorProcessor, and keeps a
 * MidiControlModule reference next to the values passed to the superclass constructor.
 */
package ru.dalravik;

import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.DivisorProcessor;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.AudioNode2;
import com.selrorix.ui.SharedProperty;

import ru.es.audio.basics.AbstractFloatParameter;

final class BasicLineFactory extends AudioNode2
{
  @Override
  public AbstractFloatParameter createParameter(SharedProperty name)
  {
    // Every name handed in gets a DivisorProcessor built with 1.0 as its second argument.
    return new DivisorProcessor(name,1.0);
  }

  final MidiControlModule module;

  BasicLineFactory(MidiControlModule module,BufferProcessor buffer,float value,ParameterModel day,MidiPatchMessage message,String text)
  {
    super(buffer,value,day,message,text);
    this.module = module;
  }
}
