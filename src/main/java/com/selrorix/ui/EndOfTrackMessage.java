/*
 * A fixed MIDI meta message whose three data bytes are set once in the constructor. Because
 * setMessage always throws InvalidMidiDataException, the bytes cannot be replaced afterward.
 */
package com.selrorix.ui;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;

public final class EndOfTrackMessage extends MetaMessage
{
	@Override
	public void setMessage(int paramInt1, byte[] paramArrayOfByte, int paramInt2) throws InvalidMidiDataException
	{
		String str = LabeledBoxFactory.unmask("");
		throw new InvalidMidiDataException(str);
	}
	
	private EndOfTrackMessage()
	{
		// The buffer is sized here and filled after super returns: 0xFF as a signed byte (-1),
		// meta type 0x2F, then a data length of 0.
		super(new byte[3]);
		
		this.data[0] = -1;
		this.data[1] = 47;
		this.data[2] = 0;
	}

	// Lets other classes reach the private constructor.
	public EndOfTrackMessage(MidiAccessToken paramToken)
	{
		this();
	}
	
}
