package com.selrorix.ui;

// A choice among the items of a ChoiceSlider: the chosen item and its index in the list.
public class ParameterEntry {
    public final Object source;
    public final ChoiceSlider level;
    public final SharedProperty value;
    public final BoundListProperty name;
    public final BoundListProperty items;

    public ParameterEntry(Object source, ChoiceSlider level) {
        this.source = source;
        this.level = level;
        this.value = new SharedProperty(source);
        // name and items are one object, bound to value and to the slider's item list.
        this.name = new BoundListProperty(this.value, level.items);
        this.items = this.name;
    }

    public ParameterEntry(BoundListProperty name, Object source, ChoiceSlider level) {
        this.source = source;
        this.level = level;
        // Shares the given binding's source property, so every entry built from it sees the same
        // choice.
        this.value = name.source;
        this.name = name;
        this.items = name;
    }
}
