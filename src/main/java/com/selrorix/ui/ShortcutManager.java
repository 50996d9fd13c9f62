/*
 * Holds two guarded actions and a painter for a main window. The first action increments the
 * zoomLevel setting and shows a notification; the second does the same with scaleFactor and
 * another text, each wrapped in a RunOnceGuard. The constructor builds both guards, stores the
 * window, then creates an OverlayPainter bound to this manager. Two static label tables of four
 * rows by eight entries are built when the class initializes.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class ShortcutManager {

    public ShortcutManager(final MainWindow host) {
		this.firstAction = new RunOnceGuard(() -> {
            ViewUtils.incrementIntProperty(Settings.getInstance().zoomLevel);
            // host is read when the action runs, not when the lambda is built, so assigning host
            // after the guards is fine as long as the actions run after construction.
            ShortcutManager.this.host.notifications
                    .show(WrappedValue.text(""));
        });
		this.secondAction = new RunOnceGuard(() -> {
            ViewUtils.incrementIntProperty(Settings.getInstance().scaleFactor);
            ShortcutManager.this.host.notifications
                    .show(FocusableControl.text(""));
        });
        this.host = host;
        this.initRenderer();
    } 

    private void initRenderer() {
        this.renderer = new OverlayPainter(this);
    }

    
  
       
    		  public RunOnceGuard firstAction;
           public RunOnceGuard secondAction;
        
        
        public Painter renderer;
        
        
        public int selected  = 0;
        
        public MainWindow host;

        
    	
    	
    	
    	
    	
        /**
         * Static initializers call the text methods when the class first initializes; rows 0 and 2
         * hold empty strings at positions 0, 3 and 7.
         */
        private static final String[][] labelsA = {
            {"", WrappedValue.text(""), FocusableControl.text(""), "", WrappedValue.text(""),
                    FocusableControl.text(""), WrappedValue.text(""), ""},
            {FocusableControl.text(""), WrappedValue.text(""), FocusableControl.text(""),
                    WrappedValue.text(""), FocusableControl.text(""),
                    WrappedValue.text(""), FocusableControl.text(""), WrappedValue.text("")},
            {"", FocusableControl.text(""), WrappedValue.text(""), "",
                    FocusableControl.text(""), WrappedValue.text(""), FocusableControl.text(""), ""},
            {WrappedValue.text(""), FocusableControl.text(""),
                    WrappedValue.text(""), FocusableControl.text(""),
                    WrappedValue.text(""), FocusableControl.text(""),
                    WrappedValue.text(""), FocusableControl.text("")}
        };
    	
    	
        /**
         * Holds the same entries, row by row, as labelsA.
         */
        private static final String[][] labelsB = {
                {"", WrappedValue.text(""), FocusableControl.text(""), "", WrappedValue.text(""), FocusableControl.text(""),
                        WrappedValue.text(""), ""},
                {FocusableControl.text(""), WrappedValue.text(""), FocusableControl.text(""),
                        WrappedValue.text(""), FocusableControl.text(""), WrappedValue.text(""), FocusableControl.text(""),
                        WrappedValue.text("")},
                {"", FocusableControl.text(""), WrappedValue.text(""), "",
                    FocusableControl.text(""), WrappedValue.text(""), FocusableControl.text(""), ""},
                {WrappedValue.text(""), FocusableControl.text(""),
                    WrappedValue.text(""), FocusableControl.text(""),
                    WrappedValue.text(""), FocusableControl.text(""),
                    WrappedValue.text(""), FocusableControl.text("")}
            };
    	
    	
}
