package com.selrorix.ui;

import javolution.util.FastTable;

public final class TrackGroup extends FastTable {
}
