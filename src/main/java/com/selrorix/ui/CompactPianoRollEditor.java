/*
 * Adds nothing to PianoRollEditor: the constructor passes every argument straight to it, in the
 * same order.
 */
package com.selrorix.ui;

import java.io.File;

import ru.telledor.binding.ParameterRegistry;

public final class CompactPianoRollEditor extends PianoRollEditor {

   public CompactPianoRollEditor(
      DeviceModel model, Playback playback, SampleBrowser sampleBrowser, DeviceInfo messageSink, JS localizer, ValueSupplier settingsProvider, File recordDir, ParameterRegistry context
   ) {
      super(model, playback, sampleBrowser, messageSink, localizer, settingsProvider, recordDir, context);
   }
}
