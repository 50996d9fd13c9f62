/*
 * A JavaFX Label with several constructors that set or bind its text and add CSS style classes
 * chosen by an enum. The CaseMode constructors also upper-case the text for SECOND and THIRD.
 * IconKind constructors add at most one class and stop at the first match. LabelTone constructors
 * first apply the icon class, then add one tone class. Style names come from ItemCollector and
 * Genome; an unmatched or null enum adds nothing.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;

public final class StyledLabel extends Label {

    /**
     * Goes through the non-bold constructor, so no inline style is set, then appends each given
     * style class in order.
     */
    public StyledLabel(String text, String... styles){
        this(text);
        this.getStyleClass().addAll(styles);
    }

    /**
     * Bold sets an inline style rather than a style class, so a later setStyle call replaces it.
     */
    public StyledLabel(String text, boolean bold){
        super(text);
        if(bold){
            this.setStyle(ItemCollector.styleName(""));
        }
    }

    /**
     * The text is bound to the property, so it follows the property and cannot be set directly
     * while bound.
     */
    public StyledLabel(Property observable){
        this.textProperty().bind(observable);
    }

    /**
     * The label starts empty, and the text is set only at the end, after any upper-casing. A null
     * text with mode SECOND or THIRD throws NullPointerException.
     */
    public StyledLabel(String text, CaseMode mode){

        if(mode == CaseMode.FIRST){
            getStyleClass().addAll(Genome.styleClassName(""), ItemCollector.styleName(""));
        }
        if(mode == CaseMode.SECOND){
            getStyleClass().addAll(Genome.styleClassName(""));
            text = text.toUpperCase();
        }
        if(mode == CaseMode.THIRD){
            getStyleClass().addAll(ItemCollector.styleName(""));
            text = text.toUpperCase();
        }
        if(mode == CaseMode.FOURTH){
            getStyleClass().addAll(Genome.styleClassName(""));
        }
        if(mode == CaseMode.FIFTH){
            getStyleClass().addAll(ItemCollector.styleName(""));
        }
        if(mode == CaseMode.SIXTH){
            getStyleClass().addAll(Genome.styleClassName(""));
        }

        setText(text);
    }

    /**
     * Text is set first. Each branch returns, so exactly one class is added for the first matching
     * kind.
     */
    public StyledLabel(String text, IconKind icon) {
        setText(text);
        if (icon == IconKind.FIRST){
            getStyleClass().addAll(ItemCollector.styleName(""));
            return;
        }
        if (icon == IconKind.SECOND){
            getStyleClass().addAll(Genome.styleClassName(""));
            return;
        }
        if (icon == IconKind.THIRD){
            getStyleClass().addAll(ItemCollector.styleName(""));
            return;
        }
        if (icon == IconKind.FOURTH){
            getStyleClass().addAll(Genome.styleClassName(""));
            return;
        }
        if (icon == IconKind.FIFTH){
            getStyleClass().addAll(ItemCollector.styleName(""));
            return;
        }
        if (icon == IconKind.SIXTH){
            getStyleClass().addAll(Genome.styleClassName(""));
            return;
        }
    }

    /**
     * Wraps the view in an ObservableBinding fed by an EditorValueSupplier and the view's
     * property, then builds the label from that binding and the mode.
     */
    public StyledLabel(Viewport view, CaseMode mode){
        this(new ObservableBinding(new EditorValueSupplier(view), view.getProperty()), mode);
    }

    /**
     * The icon class comes first, then one tone class; SEVENTH exists only for tone.
     */
    public StyledLabel(String text, IconKind icon, LabelTone tone){
        this(text, icon);

        if(tone == LabelTone.FIRST){
            this.getStyleClass().addAll(ItemCollector.styleName(""));
        }
        if(tone == LabelTone.SECOND){
            this.getStyleClass().addAll(Genome.styleClassName(""));
        }
        if(tone == LabelTone.THIRD){
            this.getStyleClass().addAll(ItemCollector.styleName(""));
        }
        if(tone == LabelTone.FOURTH){
            this.getStyleClass().addAll(Genome.styleClassName(""));
        }
        if(tone == LabelTone.FIFTH){
            this.getStyleClass().addAll(ItemCollector.styleName(""));
        }
        if(tone == LabelTone.SIXTH){
            this.getStyleClass().addAll(Genome.styleClassName(""));
        }
        if(tone == LabelTone.SEVENTH){
            this.getStyleClass().addAll(ItemCollector.styleName(""));
        }
    }

    /**
     * The string is an inline CSS style, not a style class, and it replaces any inline style
     * already set.
     */
    public StyledLabel(String text, String style){
        setText(text);
        setStyle(style);
    }

    /**
     * Like the text and icon constructor, but the text is bound to the observable; the class
     * chosen for each kind differs from the string version.
     */
    public StyledLabel(ObservableValue observable, IconKind icon){
        this.textProperty().bind(observable);
        if (icon == IconKind.FIRST){
            getStyleClass().addAll(Genome.styleClassName(""));
            return;
        }
        if (icon == IconKind.SECOND){
            getStyleClass().addAll(ItemCollector.styleName(""));
            return;
        }
        if (icon == IconKind.THIRD){
            getStyleClass().addAll(Genome.styleClassName(""));
            return;
        }
        if (icon == IconKind.FOURTH){
            getStyleClass().addAll(ItemCollector.styleName(""));
            return;
        }
        if (icon == IconKind.FIFTH){
            getStyleClass().addAll(Genome.styleClassName(""));
            return;
        }
        if (icon == IconKind.SIXTH){
            getStyleClass().addAll(ItemCollector.styleName(""));
            return;
        }
    }

    /**
     * Property is an ObservableValue, so this delegates to the bound text and icon constructor and
     * then adds a tone class.
     */
    public StyledLabel(Property observable, IconKind icon, LabelTone tone){
        this(observable, icon);

        if(tone == LabelTone.FIRST){
            this.getStyleClass().addAll(Genome.styleClassName(""));
        }
        if(tone == LabelTone.SECOND){
            this.getStyleClass().addAll(ItemCollector.styleName(""));
        }
        if(tone == LabelTone.THIRD){
            this.getStyleClass().addAll(Genome.styleClassName(""));
        }
        if(tone == LabelTone.FOURTH){
            this.getStyleClass().addAll(ItemCollector.styleName(""));
        }
        if(tone == LabelTone.FIFTH){
            this.getStyleClass().addAll(Genome.styleClassName(""));
        }
        if(tone == LabelTone.SIXTH){
            this.getStyleClass().addAll(ItemCollector.styleName(""));
        }
        if(tone == LabelTone.SEVENTH){
            this.getStyleClass().addAll(Genome.styleClassName(""));
        }
    }

    public StyledLabel(String text){
        this(text, false);
    }

    /**
     * Classes are added first, then a ThreadSafeChangeListener is registered for later changes,
     * then the current value is shown once. A null current value makes toString throw
     * NullPointerException.
     */
    public StyledLabel(ObservableValue observable, CaseMode mode){
        if(mode == CaseMode.FIRST){
            this.getStyleClass().addAll(ItemCollector.styleName(""), Genome.styleClassName(""));
        }
        if(mode == CaseMode.SECOND){
            this.getStyleClass().addAll(ItemCollector.styleName(""));
        }
        if(mode == CaseMode.THIRD){
            this.getStyleClass().addAll(Genome.styleClassName(""));
        }
        if(mode == CaseMode.FOURTH){
            this.getStyleClass().addAll(ItemCollector.styleName(""));
        }
        if(mode == CaseMode.FIFTH){
            this.getStyleClass().addAll(Genome.styleClassName(""));
        }
        if(mode == CaseMode.SIXTH){
            this.getStyleClass().addAll(ItemCollector.styleName(""));
        }

        observable.addListener(new ThreadSafeChangeListener(this, true, mode));

        // The initial text follows the same case rule as the string constructor: upper case only
        // for SECOND and THIRD.
        if(mode == CaseMode.SECOND){
            setText(observable.getValue().toString().toUpperCase());
        }
        else if(mode == CaseMode.THIRD){
            setText(observable.getValue().toString().toUpperCase());
        }
        else {
            setText(observable.getValue().toString());
        }
    }


}
