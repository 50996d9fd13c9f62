/*
 * Merges two float levels into one result, with the rule left to implementations.
 */
package com.selrorix.ui;

public interface Combiner 
{
    float combine(float level1, float level2);
}
