/*
 * An observable array list that adds no members of its own.
 */
package com.selrorix.ui;

public final class TrackGroup extends ObservableArrayList {
}
