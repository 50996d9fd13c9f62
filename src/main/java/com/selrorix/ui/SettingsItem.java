/*
 * A studio tool whose title, tag name and build output are fixed decoded strings and whose panel
 * build does nothing; its four parameter properties are backed by only three objects.
 */
package com.selrorix.ui;

import ru.telledor.binding.ParameterProperty;

public final class SettingsItem extends StudioToolBase {
    public ParameterProperty primaryText;
    public ParameterProperty secondaryText;
    public ParameterProperty appendSelection, autoSelectRows;
    public ParameterProperty labelText = new ParameterProperty(this, false,
            LabelStrings.decode(""));

    @Override
    public String getTitle() {
        return LabelStrings.decode("");
    }

    @Override
    public String getTagName() {
        return PerfBench.decode("");
    }

    @Override
    public String build(StudioParam ctx) {
        return PerfBench.decode("");
    }

    @Override
    public void build(SelectionController panel) {
    }

    public SettingsItem(ru.es.SelrorixStudio.MainWindow appContext) {
        super(appContext);
        primaryText = new ParameterProperty(this, true, PerfBench.decode(""));
        secondaryText = new ParameterProperty(this, true, LabelStrings.decode(""));
        // labelText is already set here, since field initializers run after super returns and
        // before this body. appendSelection then shares its object with labelText, and
        // autoSelectRows shares its object with primaryText, so a change made through one name
        // shows through the other.
        appendSelection = labelText;
        autoSelectRows = primaryText;
    }
}
