/*
 * Splits the text into two numeric ids and selects the matching track in the name edit field. It
 * looks first for the second id in the field's own song, and otherwise looks inside the item found
 * by the first id in the parent field; each outcome is logged.
 */
package com.selrorix.ui;

public final class ParseAndSelectTask extends RunnableTask {
    public final NameEditField context;
    public final String text;

    public ParseAndSelectTask(NameEditField nameEditField, String str) {
        this.context = nameEditField;
        this.text = str;
    }

    @Override
    public void execute() throws Exception {
        String[] split = this.text.split(SynthSettings.decode(""));
        // Throws NumberFormatException for a non-numeric part, and ArrayIndexOutOfBoundsException
        // when the split yields fewer than two parts.
        long parseLong = Long.parseLong(split[1]);
        AppLog.logError(StreamSocketClient.decode("") + parseLong);
        SequencerTrack findTrack = this.context.track.song.findTrack(parseLong);
        if (findTrack != null) {
            this.context.selection.set(findTrack);
            AppLog.logError(SynthSettings.decode(""));
            return;
        }
        ItemListPane2 findItem = this.context.parentField.findItem(Long.parseLong(split[0]));
        if (findItem != null) {
            this.context.selection.set(findItem.findTrack(parseLong));
            AppLog.logError(StreamSocketClient.decode("") + this.context.selection.get());
            return;
        }
        AppLog.logError(SynthSettings.decode(""));
    }
}
