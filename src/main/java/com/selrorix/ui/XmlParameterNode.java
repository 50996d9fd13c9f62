package com.selrorix.ui;

import javafx.beans.property.Property;

import org.jdom2.Element;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;

/**
 * Node for parameter operations in the XML structure.
 * 
 * This class represents a parameter within the XML structure. When loaded
 * with a non-zero value it converts that value and applies it to the
 * editor's patch volume.
 */
public final class XmlParameterNode extends XmlNodeBase {

    /** The piano roll editor component */
    public final PianoRollEditor editor;

    /**
     * Constructs a new XmlParameterNode with the specified properties.
     * 
     * @param editor The piano roll editor
     * @param o The Property containing the parameter value
     * @param name The name of the parameter
     */
    public XmlParameterNode(PianoRollEditor editor, Property o, String name) {
        super(o, name);
        this.editor = editor;
    }

    /**
     * Determines if this node should be skipped during processing.
     * Always returns false for parameter nodes as they should always be processed.
     * 
     * @return Always false
     */
    @Override
    public boolean isSkipped() {
        return(false);
    }

    @Override
    public void load(Element element) {
        super.load(element);
        if(((Float) this.property.getValue()) == 0) return;

        double amp = AudioMath.normalizedPower(((Float) this.property.getValue()) / 127, 0, 2., NormalizingPow.Pow2);
        float gain = AudioMath.toFloatInterpolated(amp, 0, 4., NormalizingPow.Pow2);
        ((ChildContainerNode) this.editor.volumeKnob).control.setFloat(gain);
        AppLog.logError(FocusableControl.decode("") + this.property.getValue() + UiHelpers.decode("") + amp + FocusableControl.decode("") + gain);
    }

    @Override
    public Element createNode(String s) {
        return null;
    }
}
