/*
 * Two audio output states: loaded and prepared.
 */
package com.selrorix.ui;

public enum AudioOutput {
    LOADED,
    PREPARED
}
