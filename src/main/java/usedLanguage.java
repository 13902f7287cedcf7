/*
 * Holds every user-facing text as a two-element array, with English at index ENGLISH and German at
 * index GERMAN, so callers pick a string by language index. It also maps a displayed color name
 * back to a Color. HTColors rows and cHTColors are aligned by position: the constructor fills
 * cHTColors, and getColorToString finds a name's position in the chosen language row and returns
 * the Color at that position.
 */
import java.awt.Color;

class usedLanguage
{
	/**
	 * Used as the first index into HTColors and HTStyles and as the index into each String[].
	 */
	static final int ENGLISH = 0;
	static final int GERMAN = 1;
	private boolean f = true;
	
	public String[] Title = { "HT-FotoStudio         Pic your Team!", "HT-FotoStudio         Knips dein Team!"};
	public String[] Flinke = { "Official Photgrapher of the Sample Kickers (123456)", "Offizieller Fotograf der PR-Abteilung der Sample Kickers (123456)"};
	
// Menu and buttons
	public String[] menuFile = {"File", "Datei"};
	public String[] menuNew = {"New", "Neu"};
	public String[] menuNewLogo = {"New Logo", "Neues Logo"};
	public String[] menuOpen = {"Open", "Öffnen"};
	public String[] menuSaveAs = {"Save as ...", "Speichern unter ..."};
	public String[] menuExit = {"Exit", "Beenden"};
	public String[] menuAbout = {"About", "Hilfe"};
	
	public String[] buttonPicIt = {"Pic the Team", "knipsen"};
	public String[] buttonSetUp = {"Set up the Team", "aufstellen"};
	public String[] buttonExport = {"Export as ...", "Abzug machen als ..."};
	
// Errors
	public String[] errFileOpen = {"Sorry, cannot open the file!", "Fehler beim Öffnen"};
	public String[] errFileRead = {"Sorry, error while reading from file!", "Fehler beim Einlesen!"};
	public String[] errMaxPlayers = {"Sorry, only the first 40 Players are considered!", "Zu viele Spieler, nur die ersten 40 werden berücksichtig!"};
		
// Info: Colors
	public String[][] HTColors = { {"Red", "Green", "White", "Black", "Blue", "Yellow", "Light Blue", "Orange", "Bordeaux", "Dark Blue", "Pink", "Grey", "Dark Green", "Purple", "Clear Blue", "Lime", "Lether Brown", "Raspberry", "Canary Yellow", "Banana Yellow"}
			       , {"Rot", "Grün", "Weiß", "Schwarz", "Blau", "Gelb", "Hellblau", "Orange", "Bordeaux", "Dunkelblau", "Pink", "Grau", "Dunkelgrün", "Lila", "Himmelblau", "Hellgrün", "Lederbraun", "Himbeere", "Kanariengelb", "Bananengelb"} };
	/**
	 * Position i follows jersey style index i as used by Wardrobe, so entries 8 and 9 line up with
	 * Wardrobe.NAKED and BABE.
	 */
	public String[][] HTStyles = { {"einfarbig", "Längsstreifen (dünn)", "Längsstreifen (breit)", "Quertreifen (dünn)", "Querstreifen (breit)", "Diagonalsteifen", "kariert", "ein Längstreifen", "nackt ;-)", "Babe ;-)"}
			        , {"einfarbig", "Längsstreifen (dünn)", "Längsstreifen (breit)", "Quertreifen (dünn)", "Querstreifen (breit)", "Diagonalsteifen", "kariert", "ein Längstreifen", "nackt ;-)", "Babe ;-)"} };
	
	/**
	 * One slot per name, in the same order as each HTColors row.
	 */
	private Color[] cHTColors = new Color[20];
	/**
	 * Linear, case-sensitive exact match in the row for iLang; for example, (0,"Blue") and
	 * (1,"Blau") both find index 4 and return Color(0,51,204). An unknown name returns null, a
	 * null name throws NullPointerException, and iLang outside 0 or 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Color getColorToString( int iLang, String sString )
	{
		for (int i = 0; i < HTColors[iLang].length; i++)
		{
			if ( sString.equals( HTColors[iLang][i] ) )
				return cHTColors[i];
		}
		return null;
	}
	
	/**
	 * Each assignment must keep the same index as the color name in HTColors, or lookups return
	 * the wrong color.
	 */
	public usedLanguage()		// Constructor
	{
		// To get name of color for selection boxes
		cHTColors[0] = new Color( 244,   0,   0 );	// red
		cHTColors[1] = new Color(   0, 153,   0 );	// green
		cHTColors[2] = new Color( 255, 255, 255 );	// white
		cHTColors[3] = new Color(  11,  11,  11 );	// black
		cHTColors[4] = new Color(   0,  51, 204 );	// blue
		cHTColors[5] = new Color( 241, 223,   1 );	// yellow
		cHTColors[6] = new Color( 153, 204, 255 );	// light blue
		cHTColors[7] = new Color( 255, 102,   0 );	// orange
		cHTColors[8] = new Color( 102,   0,   0 );	// bordeaux
		cHTColors[9] = new Color(   0,  51, 121 );	// dark blue
		cHTColors[10] = new Color( 255, 153, 204 );	// pink
		cHTColors[11] = new Color( 153, 153, 153 );	// grey
		cHTColors[12] = new Color(   0,  51,   0 );	// dark green
		cHTColors[13] = new Color( 153,   0, 204 );	// purple
		cHTColors[14] = new Color(   0, 102, 255 );	// sky blue
		cHTColors[15] = new Color( 153, 255, 153 );	// light green
		cHTColors[16] = new Color( 153, 102,   0 );	// lether brown
		cHTColors[17] = new Color( 227,  11,  92 );	// rasberry
		cHTColors[18] = new Color( 255, 255,  51 );	// canary yellow
		cHTColors[19] = new Color( 255, 204,   0 );	// banana yellow
	}	// Constructor
}
