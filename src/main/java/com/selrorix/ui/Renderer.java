package com.selrorix.ui;

/** Item that can render notes into an observable list. */
public interface Renderer 
{
    void render(ObservableArrayList notes, boolean displayMode, boolean addMode, boolean flagE, boolean flagF, boolean flagG);
}
