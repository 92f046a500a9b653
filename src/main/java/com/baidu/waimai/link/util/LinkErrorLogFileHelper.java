/*
 * Keeps an append-only error log in a file whose path is LinkState.lastMessage followed by
 * "push_error.dat", reached through one lazily created shared instance. saveLogFile appends one
 * line per call, and once the file has reached 1 MiB it first calls copyFile to drop the first 512
 * KiB, so only the newer tail remains. getErrorLogFile and deleteErrorLogFile rebuild the same
 * path from the current LinkState.lastMessage, so changing that value changes which file every
 * method sees.
 */
package com.baidu.waimai.link.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.waimai.link.LinkState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class LinkErrorLogFileHelper
{
    private static final String TAG = "LinkErrorLogFileHelper";

    private static LinkErrorLogFileHelper mInstance;

    private LinkErrorLogFileHelper(Context context)
    {

    }

    private LinkErrorLogFileHelper()
    {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance. The instance
     * holds no fields, so every method works only through the shared file path.
     */
    public synchronized static LinkErrorLogFileHelper getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new LinkErrorLogFileHelper();
        }
        return mInstance;
    }

    /**
     * 将指定文件长度的部分复制到新的文件中（长度按 byte）
     */
    public File copyFile(String filename) throws Exception
    {

        // The file is opened outside the try, so a failure here throws to the caller instead of
        // returning null. An example is a parent directory that does not exist. "rw" mode creates
        // the file if it is missing.
        RandomAccessFile inputFile = new RandomAccessFile(filename, "rw");
        // Skips the first 524288 bytes (512 KiB). With the 1 MiB threshold in saveLogFile, a
        // 1,100,000-byte file keeps its last 575,712 bytes. If the file is shorter than the
        // offset, the first read returns -1 and the result is empty.
        inputFile.seek(524288L);
        File tempfile = new File(filename + "_temp");
        // Both files are closed however the copy ends.
        try (inputFile; OutputStream output = new FileOutputStream(tempfile))
        {
            byte[] buffer = new byte[1024];
            int length2;
            // Copies in 1 KiB chunks and writes only the byte count that each read returned, so
            // the last partial chunk adds no padding.
            while ((length2 = inputFile.read(buffer)) != -1)
            {
                output.write(buffer, 0, length2);
            }
            output.flush();
            // Both files are closed before the delete and rename, so neither is held open while
            // its name changes.
            inputFile.close();
            output.close();

            // The original is removed first so that the temp file can take over its name.
            new File(filename).delete();

            tempfile.renameTo(new File(filename));

            // The returned File still names the _temp path, which no longer exists after the
            // rename. saveLogFile uses it only as a non-null success signal.
            return tempfile;
        }
        catch (Exception e)
        {
            // Any failure during the copy, delete or rename is logged and reported as null rather
            // than thrown.
            Log.v(TAG, e.toString());
            tempfile = null;
        }

        return tempfile;
    }

    /**
     * Appends the message and a newline. It does nothing when LinkState.lastMessage is null or
     * empty, and it logs any failure instead of throwing.
     */
    public void saveLogFile(String message)
    {
        File logFile = null;
        FileWriter writer = null;
        try
        {
            if (TextUtils.isEmpty(LinkState.lastMessage))
            {

            }
            else
            {
                logFile = new File(LinkState.lastMessage + "push_error.dat");
                if (!logFile.exists())
                {
                    logFile.createNewFile();
                }
                else
                {
                    // Rotation is checked before writing, so the file can pass 1 MiB by the size
                    // of one message. It is checked again on the next call.
                    if (logFile.length() >= 1048576L)
                    {
                        if (copyFile(LinkState.lastMessage + "push_error.dat") == null)
                        {

                        }
                        else
                        {
                            // Rebuilt from the path because the File returned by copyFile names
                            // the temp path.
                            logFile = new File(LinkState.lastMessage + "push_error.dat");
                        }
                    }
                }
                // Opened in append mode, so earlier lines stay. Text uses the platform default
                // charset.
                writer = new FileWriter(logFile, true);
                writer.write(message);
                writer.write("\n");
                writer.flush();
            }
        }
        catch (Exception e)
        {
            Log.v(TAG, e.toString());
        }
        finally
        {
            if (writer != null)
            {
                try
                {
                    // A failure on close is ignored, because the message was already flushed or
                    // the error was already logged.
                    writer.close();
                }
                catch (IOException e)
                {

                }
            }
        }
    }

    /**
     * Returns the log file, or null when the path is not an existing regular file, for example
     * when it is a directory.
     */
    public File getErrorLogFile()
    {
        File result = new File(LinkState.lastMessage + "push_error.dat");
        if (result.isFile() && result.exists())
        {
        }
        else
        {
            result = null;
        }
        return result;
    }

    public void deleteErrorLogFile()
    {
        File result = new File(LinkState.lastMessage + "push_error.dat");
        if (result.isFile() && result.exists())
        {
            result.delete();
        }
    }

}
