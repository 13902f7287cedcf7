/*
 * Holds one player's name, part image paths and display role, and builds a single portrait from
 * four layered part images. The constructor loads face, eyes, nose and mouth through a shared
 * MediaTracker and waits for loading to finish. It then composes the parts into one ARGB image and
 * samples a skin color from it. Callers read the result through getImage, getSkinColor and
 * getSkinString, and cycle the role with incrementPlayerType.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.File;

import javax.swing.JOptionPane;

class HTPlayer {

  /**
   * Display roles. incrementPlayerType steps through them by adding one, so the four values must
   * stay consecutive from 0 to 3.
   */
  final static int    DISPLAY_NONE  = 0;
  final static int    DISPLAY_NORMAL  = 1;
  final static int    DISPLAY_COACH  = 2;
  final static int    DISPLAY_GOALKEEPER  = 3;
  
  private String      sName, sSpeciality, sPath;
  private String      sFace, sFaceUsed;
  private Color       cFaceColor;
  private String      sFaceColorString;
  private String      sEyes, sEyesUsed;
  private String      sNose, sNoseUsed;
  private String      sMouth;
  private String      sTricotType;

  private Color       cTricotColor, cTrousersColor;

  private Image       imgFace, imgEyes, imgNose, imgMouth;
  private BufferedImage       imgComplete;

  private int          nTricotNumber;
  
  // this player will be shown as a normal, keeper or coach player
  private int 				 nPlayerType;

  public HTPlayer(String in_Name, int in_TricotNumber, String in_Face, String in_Eyes, String in_Nose, String in_Mouth, String in_Speciality, MediaTracker _oTracker) {

    sName = in_Name;
    sSpeciality = in_Speciality;

    // change file separators to the platform's syntax
    sFace = in_Face.replace("/", File.separator);
    // The *Used fields start equal to the loaded paths, and nothing in this class changes them
    // afterwards.
    sFaceUsed = sFace;
    sEyes = in_Eyes.replace("/", File.separator);
    sEyesUsed = sEyes;
    sNose = in_Nose.replace("/", File.separator);
    sNoseUsed = sNose;
    sMouth = in_Mouth.replace("/", File.separator);

    nPlayerType = DISPLAY_NORMAL;
    nTricotNumber = in_TricotNumber;
    sTricotType = "";
    cTricotColor = null;
    cTrousersColor = null;
    cFaceColor = null;

    // Teilbilder laden
    imgFace = Toolkit.getDefaultToolkit().getImage(sFace);
    // Tracker IDs are the tricot number times ten plus the part index 0 to 3; for example, number
    // 7 gives IDs 70 to 73.
    _oTracker.addImage(imgFace,in_TricotNumber*10+0); //Trikotnummer erstmal...
    imgEyes = Toolkit.getDefaultToolkit().getImage(sEyes);
    _oTracker.addImage(imgEyes,in_TricotNumber*10+1); //Trikotnummer erstmal...
    imgNose = Toolkit.getDefaultToolkit().getImage(sNose);
    _oTracker.addImage(imgNose,in_TricotNumber*10+2); //Trikotnummer erstmal...
    imgMouth = Toolkit.getDefaultToolkit().getImage(sMouth);
    _oTracker.addImage(imgMouth,in_TricotNumber*10+3); //Trikotnummer erstmal...
    
    try
    {
    	// waitForAll blocks until every image in the shared tracker has loaded or failed,
    	// including images added by other objects. An interrupt only shows a dialog, and
    	// construction continues.
    	_oTracker.waitForAll();     
    } 
    catch (InterruptedException  e) 
    {
      JOptionPane.showMessageDialog(null, "mist");
    }    

    // imgComplete and the skin fields are only set inside this branch; if it is skipped, getImage,
    // getSkinColor and getSkinString return null.
    if (imgFace != null) {
      createCompleteImage();
      evaluateSkinColor();
    }
  }


/**
 * Erzeugt einen Spieler aus den gespeicherten Teilbildern
 */
  private void createCompleteImage() {
    int iImgWidth, iImgHeight;

    // A face that failed to load reports a size of -1, so the code falls back to a 50x50
    // transparent canvas.
    if ((imgFace.getWidth(null) > 0) && (imgFace.getHeight(null) > 0)) {
      iImgWidth = imgFace.getWidth(null);
      iImgHeight= imgFace.getHeight(null);
    }
    else
    {
      iImgWidth = 50;
      iImgHeight = 50;
    }

    imgComplete = new BufferedImage( iImgWidth, iImgHeight, BufferedImage.TYPE_INT_ARGB  );

    Graphics2D g2 = imgComplete.createGraphics();

    // All parts are drawn at 0,0 in this order, so each later part covers the earlier ones and
    // must share the face's frame.
    g2.drawImage(imgFace, 0, 0, null);
    g2.drawImage(imgEyes, 0, 0, null);
    g2.drawImage(imgNose, 0, 0, null);
    g2.drawImage(imgMouth, 0, 0, null);
  }

/**
 * ermittelt die Hautfarbe des Spielers
 */
  private void evaluateSkinColor() {

    int nSkinRgb = 0 ;

    //Den Fuxel, der wohl am ehesten der Haut entspricht
    WritableRaster raster;

    raster = imgComplete.getRaster();
    
    // Samples the pixel at x 23, y 20, which requires the image to be at least 24 wide and 21
    // high.
    nSkinRgb = imgComplete.getColorModel().getRGB(raster.getDataElements(23, 20, null));

    Color cColor = new Color(nSkinRgb, true);
    cFaceColor = cColor;
    // For example, red 200, green 150 and blue 120 give "r200g150b120"; alpha is dropped.
    sFaceColorString = "r" + cColor.getRed() + "g" + cColor.getGreen() + "b" + cColor.getBlue() ;
    return;
  }

  public int getPlayerType()
  {
  	return nPlayerType;
  } 

  public void setPlayerType(int type)
  {
  	nPlayerType = type;
  }
  
  public void incrementPlayerType()
  {
  	// Cycles NORMAL, then COACH, then GOALKEEPER, then NONE, then back to NORMAL.
  	if (nPlayerType == DISPLAY_GOALKEEPER) nPlayerType = DISPLAY_NONE;
  	else nPlayerType++;
  }

/**
 * Returns skin color as a codified string 
 * @return String rXgXbX
 */
  public String getSkinString() {
    return sFaceColorString;
  }

/**
 * Returns current face color 
 * @return Face Color
 */
  public Color getSkinColor() {
    return cFaceColor;
  }

/**
 * Gibt alle Spielerdaten des Objektes zusammen zurück 
 * @return String sName, sSpeciality, sFace, sEyes, sNose, sMouth
 */
  public String AllAboutThePlayer() {
    // Prefixes each field with a colon and joins them with newlines, with no trailing newline; the
    // paths use platform separators.
    return ":" + sName + "\n"
        + ":" + sSpeciality + "\n"
        + ":" + sFace + "\n"
        + ":" + sEyes + "\n"
        + ":" + sNose + "\n"
        + ":" + sMouth;
  }

  public BufferedImage getImage() {
    return imgComplete;
  }

  public String getName() {
    return sName;
  }
}
