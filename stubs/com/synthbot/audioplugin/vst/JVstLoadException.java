// Stand-in for JVstHost's load exception (not served by a registry).
package com.synthbot.audioplugin.vst;

public class JVstLoadException extends Exception {
    public JVstLoadException(String message) {
        super(message);
    }
}
