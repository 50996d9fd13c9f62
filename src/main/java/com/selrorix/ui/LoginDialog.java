/*
 * Builds a utility stage holding username and password fields, a help button and a link that open
 * documents through host services, and a hidden status row. The login button calls login with the
 * field text read at click time. login asks AuthClient to authenticate and checks the reply for a
 * prefix. It then compares the rest of the reply with a signature computed from the salt and the
 * login. On a match it stores both values in Settings and schedules a RecorderCloseAction. show
 * must run before login, because login uses the controls that show creates.
 */
package com.selrorix.ui;

import java.io.IOException;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public final class LoginDialog {

    public final ru.es.SelrorixStudio.MainWindow context;
    public final Stage ownerStage;
    public Stage dialog;
    public Scene scene;
    public HBox statusRow;
    public ProgressBar progressBar;
    public Label statusLabel;
    public Button loginButton;

    public LoginDialog(ru.es.SelrorixStudio.MainWindow context, Stage ownerStage) {
        this.context = context;
        this.ownerStage = ownerStage;
    }

    public void show(boolean modal) {
        this.dialog = this.context.stageFactory.createStage(app.StringDecoder.decode(""), StageStyle.UTILITY, this.ownerStage, false);
        BorderPane root = new BorderPane();
        BorderPane content = new BorderPane();
        root.setStyle(TextDecoder.decode(""));
        root.setCenter(content);
        Label label = new Label(app.StringDecoder.decode(""));
        label.setStyle(TextDecoder.decode(""));
        VBox title = new VBox(label);
        title.setStyle(app.StringDecoder.decode(""));
        content.setTop(title);
        Button helpButton = new Button();
        helpButton.setText(TextDecoder.decode(""));
        helpButton.setOnAction(event -> {
            app.Launcher.starter.getHostServices().showDocument(TextDecoder.decode(""));
        });
        helpButton.setStyle(app.StringDecoder.decode(""));
        VBox helpBox = new VBox(helpButton);
        helpBox.setStyle(TextDecoder.decode(""));
        content.setBottom(helpBox);
        VBox fields = new VBox(5.0);
        fields.setStyle(app.StringDecoder.decode(""));
        Label heading = new Label(TextDecoder.decode(""));
        fields.getChildren().add(heading);
        Label userLabel = new Label(app.StringDecoder.decode(""));
        TextField userField = new TextField();
        Label passwordLabel = new Label(TextDecoder.decode(""));
        // Both field labels are capped at 100 wide so they do not stretch across the column.
        userLabel.setMaxWidth(100.0);
        passwordLabel.setMaxWidth(100.0);
        PasswordField passwordField = new PasswordField();
        this.loginButton = new Button(app.StringDecoder.decode(""));
        this.loginButton.setOnAction(event -> LoginDialog.this.login(userField.getText(), passwordField.getText()));
        this.statusRow = new HBox();
        this.progressBar = new ProgressBar();
        this.statusLabel = new Label(TextDecoder.decode(""));
        this.statusLabel.setStyle(app.StringDecoder.decode(""));
        this.statusRow.getChildren().addAll(this.progressBar, this.statusLabel);
        // The status row stays hidden until the first login attempt makes it visible.
        this.statusRow.setVisible(false);
        Hyperlink hyperlink = new Hyperlink(TextDecoder.decode(""));
        hyperlink.setOnAction(event -> {
            app.Launcher.starter.getHostServices().showDocument(app.StringDecoder.decode(""));
        });
        fields.getChildren().addAll(userLabel, userField, passwordLabel, passwordField, this.loginButton, hyperlink, this.statusRow);
        root.setBottom(fields);
        this.scene = new Scene(root);
        this.dialog.setScene(this.scene);
        this.dialog.sizeToScene();
        this.dialog.setOnHidden(event -> LoginDialog.this.dialog.setScene(LoginDialog.this.scene));
        // With modal true, showAndWait blocks the caller until the stage closes; otherwise show
        // returns at once.
        if (!modal) {
            this.dialog.show();
        } else {
            this.dialog.showAndWait();
        }
    }

    public void login(String login, String password) {
        this.statusRow.setVisible(true);
        try {
            this.progressBar.setVisible(true);
            // Visible and managed are toggled together so the progress bar takes layout space only
            // while it is shown.
            this.progressBar.setManaged(true);
            this.statusLabel.setText(app.StringDecoder.decode(""));
            // Authentication runs on the calling thread; when called from the button that is the
            // JavaFX thread, so the dialog does not respond until the reply arrives.
            String resp = ru.es.SelrorixStudio.AuthClient.getInstance().authenticate(login, password);
            // A reply without the expected prefix is logged and shown verbatim in the status
            // label.
            if (!resp.startsWith(TextDecoder.decode(""))) {
                AppLog.logError(app.StringDecoder.decode("") + resp);
                this.statusLabel.setText(resp);
                this.progressBar.setVisible(false);
                this.progressBar.setManaged(false);
            } else {
                // The prefix is stripped by its length, leaving a token that must equal the
                // signature of the salt and the login.
                resp = resp.substring(TextDecoder.decode("").length());
                String check = ru.es.SelrorixStudio.AuthClient.getInstance().sign(ru.es.SelrorixStudio.AuthClient.getInstance().getSalt(), login);
                if (check.equals(resp)) {
                    // On a match, the login goes into the encoding setting and the token into
                    // themeName.
                    ru.es.SelrorixStudio.Settings.getInstance().encoding.set(login);
                    ru.es.SelrorixStudio.Settings.getInstance().themeName.set(resp);
                    this.statusLabel.setText(app.StringDecoder.decode(""));
                    this.progressBar.setVisible(false);
                    this.progressBar.setManaged(false);
                    this.loginButton.setDisable(true);
                    // Disabling the button stops repeat attempts, then a timeline with delay
                    // argument 3000 runs RecorderCloseAction for this dialog.
                    TaskScheduler3.getInstance().startTimeline(new RecorderCloseAction(this), 3000, false);
                } else {
                    AppLog.logError(TextDecoder.decode("") + resp);
                }
            }
        }
        catch (IOException e) {
            // An IOException shows its message in the status label and hides the progress bar.
            this.statusLabel.setText(app.StringDecoder.decode("") + e.getMessage());
            this.progressBar.setVisible(false);
            this.progressBar.setManaged(false);
            e.printStackTrace();
        }
        // Resizing after every outcome lets the stage fit the status row and the new text.
        this.dialog.sizeToScene();
    }
}
