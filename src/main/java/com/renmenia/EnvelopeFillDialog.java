/*
 * Builds a utility window whose form holds start and end value sliders and a curve type choice
 * preselected to linear. A submit button below them gets an action that receives this dialog, the
 * main window and all three inputs. A static helper turns an encoded string back into text.
 */
package com.renmenia;

import com.selrorix.ui.*;
import app.StudioApp;
import javafx.collections.FXCollections;
import javafx.scene.Scene;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import ru.dalravik.CurveMath;

public final class EnvelopeFillDialog {

  public EnvelopeFillDialog(ru.es.SelrorixStudio.MainWindow contextWith) {
    BorderPane pane = new BorderPane();
    stage =
        contextWith.windows.createStage(TrainingSetBuilder.translate(""),
            new Scene(pane),
        StageStyle.UTILITY, true);
    // The theme is applied to the scene right after the stage is created, before the form is
    // placed in the pane.
    StudioApp.applyTheme(stage.getScene());

    FormPanel form = new FormPanel();
    pane.setCenter(form);

    ValueSlider startSlider = new ValueSlider(0, 0, 1, 0.000001);
    ValueSlider endSlider = new ValueSlider(1, 0, 1, 0.000001);
    ChoiceBox<CurveMath> typeChoice = new ChoiceBox();
    typeChoice.setItems(FXCollections.observableArrayList(CurveMath.values()));
    typeChoice.getSelectionModel().select(CurveMath.LINEAR);
    // The action is given the input controls themselves, so it can read whatever values they hold
    // when the button fires.
    StyledButton submit = new StyledButton(Bootstrap.translate(""),
        new EnvelopeFillAction(this, contextWith, startSlider, endSlider,
        typeChoice));

    form.addTitledRow(TrainingSetBuilder.translate(""),
        startSlider);
    form.addTitledRow(Bootstrap.translate(""), endSlider);
    form.addTitledRow(TrainingSetBuilder.translate(""),
        typeChoice);
    form.addChild(submit);
  }

  // Reverses a XOR scrambling that alternates two keys, walking from the end of the string.
  public static String unscramble(Object encoded) {
    int unusedKey = 3 << 3 ^ 3;
    String text;
    int length = (text = (String) encoded).length();
    char[] chars = new char[length];
    int secondKey = 5 << 3 ^ (2 ^ 5);
    int index = length - 1;
    int firstKey = 5 << 3 ^ (3 ^ 5);
    // Each pass decodes the character at index with firstKey and the one before it with secondKey,
    // so the keys alternate starting from the last character; for length 3, index 2 uses firstKey,
    // 1 uses secondKey and 0 uses firstKey.
    for (; index >= 0;) {
      int current = index;
      index -= 1;
      char c = text.charAt(current);
      chars[current] = (char) (c ^ firstKey);
      // For an odd length, this break ends the loop right after index 0 has been decoded, since no
      // character is left for secondKey.
      if (index < 0) {
        break;
      }
      int next = index;
      index -= 1;
      chars[next] = (char) (text.charAt(next) ^ secondKey);
    }

    return new String(chars);
  }

  /**
   * Window created in the constructor.
   */
  public Stage stage;
}
