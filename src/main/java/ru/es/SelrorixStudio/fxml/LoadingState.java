/*
 * Two loading states; InitStep's last step binds the view to DONE.
 */
package ru.es.SelrorixStudio.fxml;

public enum LoadingState {
    LOADING, DONE
}
