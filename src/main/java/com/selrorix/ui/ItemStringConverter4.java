/*
 * Gives sequencer tracks a text form for JavaFX controls: a track shows as its pattern name, and
 * null shows as a text from IndexController.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

public final class ItemStringConverter4 extends StringConverter<SequencerTrack>
{

public final DynamicsPanel panel;

    public ItemStringConverter4(final DynamicsPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public String toString(final SequencerTrack pattern) {
        return describe(pattern);
    }

    @Override
    public SequencerTrack fromString(final String string) {
        return parseItem(string);
    }

    public SequencerTrack parseItem(final String string) {
        return null;
    }

    public String describe(final SequencerTrack pattern) {
        // The null check lets an empty selection show a placeholder instead of throwing.
        if (pattern == null) {
            return IndexController.text("");
        }

        return pattern.getPatternName();
    }

}
