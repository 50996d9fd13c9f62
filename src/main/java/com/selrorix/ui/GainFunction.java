/*
 * Maps one float sample, given its TimeContext, to a new float.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public interface GainFunction {
	float apply(float sample, TimeContext context);
}
