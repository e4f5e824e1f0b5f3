import javax.microedition.lcdui.Font;

public class TextUtil {

    /**
     * Characters after which wrapText may break a line. "\n" is included so forced breaks survive
     * the split on spaces.
     */
    public static String PUNCTUATION = ".,-!?:@\n";

    /**
     * Duration in ms of the last wrapText steps.
     */
    static long splitMillis = 0;
    static long wrapMillis = 0;
    static long replaceMillis = 0;
    static long spareMillisE = 0;
    static long spareMillisF = 0;

    // --- public methods ---

    /**
      Returns true if the specified string ends with a punctuation character.
    */
    public static boolean endsWithPunctuation(String string)
    {
        if (string.length() == 0)
            return false;

        // Looks up the last character only; a trailing "\n" also counts.
        return PUNCTUATION.indexOf(string.substring(string.length() - 1)) != -1;
    }


    /**
      Splits the string at every occurrence of the separator. Returns the whole
      string as the only element if the separator is null or empty.
    */
    public static String[] splitText(String string, String substring)
    {
        // A null string throws here.
        int strLen = string.length();

        if (substring == null || substring.length() == 0)
            return new String[]{string};

        int substrLen = substring.length();

        // Count the pieces first so the array can be sized exactly.
        int arrySize = 0;
        int span;
        // Searching resumes after each match, so matches do not overlap.
        for (int searchFrom = 0; (span = string.indexOf(substring, searchFrom)) != -1; searchFrom = span + substrLen)
        {
            arrySize++;
        }
        // n separators give n + 1 pieces. "a,,b" split on "," gives {"a", "", "b"}, and a trailing
        // separator gives a trailing "".
        arrySize++;

        String [] stringArray = new String[arrySize];

        int index = 0;
        int startPoint;
        int endPoint;
        for (startPoint = 0; (endPoint = string.indexOf(substring, startPoint)) != -1; startPoint = endPoint + substrLen)
        {
            stringArray[index] = string.substring(startPoint, endPoint);
            index++;
        }

        stringArray[index] = string.substring(startPoint, strLen);

        return stringArray;
    }


    /**
      Replaces all occurrences of the search string in the string with the
      replacement string. A null replacement counts as an empty string.
    */
    public static String replaceAll(String string, 
        String replace, String replacement) {

        int strLen = string.length();

        if (replace == null || replace.length() == 0) { return string; }

        int replaceLen = replace.length();
        if (replacement == null)
            replacement = "";
        int replacementLen = replacement.length();

        // Size the output buffer exactly.
        int outputLen;
        // Equal lengths keep the string length, so counting is skipped.
        if (replaceLen == replacementLen) {
            outputLen = strLen;
        } else {
            int count = 0;
            int spot;
            for (int searchFrom = 0; (spot = string.indexOf(replace, searchFrom)) != -1; searchFrom = spot + replaceLen) {
                count++;
            }
            if (count == 0)
                return string;
            // Each match changes the length by replacementLen - replaceLen. "a.b." with "."
            // replaced by ". " gives 4 - 2 * (1 - 2) = 6.
            outputLen = strLen - count * (replaceLen - replacementLen);
        }

        int startpoint = 0;
        int endpoint = string.indexOf(replace, startpoint);
        if (endpoint == -1)
            return string;

        StringBuffer output = new StringBuffer(outputLen);

        // Copy the parts between the matches, each followed by the replacement.
        for (; endpoint != -1; endpoint = string.indexOf(replace, startpoint))
        {
            output.append(string.substring(startpoint, endpoint));
            output.append(replacement);
            startpoint = endpoint + replaceLen;
        }
        output.append(string.substring(startpoint, strLen));

        return output.toString();
    }

    /**
      Wraps the text into lines no wider than the given pixel width for a
      system font of the given size, returning the lines joined by "\n".
    */
    public static String wrapText(String text, int width, int fontSize) {

        StringBuffer buffer = new StringBuffer();
        
        // The line being built
        String segText = "";

        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, fontSize );

        long before = System.currentTimeMillis();
        // Put a space after every punctuation character so the text can be split there
        for ( int j = 0; j < PUNCTUATION.length(); j ++ )
        {
            String punct = PUNCTUATION.substring(j, j +1 );
            text = replaceAll(text, punct, punct + " ");
        }
        // Carriage returns are dropped after the punctuation pass.
        text = replaceAll(text, "\r", "");
        replaceMillis = System.currentTimeMillis() - before;

        before = System.currentTimeMillis();
        // Splitting on spaces leaves each punctuation mark at the end of its segment. A segment
        // ending in "\n" marks a forced break.
        String [] segments = splitText( text, " " );
        splitMillis = System.currentTimeMillis() - before;

        before = System.currentTimeMillis();
        for (int i = 0; i < segments.length; i++)
        {
    
            // An empty segment from repeated spaces becomes a single space while a line is in
            // progress.
            if ( segments[i].length() == 0 && segText.length() > 0 ) 
                segments[i] = " ";
            
            String space = "";
            // No space is added at line start, after punctuation, or before that single-space
            // placeholder.
            if ( segText.length() > 0 && endsWithPunctuation(segText) == false && !(segments[i] == " ") )
                space = " ";

            // The segment fits on a line, but not on the current one
            if (f.stringWidth(space + segments[i]) <= width
                && f.stringWidth(segText) + f.stringWidth(space + segments[i]) > width)
            {
                // The current line is flushed, adding "\n" unless it already ends with one. The
                // segment then starts the next line.
                if ( segText.endsWith("\n"))
                {
                    buffer.append(segText);
                    segText = segments[i];
                } 
                else
                {
                    buffer.append(segText + "\n");
                    segText = segments[i];
                }

                // A new line ending in "\n" is flushed at once. A bare "\n", or a control
                // character plus "\n", is dropped instead, since the line was just broken.
                if (segText.endsWith("\n") &&
                    !  (    new String("\n").compareTo(segText) == 0
                        || new String("\b\n").compareTo(segText) == 0
                        || new String("\t\n").compareTo(segText) == 0
                        || new String("\f\n").compareTo(segText) == 0
                        || new String("\r\n").compareTo(segText) == 0 ) )
                {
                    buffer.append(segText);
                    segText = "";
                }
                else
                    if (segText.endsWith("\n"))
                    {
                        segText = "";
                    }
            }
            else if ( segments[i].endsWith("\n") )
            {
                // A segment ending in "\n" closes the line it is added to.
                buffer.append( segText + space + segments[i]);
                segText = "";
            }
            else
            {
                // Also reached by a segment wider than width on its own. Such a segment is never
                // split and joins the current line.
                segText += space + segments[i];
            }
        }

        // Get the remaining last String text
        if (segText.length() > 0)
            buffer.append(segText);
        wrapMillis = System.currentTimeMillis() - before;

        return buffer.toString();
    }
    
}
