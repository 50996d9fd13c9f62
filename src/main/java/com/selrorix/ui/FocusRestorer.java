/*
 * Restores the selection and keyboard focus for an ItemGroup. It refreshes the group's selection
 * and, when the dark theme setting is off, makes the group the project's selected item and clears
 * its pending item. Last, it focuses the group's track header if there is one.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.Settings;

public final class FocusRestorer
{
            public void run()
            {
                group.updateSelection();
                // The setting holds a Boolean, so it must be non-null or the unboxing throws.
                if(!((Boolean)Settings.getInstance().useDarkTheme.get()).booleanValue())
                {
                    group.project.selected.set(group);
                    group.project.pending.set(null);
                }
                // Focus is requested last, after the selection and project state are updated, and
                // only when a header exists.
                if(ItemGroup.trackHeaderOf(group) != null)
                    ItemGroup.trackHeaderOf(group).requestFocus();
            }

            public final ItemGroup group;
            
            public FocusRestorer(ItemGroup buildcontrol)
            {
                group = buildcontrol;
            }
}
