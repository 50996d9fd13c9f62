/*
 * Parameter item that saves a NoteKind as the text of its ordinal and restores it by setting the
 * matching constant on the playlist's display property.
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractParameterItem;

public final class EnumParamValue extends AbstractParameterItem
{
    public final PlaylistView playlist;

    public EnumParamValue(PlaylistView playlist, NoteKind source, String name)
{
        super(playlist, source, name);
        this.playlist = playlist;
}

	@Override
    public String toString()
	{
        return "" + ((NoteKind)get()).ordinal();
	}

	@Override
	public void setFromText(String value)
	{
        // Non-numeric text throws NumberFormatException, and an ordinal outside NoteKind.values()
        // throws ArrayIndexOutOfBoundsException.
        playlist.display.set(NoteKind.values()[Integer.parseInt(value)]);
	}
}
