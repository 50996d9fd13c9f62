/*
 * Annotation with no members; with no @Retention, it is kept in class files but is not visible
 * through reflection.
 */
package com.selrorix.ui;

public @interface Tagged {
}
