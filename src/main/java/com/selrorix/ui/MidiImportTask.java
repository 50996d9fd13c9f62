/*
 * Sends a list of MIDI commands to an output, skipping any already stored in the output's settings
 * text. That text has its line separators removed, is split on a decoded delimiter and is parsed
 * into commands. Unparsable tokens and the parsed count are logged. Each new source command is
 * sent with progress posted to the JavaFX thread, and then the progress stage is hidden and the
 * listener is told of success.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javafx.application.Platform;

import javolution.util.FastTable;

public final class MidiImportTask extends RunnableTask
{
    public final List sources;
    public final MidiOutput output;
    public final Indexed indexed;
    public final StatusListener listener;
    /**
     * When false, type-2 commands are counted as skipped and are not sent.
     */
    public final boolean flag;

    public MidiImportTask(MidiOutput output,
               List                  sources,
               boolean                                flag,
               Indexed           indexed,
               StatusListener                                listener)
    {
        this.output = output;
        this.sources = sources;
        this.flag = flag;
        this.indexed = indexed;
        this.listener = listener;
    }

    @Override
    public void execute() throws Exception
    {
        List list = new FastTable();
        StringTokenizer stringTokenizer = new StringTokenizer(((String) ((StudioSettings) output.deviceRef.get()).bodyText.get()).replace(System.lineSeparator(), ""), ToolbarModel.decode(""));
        while (stringTokenizer.hasMoreTokens())
        {
            String s = stringTokenizer.nextToken();
            try
            {
                list.add(new MidiCommand(s));
            }
            catch (Exception e)
            {
                AppLog.logError(MapUtils.decode("") + s);
            }
        }
        AppLog.logError(ToolbarModel.decode("") + list.size());
        // i counts every source command visited, j the skipped type-2 ones and k those found among
        // the stored commands. All three go to the progress updater.
        int i = 0;
        int j = 0;
        int k = 0;
        Iterator iter = sources.iterator();
        // The labelled loop runs only once: continue iter re-enters the inner while, and the break
        // after it ends the walk.
        iter:
        while (true)
        {
            while (iter.hasNext())
            {
                MidiCommand cp = (MidiCommand) iter.next();
                i++;
                int l = i;
                if (!flag && cp.getType() == 2)
                {
                    j++;
                    continue iter;
                }
                // only commands not already stored are imported
                boolean b = false;
                for (Object item : list)
                {
                    if (((MidiCommand) item).equals(cp))
                    {
                        k++;
                        b = true;
                        break;
                    }
                }
                if (!b)
                {
                    output.sendCommand(cp, indexed);
                    Platform.runLater(new ProgressUpdater(this, l, k, j));
                    try
                    {
                        // Pauses 8 ms after each send. An interrupt is printed and the loop
                        // carries on.
                        Thread.sleep(8);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            break;
        }
        Platform.runLater(() -> output.progressStage.hide());
        // Success is reported even when every token failed to parse or nothing was sent.
        listener.onStatus(true, null);
    }
}
