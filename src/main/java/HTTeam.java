import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.JOptionPane;

/**
 * Das Team: haelt die Spieler (hoechstens 40) und macht aus ihnen das Mannschaftsfoto.
 */
class HTTeam
{
	final static int MAXPLAYERS = 40;
	// Each face stands on the photo in the size of the setup grid.
	final static int FACEWIDTH = 47;
	final static int FACEHEIGHT = 49;
	// Tracker ID of the scaled wardrobe images while a photo is made.
	final static int PHOTOIMAGES = 2000;

	private usedLanguage oUL;
	private int iLang;
	private MediaTracker myTracker;
	private Vector<HTPlayer> players;
	private int iRows;
	private BufferedImage imgPhoto;

	public HTTeam(usedLanguage oUL, int iLang, MediaTracker tracker)	//Constructor
	{
		this.oUL = oUL;
		this.iLang = iLang;
		myTracker = tracker;
		players = new Vector<HTPlayer>();
		iRows = 1;
		imgPhoto = null;
	}

	/**
	 * Nimmt einen Spieler ins Team auf, solange es weniger als 40 sind.
	 * @return false, wenn das Team schon voll ist
	 */
	public boolean addPlayer(String name, int tricotNumber, String face, String eyes, String nose, String mouth, String speciality)
	{
		if (players.size() >= MAXPLAYERS)
		{
			JOptionPane.showMessageDialog(null, oUL.errMaxPlayers[iLang]);
			return false;
		}
		players.add(new HTPlayer(name, tricotNumber, face, eyes, nose, mouth, speciality, myTracker));
		return true;
	}

	public void deleteTeam()
	{
		players.clear();
		imgPhoto = null;
	}

	public int getPlayersCount()
	{ return players.size(); }

	/**
	 * @return the player, or null for an index with no player
	 */
	public HTPlayer getPlayerByIndex(int iIndex)
	{
		if ((iIndex < 0) || (iIndex >= players.size())) return null;
		return players.get(iIndex);
	}

	public Image getPlayerImageByIndex(int iIndex)
	{ return getPlayerByIndex(iIndex).getImage(); }

	public String getPlayerNameByIndex(int iIndex)
	{ return getPlayerByIndex(iIndex).getName(); }

	public void setRows(int iNewRows)
	{ iRows = iNewRows; }

	/**
	 * Stellt die gezeigten Spieler in Teamreihenfolge auf die Reihen, die erste Reihe oben, und
	 * zeichnet jeden mit Beinen, Koerper und Gesicht. Ohne gezeigte Spieler oder Reihen gibt es
	 * kein Foto.
	 */
	public void createPhoto(Wardrobe myWardrobe)
	{
		imgPhoto = null;
		Vector<HTPlayer> shown = new Vector<HTPlayer>();
		for (HTPlayer myPlayer : players)
		{
			if (myPlayer.getPlayerType() != HTPlayer.DISPLAY_NONE) shown.add(myPlayer);
		}
		int iCount = shown.size();
		if ((iCount == 0) || (iRows < 1)) return;

		// The player's type is Wardrobe's iType, its face colour the skin colour.
		Image[] legs = new Image[iCount];
		Image[] boddys = new Image[iCount];
		for (int i = 0; i < iCount; i++)
		{
			HTPlayer myPlayer = shown.get(i);
			legs[i] = myWardrobe.getLegs(myPlayer.getPlayerType(), myPlayer.getSkinColor());
			boddys[i] = myWardrobe.getBoddy(myPlayer.getPlayerType(), myPlayer.getSkinColor());
			myTracker.addImage(legs[i], PHOTOIMAGES);
			myTracker.addImage(boddys[i], PHOTOIMAGES);
		}
		// The scaled instances load asynchronously.
		try {myTracker.waitForID(PHOTOIMAGES);}
		catch (InterruptedException e){}

		// One cell per figure: as wide as its widest part, face, body and legs one below the other
		int iWidth = FACEWIDTH;
		int iBoddyHeight = 0;
		int iLegsHeight = 0;
		for (int i = 0; i < iCount; i++)
		{
			iWidth = Math.max(iWidth, Math.max(boddys[i].getWidth(null), legs[i].getWidth(null)));
			iBoddyHeight = Math.max(iBoddyHeight, boddys[i].getHeight(null));
			iLegsHeight = Math.max(iLegsHeight, legs[i].getHeight(null));
		}
		int iHeight = FACEHEIGHT + iBoddyHeight + iLegsHeight;
		int iPerRow = (iCount + iRows - 1) / iRows;
		int iUsedRows = (iCount + iPerRow - 1) / iPerRow;

		// No alpha, so that JPEG can be written too
		imgPhoto = new BufferedImage(iPerRow * iWidth, iUsedRows * iHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = imgPhoto.createGraphics();
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, imgPhoto.getWidth(), imgPhoto.getHeight());
		for (int i = 0; i < iCount; i++)
		{
			int iRow = i / iPerRow;
			// a shorter last row stands in the middle
			int iInRow = Math.min(iPerRow, iCount - iRow * iPerRow);
			int x = (iPerRow - iInRow) * iWidth / 2 + (i % iPerRow) * iWidth;
			int y = iRow * iHeight;
			g2.drawImage(legs[i], x + (iWidth - legs[i].getWidth(null)) / 2, y + FACEHEIGHT + iBoddyHeight, null);
			g2.drawImage(boddys[i], x + (iWidth - boddys[i].getWidth(null)) / 2, y + FACEHEIGHT, null);
			g2.drawImage(shown.get(i).getImage(), x + (iWidth - FACEWIDTH) / 2, y, FACEWIDTH, FACEHEIGHT, null);
			myTracker.removeImage(legs[i], PHOTOIMAGES);
			myTracker.removeImage(boddys[i], PHOTOIMAGES);
		}
		g2.dispose();
	}

	public boolean getPhotoState()
	{ return imgPhoto != null; }

	public BufferedImage getPhoto()
	{ return imgPhoto; }

	/**
	 * Schreibt das Foto im gegebenen Format; quality gilt, wo der Writer des Formats komprimiert.
	 * Ohne Foto wird nichts geschrieben.
	 */
	public void exportPhoto2(float quality, String fullFileName, String fileName, String format)
	{
		if (imgPhoto == null) return;
		try
		{
			ImageWriter oWriter = ImageIO.getImageWritersByFormatName(format).next();
			ImageWriteParam oParam = oWriter.getDefaultWriteParam();
			if (oParam.canWriteCompressed())
			{
				oParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
				// A writer with no compression type set by default keeps its default compression.
				if (oParam.getCompressionType() == null) oParam.setCompressionMode(ImageWriteParam.MODE_DEFAULT);
				else oParam.setCompressionQuality(quality);
			}
			// An existing file is replaced, not overwritten in part.
			File oFile = new File(fullFileName);
			oFile.delete();
			try (ImageOutputStream oStream = new FileImageOutputStream(oFile))
			{
				oWriter.setOutput(oStream);
				oWriter.write(null, new IIOImage(imgPhoto, null, null), oParam);
			}
			oWriter.dispose();
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, "Error in exportPhoto2: " + fileName + " (" + e.getMessage() + ")");
		}
	}
}
