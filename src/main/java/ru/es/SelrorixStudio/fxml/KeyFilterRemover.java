/*
 * Listens for changes to the menu bar's skin and, on each change, removes a key-pressed event
 * filter from the menu bar's scene. The filter is not created here but read by reflection from a
 * declared field of the skin's class, as a weak event handler. Reflection failures are printed
 * rather than thrown, and an error is logged at the end of the handler.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.SettingsHub;

import java.lang.reflect.Field;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.WeakEventHandler;
import javafx.scene.Scene;
import javafx.scene.control.Skin;
import javafx.scene.input.KeyEvent;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

final class KeyFilterRemover implements ChangeListener {
	
	final MainWindow owner;
	KeyFilterRemover(MainWindow owner) {
        this.owner = owner;
    }

    // Removes the key-press filter that the menu bar skin installs on the scene.
    public void onSkinChanged(ObservableValue observableValue, Skin oldSkin, Skin newSkin) {
        Scene scene = owner.controller.menuBar.getScene();
        Field filter = null;
        WeakEventHandler monitor;
        Class handler;
        try {

            // The skin class is looked up by one name and, if that load throws, by a second name,
            // so either name can satisfy the lookup.
            ClassLoader classloader = this.getClass().getClassLoader();
            try {
                handler = classloader.loadClass(IndexController.getString(""));
            } catch (Exception e) {
                handler = classloader.loadClass(SettingsHub.getString(""));
            }

            if (handler == null) {
                AppLog.logError(IndexController.getString(""));
                return;
            }

            filter = handler.getDeclaredField(SettingsHub.getString(""));

            // setAccessible lets a non-public field be read; get is applied to the current skin,
            // which must be an instance of the loaded class for the read to work.
            filter.setAccessible(true);
            monitor = ((WeakEventHandler) filter.get(this.owner.controller.menuBar.getSkin()));
            // Removal needs the same handler instance that was registered, which is why it is read
            // from the skin instead of being built anew.
            scene.removeEventFilter(KeyEvent.KEY_PRESSED, monitor);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached both after a successful removal and after any caught reflection failure, but not
        // after the early return above.
        AppLog.logError(IndexController.getString(""));

    }

	@Override
	public void changed(ObservableValue observableValue, Object object, Object object2) {
		onSkinChanged(observableValue, (Skin) object, (Skin) object2);
	}
	
}
