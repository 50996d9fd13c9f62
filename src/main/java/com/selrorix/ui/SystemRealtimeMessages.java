/*
 * Holds three prebuilt MIDI system real-time messages for the main window: Stop (0xFC), Timing
 * Clock (0xF8) and Start (0xFA).
 */
package com.selrorix.ui;

import javax.sound.midi.InvalidMidiDataException;

@Deprecated
public final class SystemRealtimeMessages
{
	public ru.es.SelrorixStudio.MainWindow owner;
	public javax.sound.midi.ShortMessage stopMessage, clockMessage, startMessage;

	public SystemRealtimeMessages(ru.es.SelrorixStudio.MainWindow owner)
	{
		this.owner = owner;
		try
		{
			stopMessage = new javax.sound.midi.ShortMessage(0xFC);
			clockMessage = new javax.sound.midi.ShortMessage(0xF8);
			startMessage = new javax.sound.midi.ShortMessage(0xFA);
		}
		catch (InvalidMidiDataException exception)
		{
			// If building a message fails, the exception is printed and any message field not yet
			// assigned stays null.
			exception.printStackTrace();
		}
	}
}
