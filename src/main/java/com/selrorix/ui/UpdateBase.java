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

    private boolean last;

    // The chain marks its final update before running it.
    public void setLast(final boolean last) {
        this.last = last;
    }

    public void apply() {
        apply(this.last);
    }
    
} // class
