package com.selrorix.ui;

/** A value with an adjustable amount and a number of steps. */
public interface Adjustable
{    
    int    getSteps();
    void   setSteps(int steps);
    float  getAmount();
    void   setAmount(float level);
}
