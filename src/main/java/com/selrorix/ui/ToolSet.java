/*
 * Creates three tools in a fixed list order, each given a reference back to this set.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

public final class ToolSet {
	public List tools = new ArrayList();

	public ToolSet() {
        tools.add(new CapacityRule(this));
        tools.add(new BottomRowBuilder(this));
        tools.add(new RuleSetThree(this));
	}
}
