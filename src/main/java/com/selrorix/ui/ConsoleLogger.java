/*
 * A LabelSink that prints whatever text any of its six setters receives to standard output, one
 * line per call; the label kind is not printed, so lines from different setters look alike.
 */
package com.selrorix.ui;

public final class ConsoleLogger implements LabelSink {
	@Override
	public void setPath(final String x) {
		System.out.println(x);
	}

	@Override
	public void setSummary(final String x) {
		System.out.println(x);
	}

	@Override
	public void setDescription(final String x) {
		System.out.println(x);
	}

	@Override
	public void setName(final String x) {
		System.out.println(x);
	}

	@Override
	public void setHint(final String x) {
		System.out.println(x);
	}

	@Override
	public void setTitle(final String x) {
		System.out.println(x);
	}
}
