/*
 * Parses a value and a limit: when the marker is present the string is split and both parts become
 * value and limit, otherwise the whole string is the value and the limit is 100.
 */
package com.selrorix.ui;

public final class PercentRange
{
    public int value, limit;

    public PercentRange(final String string)
    {

        if (string.contains(CellLayout.decode("")))
        {

            final String[] index = string.split(DialogLauncher.decode(""));
            // Integer.parseInt throws NumberFormatException for any part that is not an integer.
            value = Integer.parseInt(index[0]);
            limit = Integer.parseInt(index[1]);

        } else
        {
            value = Integer.parseInt(string);
            limit = 100;
        }
    }
}
