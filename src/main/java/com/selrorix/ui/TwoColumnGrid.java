/*
 * Grid pane whose columns each take 50 percent of the width. The two-node constructor builds two
 * columns and puts one node in each, in row 0.
 */
package com.selrorix.ui;

import javafx.scene.Node;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;

public final class TwoColumnGrid extends GridPane  {
    public TwoColumnGrid(int columns) {
        super();
        int index = 0;
        while(index < columns) {
            ColumnConstraints con = new ColumnConstraints();
            con.setPercentWidth(50);
            getColumnConstraints().add(con);
            index++;
        }
    }
    /**
     * addLeft and addRight both use row 0, so repeated calls put nodes into the same cell.
     */
    public void addRight(Node child) {
        add(child, 1, 0);
    }
    public void addLeft(Node child) {
        add(child, 0, 0);
    }
    
    public TwoColumnGrid(Node left, Node right) {
        this(2);
        addLeft(left);
        addRight(right);
    }
}
