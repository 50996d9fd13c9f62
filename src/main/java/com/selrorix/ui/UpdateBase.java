package com.selrorix.ui;

public abstract class UpdateBase 
{
    public int addr;
    public int offset;

    public UpdateBase(final int addr) {
        this.addr = addr;
    }
    
    public abstract void apply(final boolean overwrite);
    public abstract void release();
    
} // class
