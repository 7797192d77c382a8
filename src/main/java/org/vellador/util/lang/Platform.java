package org.vellador.util.lang;

import java.io.File;

/**
 * Platform api. Access to platform properties.
 *
 */
public class Platform {

    private static final String SP_OS_NAME = "os.name";
    private static final String SP_USER_NAME = "user.name";
    private static final String SP_USER_HOME = "user.home";

    /**
     * Lazy singleton with no synchronization, so racing threads may briefly create separate
     * instances.
     */
    private static Platform platform;

    private File userHomeDirectory;

    /**
     * Get platform instance.
     *
     * @return Platform instance.
     */
    public static Platform getInstance() {
        if (platform == null) {
            platform = new Platform();
        }
        return platform;
    }

    /**
     * Protected so subclasses can override property lookups.
     */
    protected Platform() {
    }

    /**
     * Get operating system name.
     *
     * @return Operating system name.
     */
    public String getOsName() {
        return System.getProperty(SP_OS_NAME);
    }

    /**
     * Get user name.
     *
     * @return User name.
     */
    public String getUserName() {
        return System.getProperty(SP_USER_NAME);
    }

    /**
     * Get user home directory.
     *
     * @return User home directory.
     */
    public File getUserHomeDirectory() {

        if (this.userHomeDirectory == null) {
            // Cached once. Later changes to user.home are not seen, and a missing property makes
            // the File constructor throw NullPointerException.
            this.userHomeDirectory = new File(System.getProperty(SP_USER_HOME));
        }
        return this.userHomeDirectory;
    }

}
