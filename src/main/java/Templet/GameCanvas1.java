/*
 * Runs an input screen that collects a first name, a last name and a date of birth, then derives
 * one word from them and moves on to the result screen. paint draws the background, the top and
 * bottom ad banners, four menu rows and a back button. Keys and pointer releases move selectedMenu
 * between the rows and the banners, and HandleOKKey carries out the action for the selected one.
 * Names and the date are typed into separate Forms whose commands return to commandAction, which
 * stores them in static fields and copies them into the row labels. Layout values come from the
 * scaled row images, so LoadImage must run before SetInitialValue both on creation and on every
 * size change.
 */
package Templet;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import src.com.moonglabs.adslib.AdsObserver;

public class GameCanvas1 extends Canvas implements AdsObserver, CommandListener {

    Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    /**
     * Created once by startTimer. Its null check stops a second timer from being scheduled if
     * startTimer is called again.
     */
    Timer AnimationTimer;
    MenuCanvas MC;
    /**
     * These initial sizes are read before full-screen mode is set. The constructor and sizeChanged
     * overwrite them with the real drawing area.
     */
    int screenH = getHeight();
    int screenW = getWidth();
    /**
     * Index 0 governs the top banner and index 1 the bottom banner. selectedMenuMinMaxValue uses
     * both to set how far the selection may move. drawAdd uses only index 0, to decide whether the
     * top banner is drawn.
     */
    boolean isAdsOn[] = {true, true};
    int GScreen = 1;
    /**
     * GScreen is the only screen value used. paint and keyPressed act only while CurrentScreen
     * equals it, and OnBackPressed sets it back.
     */
    int CurrentScreen = GScreen;

    /**
     * Number of menu rows, matching the four labels in MenuData. MaxMenuItem + 1 (that is, 5) is
     * the selection value for the bottom banner.
     */
    int MaxMenuItem = 4;
    static int selectedCouple = 1;
    /**
     * Set by enter_Name to tell commandAction which name the shared text field holds. A value of 1
     * writes firstName; any other value writes lastName.
     */
    static int EditBoxFillChoice = 0;
    ApplicationMidlet AppMidlet;
    int OneMenuHeight = 30;
    /**
     * Vertical gap between rows in this canvas. sizeChanged and the constructor set
     * MenuCanvas.MenuGap instead, so this value stays 5 here.
     */
    static int MenuGap = 5;
    static String firstName="";
    static String lastName="";
    static String singleName;
    static String dateOfBirth="";
    int StartPosXMenuItem = (screenW / 2);
    /**
     * Centres the block of rows vertically. With screenH 320, row height 30 and gap 5: 160 - (120
     * + 15) / 2 = 160 - 67 = 93.
     */
    int StartPosYMenuItem = (screenH / 2) - (((OneMenuHeight * MaxMenuItem) + (MenuGap * (MaxMenuItem - 1))) / 2);
    int selectedMenu = 1;
    /**
     * Row labels. Entries 0 to 2 are replaced by the accepted first name, last name and date, and
     * OnBackPressed restores the default text.
     */
    static String[][] MenuData = {{"First Name", "Last Name", "Enter D.O.B", "Next"}};
    static Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    /**
     * Bounds for selectedMenu, set by selectedMenuMinMaxValue. HandleUp and HandleDown wrap
     * between them.
     */
    int selectedMenuMinValue;
    int selectedMenuMaxValue;

    Image[] MenuImage = new Image[MaxMenuItem];
    Image[] MenuImageSelected = new Image[MaxMenuItem];

    TextField dayField;
    TextField monthField;
    TextField yearField;
    TextField nameField;
    Command cmdOk;
    Command cmdDateOk;
    Command cmdBack;
    /**
     * ans1Xcord and ans2Xcord are the moving x positions of the scrolling text in rows 0 and 1.
     * ClipWidthFromEnd is both the left clip edge and the reset position. StartTextXPosition is
     * the left edge of a row image.
     */
    int ans1Xcord, ClipWidthFromEnd, StartTextXPosition;
     int ans2Xcord;
     /**
      * Put in front of "First" or "Last" in the name form title.
      */
     static String gender="";

    @Override

    public void sizeChanged(int w, int h) {
        screenH = h;
        screenW = w;
        LoadImage();
        if (screenH <= 240) {
            MenuCanvas.AdsHeightDisplacement=15;
            MenuCanvas.MenuGap = 0;
            MenuCanvas.MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
             MenuCanvas.AdsHeightDisplacement=0;
            MenuCanvas.MenuGap = 5;
            MenuCanvas.MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
                 try{
             // Shared images are rescaled here. The back button is about a fifth of the width and
             // 7.5% of the height (24 px on a 320 px screen). The fallback banner is full width
             // and 50 px tall.
             LoadingCanvas.background = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"), screenW, screenH);
             System.out.println("before loading3");
            LoadingCanvas.back = LoadingCanvas.scaleImage(Image.createImage("/res/back.png"), (int) (screenW * (0.20833333333333337)), (int) (screenH * (0.075)));
            LoadingCanvas.HomeaddImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenW, 50);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // SetInitialValue reads the images LoadImage just made, and the bounds are recomputed
        // after the repaint.
        SetInitialValue();
        mypaint();
        selectedMenuMinMaxValue();
        
    }

    /**
     * Setting full-screen mode first makes getWidth and getHeight return the full area. LoadImage
     * must then run before SetInitialValue, which measures MenuImage[0]. The constructor also
     * starts the animation timer.
     */
    public GameCanvas1(ApplicationMidlet appMidlet) {

        setFullScreenMode(true);
        screenW  = getWidth();
        screenH = getHeight();        
        AppMidlet = appMidlet;
        LoadImage();
        if (screenH <= 240) {
             MenuCanvas.AdsHeightDisplacement=15;
            MenuCanvas.MenuGap = 0;
            MenuCanvas.MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            MenuCanvas.AdsHeightDisplacement=0;
            MenuCanvas.MenuGap = 5;
            MenuCanvas.MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
       startTimer();
       SetInitialValue();
       selectedMenuMinMaxValue();
    }

    /**
     * Requires LoadImage to have filled MenuImage[0]. Example: screenW 240 gives an image width of
     * 180, so StartTextXPosition is 30 and ClipWidthFromEnd is 30 + 6 = 36, which is also where
     * both scrolling texts restart.
     */
    void SetInitialValue() {
        OneMenuHeight = MenuImage[0].getHeight();
        StartPosYMenuItem = (screenH / 2) - (((OneMenuHeight * MaxMenuItem) + (MenuGap * (MaxMenuItem - 1))) / 2);
        StartTextXPosition = (screenW - MenuImage[0].getWidth()) / 2;
        ClipWidthFromEnd = ((screenW - MenuImage[0].getWidth()) / 2) + (int) (screenW * (0.025));
        ans1Xcord = ans2Xcord = ClipWidthFromEnd;
    }

    /**
     * Rows 0 to 2 use the wide image, three quarters of the screen width; row 3 uses a narrower
     * one, about 58% of the width. Every row is an eighth of the screen height. On a 240 by 320
     * screen the wide rows are 180 by 40. If a load fails, the exception is printed and the
     * remaining entries keep their earlier values.
     */
    @SuppressWarnings("empty-statement")
    void LoadImage() {
        try {

            for (int i = 0; i < MaxMenuItem; i++) {
                if (i < 3) {

                    System.out.println("game IMages " + MenuImage[i]);
                    MenuImage[i] = LoadingCanvas.scaleImage(Image.createImage("/res/menu/2.png"), (int) (0.75 * screenW), (int) (0.125 * screenH));

                    System.out.println("game IMages " + MenuImage[i]);
                } else {
                    MenuImage[i] = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1.png"), (int) (0.5833333333333334 * screenW), (int) (0.125 * screenH));
                    System.out.println("game IMages " + MenuImage[i]);
                }
            }
            for (int i = 0; i < MaxMenuItem; i++) {
                if (i < 3) {
                    MenuImageSelected[i] = LoadingCanvas.scaleImage(Image.createImage("/res/menu/2s.png"), (int) (0.75 * screenW), (int) (0.125 * screenH));
                } else {
                    MenuImageSelected[i] = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1s.png"), (int) (0.5833333333333334 * screenW), (int) (0.125 * screenH));

                }
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }

    }

    /**
     * With both banners on the range is 0 to 5. Turning off the top banner raises the minimum to
     * 1, and turning off the bottom one lowers the maximum to 4.
     */
    void selectedMenuMinMaxValue() {
        if (isAdsOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    @Override
    public void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenW, screenH);
        drawBackground(g);
        drawAdd(g);
        //-----Drawing On Clip Starts Here-----//
        g.setClip(0, 0, screenW, screenH);
        g.setColor(255, 255, 255);
        if (CurrentScreen == GScreen) {
            drawGamesection(g);
        } 
        drawBack(g);
    }

    /**
     * Draws each row with its selected or normal image and then its label. Rows below MaxMenuItem
     * / 2 (rows 0 and 1) get scrolling text; rows 2 and 3 get centred text. Each call moves the
     * scrolling text, so its speed follows how often paint runs.
     */
    private void drawGamesection(Graphics g) {
        int menuYPosition = StartPosYMenuItem;
        for (int i = 0; i < MaxMenuItem; i++) {
           
            
            if (selectedMenu == (i + 1)) {
              g.drawImage(MenuImageSelected[i], screenW / 2, menuYPosition, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawImage(MenuImage[i], screenW / 2, menuYPosition, Graphics.TOP | Graphics.HCENTER);
            }
            g.setFont(MenuFont);
            g.setColor(25, 25, 25);
            if (i < (MaxMenuItem / 2)) {
                
            // The text is clipped to the row minus a small inset. While its right end passes the
            // image's right edge it moves 2 px left on each paint; otherwise it snaps back.
            // Example with width 240: a 200 px label steps from 36 down to 10, where 10 + 200 no
            // longer exceeds 210, and then returns to 36.
            if (i == 0) {
                 g.setClip(ClipWidthFromEnd, menuYPosition, screenW - (ClipWidthFromEnd * 2), MenuImage[i].getHeight());
                    g.drawString(MenuData[0][i], ans1Xcord, menuYPosition + (MenuImage[i].getHeight() - MenuFont.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
                    System.out.println((ans1Xcord + (MenuFont.stringWidth(MenuData[0][i])) - ClipWidthFromEnd) - MenuImage[i].getWidth());
                    if (ans1Xcord + (MenuFont.stringWidth(MenuData[0][i])) > (StartTextXPosition + MenuImage[i].getWidth())) {
                        System.out.println("INSIDE");
                        ans1Xcord -= 2;
                    } else {
                        ans1Xcord = ClipWidthFromEnd;
                    }
                    // Restores the full clip so that later rows, the back button and the next
                    // paint are not cut off.
                    g.setClip(0, 0, screenW, screenH);
            }
            if (i == 1) {
                g.setClip(ClipWidthFromEnd, menuYPosition, screenW - (ClipWidthFromEnd * 2), MenuImage[i].getHeight());
                    g.drawString(MenuData[0][i], ans2Xcord, menuYPosition + (MenuImage[i].getHeight() - MenuFont.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
                    System.out.println((ans2Xcord + (MenuFont.stringWidth(MenuData[0][i])) - ClipWidthFromEnd) - MenuImage[i].getWidth());
                    if (ans2Xcord + (MenuFont.stringWidth(MenuData[0][i])) > (StartTextXPosition + MenuImage[i].getWidth())) {
                        System.out.println("INSIDE");
                        ans2Xcord -= 2;
                    } else {
                        ans2Xcord = ClipWidthFromEnd;
                    }
                    g.setClip(0, 0, screenW, screenH);
            }
           
            } 
            else {
               
                
                
                    g.drawString(MenuData[0][i], screenW / 2, menuYPosition + (MenuImage[i].getHeight() - MenuFont.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
                
            }
            // All rows are the same height (an eighth of the screen), so stepping by OneMenuHeight
            // from image 0 keeps every row aligned.
            menuYPosition = menuYPosition + MenuGap + OneMenuHeight;

        }
    }

    /**
     * Opens a Form pre-filled with the current name and limited to 50 characters. Its OK and BACK
     * commands return to commandAction, which recognises them by identity with the newest cmdOk
     * and cmdBack.
     */
    private void enter_Name(String value, String Name,int FillChoice) {
        EditBoxFillChoice = FillChoice;
        Form form = new Form("Enter " + Name + " Name");
        nameField = new TextField("", value, 50, TextField.ANY);
        form.append(nameField);
        cmdOk = new Command("Ok", Command.OK, 1);
        form.addCommand(cmdOk);
        cmdBack = new Command("BACK", Command.CANCEL, 1);
        form.addCommand(cmdBack);
        form.setCommandListener(this);
        Display.getDisplay(AppMidlet).setCurrent(form);

    }

    /**
     * The date fields start empty on every open. Day and month take two digits and year four; the
     * result is checked under cmdDateOk.
     */
    private void dateinput() {
        Form form = new Form("Data and Time");
        dayField = new TextField("Day :     ", "",2, TextField.NUMERIC);
        form.append(dayField);
        monthField = new TextField("Month :", "", 2, TextField.NUMERIC);
        form.append(monthField);
        yearField = new TextField("Year :   ", "", 4, TextField.NUMERIC);
        form.append(yearField);
        // A new command object is made on each open, and commandAction compares against the latest
        // one.
        cmdDateOk = new Command("Ok", Command.OK, 1);
        form.addCommand(cmdDateOk);
        cmdBack = new Command("BACK", Command.CANCEL, 1);
        form.addCommand(cmdBack);
        form.setCommandListener(this);
        Display.getDisplay(AppMidlet).setCurrent(form);

    }

    private void drawBackground(Graphics g) {
        g.drawImage(LoadingCanvas.background, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    private void drawGameItem(Graphics g) {
        }

    /**
     * Anchors the back button to the bottom-right corner. pointerReleased tests the same
     * rectangle.
     */
    void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, (screenW - (LoadingCanvas.back.getWidth())), (screenH - (LoadingCanvas.back.getHeight())), Graphics.LEFT | Graphics.TOP);
    }

    /**
     * serviceRepaints blocks until the pending paint finishes, so a state change is on screen
     * before the caller goes on.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Only the raw negative key codes listed are handled; any other key does nothing. Left and
     * right only log, and the left soft key has no action.
     */
    public void keyPressedMenu(int keyCode) {
        switch (keyCode) {
            case -7: // right soft key
                HandleRightSoft();
                break;
            case -6: // left soft key
                HandleLeftSoft();
                break;
            case -5: // fire / select
                HandleOKKey();
                break;
            case -4: // right
                HandleRight();
                break;
            case -3: // left
                HandleLeft();
                break;
            case -2: // down
                HandleDown();
                break;
            case -1: // up
                HandleUp();
                break;
            default:

        }
    }

    /**
     * Key handling applies only on GScreen, but the screen is repainted after every key press.
     */
    protected void keyPressed(int keyCode) {
        if (CurrentScreen == GScreen) {
            keyPressedMenu(keyCode);
        } 
        mypaint();
    }

    /**
     * Wraps below the minimum to the maximum. With range 0 to 5, moving up from 0 gives -1, which
     * becomes 5.
     */
    private void HandleUp() {
        System.out.println("selectedMenu :" + selectedMenu+" "+selectedMenuMinValue+" "+selectedMenuMaxValue);
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    /**
     * Wraps above the maximum to the minimum. With range 0 to 5, moving down from 5 gives 6, which
     * becomes 0.
     */
    private void HandleDown() {
        System.out.println("selectedMenu :" + selectedMenu);
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    private void HandleLeft() {
        System.out.println("selectedMenu :" + selectedMenu);
    }

    private void HandleRight() {
        System.out.println("selectedMenu :" + selectedMenu);
        
    }

    /**
     * Actions by selection: 0 opens addURL1, 1 and 2 open the name forms, 3 opens the date form, 4
     * runs Validate, and 5 opens addURL. Any other value, which a touch outside the rows can
     * produce, does nothing.
     */
    private void HandleOKKey() {
        System.out.println("selectedMenu :" + selectedMenu);
        if (selectedMenu == 0) {
            openBottomURL();
        }
         if (selectedMenu == 1) {
                    enter_Name(firstName,gender+" First",1);
        }
         if (selectedMenu == 2) {
                    enter_Name(lastName,gender+" Last",2);
        }
        if (selectedMenu == 4) {
            /*--------NEXT MOUDLE-------*/
            Validate();
        }
         if (selectedMenu == 3) {
                    dateinput();
        }
        if (selectedMenu == (MaxMenuItem + 1)) {
            openTopURL();
        }

    }
    void HandleLeftSoft() {
    }

    void HandleRightSoft() {
            OnBackPressed();
    }
    /*------Timer to Move Animation and Text--------------*/

    void startTimer() {
        // Waits 1000 ms before the first run of the AnimationGame1 task, then repeats it every 500
        // ms.
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            AnimationTimer.schedule(new AnimationGame1(this), 1000, 500);
        }
    }

    void endTimer() {
    }
    
   /*------Calculate Selection Item using Touch Point----*/
    void calculateSelectionItem(int x, int y) {
        // A touch in the top band selects the top banner and acts at once. The bottom band has the
        // same height as MenuCanvas.addImg.
        if (y < MenuCanvas.addImg.getHeight()) {
            selectedMenu = 0;
            HandleOKKey();
        } else if (y >= screenH - MenuCanvas.addImg.getHeight()) {
            // The bottom band only moves the selection and does not act. The top band acts
            // immediately through HandleOKKey.
            selectedMenu = MaxMenuItem + 1;
        } else {
            // Maps y to a 1-based row. With StartPosYMenuItem 73, height 40 and gap 5, y = 130
            // gives 57 / 45 = 1, plus 1, so row 2. Division truncates toward zero, so y = 60 gives
            // -13 / 45 = 0, so row 1.
            selectedMenu = ((y - StartPosYMenuItem) / (OneMenuHeight + MenuGap) + 1);
            HandleOKKey();
        }
        mypaint();
    }
    protected void pointerPressed(int x, int y) {
    }
    
     /**
      * Acts on release, not on press. The back-button corner is checked first, so a touch there
      * never selects a row.
      */
     protected void pointerReleased(int x, int y) {
        
            if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {
            OnBackPressed();
        } else {
            calculateSelectionItem(x, y);
        }
    }
    protected void pointerDragged(int x, int y) {
    }

   /*------Receive Add Information-------------*/
    public void adsReceived(Vector vector) {
        // The top slot and the bottom slot both take element 0 as the image and element 1 as the
        // URL. elementAt throws if the Vector has fewer than two elements, and the casts fail if
        // the element types differ.
        MenuCanvas.addImg = (Image) vector.elementAt(0);
        MenuCanvas.addURL = (String) vector.elementAt(1);
        MenuCanvas.addImg1 = (Image) vector.elementAt(0);
        MenuCanvas.addURL1 = (String) vector.elementAt(1);
        // A null image in either slot falls back to the shared home image and its fixed link. The
        // two slots are checked separately.
        if (MenuCanvas.addImg == null) {
            MenuCanvas.addImg = LoadingCanvas.HomeaddImg;
            MenuCanvas.addURL = "http://www.gamestudio.example/";
        }
        if (MenuCanvas.addImg1 == null) {
            MenuCanvas.addImg1 = LoadingCanvas.HomeaddImg;
            MenuCanvas.addURL1 = "http://www.gamestudio.example/";
        }
        mypaint();
    }

    public void adsReceivedError(int i) {
         // Both slots fall back to the home image and link. Nothing is repainted here, so the
         // change shows on the next paint.
         MenuCanvas.addImg = MenuCanvas.addImg1 = LoadingCanvas.HomeaddImg;
         MenuCanvas.addURL = "http://www.gamestudio.example/";
         MenuCanvas.addURL1 = "http://www.gamestudio.example/";
     
    }
    
     /**
      * Highlight rectangles are filled before the banner images, so only the 2 px margin of yellow
      * around the selected banner shows. The banners are offset by AdsHeightDisplacement, which
      * pushes them partly off screen on small screens. The bottom banner is drawn whatever
      * isAdsOn[1] holds. Any exception, such as from an image that has not yet been set, ends the
      * banner drawing silently.
      */
     private void drawAdd(Graphics g) {
        try {
        if (selectedMenu == 0 && isAdsOn[0]) {
                    g.setColor(246,234,46);
                    g.fillRect(0, -MenuCanvas.AdsHeightDisplacement,MenuCanvas.addImg.getWidth() ,MenuCanvas.addImg.getHeight()+2);
                }
        if (selectedMenu == (MaxMenuItem + 1)) {
                    g.setColor(246,234,46);
                    g.fillRect(0,(screenH - MenuCanvas.addImg1.getHeight())-2 + MenuCanvas.AdsHeightDisplacement,
                            MenuCanvas.addImg1.getWidth(),MenuCanvas.addImg1.getHeight());
                }
            g.drawImage(MenuCanvas.addImg1, 0, (screenH - MenuCanvas.addImg1.getHeight())+ MenuCanvas.AdsHeightDisplacement, Graphics.LEFT | Graphics.TOP);
        if(isAdsOn[0]) 
        {
            g.drawImage(MenuCanvas.addImg, 0, -MenuCanvas.AdsHeightDisplacement, Graphics.LEFT | Graphics.TOP);
        }
        } catch (Exception e) {
            
        }
    }
    
    /*-----------Open Related URL-----------*/
     void openBottomURL() {
        try {
            // Exceptions from platformRequest are swallowed, so a URL that cannot be opened leaves
            // the screen unchanged.
            AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
        }
    }
     void openTopURL() {
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }
    }
    /*-----------Check Details and Show the Result-----------*/
    private void Validate() {
        // All three values must be non-empty. dateOfBirth is set only when a date passes the
        // checks.
        if(firstName.length() == 0 || lastName.length() == 0 || dateOfBirth.length() == 0){
            // The alert stays for 2000 ms and then returns to this canvas.
            Alert a = new Alert("Details Missing", "Please Fill All the details", null, AlertType.INFO);
            a.setTimeout(2000);
            Display.getDisplay(this.AppMidlet).setCurrent(a,this);
        
        } else {
            // The word is taken from the name and date strings joined in that order, and it is
            // stored in the static singleName before the result screen starts.
            singleName = calcSingleName(firstName+lastName+dateOfBirth);
            AppMidlet.StartResultScreen();
        }
    }

    // Picks a word by the sum of the upper-cased character codes, modulo 10
    private String calcSingleName(String input) {
        // The sum of characters is never negative, so index % 10 is always 0 to 9 and always lands
        // in the array. Example: "ab" becomes "AB", 65 + 66 = 131, 131 % 10 = 1, giving
        // "wellunderstanding".
        String relations[] = {"goodfriends","wellunderstanding","lucky","charismatic",
                                    "witty","honest","confident","powerful",
                                    "open-minded","passionate"};
        int index;
        input = input.toUpperCase();
        index = 0;
         for (int z = 0; z < input.length(); z++) {
                index += input.charAt(z);
            }
        index=index%10;
        return relations[index];
    
}

     /**
      * Handles the commands of both input forms. OK on a name form stores the typed text, BACK
      * returns without changes, and OK on the date form checks the date before storing it.
      */
     public void commandAction(Command c, Displayable d) {
        
            if (c == cmdOk) {
                // An empty entry still overwrites the stored name with an empty string but leaves
                // the old label in place. Validate then refuses to continue until a name is
                // entered.
                if(EditBoxFillChoice == 1){
                    firstName = nameField.getString();
                    if(firstName.length()!=0){
                        MenuData[0][0]= firstName;
                     }
                   
                } else {
                    lastName= nameField.getString();
                    if (lastName.length()!=0){
                        MenuData[0][1] = lastName;
                    }
                    
                }
            Display.getDisplay(this.AppMidlet).setCurrent(this);
        }

            if (c == cmdBack) {
                
            Display.getDisplay(this.AppMidlet).setCurrent(this);
        }
             if (c == cmdDateOk) {
                    // Any empty field clears dateOfBirth, so Validate refuses to continue until a
                    // date is accepted again.
                    if (dayField.getString().equals("") || monthField.getString().equals("") || yearField.getString().equals("")) {
                
                        
                        dateOfBirth="";
                        Alert a = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                        a.setTimeout(2000);
                        Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                        return;
                    }

                    // The year must have four significant digits, so an entry such as "0999"
                    // (value 999) is rejected. A failed check keeps any date that was accepted
                    // earlier.
                    if (Integer.parseInt(yearField.getString()) < 1000 || Integer.parseInt(yearField.getString()) > 9999) {
                        Alert a = new Alert("Warning", "Wrong Year Entered", null, AlertType.INFO);
                        a.setTimeout(2000);
                        Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                    } else {
                        // Leap years (divisible by 4 but not by 100, or by 400) take this branch. February
                        // then allows days 1..29 here (<30) and 1..28 in the other branch (<29).
                        if ((Integer.parseInt(yearField.getString()) % 400) == 0 || ((Integer.parseInt(yearField.getString()) % 4) == 0 && (Integer.parseInt(yearField.getString()) % 100) != 0)) {
                            // Months outside 1 to 12 are rejected before the day check. For
                            // example, 2000 is a leap year (divisible by 400), so 29-2-2000
                            // passes, while 1900 is not (divisible by 100 but not by 400), so
                            // 29-2-1900 fails.
                            if (Integer.parseInt(monthField.getString()) > 12 || Integer.parseInt(monthField.getString()) < 1) {
                                Alert a = new Alert("Warning", "Wrong Month Entered", null, AlertType.INFO);
                                a.setTimeout(2000);
                                Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                            } else {
                                if (Integer.parseInt(monthField.getString()) == 1 || Integer.parseInt(monthField.getString()) == 3 || Integer.parseInt(monthField.getString()) == 5 || Integer.parseInt(monthField.getString()) == 7 || Integer.parseInt(monthField.getString()) == 8 || Integer.parseInt(monthField.getString()) == 10 || Integer.parseInt(monthField.getString()) == 12) {
                                    if (Integer.parseInt(dayField.getString()) < 32 && Integer.parseInt(dayField.getString()) > 0) {
                                        
                                        // Stored exactly as typed in day-month-year order, with no
                                        // zero padding, for example "5-3-2000". The canvas then
                                        // returns.
                                        dateOfBirth = dayField.getString() + "-" + monthField.getString() + "-" + yearField.getString();
                                        MenuData[0][2]=dateOfBirth;
                                        Display.getDisplay(this.AppMidlet).setCurrent(this);
                                    } else {
                                        Alert a = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                        a.setTimeout(2000);
                                        Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                                    }
                                } else {
                                    if (Integer.parseInt(monthField.getString()) == 4 || Integer.parseInt(monthField.getString()) == 6 || Integer.parseInt(monthField.getString()) == 9 || Integer.parseInt(monthField.getString()) == 11) {
                                        if (Integer.parseInt(dayField.getString()) < 31 && Integer.parseInt(dayField.getString()) > 0) {
                                            
                                            dateOfBirth = dayField.getString() + "-" + monthField.getString() + "-" + yearField.getString();
                                            MenuData[0][2]=dateOfBirth;
                                            Display.getDisplay(this.AppMidlet).setCurrent(this);
                                        } else {
                                            Alert a = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                            a.setTimeout(2000);
                                            Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                                        }
                                    } else {

                                        if (Integer.parseInt(monthField.getString()) == 2) {
                                            if (Integer.parseInt(dayField.getString()) < 30 && Integer.parseInt(dayField.getString()) > 0) {
                                               
                                                dateOfBirth = dayField.getString() + "-" + monthField.getString() + "-" + yearField.getString();
                                                MenuData[0][2]=dateOfBirth;
                                                Display.getDisplay(this.AppMidlet).setCurrent(this);
                                            } else {
                                                Alert a = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                                a.setTimeout(2000);
                                                Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                                            }
                                        } else {
                                            Alert a = new Alert("Warning", "Wrong Day Entered", null, AlertType.INFO);
                                            a.setTimeout(2000);
                                            Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                                        }
                                    }
                                }
                            }
                        } else {
                                if (Integer.parseInt(monthField.getString()) > 12 || Integer.parseInt(monthField.getString()) < 1) {
                                    Alert a = new Alert("Warning", "Wrong Month Entered", null, AlertType.INFO);
                                    a.setTimeout(2000);
                                    Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                                } else {
                                    // Outside leap years the 31-day and 30-day limits are the same
                                    // as above, and only the February limit differs.
                                    if (Integer.parseInt(monthField.getString()) == 1 || Integer.parseInt(monthField.getString()) == 3 || Integer.parseInt(monthField.getString()) == 5 || Integer.parseInt(monthField.getString()) == 7 || Integer.parseInt(monthField.getString()) == 8 || Integer.parseInt(monthField.getString()) == 10 || Integer.parseInt(monthField.getString()) == 12) {
                                        if (Integer.parseInt(dayField.getString()) < 32 && Integer.parseInt(dayField.getString()) > 0) {
                                            
                                            dateOfBirth = dayField.getString() + "-" + monthField.getString() + "-" + yearField.getString();
                                            MenuData[0][2]=dateOfBirth;
                                            Display.getDisplay(this.AppMidlet).setCurrent(this);
                                        } else {
                                            Alert a = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                            a.setTimeout(2000);
                                            Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                                        }
                                    } else {
                                        if (Integer.parseInt(monthField.getString()) == 4 || Integer.parseInt(monthField.getString()) == 6 || Integer.parseInt(monthField.getString()) == 9 || Integer.parseInt(monthField.getString()) == 11) {
                                            if (Integer.parseInt(dayField.getString()) < 31 && Integer.parseInt(dayField.getString()) > 0) {
                                                
                                                dateOfBirth = dayField.getString() + "-" + monthField.getString() + "-" + yearField.getString();
                                                MenuData[0][2]=dateOfBirth;
                                                Display.getDisplay(this.AppMidlet).setCurrent(this);
                                            } else {
                                                Alert a = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                                a.setTimeout(2000);
                                                Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                                            }
                                        } else {

                                            if (Integer.parseInt(monthField.getString()) == 2) {
                                                if (Integer.parseInt(dayField.getString()) < 29 && Integer.parseInt(dayField.getString()) > 0) {
                                                   
                                                    dateOfBirth = dayField.getString() + "-" + monthField.getString() + "-" + yearField.getString();
                                                    MenuData[0][2]=dateOfBirth;
                                                    Display.getDisplay(this.AppMidlet).setCurrent(this);
                                                } else {
                                                    Alert a = new Alert("Warning", "Wrong D.O.B Entered", null, AlertType.INFO);
                                                    a.setTimeout(2000);
                                                    Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                                                }
                                            } else {
                                                Alert a = new Alert("Warning", "Wrong Day Entered", null, AlertType.INFO);
                                                a.setTimeout(2000);
                                                Display.getDisplay(this.AppMidlet).setCurrent(a, this);
                                            }
                                        }
                                    }
                                }
                        }
                    }
                }
    }
    /*-------Key Events--------*/
    public void OnBackPressed() {
        // Clears the stored names, date and labels so the next visit starts empty. selectedMenu
        // and the scroll positions keep their values.
        firstName="";
        lastName="";
        dateOfBirth="";
        CurrentScreen = GScreen;
        MenuData[0][0]="First Name";
        MenuData[0][1]="Last Name";
        MenuData[0][2]="Enter D.O.B";
        AppMidlet.StartMenuScreen();
        
    }
}
