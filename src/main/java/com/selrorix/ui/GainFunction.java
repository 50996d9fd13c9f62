package com.selrorix.ui;

import ru.dalravik.TimeContext;

public interface GainFunction {
	float gain(float sample, TimeContext context);
}
