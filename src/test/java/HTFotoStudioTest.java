/*
 * Each test builds a fresh window on the event thread, and a polling thread answers its modal
 * dialogs. menu() queues the file that the next file chooser will take, then clicks a Datei item.
 * The clicks, combo changes and button presses then run synchronously on the event thread. Private
 * widgets and the team are reached by reflection through field(). Results are checked by comparing
 * single pixels or colour sets from the painted panel, the team photo, fixture images and
 * class-path resources. Dialog texts pile up in messages in arrival order, so tests can assert on
 * their sequence.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.MediaTracker;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Uses the program through its window as a user does: the Datei menu, the setup grid, the combos
 * and the knipsen button. A background thread answers every modal dialog (it notes each message
 * and picks the next queued file in a file chooser), so no test blocks on one.
 */
class HTFotoStudioTest
{
	/**
	 * Fixture folder holding players.htm, players.html, the face images in players_files and
	 * logo.gif; some tests also write many.htm and cut.htm into it.
	 */
	static final File TEAM = new File("target/test-classes/team");
	/**
	 * Photo colours compared without alpha: the normal shirt, the shorts and the goalkeeper shirt.
	 */
	static final int SHIRT = 0xF40000, SHORTS = 0x009900, KEEPER = 0xFFCC00;

	HTFotoStudio studio;
	/**
	 * Synchronized because answer() adds to it on the event thread while the test thread reads it.
	 */
	List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Filled by menu() on the test thread and polled by answer() on the event thread, one file per
	 * chooser.
	 */
	Deque<File> chosenFiles = new ConcurrentLinkedDeque<File>();
	Thread answerer;

	@BeforeEach
	void openWindow() throws Exception
	{
		// invokeAndWait makes the window exist and show before the answering thread starts.
		onEdt(() -> { studio = new HTFotoStudio(); studio.setVisible(true); });
		// A dialog still showing on the next 50 ms pass gets another answer queued, which is why
		// answer() checks isShowing first.
		answerer = new Thread(() -> {
			while (true)
			{
				for (Window w : Window.getWindows())
					if ((w instanceof JDialog) && w.isShowing()) SwingUtilities.invokeLater(() -> answer((JDialog) w));
				// An interrupt during the sleep ends the loop; one arriving elsewhere leaves the
				// flag set, so the next sleep throws at once.
				try {Thread.sleep(50);}
				catch (InterruptedException e) {return;}
			}
		});
		// Daemon, so a thread left running cannot keep the JVM alive.
		answerer.setDaemon(true);
		answerer.start();
	}

	@AfterEach
	void closeWindow()
	{
		answerer.interrupt();
		studio.dispose();
	}

	void answer(JDialog dialog)
	{
		if (!dialog.isShowing()) return;
		// Only an option pane or a file chooser sitting first in the content pane is answered; any
		// other dialog stays open.
		Component c = dialog.getContentPane().getComponent(0);
		if (c instanceof JOptionPane)
		{
			messages.add(String.valueOf(((JOptionPane) c).getMessage()));
			((JOptionPane) c).setValue(JOptionPane.OK_OPTION);
		}
		else if (c instanceof JFileChooser)
		{
			// An empty queue cancels the chooser, so a menu action without a queued file behaves
			// as if the user backed out.
			File f = chosenFiles.poll();
			if (f == null) ((JFileChooser) c).cancelSelection();
			else { ((JFileChooser) c).setSelectedFile(f); ((JFileChooser) c).approveSelection(); }
		}
	}

	static void onEdt(Runnable r) throws Exception
	{ SwingUtilities.invokeAndWait(r); }

	/**
	 * The cast is unchecked: a wrong target type fails with ClassCastException where the caller
	 * assigns the result.
	 */
	@SuppressWarnings("unchecked")
	<T> T field(String sName) throws Exception
	{
		Field f = HTFotoStudio.class.getDeclaredField(sName);
		f.setAccessible(true);
		return (T) f.get(studio);
	}

	/**
	 * The file is queued before the click because doClick runs inside invokeAndWait and returns
	 * only after the modal chooser is answered. Only the first menu is searched, by exact item
	 * text.
	 */
	void menu(String sItem, File chosen) throws Exception
	{
		if (chosen != null) chosenFiles.add(chosen);
		JMenu m = studio.getJMenuBar().getMenu(0);
		for (int i = 0; i < m.getItemCount(); i++)
			if (m.getItem(i).getText().equals(sItem)) { JMenuItem item = m.getItem(i); onEdt(item::doClick); return; }
		fail("no menu item " + sItem);
	}

	HTTeam team() throws Exception
	{ return field("myTeam"); }

	void click(int x, int y) throws Exception
	{
		PlayersPanel p = field("AllPlayersImages");
		// Coordinates are in the panel's own space, and the click is delivered synchronously.
		onEdt(() -> p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false)));
	}

	void knipsen() throws Exception
	{
		JButton b = field("btnPic");
		onEdt(b::doClick);
	}

	void select(String sCombo, Object item) throws Exception
	{
		JComboBox<?> cb = field(sCombo);
		onEdt(() -> cb.setSelectedItem(item));
	}

	/** What the players panel shows now. */
	BufferedImage shot() throws Exception
	{
		PlayersPanel p = field("AllPlayersImages");
		// Anything the panel does not paint stays black in this fixed 800 by 800 image.
		BufferedImage img = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);
		onEdt(() -> p.paint(img.getGraphics()));
		return img;
	}

	static int rgb(BufferedImage img, int x, int y)
	{ return img.getRGB(x, y) & 0xFFFFFF; }

	/**
	 * The pixel at (23, 20) of a face image serves as that face's expected skin colour.
	 */
	static int colourOf(File f) throws Exception
	{ return rgb(ImageIO.read(f), 23, 20); }

	static int resourceColour(String sName) throws Exception
	{ return rgb(ImageIO.read(HTFotoStudio.class.getResource("/images/" + sName)), 10, 10); }

	/**
	 * Collects every distinct colour over the full width of rows y0 inclusive to y1 exclusive.
	 */
	static Set<Integer> colours(BufferedImage img, int y0, int y1)
	{
		Set<Integer> s = new HashSet<Integer>();
		for (int y = y0; y < y1; y++)
			for (int x = 0; x < img.getWidth(); x++) s.add(rgb(img, x, y));
		return s;
	}

	/** A players file of 41 players, beside the test's own players file. */
	static File fortyOnePlayers() throws Exception
	{
		String sPage = Files.readString(new File(TEAM, "players.htm").toPath());
		// Cuts from the first "<div" to the "<div" after the first "playerID", taken as one
		// player's block, and repeats it 41 times with no page around it.
		String sPlayer = sPage.substring(sPage.indexOf("<div"), sPage.indexOf("<div", sPage.indexOf("playerID")));
		File f = new File(TEAM, "many.htm");
		Files.writeString(f.toPath(), sPlayer.repeat(41));
		return f;
	}

	@Test
	void startOpensTheMainWindow() throws Exception
	{
		assertTrue(studio.isShowing());
		assertEquals(studio.oUL.Title[HTFotoStudio.USEDLANG], studio.getTitle());
		JMenu m = studio.getJMenuBar().getMenu(0);
		assertEquals("Datei", m.getText());
		String[] items = {"Neu", "Neues Logo", "Speichern unter ...", "Beenden"};
		for (int i = 0; i < items.length; i++) assertEquals(items[i], m.getItem(i).getText());
		// Neues Logo is disabled until a team is loaded; the test after this one expects it
		// enabled.
		assertFalse(m.getItem(1).isEnabled());
		assertEquals("knipsen", ((JButton) field("btnPic")).getText());
		assertEquals(resourceColour("welcome.jpg"), rgb(shot(), 400, 190));
	}

	@Test
	void newReadsBothMarkupsWithFacesFromTheFilesFolder() throws Exception
	{
		File face1 = new File(TEAM, "players_files/face1.png"), face2 = new File(TEAM, "players_files/face2.png");
		Object[][] expected = {{"players.htm", "Hans Meier", face1, "Uwe Kraft", face2}, {"players.html", "Eva Schulz", face2, "Ute Lang", face1}};
		for (Object[] file : expected)
		{
			menu("Neu", new File(TEAM, (String) file[0]));
			assertEquals(2, team().getPlayersCount());
			for (int i = 0; i < 2; i++)
			{
				HTPlayer p = team().getPlayerByIndex(i);
				BufferedImage face = ImageIO.read((File) file[2 + 2 * i]);
				assertEquals(file[1 + 2 * i], p.getName());
				assertEquals(face.getWidth(), p.getImage().getWidth());
				assertEquals(face.getHeight(), p.getImage().getHeight());
				// The skin colour must match the face file's sample pixel, so the colour comes
				// from the loaded face image.
				assertEquals(colourOf((File) file[2 + 2 * i]), p.getSkinColor().getRGB() & 0xFFFFFF);
			}
		}
		assertTrue(studio.getJMenuBar().getMenu(0).getItem(1).isEnabled());
		assertTrue(messages.isEmpty());
	}

	@Test
	void newKeepsFortyPlayersAndReportsAFileThatCannotBeOpened() throws Exception
	{
		menu("Neu", fortyOnePlayers());
		// Exactly one message, so reading stops after the first refusal rather than reporting each
		// extra player.
		assertEquals(List.of(studio.oUL.errMaxPlayers[HTFotoStudio.USEDLANG]), messages);
		assertEquals(40, team().getPlayersCount());
		// Index 40 is one past the last kept player, so it falls in getPlayerByIndex's
		// out-of-range case and yields null.
		assertNull(team().getPlayerByIndex(40));

		menu("Neu", new File(TEAM, "missing.htm"));
		assertEquals(studio.oUL.errFileOpen[HTFotoStudio.USEDLANG], messages.get(1));
		assertEquals(0, team().getPlayersCount());

		// a file that ends before the second player's name
		String sPage = Files.readString(new File(TEAM, "players.htm").toPath());
		File cut = new File(TEAM, "cut.htm");
		Files.writeString(cut.toPath(), sPage.substring(0, sPage.lastIndexOf("<a href")));
		menu("Neu", cut);
		assertEquals(studio.oUL.errFileRead[HTFotoStudio.USEDLANG], messages.get(2));
		assertEquals(1, team().getPlayersCount());
	}

	@Test
	void clickCyclesTheRoleAndAnEmptyCellDoesNothing() throws Exception
	{
		menu("Neu", new File(TEAM, "players.htm"));
		HTPlayer first = team().getPlayerByIndex(0), second = team().getPlayerByIndex(1);
		String[] markers = {"No.GIF", "Yes.GIF", "Coach.gif", "handschuhe.gif"};
		// The markers array is indexed by the type constant. Four clicks on the first cell go
		// coach, goalkeeper, none and back to normal.
		int[] cycle = {HTPlayer.DISPLAY_COACH, HTPlayer.DISPLAY_GOALKEEPER, HTPlayer.DISPLAY_NONE, HTPlayer.DISPLAY_NORMAL};
		for (int iType : cycle)
		{
			click(80, 55);
			assertEquals(iType, first.getPlayerType());
			assertEquals(resourceColour(markers[iType]), rgb(shot(), 125, 35));
		}
		// With two players loaded, no player sits at this point, so neither role changes.
		click(320, 125);
		assertEquals(HTPlayer.DISPLAY_NORMAL, first.getPlayerType());
		assertEquals(HTPlayer.DISPLAY_NORMAL, second.getPlayerType());
	}

	@Test
	void colourCombosDressTheJerseyAndAnUnknownColourKeepsTheOld() throws Exception
	{
		menu("Neu", new File(TEAM, "players.htm"));
		select("cbShirtColor1", "Blau");
		select("cbShortColor", "Schwarz");
		BufferedImage img = shot();
		assertEquals(0x0033CC, rgb(img, 695, 60));
		assertEquals(0x0B0B0B, rgb(img, 695, 170));

		// An unknown colour name shows the message and leaves the blue shirt in place.
		select("cbShirtColor1", "Mauve");
		assertTrue(messages.contains("Error in setColorShirt1"));
		assertEquals(0x0033CC, rgb(shot(), 695, 60));

		select("cbShirtColor1", "Himbeere");
		assertTrue((rgb(shot(), 695, 60) & 0xFF) > 60, "raspberry is a bluish red, not red");
		// a wardrobe draws a shirt before any shirt colour is set
		assertDoesNotThrow(() -> new Wardrobe(new MediaTracker(studio)).getBoddy(HTPlayer.DISPLAY_NORMAL, Color.GRAY));
	}

	@Test
	void newLogoShowsInItsButtonAndAClickSwitchesItOnTheShirts() throws Exception
	{
		menu("Neu", new File(TEAM, "players.htm"));
		File logo = new File(TEAM, "logo.gif");
		menu("Neues Logo", logo);
		int iLogo = rgb(ImageIO.read(logo), 5, 5);
		assertEquals(iLogo, rgb(shot(), 695, 280));

		assertEquals(iLogo, rgb(shot(), 695, 60));
		// Clicking the logo button at (695, 300) toggles the logo on the shirt; two clicks restore
		// it.
		click(695, 300);
		assertNotEquals(iLogo, rgb(shot(), 695, 60));
		click(695, 300);
		assertEquals(iLogo, rgb(shot(), 695, 60));
		// not on the style nackt
		JComboBox<?> cb = field("cbTrikotStyle");
		onEdt(() -> cb.setSelectedIndex(Wardrobe.NAKED));
		assertNotEquals(iLogo, rgb(shot(), 695, 60));
	}

	@Test
	void knipsenStandsTheShownPlayersInRowsAndAufstellenGoesBack() throws Exception
	{
		menu("Neu", new File(TEAM, "players.htm"));
		team().getPlayerByIndex(1).setPlayerType(HTPlayer.DISPLAY_GOALKEEPER);
		// Two rows for two shown players give createPhoto one figure per row ((2 + 2 - 1) / 2 = 1)
		// and two used rows, with player 0 in the top half and the goalkeeper in the bottom half.
		select("cbRows", "2");
		knipsen();

		assertEquals("aufstellen", ((JButton) field("btnPic")).getText());
		BufferedImage photo = team().getPhoto();
		int h = photo.getHeight();
		Set<Integer> top = colours(photo, 0, h / 2), bottom = colours(photo, h / 2, h);
		assertTrue(top.containsAll(Set.of(SHIRT, SHORTS, colourOf(new File(TEAM, "players_files/face1.png")))));
		assertFalse(top.contains(KEEPER));
		assertTrue(bottom.containsAll(Set.of(KEEPER, SHORTS, colourOf(new File(TEAM, "players_files/face2.png")))));
		assertFalse(bottom.contains(SHIRT));
		// The panel draws the photo offset by (120, 20), so the photo's centre pixel must reappear
		// there.
		assertEquals(rgb(photo, photo.getWidth() / 2, h / 4), rgb(shot(), 120 + photo.getWidth() / 2, 20 + h / 4));

		knipsen();
		assertEquals("knipsen", ((JButton) field("btnPic")).getText());
		assertEquals(resourceColour("Yes.GIF"), rgb(shot(), 125, 35));
	}

	@Test
	void photoNeedsShownPlayersAndRowsAndFortyFitInAnyRows() throws Exception
	{
		menu("Neu", new File(TEAM, "players.htm"));
		team().getPlayerByIndex(0).setPlayerType(HTPlayer.DISPLAY_NONE);
		team().getPlayerByIndex(1).setPlayerType(HTPlayer.DISPLAY_NONE);
		knipsen();
		assertFalse(team().getPhotoState());
		assertEquals(resourceColour("welcome.jpg"), rgb(shot(), 400, 190));
		knipsen();

		team().getPlayerByIndex(0).setPlayerType(HTPlayer.DISPLAY_NORMAL);
		// A rows entry that is not a number must also produce no photo.
		select("cbRows", "zwei");
		knipsen();
		assertFalse(team().getPhotoState());
		knipsen();

		menu("Neu", fortyOnePlayers());
		for (String sRows : new String[] {"1", "5"})
		{
			select("cbRows", sRows);
			knipsen();
			BufferedImage photo = team().getPhoto();
			// With 40 shown players, one row makes 40 cells side by side and five rows make five
			// rows of 8, i.e. (40 + 5 - 1) / 5. Both must fit within the offset bounds 4080 by
			// 800.
			assertTrue(120 + photo.getWidth() <= 4080 && 20 + photo.getHeight() <= 800, sRows + " rows do not fit");
			// Pressing again returns the button to knipsen before the next rows value is tried.
			knipsen();
		}
	}

	@Test
	void speichernUnterWritesTheFormatOfTheEnding(@TempDir File dir) throws Exception
	{
		menu("Neu", new File(TEAM, "players.htm"));
		menu("Speichern unter ...", new File(dir, "none.png"));
		// Without a photo exportPhoto2 returns at once, so no file appears.
		assertFalse(new File(dir, "none.png").exists());

		knipsen();
		// A name without an ending gets .jpg and is written as JPEG. This works because the photo
		// is TYPE_INT_RGB with no alpha.
		String[][] saves = {{"team.png", "team.png", "png"}, {"team.bmp", "team.bmp", "bmp"}, {"team", "team.jpg", "JPEG"}};
		for (String[] save : saves)
		{
			menu("Speichern unter ...", new File(dir, save[0]));
			File f = new File(dir, save[1]);
			try (ImageInputStream in = ImageIO.createImageInputStream(f))
			{
				assertEquals(save[2], ImageIO.getImageReaders(in).next().getFormatName());
			}
			assertEquals(team().getPhoto().getWidth(), ImageIO.read(f).getWidth());
		}
		assertTrue(messages.isEmpty());

		menu("Speichern unter ...", new File(dir, "no/such/folder/team.png"));
		// A missing folder makes the output stream fail, and exportPhoto2's catch reports it as a
		// message.
		assertTrue(messages.get(0).startsWith("Error in exportPhoto2"));
	}
}
