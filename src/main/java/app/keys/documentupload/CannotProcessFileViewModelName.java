/*
 * Returns one fixed fully qualified class name, which CannotProcessFileViewModelKey passes through
 * a non-null check to form its key.
 */
package app.keys.documentupload;

public final class CannotProcessFileViewModelName {

    public static String getViewModelName() {
        return "com.teltanix.driver.documentUpload.cannotProcess.CannotProcessFileViewModel";
    }

}
