/**
 * Static table of command records, four short entries each, with getters that pick bit fields out
 * of a record by index. Callers must pass an index from 0 to commandCount - 1. Wave type
 * descriptions come from GameText, so its language data must be loaded before getWaveTypeDesc is
 * called.
 */
public class CommandTable
{

    public CommandTable()
    {
    }

    // Each command takes four entries in commandData
    public static int getFirstKindCount(int i)
    {
        // Takes the high four bits of the first entry. An entry of 0x35 gives 3 here, and
        // getSecondKindCount gives its low four bits, 5.
        return commandData[i << 2] >> 4 & 0xf;
    }

    public static int getSecondKindCount(int i)
    {
        return commandData[i << 2] & 0xf;
    }

    public static int getThirdKindCount(int i)
    {
        // Takes the high four bits of the second entry; its low four bits are not read by any
        // getter here.
        return commandData[(i << 2) + 1] >> 4 & 0xf;
    }

    public static int getWaveType(int i)
    {
        // Masking with 0xe keeps bits 1 to 3 and drops bit 0, so the result is always even, from 0
        // to 14. An entry of 0x0b gives 0x0a.
        return commandData[(i << 2) + 3] & 0xe;
    }

    public static String getWaveTypeDesc(int i)
    {
        // Halving the even type gives an index from 0 to 7, so type 10 reads waveTypeDescs[5].
        return GameText.waveTypeDescs[getWaveType(i) >> 1];
    }

    public static int getWaveFlags(int i)
    {
        return commandData[(i << 2) + 3];
    }

    protected static short commandData[] = {
        64, 1, 0, 0, 48, 1, 0, 2, 64, 1, 0, 4, 96, 2, 0, 0, 
        51, 1, 0, 6, 96, 1, 0, 8, 51, 3, 0, 65, 36, 2, 0, 117, 
        6, 1, 1, 123, 6, 2, 0, 247, 128, 3, 0, 8, 53, 3, 0, 1, 
        38, 2, 0, 133, 7, 3, 1, 251, 8, 4, 0, 247, 6, 2, 0, 8, 
        5, 31, 0, 0, 5, 31, 0, 4, 5, 31, 2, 10, 4, 47, 0, 6, 
        6, 3, 0, 8, 3, 63, 0, 49, 2, 79, 0, 53, 2, 79, 2, 187, 
        2, 79, 0, 183, 6, 4, 0, 8, 3, 95, 0, 241, 3, 95, 0, 245, 
        2, 79, 2, 251, 3, 95, 0, 247, 6, 3, 0, 8, 4, 79, 0, 1, 
        2, 111, 0, 5, 2, 79, 2, 75, 2, 111, 0, 71, 8, 5, 0, 8, 
        2, 111, 0, 129, 0, 143, 0, 133, 0, 111, 2, 203, 0, 143, 0, 199, 
        8, 5, 0, 8, 3, 127, 0, 49, 0, 175, 0, 181, 0, 127, 3, 187, 
        0, 175, 0, 247, 8, 6, 0, 8, 3, 127, 0, 1, 0, 175, 0, 5, 
        0, 127, 3, 11, 0, 175, 0, 135, 8, 6, 0, 8, 3, 127, 0, 49, 
        0, 175, 0, 181, 0, 127, 3, 187, 0, 175, 0, 247, 8, 15, 0, 8, 
        3, 127, 0, 1, 0, 175, 0, 5, 0, 127, 3, 9, 0, 175, 0, 135, 
        0, 99, 0, 8, 0, 175, 0, 49, 0, 175, 0, 181, 0, 127, 3, 187, 
        0, 175, 0, 247, 0, 100, 0, 8, 0, 175, 0, 1, 0, 175, 0, 5, 
        0, 127, 3, 11, 0, 175, 0, 135, 0, 101, 0, 8, 0, 175, 0, 49, 
        0, 175, 0, 181, 0, 127, 3, 187, 0, 175, 0, 247, 0, 111, 0, 8, 
        0, 175, 0, 1, 0, 175, 0, 5, 0, 127, 3, 11, 0, 175, 0, 135, 
        0, 134, 0, 8, 0, 175, 0, 49, 0, 175, 0, 181, 0, 127, 3, 187, 
        0, 175, 0, 247, 0, 143, 0, 8, 0, 175, 0, 1, 0, 175, 0, 5, 
        0, 127, 3, 11, 0, 175, 0, 135, 0, 143, 0, 8
    };
    /**
     * The shift divides by four, dropping any incomplete trailing record.
     */
    public static final int commandCount = commandData.length >> 2;
    public static final int commandLimit = (CommandTable.commandCount - 10);

}
