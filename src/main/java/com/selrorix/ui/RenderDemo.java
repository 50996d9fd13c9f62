/*
 * Renders one note without end. It builds a PresetDefaults root, sends note 60 with velocity 100,
 * then repeatedly processes a two-channel 1024-sample buffer. Each pass gets a TimeContext built
 * from the running position and fixed arguments, and the position advances by 1024.
 */
package com.selrorix.ui;

/**
 * Бесконечный цикл рендеринга одной ноты
 *
 * @see PresetDefaults#processBuffer
 */
public final class RenderDemo {

    public static void main(String[] args) {

        PresetDefaults rootUnit = new PresetDefaults(null, new NullEntity());

        float[][] buffer = new float[2][1024];
        long position = 0;

        rootUnit.sendNote(new MidiNoteEvent(60, 100, true, 1L));
        SettingsHub settings = new SettingsHub();
        while (true) {
            rootUnit.processBuffer(buffer, new ru.dalravik.TimeContext(position, 1024, 48000, 120, false, 0, 0, settings));
            position += 1024;

            // Both channels are zeroed after every pass, so each call receives a cleared buffer.
            FloatArrayUtils.fill(buffer[0], 0);
            FloatArrayUtils.fill(buffer[1], 0);
        }

    }


}
