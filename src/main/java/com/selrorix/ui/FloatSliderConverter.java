/*
 * Choice control over a map's keys: the offered items are the key set as a list, and a selection
 * is passed as a float to the panel's parameter-change handler for the stored control.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.Map;

import javafx.beans.property.Property;
import javafx.util.StringConverter;

public final class FloatSliderConverter extends ConvertedPropertyControl {

    public FloatSliderConverter(MenuBuilder a, Property a1, StringConverter a2, Map map, ParameterControl qc) {
        super(a1, a2);
        binding = a;
        valueMap = map;
        control = qc;
    }

    public void setValue(Float float1) {
        binding.panel.onParameterChanged(control, float1.floatValue(), true, true, true);
    }

    @Override
    public void onSelected(Object a) {
        // Selected items must be Float; a null selection throws NullPointerException when
        // floatValue is called.
        setValue((Float) a);
    }

    @Override
    public List getItemList() {
        return CollectionUtils.toList(valueMap.keySet());
    }

    public final MenuBuilder binding;
    public final Map valueMap;
    public final ParameterControl control;
}
