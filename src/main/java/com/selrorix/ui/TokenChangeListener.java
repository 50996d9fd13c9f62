/*
 * Parses a settings text into controller entries whenever it changes. The text is split into
 * tokens, each token is split into a key and a value, and each pair is stored as a SharedProperty
 * in the settings map. When the session is ready, the value is also written to the name of the
 * matching control on every selectable track that has a selected output with a device reference.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.StringTokenizer;

import javafx.beans.value.ObservableValue;

import ru.es.SelrorixStudio.MainWindow;

public final class TokenChangeListener extends FlagChangeListener {
  public final MainWindow context;
  public final StudioSettings settings;

  @Override
  public void changed(ObservableValue src, Object oldValue, Object newValue) {
    this.applyTokens(src, (String) oldValue, (String) newValue);
  }

  public TokenChangeListener(StudioSettings settings, boolean id,
      MainWindow context) {
    super(id);
    this.settings = settings;
    this.context = context;
  }

  public void applyTokens(ObservableValue src, String oldValue,
      String newValue) {
    StringTokenizer tokenizer = new StringTokenizer(newValue,
        FocusableControl.get(""));

    while (true) {
      while (tokenizer.hasMoreTokens()) {
        newValue = tokenizer.nextToken();
        if (!newValue.isEmpty()) {
          StringTokenizer attributeTokenizer = new StringTokenizer(newValue, ReflectiveStringDecoder.get(""));
          // Tokens with fewer than two parts are skipped, and any parts beyond the second are
          // ignored.
          if (attributeTokenizer.countTokens() >= 2) {
            String controllerValue = attributeTokenizer.nextToken();
            String valueString = attributeTokenizer.nextToken();

            try {
              MidiCommand ch = new MidiCommand(controllerValue);
              // An existing property is set in place, which keeps the same object in the map.
              if (!this.settings.properties.containsKey(ch)) {
                this.settings.properties.put(ch, new SharedProperty(valueString));
              } else {
                ((SharedProperty) this.settings.properties.get(ch)).set(valueString);
              }

              if (this.context.sessionState.isReady()) {
                Iterator iterator = this.context.documentModel.tracks.iterator();

                while (iterator.hasNext()) {
                  SequencerTrack ut = (SequencerTrack)iterator.next();
                  if ((Boolean) ut.selectable.get() && ut.grid.toolPanel.selected.getValue() != null
                      && ((MidiOutput) ut.grid.toolPanel.selected.getValue()).deviceRef.get() != null) {
                    ParameterControl cell = ut.grid.toolPanel
                        .findControl(new MidiPatchMessage(ch));
                    // Tracks that have no control for this command are skipped.
                    if (cell == null) {
                      continue;
                    }

                    cell.settings.nameProperty.set(valueString);
                  }
                }
              }
            } catch (Exception e) {
              // A failure on one pair is printed, and parsing continues with the next token.
              e.printStackTrace();
            }
            continue;
          }
          continue;
        }
      }

      return;
    }
  }
}
