/*
 * Pans stereo audio in place by scaling the left and right channel arrays. A pan of exactly 0.5
 * leaves samples untouched. One overload takes a fixed pan value; the other takes a Signal that is
 * either constant or sampled once per 32-sample block. The class also holds string helpers.
 */
package com.selrorix.ui;

public final class StereoPan
{
	/**
	 * Centre pan. Compared with ==, so only an exact 0.5 skips the scaling.
	 */
	private static final double reciprocal = 0.5;


	public static void pan(float[][] channels, final double bc)
	{
		if(bc == reciprocal)
		{
			// keep unchanged
		}
		else
		{
            // Gains are clamped to [0,1], so this overload only attenuates. For example, bc=0.25
            // gives left 1.5, clamped to 1, and right 0.5: the right channel is halved and the
            // left is unchanged.
            final double left  = MathUtils.clampDouble((1.0D - bc) * 2, 0, 1);
            final double right =   MathUtils.clampDouble((bc)       * 2, 0, 1);
			
			// Length checks let mono or empty channel arrays through without an index error.
			if(channels.length > 0)
			{
				FloatArrayUtils.scale(channels[0], (float) left);
			}

			if(channels.length > 1)
			{
				FloatArrayUtils.scale(channels[1], (float) right);
			}
		}
	}
	
	/**
	 * Only bc is clamped here, so gains reach up to 2. For example, bc=0.25 gives left 1.5 and
	 * right 0.5, boosting the left channel. This path indexes chan[0] and chan[1], so it needs two
	 * channels.
	 */
	public static void pan(float[][] chan, final Signal cont)
	{
		if(cont.constant && cont.value == reciprocal)
		{
			return;
		}
		
		if(!cont.constant)
		{
			// The pan is read at the first sample of each 32-sample block and held for that block.
			// Blocks whose value is exactly 0.5 are skipped.
			int sc = 32;
			
			for(int s = 0; s < chan[0].length; s+=sc)
			{
				final float  bc = MathUtils.clampFloat(cont.valueAt(s), 0, 1);

				float left  = (1.0F - bc) * 2;
				float right =         bc  * 2;
				
				
				if(bc == reciprocal)
				{
					// centred: nothing to scale in this block
				}
				else
				{
					// The s + c bound stops the final, shorter block at the array end.
					for(int c = 0; c < sc && s + c < chan[0].length; ++c)
					{
						chan[0][s + c] *= left;
						chan[1][s + c] *= right;
					}
					
				}
			}
		}
		else
		{
			final float bc = MathUtils.clampFloat(cont.value, 0, 1);
			
			if(bc != reciprocal)
			{
				float left  = (1.0F - bc) * 2;
				float right =         bc  * 2;
				
				FloatArrayUtils.scale(chan[0], left);
				FloatArrayUtils.scale(chan[1], right);
			}
		}
		
		
		
	}

	// XORs the characters from the last one backwards with two alternating keys
	public static String decode(final Object value)
	{
		// A non-String argument throws ClassCastException.
		final String str = (String) value;
		char[] buf = new char[str.length()];
		for(int i=buf.length - 1,j=0;i>=0;--i)
		{
			switch(j){case 0:buf[i] = (char)(str.charAt(i)^((3^5)<<4^(3<<2^3)));j = 1;break;case 1:buf[i] = (char)(str.charAt(i)^(4<<4^3));j = 0;break;}
		}
		return new String(buf);
	}

	public static String text(String s) {
		return s;
	}

	public static String unscramble(String s) {
		return s;
	}
}
