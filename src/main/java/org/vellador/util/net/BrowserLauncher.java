/*
 * Opens a URI in the user's web browser by choosing a launch route from the operating system name.
 * It returns true when a launch was started and false when the chosen route fails. Mac calls a
 * platform class through reflection, Windows hands the URI to a shell command, and any other
 * system searches a fixed list of browsers.
 */
package org.vellador.util.net;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;

import org.vellador.util.lang.Platform;

public class BrowserLauncher
{
    public static boolean open(URI uri)
    {
        String osName = Platform.getInstance().getOsName();
        // The name is matched by its prefix, so "Mac OS X" takes the Mac route.
        if (osName.startsWith("Mac OS"))
        {
            return macOpen(uri);
        }
        else if (osName.startsWith("Windows"))
        {
            return windowsOpen(uri);
        }
        else
        { //assume Unix or Linux
            return unixOpen(uri);
        }
    }

    public static boolean macOpen(URI uri)
    {
        try
        {
            // Looked up by reflection, so this compiles where the class is absent; any failure,
            // including its absence, returns false.
            Class<?> fileMgr = Class.forName("com.apple.eio.FileManager");
            Method openURL = fileMgr.getDeclaredMethod("openURL", String.class);
            openURL.invoke(null, uri.toString());
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public static boolean windowsOpen(URI uri)
    {
        Runtime runtime = Runtime.getRuntime();
        try
        {
            // exec returns once the process starts, so true means only that the command was
            // launched.
            runtime.exec("rundll32 url.dll,FileProtocolHandler "
                    + uri.toString());
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    public static boolean unixOpen(URI uri)
    {
        // Browsers are tried in this order, and the first one found is used.
        String browsers[] = { "firefox", "opera", "konqueror", "epiphany",
                "mozilla", "netscape" };

        Runtime runtime = Runtime.getRuntime();
        for (String browser : browsers)
        {
            try
            {
                Process process = runtime.exec(new String[] { "which", browser });

                // which exits with 0 when the browser is on the search path; any other exit code
                // moves on to the next name.
                if (process.waitFor() != 0)
                {
                }
                else
                {
                    runtime.exec(new String[] { browser, uri.toString() });
                    return true;
                }
            }
            catch (IOException e)
            {
            }
            catch (InterruptedException e)
            {
                // Restores the interrupt flag and stops the search.
                Thread.currentThread().interrupt();
                return false;
            }
        }

        return false;
    }
}
