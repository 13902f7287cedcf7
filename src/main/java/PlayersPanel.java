import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.JPanel;

/**
 * Shows one of three screens chosen by displayMode: the team photo, a 5x10 grid of player buttons
 * with jersey and logo buttons, or the welcome image. Clicks are acted on only while listenToMouse
 * is set.
 */
class PlayersPanel extends JPanel implements MouseMotionListener
{
	private HTTeam myTeam;
	private Image Welcome;
	private Image[] stateOfDisplay;
	private Wardrobe myWardrobe;
	private boolean listenToMouse;
	private int displayMode;
	
	final static int TEAM_NEW = -1;
	final static int TEAM_PHOTO = 0;
	final static int TEAM_SETUP = 1;
	
	public PlayersPanel(HTTeam team, Wardrobe wardrobe, MediaTracker mTrackerX)	//Constructor
	{
		//Implement Mouselistener
		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (listenToMouse)
				{	
					int iMouseX = e.getX();
					int iMouseY = e.getY();
					// The hit area 20..620 by 20..720 matches the grid painted below: 5 columns of
					// 120px and 10 rows of 70px after a 20px margin.
					if ((iMouseX > 20) && (iMouseY > 20) && (iMouseX < 620) && (iMouseY < 720))
					{
						//first substract the margin
						iMouseX -= 20;
						iMouseY -= 20;
						
						//calculate playerNumber
						int iX = iMouseX/120;		//in one line there are 5 players displayed in a row
						int iY = iMouseY/70;		//every row is 70px in height
						// Row-major cell index. A click at (265,165) becomes (245,145), so iX=2,
						// iY=2 and the index is 12. The increment and the later "- 1" cancel out.
						int iPlayerNumber = 5*iY+iX;
						iPlayerNumber++;			//list index starts with 0
						
						//get this player and increment playerType
						HTPlayer myPlayer = myTeam.getPlayerByIndex((iPlayerNumber - 1));	//Player starts with 1, array with 0
						// Only a non-null player is changed and repainted.
						if (myPlayer != null)
						{
							myPlayer.incrementPlayerType();
							repaint();
						}
					}
					else if ((iMouseX > 640) && (iMouseY > 230) && (iMouseX < 750) && (iMouseY < 370))
					{
						// This region matches the logo button painted at 640,230 with size
						// 110x140.
						myWardrobe.activateLogo();
						repaint();
					}
				}
			}
		});					//addMouseListener
	
		setPreferredSize( new Dimension(4080,800));
		// The setSize further down replaces this size. The preferred size stays 4080x800.
		setSize(4080,800);
		
		listenToMouse = false;
		displayMode = TEAM_NEW;
	
		//Reference to HTTeam and Wardrobe
		this.myTeam = team;
		this.myWardrobe = wardrobe;
		setSize(600,740);
		setBackground(Color.white);
		
		//set welcome image
		URL myURL = getClass().getResource("/images/welcome.jpg");
		Welcome = Toolkit.getDefaultToolkit().getImage(myURL);
		// IDs 1001-1005 are added to the caller's tracker. waitForAll below waits for every image
		// on it. An interrupt is ignored, so images may still be incomplete.
		mTrackerX.addImage(Welcome,1001);
		
		//Set image No
		stateOfDisplay = new Image[4];			//init Array
		myURL = getClass().getResource("/images/No.GIF");
		stateOfDisplay[0] = Toolkit.getDefaultToolkit().getImage(myURL);
		mTrackerX.addImage(stateOfDisplay[0],1002);
		
		//Set image Yes
		myURL = getClass().getResource("/images/Yes.GIF");
		stateOfDisplay[1] = Toolkit.getDefaultToolkit().getImage(myURL);
		mTrackerX.addImage(stateOfDisplay[1],1003);
		
		//Set image Coach
		myURL = getClass().getResource("/images/Coach.gif");
		stateOfDisplay[2] = Toolkit.getDefaultToolkit().getImage(myURL);
		mTrackerX.addImage(stateOfDisplay[2],1004);
		
		//Set icon for goalkeeper
		myURL = getClass().getResource("/images/handschuhe.gif");
		stateOfDisplay[3] = Toolkit.getDefaultToolkit().getImage(myURL);
		mTrackerX.addImage(stateOfDisplay[3],1005);
		
		try {mTrackerX.waitForAll();}
		catch (InterruptedException e){}
		
	}		//Constructor
	
	public void mouseMoved(MouseEvent event) {}
	public void mouseDragged(MouseEvent event) {}
	
	
	/**
	 * The mode is stored first. Setup without players and photo mode without a photo both fall
	 * back to TEAM_NEW. Clicks are enabled only in setup with players.
	 */
	public void setMode(int iNewMode)
	{
		displayMode = iNewMode;
		int iPlayerCount = myTeam.getPlayersCount();
		//if mouse should listen to clicks
		if ((displayMode == TEAM_SETUP) && (iPlayerCount > 0))
			listenToMouse = true;
		else
			listenToMouse = false;
		
		//if there is no TeamPhoto-data, show welcome screen
		if ((displayMode == TEAM_SETUP) && (iPlayerCount <= 0))
			displayMode = TEAM_NEW;		//Welcome
		if ((displayMode == TEAM_PHOTO) && (!myTeam.getPhotoState()))
			displayMode = TEAM_NEW;
	}
	
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		
		int iPlayerCount = myTeam.getPlayersCount();
		
		//Print it out
		if (displayMode == TEAM_PHOTO)
		{
			BufferedImage bufferedTeam = myTeam.getPhoto();
			// TEAM_PHOTO survives setMode only when getPhotoState() is true. The photo is drawn at
			// its own size.
			g.drawImage(bufferedTeam, 120,20, bufferedTeam.getWidth(), bufferedTeam.getHeight(), null);
		}
		
		else if (displayMode == TEAM_SETUP)
		{
			listenToMouse = true;
			
			//Print players as buttons
			g.setFont(new Font("Arial",Font.PLAIN,10));
			int iCount = 0;
			// 50 cells, filled in row order. iCount is 1-based, and only the first iPlayerCount
			// cells are drawn.
			for (int i = 0; i < 10; i++)
			{
				for (int j = 0; j < 5; j++)
				{
					iCount++;
					if (iCount <= iPlayerCount)
					{
							//background of button
						g.setColor(Color.GRAY);
						g.fillRect(j*120+20,i*70+20,120,70);
						
							//print marker
						g.setColor(Color.BLACK);
						// The 20x20 marker sits 5px inside the cell's top-right corner, at x =
						// j*120+115.
						g.drawImage(stateOfDisplay[myTeam.getPlayerByIndex(iCount-1).getPlayerType()],j*120+15+100, i*70+25,20,20, null);
							//border of button
						g.setColor(Color.WHITE);
						g.drawRect(j*120+20,i*70+20,120,70);
							//Image of player
					g.drawImage(myTeam.getPlayerImageByIndex(iCount-1),j*120+20+36,i*70+20,47,49,null);
						
							//Print her/his name
						int iSize = 10;
						FontMetrics myFontM = getFontMetrics(new Font("Arial",Font.PLAIN,iSize));
						String sHelpPlayerName = myTeam.getPlayerNameByIndex(iCount-1);
						// Shrinks the measured size by one point at a time until the name fits the
						// 120px cell width.
						while (myFontM.stringWidth(sHelpPlayerName) > 120)
						{
							iSize--;
							myFontM = getFontMetrics(new Font("Arial",Font.BOLD,iSize));
						}					
						// The baseline is at 70*i+80, 10px above the cell's bottom edge at
						// 70*i+90.
						g.setFont(myFontM.getFont());
						g.drawString(sHelpPlayerName,j*120+20+(120-myFontM.stringWidth(sHelpPlayerName))/2,70*(i+1)+10);
					}
				}
			}
				//Print further options
				//Button for jerseys
			g.setColor(Color.GRAY);
			// The jersey button spans 640..750 by 20..230, directly above the logo button.
			g.fillRect(640,20,110,210);
			g.setColor(Color.WHITE);
			g.drawRect(640,20,110,210);
			
			//Print Model to present looks
			g.drawImage(myWardrobe.getLegs(HTPlayer.DISPLAY_NORMAL, Color.gray), 645,70,100,120,null);
			// Legs are drawn first so the body image, which starts higher, covers their top. Both
			// calls rewrite Wardrobe's shared color slots.
			g.drawImage(myWardrobe.getBoddy(HTPlayer.DISPLAY_NORMAL, Color.gray), 645,30,100,100,null);
				
			//Draw Text
			Font myFont = new Font("Arial",Font.PLAIN,10);
			g.setFont(myFont);
			FontMetrics myFM = getFontMetrics(myFont);
			g.drawString("Trikot",645+(100-myFM.stringWidth("Trikot"))/2,220);
			
				//Button for logo
			g.setColor(Color.GRAY);
			g.fillRect(640,230,110,140);
			g.setColor(Color.WHITE);
			g.drawRect(640,230,110,140);
			
				//Print logo label
			g.drawString("Logo",645+(100-myFM.stringWidth("Logo"))/2,360);
			
				//see if logo is active
			Image logoState;
			if (myWardrobe.havingLogo() && myWardrobe.logoActive()) logoState = stateOfDisplay[1];
			else logoState = stateOfDisplay[0];
			
				//print logo
			if ( myWardrobe.havingLogo() )
			{
				Image logo = myWardrobe.getLogo();
				// Scales the longer logo side to 80px and centres it in the 110px button. A 160x40
				// logo gives d=0.5, a size of 80x20 and x=655.
				double d = 0;
				
				//scale the image
				if ( logo.getWidth(null) > logo.getHeight(null))
					d = 80.00 / logo.getWidth(null);
				else d = 80.00 / logo.getHeight(null);
					
				g.drawImage( logo,
					640 + (110 - (int)(d * logo.getWidth(null)))/2,	// X
					260, 		// Y
					(int)(d * logo.getWidth(null)),	// Width
					(int)(d * logo.getHeight(null)),	// Height
					null
				);
			}
			
			// The on/off marker is drawn last, in the logo button's top-right corner.
			g.drawImage(logoState,725,235,20,20,null);
		}
		
		else if (displayMode == TEAM_NEW)
		{
			listenToMouse = false;
			g.drawImage(Welcome,250,50,304,286,null);
		}
	}
}
