/*
 * Checks that TransposeSetter adds its shift to the offset of a note in a PresetPanel's store
 * while the note's length stays unchanged.
 */
package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.ClipRegion;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.NoteKind;
import com.selrorix.ui.PresetPanel;
import com.selrorix.ui.ScaleNote;
import com.selrorix.ui.StageFactory;
import com.selrorix.ui.TransposeSetter;

@Timeout(60)
class TransposeSetterTest {

	// the preset panel's shift control moves the velocity of the pattern's notes and keeps their length
	@Test
	void shiftingMovesTheVelocityAndKeepsTheLength() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			// The window's stages are set before PresetPanel is built.
			window.stages = new StageFactory(null, null);
			PresetPanel panel = new PresetPanel(window);
			ClipRegion note = panel.getStore().putEvent(0, 100, 12, new ScaleNote(NoteKind.PLAIN, 60, 0), false);
			new TransposeSetter(panel).set(5);
			// 100 + 5 gives 105, and the length stays 12.
			assertEquals(105, note.getOffset());
			assertEquals(12, note.getLength());
		});
	}
}
