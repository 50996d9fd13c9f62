/*
 * Builds the waveform tables once, on the first getInstance call. Tables parsed line by line from
 * a text resource are keyed by their order, and a generated sawtooth and triangle are added. Each
 * table becomes a PyramidSmoother owned by this bank.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/** Here we store the waveform data parsed from text resources
 *
 */
public final class WaveTableBank {
	public static WaveTableBank getInstance() {
		return instance == null
			       ? instance = new WaveTableBank()
			       : instance;
	}

	private WaveTableBank() {
		try {
			String waveTableData = IoUtils.readResource(getClass(), DirectFloatBuffer.unscramble(""));
			StringTokenizer sampleCategorizer = new StringTokenizer(waveTableData, System.lineSeparator());

			// Keys run 0, 3, 4, 5 and so on, because after the first table the counter jumps to 3.
			int tableCounter = 0;

			while(sampleCategorizer.hasMoreTokens()) {
				String table = sampleCategorizer.nextToken().trim();
				if(table.isEmpty()) {
					continue;
				}

				String[] indexed = table.split(VoiceEnvelope.unscramble(""));

				float[] times = new float[indexed.length];

				int index_g = 0;

				// Values are stored in reverse order
				for(String num : indexed) {

					int ind = indexed.length - 1 - index_g;
					times[ind] = Float.parseFloat(num);
					index_g ++;
				}

				// A table with fewer than two values, or any number that fails to parse, throws
				// into the catch, which prints the error and stops reading further lines. The
				// sawtooth and triangle tables are still built.
				if(times.length <= 1) {
					throw new Exception(DirectFloatBuffer.unscramble("") + tableCounter);
				}

				tablesByIndex.put(tableCounter, new PyramidSmoother(this, tableCounter, 48.0F, times));

				if(tableCounter == 0) {
					tableCounter = 3;
				} else {
					tableCounter++;
				}
			}

			AppLog.logError(VoiceEnvelope.unscramble("") + tableCounter);

		} catch(Exception ex) {
			ex.printStackTrace();
		}

		float[] time = new float[4096];

		for(int i = 0; i < 4096; i++) {
			// The ramp goes from -1 at i=0 to just under 1 at i=4095.
			time[i] = (i / 2048.0F - 1.0f);
		}

		sawtoothTable = new PyramidSmoother(this, -1, 60.0F, time);

		time = new float[4096];

		for(int i = 0; i < 4096; i++) {
			double doo = 2.5;
			double index = (i / 2048.0F - 1.0f);
			index += doo;
			// Traced values: i=0 gives 0, i=1024 gives -1, i=2048 gives 0, and i=3072 gives 1.
			index = (index % 2) - 1;
			if(index >= 0) {
				index = 0.5 - index;
			} else {
				index = 0.5 + index;
			}

			time[i] = ((float)index * 2);

		}

		triangleTable = new PyramidSmoother(this, -1, 60.0F, time);
	}

	private static WaveTableBank instance;

	public Map<Integer, PyramidSmoother> tablesByIndex = new HashMap();

	public PyramidSmoother sawtoothTable;

	public PyramidSmoother triangleTable;
}
