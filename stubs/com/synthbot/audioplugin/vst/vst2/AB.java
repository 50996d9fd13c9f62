// Stand-in for JVstHost's plug-in listener (not served by a registry): the callbacks a host sends to its listener.
package com.synthbot.audioplugin.vst.vst2;

import javax.sound.midi.ShortMessage;

public interface AB {
    void anyValidIdentifierName(JVstHost2 host, int arg1, int arg2, int arg3, int arg4);

    void anyValidIdentifierName(JVstHost2 host, ShortMessage message);

    void g(JVstHost2 host, int arg1);

    void anyValidIdentifierName(JVstHost2 host, int index, float value);

    void anyValidIdentifierName(JVstHost2 host, int value);
}
