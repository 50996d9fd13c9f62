/*
 * Supplies the object an action should target: the track held in the main window's status property
 * when that track's mode is active, otherwise the track's song.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class ActiveTargetProvider implements ValueSupplier {
   public final ButtonStyleCodec source;
   public final MainWindow window;

   public ActiveTargetProvider(ButtonStyleCodec source, MainWindow window) {
      this.source = source;
      this.window = window;
   }

   @Override
   public XmlSerializable2 get() {
      // The property is read three times, and each read must yield a SequencerTrack or the cast
      // fails.
      return ((TrackState)((SequencerTrack)this.window.statusProperty.get()).mode.get()).active?(XmlSerializable2)this.window.statusProperty.get():((SequencerTrack)this.window.statusProperty.get()).song;
   }
}
