import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * DAS Haupteinstiegsprogramm fuer die Anwendung HTFotoStudio.
 * Definiert GUI und alle Gui-Actions.
 */
public class HTFotoStudio extends JFrame implements ActionListener {

  public usedLanguage         oUL                         = new usedLanguage();                 //Objekt fuer Spracheinstellungen

  /**
   * Index into every language table of oUL.
   */
  final static int            USEDLANG                    = usedLanguage.GERMAN;
  
  private MediaTracker        tracker;

  private PlayersPanel     				AllPlayersImages;
  private HTTeam              				myTeam;
  private Wardrobe            				TeamsWardrobe;

  // Oberflaeche anlegen
  private JLabel              				lblShirtColor1, 
   																		lblShirtColor2, 
   																		lblShortColor, 
   																		lblSocksColor,
   																		lblCoachColor,
   																		lblKeeperColor,
   																		lblTrikotStyle, 
   																		lblRows, 
   																		lblLogo,
   																		lblDummy;
  
  private JComboBox           				cbShirtColor1, 
   																		cbShirtColor2, 
   																		cbShortColor, 
   																		cbSocksColor,
   																		cbCoachColor,
   																		cbKeeperColor,
   																		cbTrainerAssistent,
   																		cbTrikotStyle, 
   																		cbRows, 
   																		cbMIMETypes;
  
  private JMenuItem           				oMenuNewLogo;

  private JButton             				btnPic, 
  																		btnExport;

  private JTextField          				Flinke;

/**
 * Konstruktor
 */
  public HTFotoStudio() {
    super();

    setTitle(oUL.Title[USEDLANG]);
    setSize(800, 600);

    // be aware of WindowClosing
    addWindowListener(new WindowAdapter() {

      @Override
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });

    //Bildtracker ini
    tracker = new MediaTracker(this);

    //Team ini
    myTeam = new HTTeam(oUL, USEDLANG, tracker);

    //Wardrobe ini
    TeamsWardrobe = new Wardrobe(tracker);

    // panel showing the images of all players
    AllPlayersImages = new PlayersPanel(myTeam, TeamsWardrobe, tracker);

    // create the menue
    initialiseMenu();

    getContentPane().setLayout(new GridBagLayout());

    // create Button for Picturing
    btnPic = new JButton(oUL.buttonPicIt[USEDLANG]);
    btnPic.addActionListener(this);
    
    lblRows = new JLabel("Reihen");
    lblDummy = new JLabel(" ");

    // combobox for rows count
    cbRows = new JComboBox();
    cbRows.setEditable(true);
    cbRows.addItem("1");
    cbRows.addItem("2");
    cbRows.addItem("3");
    cbRows.addItem("4");
    cbRows.addItem("5");

    // Draw up comboboxes and labels
    lblShirtColor1 = new JLabel("Trikot(1)");
    lblShirtColor2 = new JLabel("Trikot(2)");
    lblShortColor = new JLabel("Hose");
    lblSocksColor = new JLabel("Stutzen");
    lblCoachColor = new JLabel("Trainer");
    lblKeeperColor = new JLabel("Torwart");
    // Default indices must be below the number of entries in HTColors, or setSelectedIndex throws
    // IllegalArgumentException.
    cbShirtColor1 = getBuildColorsCombo(0);
    // Each listener is attached only after the default selection is set. Otherwise construction
    // would fire actionPerformed before the other combos exist.
    cbShirtColor1.addActionListener(this);
    cbShirtColor2 = getBuildColorsCombo(2);
    cbShirtColor2.addActionListener(this);
    cbShortColor = getBuildColorsCombo(1);
    cbShortColor.addActionListener(this);
    cbSocksColor = getBuildColorsCombo(0);
    cbSocksColor.addActionListener(this);
    cbCoachColor = getBuildColorsCombo(11);
    cbCoachColor.addActionListener(this);
    cbKeeperColor = getBuildColorsCombo(19);
    cbKeeperColor.addActionListener(this);
    
    lblTrikotStyle = new JLabel("Style");
    cbTrikotStyle = getStyleCombo();
    cbTrikotStyle.addActionListener(this);

    // line for help and starting text
    Flinke = new JTextField();
    Flinke.setEditable(false);
    Flinke.setText(oUL.Flinke[USEDLANG]);

    // define constraints for the components
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 100;
    gbc.weighty = 100;


    // construct scroll window for the panel with the player portraits
    JScrollPane myScroll = new JScrollPane(AllPlayersImages,
                            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    // proper position (center) for the myScroll panel in the fram
    Panel mygridPanel = new Panel();
    // A component has only one parent, so adding myScroll to the content pane below takes it out
    // of this panel again.
    mygridPanel.add(myScroll,"Center");
    // definitive addition to the frame as one element ...
    add(myScroll, gbc, 0, 0, 8, 1);

    // combination of the combo boxes and the operational buttons below the scroll window
    gbc.fill = GridBagConstraints.NONE;
    gbc.weighty = 5;
    gbc.weighty = 5;

    add(lblTrikotStyle, gbc, 0, 1, 1, 1);
    add(cbTrikotStyle, gbc, 1, 1, 1, 1);

    add(lblRows, gbc, 2, 1, 1, 1);
    add(cbRows, gbc, 3, 1, 1, 1);

    add(lblCoachColor, gbc, 4, 1, 1, 1);
    add(cbCoachColor, gbc, 5, 1, 1, 1);
    add(lblKeeperColor, gbc, 6, 1, 1, 1);
    add(cbKeeperColor, gbc, 7, 1, 1, 1);
    
    add(lblShirtColor1, gbc, 0, 2, 1, 1);
    add(cbShirtColor1, gbc, 1, 2, 1, 1);
    
    add(lblShirtColor2, gbc, 2, 2, 1, 1);
    add(cbShirtColor2, gbc, 3, 2, 1, 1);
    
    add(lblShortColor, gbc, 4, 2, 1, 1);
    add(cbShortColor, gbc, 5, 2, 1, 1);
    add(lblSocksColor, gbc, 6, 2, 1, 1);
    add(cbSocksColor, gbc, 7, 2, 1, 1);

    add(btnPic, gbc, 0, 3, 8, 1);

    gbc.fill = GridBagConstraints.BOTH;
    // A zero weighty keeps the help line from growing when the frame is resized.
    gbc.weighty = 0;
    add(Flinke, gbc, 0, 4, 8, 1);

    // This runs only after every combo exists, because it reads all of them.
    setWardrobeStyles();
    AllPlayersImages.repaint();

  }

  private void initialiseMenu() {
    // Menue ueber alle Elemente
    JMenuBar oMenuBar = new JMenuBar();

    // Menuegruppe Datei
    JMenu oMenuFile = new JMenu(oUL.menuFile[USEDLANG]);

    JMenuItem oMenuNew = new JMenuItem(oUL.menuNew[USEDLANG]);
    oMenuNew.addActionListener(this);
    oMenuFile.add(oMenuNew);

    oMenuNewLogo = new JMenuItem(oUL.menuNewLogo[USEDLANG]);
    oMenuNewLogo.addActionListener(this);
    // This item stays disabled until a player file is loaded and setup mode enables it.
    oMenuNewLogo.setEnabled(false);
    oMenuFile.add(oMenuNewLogo);

    JMenuItem oMenuSaveAs = new JMenuItem(oUL.menuSaveAs[USEDLANG]);
    oMenuSaveAs.addActionListener(this);
    oMenuFile.add(oMenuSaveAs);

    JMenuItem oMenuExit = new JMenuItem(oUL.menuExit[USEDLANG]);
    oMenuExit.addActionListener(this);
    oMenuFile.add(oMenuExit);

    oMenuBar.add(oMenuFile);

    // Menue in JFrame einhaengen
    setJMenuBar(oMenuBar);
  }

/**
 * Combo fuer Trikotfarben erzeugen und mit Inhalten fuellen
 * Reihenfolge der Farben ergibt sich aus den Texten der Sprachtabelle
 * @param nDefault Index der vorausgewaehlten Farbe
 * @return JComboBox
 */
  private JComboBox getBuildColorsCombo(int nDefault) {

    // Eine beschraenkte Auswahl von moeglichen Farben...
    JComboBox cb = new JComboBox();
    cb.setEditable(true);
    for (int i = 0; i < oUL.HTColors[USEDLANG].length; i++) {
      cb.addItem(oUL.HTColors[USEDLANG][i]);
    }
    cb.setSelectedIndex(nDefault);
    return cb;
  }

/**
 * Baut ComboBox fuer Trikot- / Hosenstile
 * @return JComboBox
 */
  private JComboBox getStyleCombo() {
    // Eine beschraenkte Auswahl von moeglichen Stilen...
    JComboBox cb = new JComboBox();
    cb.setEditable(true);
    for (int i = 0; i < oUL.HTStyles[USEDLANG].length; i++) {
      cb.addItem(oUL.HTStyles[USEDLANG][i]);
    }
    cb.setSelectedIndex(0);
    return cb;
  }

  /**
   * The shared gbc is modified in place, so fill and weights set by the caller carry over to every
   * following add.
   */
  private void add(Component c, GridBagConstraints gbc, int x, int y, int w,
                   int h) {
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = w;
    gbc.gridheight = h;
    getContentPane().add(c, gbc);
  }


/**
 * Setzt die eingestellten Trikotfarben und -stile 
 */
  private void setWardrobeStyles() {

		// Colours are passed by their displayed text, so text typed into the editable combos is
		// handed on as well.
		TeamsWardrobe.setColorShirt1(oUL.getColorToString(USEDLANG, (String) cbShirtColor1.getSelectedItem()));
		TeamsWardrobe.setColorShirt2(oUL.getColorToString(USEDLANG, (String) cbShirtColor2.getSelectedItem()));
		TeamsWardrobe.setColorShorts(oUL.getColorToString(USEDLANG, (String) cbShortColor.getSelectedItem()));
		TeamsWardrobe.setColorSocks(oUL.getColorToString(USEDLANG, (String) cbSocksColor.getSelectedItem()));
		TeamsWardrobe.setColorKeeper(oUL.getColorToString(USEDLANG, (String) cbKeeperColor.getSelectedItem()));
		TeamsWardrobe.setColorCoach(oUL.getColorToString(USEDLANG, (String) cbCoachColor.getSelectedItem()));
				
		// Passes the list index, and -1 for typed text not in the list.
		TeamsWardrobe.setStyle(cbTrikotStyle.getSelectedIndex());
  }

/**
 * Wird bei Klick auf PartPic ausgefuehrt
 */
  private void btnPicClicked() {

    setWardrobeStyles();
    // Combo index 0..4 maps to 1..5 rows. Text typed into the editable combo that is not in the
    // list gives index -1, and so 0 rows.
    myTeam.setRows(cbRows.getSelectedIndex() + 1);

    // Aktionen je nachdem was auf dem Button steht
    if (oUL.buttonPicIt[USEDLANG].equals(btnPic.getText())) {
        setPhotoMode();                           // go through all actions for photograph
    }
    else {
        setSetupMode();
    }
    
  }

/**
 * Je nachdem ob der Benutzer Fotos machen will oder das Team konfigurieren...
 */
  private void setPhotoMode() {
    oMenuNewLogo.setEnabled(false);
    btnPic.setText(oUL.buttonSetUp[USEDLANG]);

    // let the team create the photo
    myTeam.createPhoto(TeamsWardrobe);

    // give the action to AllPlayersImages
    AllPlayersImages.setMode(PlayersPanel.TEAM_PHOTO);

    cbShirtColor1.setEnabled(false);
    cbShirtColor2.setEnabled(false);
    cbShortColor.setEnabled(false);
    cbSocksColor.setEnabled(false);
    cbTrikotStyle.setEnabled(false);
    cbKeeperColor.setEnabled(false);
    cbCoachColor.setEnabled(false);
    cbRows.setEnabled(false);

    AllPlayersImages.repaint();
  }
  
/**
 * Setzt die Team- / Trikotkonfiguration zurueck (z.B. nach Laden neuer Spielerdaten
 */
  private void setSetupMode() {
    oMenuNewLogo.setEnabled(true);
    btnPic.setText(oUL.buttonPicIt[USEDLANG]);

    // give the action to AllPlayersImages
    AllPlayersImages.setMode(PlayersPanel.TEAM_SETUP);

    cbShirtColor1.setEnabled(true);
    cbShirtColor2.setEnabled(true);
    cbShortColor.setEnabled(true);
    cbSocksColor.setEnabled(true);
    cbTrikotStyle.setEnabled(true);
    cbKeeperColor.setEnabled(true);
    cbCoachColor.setEnabled(true);
    cbRows.setEnabled(true);

    AllPlayersImages.repaint();
  }
  
/**
 * Jede ActionEvent Behandlung.
 */
  public void actionPerformed(ActionEvent e) {

    //Welches Event ist da...
    String What = e.getActionCommand();

    // Button BTN_PIC
    if (e.getSource() == btnPic) {
      btnPicClicked();

      // Menue Save as...
    } else if (What.equals(oUL.menuSaveAs[USEDLANG])) {
      JFileChooser fc = new JFileChooser();
      fc.setCurrentDirectory(new File("."));
      fc.setFileFilter(new FileFilter() {
        public boolean accept(File f) {
          if (f.isDirectory()) return true;

          String[] writerFormats = ImageIO.getWriterFormatNames();
          for (int i = 0; i < writerFormats.length; i++)
          {
              // Same suffix rule as the save handling below: a name ending in any writer format
              // name is shown.
              if (f.getName().toLowerCase().endsWith(writerFormats[i].toLowerCase())) return true;
          }
          return false;
        }

        public String getDescription() {
        	
        	String[] writerFormats = ImageIO.getWriterFormatNames();
        	String description = "";
        	for (int i = 0; i < writerFormats.length; i++)
          {
              description += writerFormats[i];
              // Formats are joined with ", " and no separator follows the last one.
              if (i != writerFormats.length - 1) description += ", ";
          }
          return description;
        }
      });
      if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
  
        String sFilename = fc.getSelectedFile().getName();
        String sFullFileName = fc.getSelectedFile().getPath();
        String[] writerFormats = ImageIO.getWriterFormatNames();
        String sSelectedMIMEType = "";
        // The last writer format whose name ends the file name wins. The match has no dot, so
        // "shotpng" counts as png.
        for (int i = 0; i < writerFormats.length; i++)
        {
            if (sFilename.toLowerCase().endsWith(writerFormats[i].toLowerCase())) sSelectedMIMEType = writerFormats[i];
        }
        // The variable still holds the initial literal only when no format matched. In that case
        // JPEG is used and ".jpg" is appended to both names.
        if (sSelectedMIMEType == "") 
        { 
        	sSelectedMIMEType = "jpg";
        	sFilename += ".jpg";
        	sFullFileName += ".jpg";
        }
        
        myTeam.exportPhoto2(1.0f, sFullFileName, sFilename, sSelectedMIMEType);
      }

      // Menue New...
    } else if (What.equals(oUL.menuNew[USEDLANG])) {
      JFileChooser fc = new JFileChooser();
      fc.setCurrentDirectory(new File("."));
      fc.setFileFilter(new FileFilter() {
        public boolean accept(File f) {
          return (f.getName().toLowerCase().endsWith(".htm")
              || f.getName().toLowerCase().endsWith(".html")
              || f.getName().toLowerCase().endsWith(".asp")
              || f.isDirectory());
        }

        public String getDescription() {
          return "Players-File";
        }
      });
      if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        String sFilename = fc.getSelectedFile().getName();
        String sFullFileName = fc.getSelectedFile().getPath();
        // Files available. delete all existing players.
        myTeam.deleteTeam();
        myReadFile(sFullFileName, sFilename);

        setSetupMode();
      }

      // neues Logo einbinden
    } else if (What.equals(oUL.menuNewLogo[USEDLANG])) {
      JFileChooser fc = new JFileChooser();
      fc.setCurrentDirectory(new File("."));
      fc.setFileFilter(new FileFilter() {
        public boolean accept(File f) {
          return (f.getName().toLowerCase().endsWith(".gif")
              || f.getName().toLowerCase().endsWith(".jpeg")
              || f.getName().toLowerCase().endsWith(".jpg")
              || f.isDirectory());
        }

        public String getDescription() {
          return "GIF, JPEG";
        }
      });

      if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
        String sFilename = fc.getSelectedFile().getName();
        String sFullFileName = fc.getSelectedFile().getPath();
        Image imgNewLogo = Toolkit.getDefaultToolkit().createImage(sFullFileName);
        tracker.addImage(imgNewLogo, 117);
        try {
        	// waitForAll also waits for every image registered earlier on this shared tracker,
        	// including all player images.
        	tracker.waitForAll();     
        } catch (InterruptedException e1) {
        	JOptionPane.showMessageDialog(null, "");
        }    
        TeamsWardrobe.setLogo(imgNewLogo);
        
        //Logo scharfschalten 
        if (!TeamsWardrobe.logoActive()) TeamsWardrobe.activateLogo();
      }
    	
      //Logo in die Trikots einzeichnen
      setWardrobeStyles();
    	
      // Im Setup-Mode das neue Trikot zeigen
      setSetupMode();

    } else if (What.equals(oUL.menuExit[USEDLANG])) {
      System.exit(0);
    } else {
      setWardrobeStyles();
      AllPlayersImages.repaint();
    }
  }

  /**
    * Main-Methode zum Starten der Applikation im Standalone-Modus.
    * @param args Kommandozeilen-Argumente
    */
 public static void main(String[] args) {
   HTFotoStudio Mainy = new HTFotoStudio();
   Mainy.show();
 }

  /**
   * übernimmt eine gespeicherte Spielerdatei und baut diese in das Team ein 
   * ACHTUNG: Inklusive Image-Loading
   * @param sFullFileName vollstaendiger Pfad der Spielerdatei
   * @param sFilename Dateiname der Spielerdatei
   * @return Anzahl gelesener Spieler oder -1 bei Fehler
   */
  private int myReadFile(String sFullFileName, String sFilename) {

    FileInputStream inStream;
    InputStreamReader oInputStreamReader;
    BufferedReader oInputStreamBufferedReader;
    String sInputLine;
    String sURLBaseString;
    int PlayerCount = 0;

    String sPlayerName = null;
    String sFaceFile = null;
    String sEyesFile = null;
    String sNoseFile = null;
    String sMouthFile = null;
    String sSpeciality = null;

    try {
      inStream = new FileInputStream(sFullFileName);

      // path of input file as base for the calculation of the other files
      sURLBaseString = sFullFileName.substring(0, sFullFileName.length() - sFilename.length());

      oInputStreamReader = new InputStreamReader(inStream, "UTF-8");
      oInputStreamBufferedReader = new BufferedReader(oInputStreamReader);
    }
    catch (IOException oIOException) 
    {
      JOptionPane.showMessageDialog(null, oUL.errFileOpen[USEDLANG]);
      return -1;
    }

    try {
      // read the DAS file, line by line.
      while ((sInputLine = oInputStreamBufferedReader.readLine()) != null) 
      {
      	sInputLine = sInputLine.trim();

        // A player block starts with one of two markup variants. Everything below reads a fixed
        // sequence of lines after this marker, so the file must keep that layout. Reaching end of
        // file inside a block gives a null line, which ends the read as a read error.
        if (sInputLine.startsWith("<div id=\"Face\"") || sInputLine.startsWith("<DIV class=Face id=Face>")) 
        {
        	PlayerCount++;

        	// True for the quoted variant. In that layout an extra line comes before each of eyes,
        	// nose and mouth, and the name sits on a single line.
        	Boolean bQuotedMarkup = sInputLine.startsWith("<div id=\"Face\"");

          sInputLine = oInputStreamBufferedReader.readLine(); // Gesicht
          // Keeps the text between the first and last double quote, e.g. <img src="p/face.png">
          // gives p/face.png.
          sInputLine = sInputLine.substring(sInputLine.indexOf("\"") + 1, sInputLine.lastIndexOf("\""));
          // A second character of ':' is taken as a drive-letter path, e.g. "C:\...", and kept as
          // is. Any other value is made relative to the player file's directory. A value shorter
          // than two characters throws StringIndexOutOfBoundsException, which this method does not
          // catch.
          if (sInputLine.substring(1, 2).equals(":") == false) sInputLine = sURLBaseString + sInputLine;
          sFaceFile = sInputLine;

          sInputLine = oInputStreamBufferedReader.readLine(); // Augen
          if (bQuotedMarkup) sInputLine = oInputStreamBufferedReader.readLine(); // Augen
          // Skips forward until a line holds a quote after its first character. A quote at
          // position 0 does not count.
          while (sInputLine.indexOf("\"") <= 0) // Augen
          {
              sInputLine = oInputStreamBufferedReader.readLine(); // Augen
          }
          sInputLine = sInputLine.substring(sInputLine.indexOf("\"") + 1, sInputLine.lastIndexOf("\""));
          if (sInputLine.substring(1, 2).equals(":") == false) sInputLine = sURLBaseString + sInputLine;
          sEyesFile = sInputLine;

          sInputLine = oInputStreamBufferedReader.readLine(); // Nase
          if (bQuotedMarkup) sInputLine = oInputStreamBufferedReader.readLine(); // Nase
          while (sInputLine.indexOf("\"") <= 0) // Nase
          {
              sInputLine = oInputStreamBufferedReader.readLine(); // Nase
          }
          sInputLine = sInputLine.substring(sInputLine.indexOf("\"") + 1, sInputLine.lastIndexOf("\""));
          if (sInputLine.substring(1, 2).equals(":") == false) sInputLine = sURLBaseString + sInputLine;
          sNoseFile = sInputLine;

          sInputLine = oInputStreamBufferedReader.readLine(); // Mund
          if (bQuotedMarkup) sInputLine = oInputStreamBufferedReader.readLine(); // Mund
          while (sInputLine.indexOf("\"") <= 0) // Mund
          {
              sInputLine = oInputStreamBufferedReader.readLine(); // Mund
          }
          sInputLine = sInputLine.substring(sInputLine.indexOf("\"") + 1, sInputLine.lastIndexOf("\""));
          if (sInputLine.substring(1, 2).equals(":") == false) sInputLine = sURLBaseString + sInputLine;
          sMouthFile = sInputLine;

        	// SKIP text
        	boolean foundname = false;
            // Text lines are discarded until one contains "playerID" after its first character.
            // That line holds the player name.
            while (!foundname) 
            {
            	sInputLine = oInputStreamBufferedReader.readLine();
            	if (sInputLine.indexOf("playerID") > 0) foundname=true;
            }
            
            if (bQuotedMarkup) 
            {
              // The name is the text between the first '>' and the last '<' on the line.
              sInputLine = sInputLine.substring(sInputLine.indexOf(">") + 1, sInputLine.lastIndexOf("<"));
            }
            else 
            {
              // it's another row with the name, sInputLine holds the first name element, so read second name element also
              String sInputLine2;
              sInputLine2 = oInputStreamBufferedReader.readLine();
              // The name is spread over two lines. They are joined with one space and cut at the
              // closing "</A>", e.g. "<A href=..>Hans" + "Meier</A>" gives "Hans Meier".
              sInputLine = sInputLine.trim() + " " + sInputLine2.trim();

              // get the name string form the connected two rows 
              int nPosAfterName = sInputLine.indexOf("</A>");
              sInputLine = sInputLine.substring(sInputLine.indexOf(">") + 1, nPosAfterName);
            }
            sPlayerName = sInputLine;

            // The speciality is always stored as "[]".
            sSpeciality = "[]";

            // Attribute des Spielers speichern
            if (myTeam.addPlayer(sPlayerName, 0, sFaceFile, sEyesFile, sNoseFile, sMouthFile, sSpeciality) == false) 
            {
                return -1;
            }
        }
      }
      // Counts player markers found, including the one whose player was rejected last.
      return PlayerCount;
    }
    catch (IOException | NullPointerException oIOException) {
      JOptionPane.showMessageDialog(null, oUL.errFileRead[USEDLANG]);
      return -1;
    }
    finally {
      try { oInputStreamBufferedReader.close(); } catch (IOException oIOException) {}
    }
  }
}
