/*
 * Task that stores 1.5 times the process CPU load, capped at 1.0, as the curve's value and then
 * refreshes the curve's chart.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.MathUtils;
import com.selrorix.ui.RunnableTask;

final class CpuLoadTask extends RunnableTask
{
	final Curve curve;

	CpuLoadTask(Curve aCurve)
	{
		super();
		curve = aCurve;
	}

	@Override
	public void execute() throws Exception
	{
		// For example, a load of 0.4 gives 0.6, and a load of 0.8 gives 1.2, which is capped to
		// 1.0.
		curve.setValue((float)MathUtils.minDouble(1.0, 1.5 * curve.osBean.getProcessCpuLoad()));
		curve.chart.refresh();
	}
}
