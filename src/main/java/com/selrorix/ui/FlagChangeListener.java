/*
 * Abstract JavaFX ChangeListener base that carries a public boolean flag set at construction;
 * subclasses supply changed and can read or update the flag.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;

public abstract class FlagChangeListener<T> implements ChangeListener<T>
{
    public boolean flag;

    public boolean getFlag()
    {
        return this.flag;
    }

    public FlagChangeListener(boolean flag)
    {
        this.flag = flag;
    }
}
