package app.keys.documentupload;

import qy.d_2;

import r10.a_2;

public final class CannotProcessFileViewModelKey implements a_2 {

    /**
     * The key is d_2.d applied to the CannotProcessFileViewModelName string.
     */
    public static String getViewModelKey() {
        return d_2.d(CannotProcessFileViewModelName.getViewModelName());
    }

}
