/*
 * Loads the shirt, leg, coach and keeper images once and hands out recolored, scaled copies on
 * demand. getBoddy and getLegs pick a source image from the display type and jersey style, copy
 * the stored shirt, keeper, coach or trouser color into the shared colorsSwitchedTo table, and
 * pass the image to switchColors. switchColors replaces every pixel that exactly matches a marker
 * RGB triple with its target color. getBoddy may then stamp the logo, and both methods scale the
 * result to 80%. Because entries 1, 2 and 4 of colorsSwitchedTo are overwritten on each call, the
 * color setters only take lasting effect through the Shirt, Keeper, Coach and Trouser fields.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * Class that contains all shirts for player.
 * Loads body and leg images and recolors their marker colors on request. It can also stamp a
 * logo onto plain shirts.
 */

class Wardrobe
{
	private MediaTracker myMediaTrakerX;
	private Image[] shirts;
	private Image legs;
	private Image coach;
	private Image legsNaked;
	private Image legsCoach, legsBabe, keeper;
	private Image imgExtra;
	private Image imgLogo;  	//Logo to be put on shirt
	private Boolean bLogo;
	/**
	 * Index into shirts, so it must stay within 0 to 9; the values NAKED and BABE also choose the
	 * leg image and suppress the logo.
	 */
	private int jerseyStyle;	//choosen jersey style
	
	final static int NAKED = 8;
	final static int BABE = 9;
	final static int COACH = 11;
	final static int EXTRA = 12;
	
	// Original colors of all jerseyparts
	final static int[] SKINCOLOR = {223,194,170};
	final static int[] SHIRTCOLOR1 = {255,0,0};
	final static int[] SHIRTCOLOR2 = {255,255,0};
	final static int[] SHORTCOLOR = {0,0,255};
	final static int[] SOCKSCOLOR = {0,255,0};
	/**
	 * Position i pairs with colorsSwitchedTo[i], except that matches on index 0 (skin) take the
	 * caller's color instead. Matching compares only red, green and blue, so alpha is ignored.
	 */
	final static int[][] SWITCHINGCOLORS = {SKINCOLOR,{254,0,0},SHIRTCOLOR1,SHIRTCOLOR2,SHORTCOLOR,SOCKSCOLOR};
	
	// Settable colors of all jerseyparts
	private Color[] colorsSwitchedTo;
	private Color Shirt;
	private Color Keeper;
	private Color Coach;
	private Color Trouser;
	
		//Constructor
	public Wardrobe(MediaTracker mTracker)
	{
		// Shirts are registered under tracker ids 0 to 9 and the other images under 10 to 15;
		// waitForAll below blocks until they finish, so switchColors can later read real widths
		// and heights.
		myMediaTrakerX = mTracker;
		jerseyStyle = 0;
		bLogo = true;
		
		shirts = new Image[11];
		// Loads Boddy0 to Boddy9 into shirts[0..9], one image per jersey style index.
		for (int i = 0; i <= 9; i++)
		{	
			URL myURL = getClass().getResource("/images/Boddy"+ i +".gif");
			shirts[i] = Toolkit.getDefaultToolkit().getImage(myURL);
			myMediaTrakerX.addImage(shirts[i],i);
		}
			//Pants
		URL myURL = getClass().getResource("/images/Legs.gif");
		legs = Toolkit.getDefaultToolkit().createImage(myURL);
			//naked
		myURL = getClass().getResource("/images/NakedLegs.gif");
		legsNaked = Toolkit.getDefaultToolkit().createImage(myURL);
			//coach
		myURL = getClass().getResource("/images/Trainer.gif");
		coach = Toolkit.getDefaultToolkit().createImage(myURL);
		myURL = getClass().getResource("/images/TrainerLegs.gif");
		legsCoach = Toolkit.getDefaultToolkit().createImage(myURL);
			//babe
		myURL = getClass().getResource("/images/BabeLegs.gif");
		legsBabe = Toolkit.getDefaultToolkit().createImage(myURL);
			//keeper
		myURL = getClass().getResource("/images/Goalkeeper.gif");
		keeper = Toolkit.getDefaultToolkit().createImage(myURL);
		
		myMediaTrakerX.addImage(legs,10);
		myMediaTrakerX.addImage(legsNaked,11);
		myMediaTrakerX.addImage(coach,12);
		myMediaTrakerX.addImage(legsCoach,13);
		myMediaTrakerX.addImage(legsBabe,14);
		myMediaTrakerX.addImage(keeper,15);
		
		// If the wait is interrupted, a dialog is shown and construction continues with whatever
		// has loaded.
		try {myMediaTrakerX.waitForAll();}
		catch (InterruptedException e)
		{
			JOptionPane.showMessageDialog(null, "mist");
		}
		
		// Different settable colors
		colorsSwitchedTo = new Color[6];
		// Entry 0 is never read by switchColors, which uses the caller's color for skin; entries 1
		// and 2 are reset on every getBoddy call and entry 4 on every getLegs call.
		colorsSwitchedTo[0] = new Color(SKINCOLOR[0],SKINCOLOR[1],SKINCOLOR[2]);
		colorsSwitchedTo[1] = new Color(0,0,100);
		colorsSwitchedTo[2] = new Color(0,0,100);
		colorsSwitchedTo[3] = new Color(0,0,100);
		colorsSwitchedTo[4] = new Color(0,  0,  0);
		colorsSwitchedTo[5] = new Color(0, 50,0);
		
		//different colors of shirt, keeper and coach
		Shirt = new Color(0, 0, 100);
		Keeper = new Color(0, 0, 100);
		Coach = new Color(0, 0, 100);
		
		//black trousers
		Trouser = new Color( 0, 0, 0 );
		
		//Logo
		imgLogo = null;
	}	// Constructor
	
	//
	// LOGO
	//
	
	
	public void setLogo( Image imgLogoX )
	{ imgLogo = imgLogoX; }
	
	public void deleteLogo()
	{ imgLogo = null; }
	
	public Image getLogo()
	{ return imgLogo; }
	
	/**
	 * getBoddy stamps the logo only when this and logoActive are both true.
	 */
	public boolean havingLogo()
	{ if (imgLogo != null)
		return true;
	else
	 	return false; }
	
	/**
	 * Toggles the flag; it starts true, so the first call hides the logo.
	 */
	public void activateLogo()
	{ bLogo = !bLogo; }
	
	public boolean logoActive()
	{ return bLogo; }
	
	//
	// STYLE
	//
	
	public void setStyle(int iStyle)
	{	jerseyStyle = iStyle; }

	//
	// SETCOLORS
	//
	public void setColorKeeper( Color cColor )
	{
		// Null input shows an error dialog and leaves the stored color unchanged; the other color
		// setters below follow the same pattern.
		if ( cColor == null ) JOptionPane.showMessageDialog(null, "Error in setColorKeeper");
		else Keeper = cColor;
	}
	public void setColorCoach( Color cColor )
	{
		if ( cColor == null ) JOptionPane.showMessageDialog(null, "Error in setColorCoach");
		else Coach = cColor;
	}
	
	
	/**
	 * Writing entries 1 and 2 directly matters little, because getBoddy overwrites them from
	 * Shirt, Keeper or Coach; storing Shirt is what persists.
	 */
	public void setColorShirt1( Color cColor )
	{
		if ( cColor == null ) JOptionPane.showMessageDialog(null, "Error in setColorShirt1");
		else
		{
			Shirt = cColor;
			colorsSwitchedTo[1] = cColor;
			colorsSwitchedTo[2] = cColor;
		}
	}
	
	public void setColorShirt2( Color cColor )
	{
		if ( cColor == null ) JOptionPane.showMessageDialog(null, "Error in setColorShirt2");
		else colorsSwitchedTo[3] = cColor;
	}
	
	/**
	 * Trouser is kept because getLegs resets entry 4 to Trouser for every non-coach type.
	 */
	public void setColorShorts( Color cColor )
	{
		if ( cColor == null ) JOptionPane.showMessageDialog(null, "Error in setColorShorts");
		else
		{
			colorsSwitchedTo[4] = cColor;
		Trouser = cColor;
		}
	}
	
	public void setColorSocks( Color cColor )
	{
		if ( cColor == null ) JOptionPane.showMessageDialog(null, "Error in setColorSocks");
		else colorsSwitchedTo[5] = cColor;
	}
	
	//
	// GET BODY REGIONS
	//
	
	public Image getBoddy( int iType, Color cColor)	//iType: 1 = shirt, 2 = coach, 3 = keeper
	{
		Image myReturnImgX = null;
		
		// Each branch picks the source image and loads the matching stored color into both shirt
		// marker slots before recoloring.
		if ( iType == HTPlayer.DISPLAY_COACH )
		{
			myReturnImgX = coach;
			colorsSwitchedTo[1] = Coach;
			colorsSwitchedTo[2] = Coach;
		}
		else if ( iType == HTPlayer.DISPLAY_GOALKEEPER )
		{
			myReturnImgX = keeper;
			colorsSwitchedTo[1] = Keeper;
			colorsSwitchedTo[2] = Keeper;
		}
		else if (iType == HTPlayer.DISPLAY_NORMAL )
		{
			myReturnImgX = shirts[jerseyStyle];
			colorsSwitchedTo[1] = Shirt;
			colorsSwitchedTo[2] = Shirt;
		}
		
		// BoddyColor
		BufferedImage buffImgX;
		// The recolored body gets the logo only for normal players with styles below NAKED, then
		// both sides are scaled by 80 with integer division; for example, 125x150 becomes 100x120.
		buffImgX = switchColors(myReturnImgX, cColor);
		
		// Add Logo if existing, but not for the naked and babe styles
		if ( (imgLogo != null) && bLogo && (jerseyStyle < NAKED ) && ( iType == HTPlayer.DISPLAY_NORMAL ))
			buffImgX = addLogo( buffImgX );
		
		// Scaling of image
		return buffImgX.getScaledInstance(buffImgX.getWidth()*80/100, buffImgX.getHeight()*80/100, Image.SCALE_SMOOTH);
	}	// getBoddy
	
	public Image getLegs( int iType, Color cColor)
	{
		Image myReturnImgX = null;
		// Coach legs take the coach color for the shorts marker. All other types use Trouser, with
		// style 9 or 8 choosing babe or naked legs.
		if ( iType == HTPlayer.DISPLAY_COACH )
		{
			myReturnImgX = legsCoach;
			colorsSwitchedTo[4] = Coach;
		}
		else
		{
			colorsSwitchedTo[4] = Trouser;
			if (jerseyStyle == BABE)		//babe
			{	myReturnImgX = legsBabe; }
			else if (jerseyStyle == NAKED)	//naked
			{	myReturnImgX = legsNaked; }
			else
			{	myReturnImgX = legs; }
		}
		
		BufferedImage buffImgY;
		buffImgY = switchColors( myReturnImgX, cColor);
		
		// Scaling of image
		return buffImgY.getScaledInstance(buffImgY.getWidth()*80/100, buffImgY.getHeight()*80/100, Image.SCALE_SMOOTH);
	}	// getLegs
	
//		Method for switching colors
	private BufferedImage switchColors( Image myReturnImgX, Color cColor )
	{
		if ( myReturnImgX == null )
		{
			return null;
		}
		
		// Copying into an ARGB BufferedImage gives pixel access; the size comes from the loaded
		// source image.
		BufferedImage buffImgX = new BufferedImage(myReturnImgX.getWidth(null),myReturnImgX.getHeight(null),BufferedImage.TYPE_INT_ARGB);
		
// ________________________________________________________________
//
// PREPROCESS: Change Image to BufferedImage for pixel acess
// ________________________________________________________________

		Graphics g = buffImgX.createGraphics();
		g.drawImage(myReturnImgX, 0, 0, null); g.dispose();
		WritableRaster raster = buffImgX.getRaster();
		ColorModel model = buffImgX.getColorModel();
		
		// Visits every pixel column by column. Each pixel is compared with all six markers using
		// its original color, so a pixel that was just rewritten is never matched a second time.
		// For example, a pure blue pixel (0,0,255) matches index 4 and becomes
		// colorsSwitchedTo[4], the shorts color.
		for ( int iImgX = 0; iImgX < buffImgX.getWidth(null); iImgX++ )
		for ( int iImgY = 0; iImgY < buffImgX.getHeight(null); iImgY++ )
		{
			Object oColorData     = raster.getDataElements(iImgX, iImgY, null);
			int iRgb              = model.getRGB(oColorData);
			Color cOldPixelColor  = new Color(iRgb, true);
			
			for (int i = 0; i < SWITCHINGCOLORS.length; i++)
			{
				if ( SWITCHINGCOLORS[i][0] == cOldPixelColor.getRed()
					&& SWITCHINGCOLORS[i][1] == cOldPixelColor.getGreen()
					&& SWITCHINGCOLORS[i][2] == cOldPixelColor.getBlue() )
				{
					Color oNewColor;
					if ( i == 0 )
					{	oNewColor = cColor; }
					else
					{	oNewColor = colorsSwitchedTo[i];}
					
					// WRITE COLOR
					Object oNewColorData = model.getDataElements(oNewColor.getRGB(), null);
					raster.setDataElements(iImgX, iImgY, oNewColorData);
				}
			}
		}
		return buffImgX;
	}	// switchColors
	
//		Method for putting the logo onto a shirts
	private BufferedImage addLogo( BufferedImage img )
	{
		if ( img == null )
		{
			return null;
		}
		
		// Draws onto the passed image itself and returns that same object.
		Graphics g = img.createGraphics();
		
		double d = 0;
		
		// d scales the logo's longer side to the shirt width, and the factor 0.4 shrinks it to 40%
		// of that width. For a 100-pixel shirt and a 200x100 logo, d=0.5, giving a 40x20 logo at
		// x=30 and y at 20% of the shirt height.
		double dWidth = img.getWidth(null);
		double dScaleFactor = 0.4;
		
		//scale the image
		if ( imgLogo.getWidth(null) > imgLogo.getHeight(null))
			d = dWidth / imgLogo.getWidth(null);
		else d = dWidth / imgLogo.getHeight(null);
		
		// Add the logo
		g.drawImage( imgLogo,
					(int)(0.5*(img.getWidth(null)-dScaleFactor*d*imgLogo.getWidth(null))),	// X
					(int)(0.2*(img.getHeight(null))), 		// Y
					(int)(dScaleFactor*d*imgLogo.getWidth(null)),	// Width
					(int)(dScaleFactor*d*imgLogo.getHeight(null)),	// Height
					null
		);
		
		g.dispose();
		return img;
	}	// addLogo
	
}	// Wardrobe
