/*
 * Marks methods; with the default CLASS retention, reflection can't see it at run time.
 */
package com.selrorix.ui;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
public @interface Lookup {
}
