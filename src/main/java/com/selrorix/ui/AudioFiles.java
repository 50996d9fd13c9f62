/*
 * Reports whether a path is a regular file from which javax.sound can read an audio format; any
 * exception while reading counts as not audio.
 */
package com.selrorix.ui;

import java.io.File;

import javax.sound.sampled.AudioSystem;

public final class AudioFiles {

    public static boolean isAudioFile(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        try {
            AudioSystem.getAudioFileFormat(file);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
