/*
 * Manages a utility window showing file trees for two CommandSet roots, called primary and
 * secondary. ensureWindow builds the trees and the Stage on first use; toggle, chooseFromPrimary
 * and chooseFromSecondary call it first. Saving asks for a name through stageFactory, turns the
 * model into an XML Element, writes it into the chosen root, refreshes that root's tree if it
 * exists and reports the name to a ValueSetter. loadFile goes the other way, parsing a file and
 * handing the Element to fileProperty.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.IOException;

import javafx.beans.property.Property;
import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.jdom2.Element;

public final class FileChooserDialog
{
   /**
    * The parsed Element goes to the ValueSetter that the constructor received as listener.
    */
   public void loadFile(File f)
   {
      Element xml = FileHelper.readXml(f);
      fileProperty.set(xml);
   }

   public static boolean saveFile(FileChooserDialog dialog, XmlSerializable2 model, File target, String pathName,
         boolean inEditor, ValueSetter listener)
   {
      return dialog.saveFile(model, target, pathName, inEditor, listener);
   }

   @SuppressWarnings("deprecation")
   @Deprecated
   public void openBrowser(XmlSerializable2 model, String title, String name, boolean saving, ValueSetter listener)
   {
      FileBrowserDialog d = createBrowserDialog(title, saving, listener);
      d.open(name, model);
   }

   public FileBrowserDialog createBrowserDialog(String title, boolean includeEditor, ValueSetter listener)
   {
      return new FileBrowserDialog(this, title, includeEditor, listener);
   }

   /**
    * A cancelled prompt (null) returns false before anything is written. inEditor picks the
    * primary root and tree, otherwise the secondary ones. On success the listener gets the chosen
    * name; on IOException it gets null and the result is false.
    */
   private boolean saveFile(XmlSerializable2 model, File target, String pathName, boolean inEditor, ValueSetter listener)
   {
      String chosen = stageFactory.promptText(TextUtils.decode((Object) ""), StereoPan.decode(""),
            pathName);
      AppLog.logError(new StringBuilder().append(TextUtils.decode((Object) "")).append(target.getPath()).toString());
      if (chosen == null)
         return false;
      Element xml = model.createElement(StereoPan.decode(""));
      try
      {
         CommandSet root = inEditor ? primaryRoot : secondaryRoot;
         root.save(target.getAbsoluteFile(), chosen, xml);
         // The trees exist only after ensureWindow, so the null checks let a save happen before
         // the window was ever opened.
         if (inEditor && primaryTree != null)
            primaryTree.refresh();
         if (!inEditor && secondaryTree != null)
            secondaryTree.refresh();
         listener.set(chosen);
         return true;
      }
      catch (IOException e)
      {
         listener.set(null);
         e.printStackTrace();
      }
      return false;
   }

   /**
    * show true picks the primary tree. This does not call ensureWindow, so the window must already
    * have been built by toggle or a choose call.
    */
   public void revealFile(File f, boolean show)
   {
      FileDialog target = show ? primaryTree : secondaryTree;
      target.tree.setShowRoot(true);
      target.selectFile(f);
      target.showFile(f);
   }

   /**
    * The target is relativePath resolved against the chosen root's directory, e.g. root dir "data"
    * and "a/b.xml" give "data/a/b.xml".
    */
   public boolean saveInRoot(XmlSerializable2 model, String relativePath, String name, boolean includeEditor,
         ValueSetter listener)
   {
      CommandSet root = includeEditor ? primaryRoot : secondaryRoot;
      boolean saved = saveFile(model, new File(root.directory.getPath(), relativePath), name, includeEditor, listener);
      return saved;
   }

   /**
    * The window is built only once and reused afterwards. Only embedded mode creates the secondary
    * tree and places both trees in tabs with the secondary first; otherwise secondaryTree stays
    * null, so chooseFromSecondary needs embedded mode.
    */
   private void ensureWindow()
   {
      if (window == null)
      {
         TabbedPane tabbedPane = new TabbedPane(Mode2.TABBED);
         if (embedded)
         {
            secondaryTree = new FileDialog(stageFactory, secondaryRoot, new ElementSelectionSetter(this));
            tabbedPane.addTab("", secondaryTree);
         }
         primaryTree = new FileDialog(stageFactory, primaryRoot, new XmlElementSetter(this));
         if (embedded)
         {
            tabbedPane.addTab("", primaryTree);
            window = stageFactory.createStage(title, new Scene(tabbedPane),
                  StageStyle.UTILITY, stageFactory.owner, true);
         }
         else
         {
            primaryTree.setStyle(StereoPan.decode(""));
            window = stageFactory.createStage(title,
                  new Scene(primaryTree), StageStyle.UTILITY, stageFactory.owner, true);
         }
      }
   }

   public void toggle()
   {
      ensureWindow();
      if (!window.isShowing())
         window.show();
      else
         window.hide();
   }

   public void chooseFromSecondary(String pathName, ValueSupplier action, ValueSupplier chosenAction)
   {
      ensureWindow();
      secondaryTree.select(pathName, new OpenSecondaryTask(this, action, chosenAction));
   }

   public void chooseFromPrimary(String pathName, ValueSupplier action, ValueSupplier chosenAction)
   {
      ensureWindow();
      primaryTree.select(pathName, new OpenSelectedTask(this, action, chosenAction));
   }

   /**
    * clearSignal is optional; when given, a PopupHider for this dialog listens to it.
    */
   public FileChooserDialog(String title2, DeviceInfo stageFactory, CommandSet secondary, CommandSet primary,
         Property clearSignal, ValueSetter listener, boolean embedded)
   {
      primaryRoot = primary;
      secondaryRoot = secondary;
      this.embedded = embedded;
      title = title2;
      this.stageFactory = stageFactory;
      fileProperty = listener;
      if (clearSignal != null)
      {
         clearSignal.addListener(new PopupHider(this));
      }
   }

   public CommandSet primaryRoot;
   public CommandSet secondaryRoot;
   public String title;
   public boolean embedded;
   public DeviceInfo stageFactory;

   public ValueSetter fileProperty;

   public Runnable afterSave;
   public Runnable afterClose;

   public FileDialog primaryTree;
   public FileDialog secondaryTree;
   public Stage window;
}
