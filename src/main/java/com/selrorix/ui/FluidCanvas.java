package com.selrorix.ui;

import javafx.scene.canvas.Canvas;

public final class FluidCanvas extends Canvas {
}
