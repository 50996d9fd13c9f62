/*
 * Turns numbers into label text for JavaFX controls: zero shows as "Off", any other value as one
 * fixed unmasked string, and parsing text back always returns null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class NumberLabelConverter extends StringConverter<Number>
{
	 public NumberLabelConverter()
	 {}
	 
	 /** {@inheritDoc} */
     @Override
     public String toString(final Number value)
     {
         return formatNumber(value);
     }

     /** {@inheritDoc} */
     @Override
     public Number fromString(final String string)
     {
         return parseNumber( string);
     }
     
     public Number parseNumber( String value )
 	{
 		return null;
 	}
 	
 	public String formatNumber(final Number value)
 	{
 	    // intValue truncates toward zero, so 0.7 and -0.7 also count as zero and print "Off".
 	    if( value.intValue() == 0 )
 	        return "Off";
 	    else
 	        return VariationSequence.unmask("");
 	}
}
