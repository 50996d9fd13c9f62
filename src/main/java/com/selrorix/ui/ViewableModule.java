package com.selrorix.ui;

import java.util.Collection;

import javafx.scene.Node;
import javafx.scene.paint.Color;

public class ViewableModule extends AbstractDevice {
    private AbstractParameter parameter=null;

    public ItemContext getContext() {
        return ItemContext.MODULE;
    }           

    public Color getColor() {
        return Color.web(ModuleColors.decode((Object) ""));
    }

    public Collection getChildren() {
        return null;
    }

    public Node getView() {
        return null;
    }

    public AbstractParameter getParameter() {
        return parameter;
    }

    public ViewableModule(DeviceModel o, Playback parent) {
        super(o, parent);
    }

    public void setParameter(AbstractParameter nameProperty2) {
        parameter=nameProperty2;
    }

    @Override
    public void reset() {
        if(getParameter()!=null)
            getParameter().commit();
        super.reset();
    }
}
