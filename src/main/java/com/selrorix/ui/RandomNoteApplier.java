/*
 * Runs as a task that clears the owner's segment store and refills it with random notes set by the
 * handler's controls. It first builds a pool of candidate notes, either from the track's playlist
 * or from a random subset of a scale's intervals or of semitones 0 to 10. It then walks the
 * measures in fixed tick steps, adding a note at each step when a percent roll passes.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

/** Applies randomized notes to the segments according to UI settings. */
public final class RandomNoteApplier extends RunnableTask
{
    public final SettingsClickHandler handler;
    public  RandomNoteApplier(SettingsClickHandler handler)
    {
        super();
        this.handler = handler;
    }

    @Override public void execute() throws Exception
    {
        // When enabled outside SCALE mode, a random registered scale replaces the toolbar
        // selection before the selection is read below.
        if (handler.enabledBox.isSelected() && handler.modeChoice.getValue() != FillMode.SCALE)
            handler.owner.host.toolbar.selection.set(RandomUtil.pickOne(CollectionUtils.toList(ScaleRegistry.getInstance().scaleByKey.values())));
        SegmentStore segments;
        (segments = handler.owner.getStore()).clear();
        int frequency = handler.scaleSlider.valueProperty.getValue().intValue();	// percent frequency
        // Lower and upper bounds passed to RandomUtil.nextInt to draw each note's second addNote
        // argument.
        int random[] = { handler.rootSlider.valueProperty.getValue().intValue(), handler.velocitySlider.valueProperty.getValue().intValue()};
        ScaleNote scales[] = null;
        List<ScaleNote> choices;
        if (handler.modeChoice.getValue() == FillMode.SCALE)
            choices = CollectionUtils.toList (handler.owner.track().getPlaylist().items);
        else
        {
            // Number of candidate notes to draw in non-SCALE modes.
            int extraCount = (handler.modeChoice.getValue()).count;
            choices = new ArrayList<>();
            if (handler.owner.host.toolbar.selection.get() == null)
            {
                // With no scale selected, each note is 60 plus a random offset plus an interval
                // plus 12 per durationSlider step, e.g. offset 2, interval 3, slider 1 gives 77.
                int offset = RandomUtil.nextInt(-4, 4);
                List<Integer> list1 = CollectionUtils.arrayToList(new Integer[ ] { 0, 1, 2, 3, 4, 5,6,7,8, 9, 10});
                for (int i : RandomUtil.pickSubset(list1, extraCount, null))
                    choices.add(new ScaleNote(60 + offset + i + 12 * (handler.durationSlider.valueProperty.getValue().intValue())));
            }
            else
            {
                List<Integer> list1 = CollectionUtils.intListOf( ((ScaleDefinition) handler.owner.host.toolbar.selection.get()).intervals);
                for (int i : RandomUtil.pickSubset(list1, extraCount, null))
                    choices.add(new ScaleNote(60 +  i + 12 * (handler.durationSlider.valueProperty.getValue().intValue())));
            }
        }
        int advance = ((ru.dalravik.CurveMath) handler.typeChoice.getValue()).step;
        AppLog.logError(TextDecoder.decode("") + advance);
        // 192 ticks per measure; with advance 48 and 4 measures, steps fall at 0, 48, up to 720.
        for (int stamp = 0 ; stamp < (segments.getMeasureCount() * 192); stamp += advance)
            if (RandomUtil.nextInt(0, 100) <= frequency) // chance in percent for each step
            {
                int adv = advance;
                // The note length is halved when nextInt(0, 1) returns 1, e.g. 48 becomes 24, with
                // integer division dropping any remainder.
                if (RandomUtil.nextInt(0, 1) == 1) adv /= 2;
                segments.addNote(stamp,RandomUtil.nextInt(random[0], random[1]), adv, (ScaleNote) RandomUtil.pickOne(choices), false);
            }
    }
}
