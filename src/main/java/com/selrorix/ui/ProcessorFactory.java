/*
 * Maps CurveKind values to new filter objects and offers observable lists of kinds for selection
 * controls. Both create overloads use the same mapping: BIQUAD and BIQUAD_ALT share one class, and
 * the two SECOND_ORDER kinds share another. The second overload also calls configure with the
 * three given properties.
 */
package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public final class ProcessorFactory {
	/**
	 * Holds every CurveKind; biquadTypes holds only the two biquad and two second-order kinds.
	 */
	public static ObservableList allTypes = FXCollections.observableArrayList(CurveKind.values());
	public static ObservableList biquadTypes = FXCollections.observableArrayList(new CurveKind[]
			{
		CurveKind.BIQUAD,
		CurveKind.SECOND_ORDER,
		CurveKind.BIQUAD_ALT,
		CurveKind.SECOND_ORDER_ALT
			});
	
	/**
	 * Returns a new, unconfigured filter on each call; a null type or any kind outside the seven
	 * branches yields null, so callers must check the result.
	 */
	public static FilterBank2 create(CurveKind type)
	{
		if(type == CurveKind.BIQUAD || type == CurveKind.BIQUAD_ALT)
			return new LowBandFilter();
		else if(type == CurveKind.SECOND_ORDER || type == CurveKind.SECOND_ORDER_ALT)
			return new SecondOrderFilter();
		else if(type == CurveKind.RESONANT3)
			return new ResonantFilter3();
		else if(type == CurveKind.BIQUAD_COEFFICIENTS)
			return new BiquadCoefficients();
		else if(type == CurveKind.PLAIN)
			return new PlainFilter();
		else if(type == CurveKind.RESONANT)
			return new ResonantFilter();
        else if(type == CurveKind.ONE_POLE)
            return new OnePoleCoefficients();
		else
			return null;
	}
	
	/**
	 * Creates the same class as the one-argument create for each kind, then casts to reach its
	 * configure method and binds frequency, q and gain; unmatched kinds return null without using
	 * the properties.
	 */
	public static FilterBank2 create(CurveKind type, BoundFloatProperty frequency, BoundFloatProperty q, BoundFloatProperty gain)
	{
		if(type == CurveKind.BIQUAD || type == CurveKind.BIQUAD_ALT)
		{
			FilterBank2 out = new LowBandFilter();
			((BiquadFilter2)out).configure(frequency, q, gain);
			return out;
		}
		else if(type == CurveKind.SECOND_ORDER || type == CurveKind.SECOND_ORDER_ALT)
		{
			FilterBank2 out = new SecondOrderFilter();
			((SecondOrderFilter)out).configure(frequency, q, gain);
			return out;
		}
		else if(type == CurveKind.RESONANT3)
		{
			FilterBank2 out = new ResonantFilter3();
			((ResonantFilter3)out).configure(frequency, q, gain);
			return out;
		}
		else if(type == CurveKind.BIQUAD_COEFFICIENTS)
		{
			FilterBank2 out = new BiquadCoefficients();
			((BiquadCoefficients)out).configure(frequency, q, gain);
			return out;
		}
		else if(type == CurveKind.PLAIN)
		{
			FilterBank2 out = new PlainFilter();
			((PlainFilter)out).configure(frequency, q, gain);
			return out;
		}
		else if(type == CurveKind.RESONANT)
		{
			FilterBank2 out = new ResonantFilter();
			((ResonantFilter)out).configure(frequency, q, gain);
			return out;
		}
        else if(type == CurveKind.ONE_POLE)
        {
            FilterBank2 out = new OnePoleCoefficients();
            ((OnePoleCoefficients)out).configure(frequency, q, gain);
            return out;
        }
		else
			return null;
	}
}
