/*
 * AudioNode2 subclass that keeps a reference to an Owner. Whenever the base asks for a parameter
 * built over a shared property, it supplies a DivisorProcessor with a factor of 1.0.
 */
package ru.dalravik;

import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.DivisorProcessor;
import com.selrorix.ui.AudioNode2;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.SharedProperty;

final class GainAdapter extends AudioNode2 {

    final Owner owner;

    GainAdapter(Owner owner, BufferProcessor config, float load, ParameterModel model, MidiPatchMessage address,  String name) {
        super(config, load, model, address, name);
        this.owner = owner;
    }

    @Override
    public ru.es.audio.basics.AbstractFloatParameter createParameter(SharedProperty property) {
        // A new DivisorProcessor is built on every call; nothing here caches it.
        return new DivisorProcessor(property, 1.0);
    }
}
