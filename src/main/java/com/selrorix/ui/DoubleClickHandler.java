/*
 * Mouse handler that sets a parameter control's level back to its stored last value when the
 * control is double clicked.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class DoubleClickHandler implements EventHandler<MouseEvent>
{
    public final ScaleSelector owner;
    public final NodeFactory handler;
    public final ParameterControl control;

    public DoubleClickHandler( ScaleSelector owner, NodeFactory handler, ParameterControl control )
    {
        this.owner = owner;
        this.handler = handler;
        this.control = control;
    }

    @Override
    public void handle( MouseEvent $evt )
    {
        // handle only forwards to onClick, which can also be called directly with an event.
        this.onClick( $evt );
    }

    /**
     * The click count must be exactly 2, so a single click does nothing, and neither does a third
     * rapid click with count 3.
     */
    public void onClick( MouseEvent $evt )
    {
        // A double click restores the control's stored value
        if ( $evt.getClickCount() == 2 )
        {
            this.control.level.setValue( this.control.lastValue );
        }
    }
}
