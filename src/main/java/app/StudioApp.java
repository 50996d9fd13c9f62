/*
 * JavaFX application that sets up shared static state and opens the first project. start records
 * the instance and primary stage and copies the jar's implementation version into sessionSetting
 * when there is one. It then builds the registries and the project window, loads Settings, and
 * opens the project named by the first unnamed argument, or a new one. Each main window gets a
 * callback that refreshes and shows the project window. stop halts the task scheduler, saves
 * settings and exits the JVM.
 */
package app;

import com.selrorix.ui.DateTimeUtils;
import com.selrorix.ui.StageFactory;
import com.selrorix.ui.TaskScheduler3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

import ru.es.SelrorixStudio.AppPaths;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class StudioApp extends Application {
    public static StudioApp instance;
    public static Stage primaryStage;
    public static final List<MainWindow> sessionList = new ArrayList<>();
    public static WindowRegistry windowRegistry;
    public static ProjectWindow projectWindow;
    public static ControllerRegistry events;
    public static String sessionSetting = "";

    public static boolean debugMode;
    public static boolean debug;
    public static boolean devMode;
    public static boolean T;
    public static boolean allowAll;
    public static boolean experimental;
    public static boolean effectsEnabled = true;
    public static boolean mixerEnabled = true;
    public static boolean accordsEnabled = true;
    public static boolean musicGeneratorEnabled = true;
    public static boolean patternToolsEnabled = true;
    public static boolean tipsEnabled = true;
    public static boolean showExperimentalItems;
    public static boolean showDebugItems;
    public static boolean showBrowserItems;
    public static boolean showLegacyItems;
    public static boolean running;
    public static boolean useWidth;

    public MessageBox loginDialog;
    public ProjectWindow recentMenu;

    @Override
    public void start(Stage stage) throws Exception {
        instance = this;
        Launcher.starter = this;
        primaryStage = stage;
        running = true;
        // This is null when the package has no manifest version, and sessionSetting then keeps its
        // initial value.
        String version = StudioApp.class.getPackage().getImplementationVersion();
        if (version != null) {
            sessionSetting = version;
        }
        loginDialog = new MessageBox();
        // One registry is stored both here and in WindowRegistry.current, so code that reaches it
        // through either field sees the same instance.
        windowRegistry = WindowRegistry.current = new WindowRegistry();
        events = new ControllerRegistry();
        // Obtains the Settings singleton once, before any window is built; the result is not kept.
        Settings.getInstance();
        projectWindow = new ProjectWindow();
        recentMenu = projectWindow;

        List<String> arguments = getParameters().getUnnamed();
        // Only the first unnamed argument is used: arguments [a, b] open a, and no arguments start
        // a new project.
        openProject(arguments.isEmpty() ? null : new File(arguments.get(0)));
    }

    @Override
    public void stop() {
        running = false;
        TaskScheduler3.dispose();
        // Settings are saved before System.exit, because nothing runs after exit.
        Settings.getInstance().save((StageFactory) null);
        System.exit(0);
    }

    // a file given opens that project; none starts a new one
    public static void openProject(File file) {
        boolean createNew = file == null;
        if (createNew) {
            // A new project gets a file named by the current time string inside the project
            // directory, and that file need not exist yet.
            file = new File(AppPaths.projectDir, DateTimeUtils.currentTimeString());
        }
        MainWindow window = new MainWindow(file, createNew, null);
        // The callback refreshes the recent list and reshows the project window. MainWindow.start
        // receives it and decides when to run it.
        window.start(primaryStage, () -> {
            projectWindow.refresh();
            projectWindow.stage.show();
        });
    }

    public static void registerScene(Scene scene) {
        applyStyles(scene);
    }

    public static void applyStyles(Scene scene) {
        // getResource returns null when the stylesheet is not on the classpath, and toExternalForm
        // then throws NullPointerException.
        scene.getStylesheets().add(StudioApp.class.getClassLoader().getResource(text("")).toExternalForm());
    }

    public static void applyTheme(Scene scene) {
        applyStyles(scene);
    }

    public static boolean isReady() {
        // Reports false, and so do isSupported and runStartupCheck.
        return false;
    }

    public static boolean isSupported() {
        return false;
    }

    public static boolean runStartupCheck() {
        return false;
    }

    public static String text(String s) {
        return s;
    }

    /**
     * A second entry point that launches this class directly, without going through Launcher.
     */
    public static void main(String[] args) {
        launch(args);
    }
}
