/*
 * Holds the game's text and loads it from a per-language resource file. loadLanguage reads the
 * file into a buffer and runs parseBuffer over it twice. In the counting pass, storeValue only
 * counts the lines of each bracketed section, and beginSection allocates that section's array at
 * the next header. In the storing pass, storeValue writes each line into that array or into a
 * single-string field. The static fields sectionName, entryCount and parsingEnabled carry this
 * state across the calls.
 */
import java.io.InputStream;

public class GameText
{

    static String menuItemStrings[];
    static String helpStrings[];
    static String registeringStrings[];
    static String loggingInStrings[];
    static String loggingOutStrings[];
    static String gettingHighScoresStrings[];
    static String timeoutStrings[];
    static String gameRegisteredStrings[];
    static String loggedInStrings[];
    static String loggedOutStrings[];
    static String loginErrorStrings[];
    public static String gameOverText;
    public static String getReadyText;
    static String pauseText;
    static String selectText;
    static String soundOnText;
    static String versionText;
    public static String waveTypeDescs[];
    static String pausedText;
    static String bonusMessages[];
    static String helpExitText;
    static String copyrightNotice[] = {
        "COPYRIGHT \251 2004", "KESTREL MOBILE"
    };
    static String hallOfFameStrings[];
    static String newHighScoreStrings[];
    static String loadingGameStrings[];
    static String helpResumeText;
    static String waveLabel;
    static final String updatingStrings[] = {
        "UPDATING", "HIGH SCORES", "", "PLEASE WAIT"
    };
    /**
     * Each name is also the resource name, so index 1 makes loadLanguage open "/French".
     */
    static final String languageNames[] = {
        "English", "French", "Italian", "German", "Spanish"
    };
    static final String languageNativeNames[] = {
        "English", "Fran\347ais", "Italiano", "Deutsch", "Espa\321ol"
    };
    static final String creditLines[][] = {
        {"JOUST\256\251 1983, 2004", "NORTHGATE", "PLAYWORKS, LLC.", "ALL RIGHTS RESERVED.", "", "USED UNDER LICENSE", "FROM NORTHGATE", "LEISURE INC.", "", "DEVELOPED BY", "BRIGHTFIELD ", "STUDIOS.", "", "BRIGHTFIELD", "STUDIOS AND", "ITS LOGO ARE", "TRADEMARKS OF", "BRIGHTFIELD", "STUDIOS."}, {
            "KESTREL, KESTREL MOBILE,", "AND THEIR RESPECTIVE", "LOGOS ARE TRADEMARKS", "AND/OR REGISTERED", "TRADEMARKS OF KESTREL", "INC. ALL RIGHTS", "RESERVED.", "", "ALL OTHER", "TRADEMARKS, LOGOS", "AND COPYRIGHTS ARE", "PROPERTY OF THEIR", "RESPECTIVE OWNERS."
        }
    };
    static String scoreLines[] = new String[10];
    static String registerGameCode;
    static String loginCode;
    static String logoutCode;
    static String nameCode;
    static String passwordCode;
    /**
     * Parser state shared by parseBuffer, parseLine, beginSection and storeValue: the current
     * section header (null before the first load), the lines counted or stored in it so far, and
     * whether the storing pass is running.
     */
    static String sectionName = null;
    static int entryCount = 0;
    static boolean parsingEnabled = false;

    /**
     * Joins the loaded label, a space and the number. With a label of "WAVE", 3 gives "WAVE 3".
     */
    public static final String waveLabel(int i)
    {
        return (new StringBuffer()).append(waveLabel).append(" ").append(String.valueOf(i)).toString();
    }

    public static void loadLanguage(int i)
    {
        menuItemStrings = null;
        registeringStrings = null;
        loggingInStrings = null;
        loggingOutStrings = null;
        gettingHighScoresStrings = null;
        timeoutStrings = null;
        gameRegisteredStrings = null;
        loggedInStrings = null;
        loggedOutStrings = null;
        loginErrorStrings = null;
        helpStrings = null;
        System.gc();
        String s = (new StringBuffer()).append("/").append(languageNames[i]).toString();
        try
        {
            InputStream inputstream = GameHost.host.getClass().getResourceAsStream(s);
            // At most 5000 bytes are read, and any text past that is ignored. The loop stops when
            // the buffer is full or read returns 0 or -1, leaving j as the count of valid bytes.
            byte buffer[] = new byte[5000];
            int j = 0;
            for(int n; j < buffer.length && (n = inputstream.read(buffer, j, buffer.length - j)) > 0; j += n);
            inputstream.close();
            // First pass counts the entries of each section, second pass stores them
            parsingEnabled = false;
            parseBuffer(buffer, j);
            parsingEnabled = true;
            parseBuffer(buffer, j);
            // Replaces the third help line with the loaded version label and the MIDlet-Version
            // property, so HELPSTRINGS must have at least three lines. With fewer lines, or after
            // any earlier failure, the exception is swallowed and this step is skipped.
            helpStrings[2] = (new StringBuffer()).append(versionText).append(" ").append(GameHost.host.getMidlet().getAppProperty("MIDlet-Version")).toString();
        }
        catch(Exception ex)
        {
        }
        helpStrings = MainScreen.splitLines(MainScreen.joinLines(helpStrings));
    }

    /**
     * Bytes at or above 32 are text, and negative bytes (128 and up as unsigned) also count as
     * text, so accented characters stay inside a line. Control bytes such as carriage return and
     * line feed end a line.
     */
    protected static boolean isTextByte(byte value)
    {
        return value < 0 || value >= 32;
    }

    /**
     * Splits the first i bytes into lines at runs of control bytes, so several line breaks in a
     * row yield no empty lines. Only a buffer that starts with a control byte passes one empty
     * string, which parseLine ignores.
     */
    public static void parseBuffer(byte buffer[], int i)
    {
        for(int j = 0; j < i;)
        {
            int k;
            for(k = j; k < i && isTextByte(buffer[k]); k++);
            String s = new String(buffer, j, k - j);
            parseLine(s);
            for(j = k; j < i && !isTextByte(buffer[j]); j++);
        }

        // The closing empty header makes beginSection handle the last section; in the counting
        // pass this is the only point where that section's array gets allocated.
        beginSection("");
    }

    /**
     * Blank lines and lines starting with '#' are skipped. A line starting with '[' opens a
     * section named by the text up to the first ']'; without a ']', substring throws and
     * loadLanguage abandons the rest of the load.
     */
    public static void parseLine(String s)
    {
        if(s.length() == 0)
            return;
        char c = s.charAt(0);
        if(c == '#')
            return;
        if(c == '[')
            beginSection(s.substring(1, s.indexOf("]")));
        else
        {
            // A lone "." stands for an empty entry, since empty lines never reach storeValue.
            if(s.compareTo(".") == 0)
                s = "";
            storeValue(s);
        }
    }

    /**
     * Suppose a MENUITEMS header is followed by three lines. The counting pass leaves entryCount
     * at 3, so the next header allocates menuItemStrings with 3 slots, and the storing pass fills
     * slots 0 to 2. Sections holding a single string, such as LOGIN or GETREADY, get no array.
     */
    public static void beginSection(String s)
    {
        // During the counting pass, allocate the array of the section just finished
        if(!parsingEnabled && sectionName != null && sectionName.compareTo("REGISTERGAME") != 0 && sectionName.compareTo("LOGIN") != 0 && sectionName.compareTo("LOGOUT") != 0 && sectionName.compareTo("NAMESTRING") != 0 && sectionName.compareTo("PASSWORDSTRING") != 0)
            if(sectionName.compareTo("MENUITEMS") == 0)
                menuItemStrings = new String[entryCount];
            else
            if(sectionName.compareTo("REGISTERINGSTRINGS") == 0)
                registeringStrings = new String[entryCount];
            else
            if(sectionName.compareTo("LOGGINGINSTRINGS") == 0)
                loggingInStrings = new String[entryCount];
            else
            if(sectionName.compareTo("LOGGINGOUTSTRINGS") == 0)
                loggingOutStrings = new String[entryCount];
            else
            if(sectionName.compareTo("GETTINGHIGHSCORESSTRINGS") == 0)
                gettingHighScoresStrings = new String[entryCount];
            else
            if(sectionName.compareTo("TIMEOUTSTRINGS") == 0)
                timeoutStrings = new String[entryCount];
            else
            if(sectionName.compareTo("GAMEREGISTEREDSTRINGS") == 0)
                gameRegisteredStrings = new String[entryCount];
            else
            if(sectionName.compareTo("LOGGEDINSTRINGS") == 0)
                loggedInStrings = new String[entryCount];
            else
            if(sectionName.compareTo("LOGGEDOUTSTRINGS") == 0)
                loggedOutStrings = new String[entryCount];
            else
            if(sectionName.compareTo("LOGINERRORSTRINGS") == 0)
                loginErrorStrings = new String[entryCount];
            else
            if(sectionName.compareTo("HELPSTRINGS") == 0)
                helpStrings = new String[entryCount];
            else
            if(sectionName.compareTo("BONUSMESSAGES") == 0)
                bonusMessages = new String[entryCount];
            else
            if(sectionName.compareTo("WAVETYPEDESCS") == 0)
                waveTypeDescs = new String[entryCount];
            else
            if(sectionName.compareTo("LOADINGGAME") == 0)
                loadingGameStrings = new String[entryCount];
            else
            if(sectionName.compareTo("NEWHIGHSCORESTRINGS") == 0)
                newHighScoreStrings = new String[entryCount];
            else
            if(sectionName.compareTo("COPYRIGHTNOTICE") == 0)
                copyrightNotice = new String[entryCount];
            else
            if(sectionName.compareTo("HALLOFFAME") == 0)
                hallOfFameStrings = new String[entryCount];
        sectionName = s;
        entryCount = 0;
    }

    /**
     * In the counting pass each line only increments entryCount. In the storing pass, a list
     * section writes the line to its next slot, while a single-string section takes the line, so
     * the last of several lines wins. Lines under an unknown section, or before the first header,
     * are dropped.
     */
    public static void storeValue(String s)
    {
        if(!parsingEnabled)
            entryCount++;
        else
        if(sectionName.compareTo("REGISTERGAME") == 0)
            registerGameCode = s;
        else
        if(sectionName.compareTo("LOGIN") == 0)
            loginCode = s;
        else
        if(sectionName.compareTo("LOGOUT") == 0)
            logoutCode = s;
        else
        if(sectionName.compareTo("NAMESTRING") == 0)
            nameCode = s;
        else
        if(sectionName.compareTo("PASSWORDSTRING") == 0)
            passwordCode = s;
        else
        if(sectionName.compareTo("MENUITEMS") == 0)
            menuItemStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("REGISTERINGSTRINGS") == 0)
            registeringStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("LOGGINGINSTRINGS") == 0)
            loggingInStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("LOGGINGOUTSTRINGS") == 0)
            loggingOutStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("GETTINGHIGHSCORESSTRINGS") == 0)
            gettingHighScoresStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("TIMEOUTSTRINGS") == 0)
            timeoutStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("GAMEREGISTEREDSTRINGS") == 0)
            gameRegisteredStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("LOGGEDINSTRINGS") == 0)
            loggedInStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("LOGGEDOUTSTRINGS") == 0)
            loggedOutStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("LOGINERRORSTRINGS") == 0)
            loginErrorStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("HELPSTRINGS") == 0)
            helpStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("HELPRESUME") == 0)
            helpResumeText = s;
        else
        if(sectionName.compareTo("HELPEXIT") == 0)
            helpExitText = s;
        else
        if(sectionName.compareTo("BONUSMESSAGES") == 0)
            bonusMessages[entryCount++] = s;
        else
        if(sectionName.compareTo("GETREADY") == 0)
            getReadyText = s;
        else
        if(sectionName.compareTo("WAVE") == 0)
            waveLabel = s;
        else
        if(sectionName.compareTo("WAVETYPEDESCS") == 0)
            waveTypeDescs[entryCount++] = s;
        else
        if(sectionName.compareTo("GAMEOVER") == 0)
            gameOverText = s;
        else
        if(sectionName.compareTo("LOADINGGAME") == 0)
            loadingGameStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("PAUSEDSTRING") == 0)
            pausedText = s;
        else
        if(sectionName.compareTo("NEWHIGHSCORESTRINGS") == 0)
            newHighScoreStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("COPYRIGHTNOTICE") == 0)
            copyrightNotice[entryCount++] = s;
        else
        if(sectionName.compareTo("HALLOFFAME") == 0)
            hallOfFameStrings[entryCount++] = s;
        else
        if(sectionName.compareTo("PAUSE") == 0)
            pauseText = s;
        else
        if(sectionName.compareTo("SELECT") == 0)
            selectText = s;
        else
        if(sectionName.compareTo("SOUNDON") == 0)
            soundOnText = s;
        else
        if(sectionName.compareTo("VERSION") == 0)
            versionText = s;
    }

}
