/*
 * Builds the seven parameter controls for one processor. Each ParamControl gets the shared
 * context, a default value, a ParameterModel with a range from 0 to a maximum in steps of 1.0, a
 * MIDI patch message numbered from 105 to 111, and a label. Field initializers run right after the
 * superclass constructor, so context and volumeParam exist before the constructor body creates the
 * other six.
 */
package ru.dalravik;

import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.Converters;
import com.selrorix.ui.Deobfuscator;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.TaskScheduler;
import com.selrorix.ui.ToolbarModel;

public final class ParameterBank extends Deobfuscator {

        /**
         * Instance initializers run after super(config) returns, so this copies the owner field as
         * the superclass left it. This line must stay above volumeParam, whose initializer reads
         * context.
         */
        final BufferProcessor context = owner;

        public ParameterBank(BufferProcessor config){
            super(config);

            pitchParam = new ParamControl(
               context,
               64.0f, // default value 50%
               new ParameterModel (
                    TaskScheduler.decode(""),
                    0.0, 127, 1.0),
               new MidiPatchMessage(106),
               ToolbarModel.decode("")
            );

            // The stored range is 0 to 127 with default 64. With the -64 display offset, the
            // default shows as 0 and the range as -64 to 63.
            tuneParam = new ParamControl(
               context,
               64.0f, // default value 50%
               new ParameterModel(
                    TaskScheduler.decode(""),
                    0.0, 127.0, 1.0,
               // shown with an offset of -64
                    Converters.create("", -64)),
               new MidiPatchMessage(107),
               ToolbarModel.decode("")
            );

            // This one has six whole-number settings, 0 to 5, with default 3, shown through a
            // converter created with 1 where tuneParam uses -64.
            reverbParam = new ParamControl(
               context,
               3.0f,
               new ParameterModel (
                    TaskScheduler.decode(""),
                    0.0, 5.0, 1.0,
                    Converters.create("", 1)),
               new MidiPatchMessage(108),
               ToolbarModel.decode("")
            );

            filterParam     = new ParamControl(
               context,
               127.0f, // default max
               new ParameterModel (
                    TaskScheduler.decode(""),
                    0.0,
                    127,
                    1.0),   // increment
               new MidiPatchMessage(109),
               ToolbarModel.decode("")
            );

            // The default of 50 differs from the 64 used by the pitch, tune and gain controls on
            // the same 0 to 127 range.
            panParam = new ParamControl(
               context,
               50.0f,
               new ParameterModel(
                    TaskScheduler.decode(""),
                    0.0, 127, 1.0),
               new MidiPatchMessage(110),
               ToolbarModel.decode("")
            );

            gainParam        = new ParamControl(
               context,
               64.0f, // default mid-point 50%
               new ParameterModel(
                    TaskScheduler.decode(""),
                    0.0,
                    127,
                    1.0),   // increment
               new MidiPatchMessage(111),
               ToolbarModel.decode("")
            );

    } // ParameterBank.<init>()

            /**
             * volumeParam is created by its own initializer, with message 105, before the
             * constructor body runs. The other six stay null until the body assigns them, so they
             * can't be read during super(config).
             */
            ParamControl
                pitchParam,
                volumeParam = new ParamControl(
              context,
            127.0f, // default max
            new ParameterModel(
                 TaskScheduler.decode(""),
              0.0, 127, 1.0),
            new MidiPatchMessage(105),
                ToolbarModel.decode("")
        ),
                    gainParam, filterParam, reverbParam, panParam,
                    tuneParam;

    } // ParameterBank
