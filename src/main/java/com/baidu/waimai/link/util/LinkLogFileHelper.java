/*
 * Keeps a general append-only log in a file whose path is LinkState.lastMessage followed by
 * "push.dat", using the same pattern as the error log helper. The class is a lazily created
 * singleton. saveLogFile appends one line per call and rotates the file by calling copyFile once
 * it has reached 1 MiB. copyFile keeps everything after the first 512 KiB. testCopyFile instead
 * keeps the second half of the file, whatever its size. getProcessLogFile and deleteProcessLogFile
 * rebuild the path from the current LinkState.lastMessage on every call.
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

public class LinkLogFileHelper
{

    private static final String TAG = "WaimaiCacheFileHelper";

    private static LinkLogFileHelper mInstance;

    private LinkLogFileHelper(Context context)
    {

    }

    private LinkLogFileHelper()
    {

    }

    /**
     * Synchronized lazy creation, so only one instance is made even if threads race on the first
     * call.
     */
    public synchronized static LinkLogFileHelper getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new LinkLogFileHelper();
        }
        return mInstance;
    }

    /**
     * Replaces the file with its second half by copying it to a _temp file, deleting the original
     * and renaming the copy. Open failures throw, while failures during the copy are logged and
     * return null.
     */
    public File testCopyFile(String filename) throws Exception
    {

        RandomAccessFile inputFile = new RandomAccessFile(filename, "rw");
        long length = inputFile.length();
        // The split point comes from the current length. A 1000-byte file keeps bytes 500 to 999.
        // A 1001-byte file seeks to 500 because of integer division and keeps 501 bytes. An empty
        // file keeps nothing.
        inputFile.seek(length / 2);
        File tempfile = new File(filename + "_temp");
        // Both files are closed however the copy ends.
        try (inputFile; OutputStream output = new FileOutputStream(tempfile))
        {
            byte[] buffer = new byte[1024];
            int length2;
            while ((length2 = inputFile.read(buffer)) != -1)
            {
                output.write(buffer, 0, length2);
            }
            output.flush();
            // Both files are closed before the original is deleted and the copy is renamed over
            // it.
            inputFile.close();
            output.close();

            new File(filename).delete();

            tempfile.renameTo(new File(filename));

            // The returned File still points at the _temp path, which no longer exists once the
            // rename succeeds.
            return tempfile;
        }
        catch (Exception e)
        {
            Log.v(TAG, e.toString());
            tempfile = null;
        }

        return tempfile;
    }

    public File copyFile(String filename) throws Exception
    {

        // Opening happens outside the try, so a failure to open is thrown to the caller.
        // saveLogFile catches it.
        RandomAccessFile inputFile = new RandomAccessFile(filename, "rw");
        // A fixed 512 KiB offset, independent of the file size. A 1,048,576-byte file at the
        // threshold keeps 524,288 bytes. A file shorter than the offset produces an empty copy.
        inputFile.seek(524288L);
        File tempfile = new File(filename + "_temp");
        // Both files are closed however the copy ends.
        try (inputFile; OutputStream output = new FileOutputStream(tempfile))
        {
            byte[] buffer = new byte[1024];
            int length2;
            while ((length2 = inputFile.read(buffer)) != -1)
            {
                output.write(buffer, 0, length2);
            }
            output.flush();
            inputFile.close();
            output.close();

            // The original must be gone before the temp file can be renamed to its name.
            new File(filename).delete();

            tempfile.renameTo(new File(filename));

            return tempfile;
        }
        catch (Exception e)
        {
            // Failures during the copy, delete or rename are logged and turned into a null result.
            Log.v(TAG, e.toString());
            tempfile = null;
        }

        return tempfile;
    }

    /**
     * Appends the message and a newline to the push.dat log. When LinkState.lastMessage is null or
     * empty, no file is touched.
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
                logFile = new File(LinkState.lastMessage + "push.dat");
                if (!logFile.exists())
                {
                    logFile.createNewFile();
                }
                else
                {
                    // The size check happens before the write, so a file just under 1 MiB can grow
                    // past it by one message until the next call.
                    if (logFile.length() >= 1048576L)
                    {
                        if (copyFile(LinkState.lastMessage + "push.dat") == null)
                        {

                        }
                        else
                        {
                            // Rebuilt from the path because the File returned by copyFile names
                            // the temp path.
                            logFile = new File(LinkState.lastMessage + "push.dat");
                        }
                    }
                }
                // Opened in append mode with the platform default charset.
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
                    // A close failure is swallowed, because the data was flushed or the earlier
                    // error was already logged.
                    writer.close();
                }
                catch (IOException e)
                {

                }
            }
        }
    }

    /**
     * Returns null unless the path names an existing regular file.
     */
    public File getProcessLogFile()
    {
        File result = new File(LinkState.lastMessage + "push.dat");
        if (result.isFile() && result.exists())
        {

        }
        else
        {
            result = null;
        }
        return result;
    }

    public void deleteProcessLogFile()
    {
        File result = new File(LinkState.lastMessage + "push.dat");
        if (result.isFile() && result.exists())
        {
            result.delete();
        }
    }

}
