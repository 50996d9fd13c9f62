/*
 * A VoiceEnvelope2 whose table fill does nothing. It forwards its three nodes and three controls
 * to the base class and keeps the owning SynthPanel2.
 */
package ru.dalravik;

import com.selrorix.ui.ChildContainerNode;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.VoiceEnvelope2;

final class OwnedNode extends VoiceEnvelope2 {

    @Override
    public void fillTable(float[] buffer) {
        // no processing of its own
    }

    final SynthPanel2 synth;

    OwnedNode(SynthPanel2 panel2, ChildContainerNode m, ChildContainerNode mm, ChildContainerNode a, ParamControl d1, ParamControl decay1, ParamControl attack) {
        super(m, mm, a, d1, decay1, attack);
        this.synth = panel2;

    }
}
